package util;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;

import device.SdkVersion;

/**
 * <h1>Utilidades de cadenas de caracteres</h1>
 */
public final class Strings
{

    /**
     * Convierte un String en texto con formato HTML.
     *
     * @param html HTML.
     * @return Texto con formato HTML.
     */
    @SuppressLint("NewApi")
	public static Spanned fromHtml(String html)
    {
        Spanned spanned;
        // Uses the flags overload where SdkVersion allows it. FROM_HTML_MODE_LEGACY keeps the
        // older parsing behavior.
        if (SdkVersion.hasHtmlFlags())
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else
            spanned = Html.fromHtml(html);
        return spanned;
    }

    /**
     * Obtiene el String mayor en orden alfabético.
     *
     * @param string1 Cadena 1.
     * @param string2 Cadena 2.
     * @return Cadena 1 o Cadena 2, según corresponda.
     */
    public static String maxString(final String string1, final String string2)
    {
        // Ties return string2. Comparison is by UTF-16 code units, so "B" sorts before "a".
        // Neither argument may be null.
        return (string1.compareTo(string2) <= 0)
                ? string2
                : string1;
    }

    /**
     * Rellena a la izquierda un String con el caracter indicado.
     *
     * @param string String a rellenar. <br>
     *               * String to pad left.
     * @param characterToPad Caracter de relleno.
     * @param size   Tamaño del String resultante. <br>
     *               * Result size including padding.
     * @return String modificado. <br>
     * * Patched string.
     */
    public static String padLeft(final String string, char characterToPad, final int size)
    {
        String result = string;
        // A size of zero or less returns the input unchanged, and longer input is never truncated.
        // Example: ("7", '0', 3) gives "007".
        if (size > 0)
        {
            while (result.length() < size)
            {
                result = characterToPad + result;
            }
        }
        return result;
    }

    /**
     * Obtiene el String después del último caracter especificado.
     *
     * @param string Cadena a recortar.
     * @param substringToFind Caracter a buscar.
     * @return Cadena recortada.
     */
    public static String substringAfterLast(final String string, final char substringToFind)
    {
        int index = string.lastIndexOf(substringToFind);
        // No separator, or one only at index 0, gives "", and a trailing separator also gives "".
        // Example: ("com.example.app", '.') gives "app".
        return (index > 0) ? (string.substring(index + 1)) : ("");
    }
}
