/*
 * Formats numbers with grouping separators under the default locale, and exposes that locale to
 * other formatting code.
 */
package util;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Formats
{
    private static NumberFormat NUMBER_FORMAT = NumberFormat.getInstance(Locale.getDefault());
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static String formatNumber(double value, int decimals)
    {
        // With decimals 2 and value 1234.5 the pattern is %,.2f, giving 1,234.50 in an English
        // locale; zero or negative decimals use %,.0f.
        if (decimals > 0)
            return String.format(Locale.getDefault(), "%,." + decimals + "f", value);
        return String.format(Locale.getDefault(), "%,.0f", value);
    }

    /**
     * Obtiene la configuracion regional.
     *
     * @return Configuracion regional.
     */
    public static Locale getLocale()
    {
        return Locale.getDefault();
    }
}
