/*
 * Answers whether the running device's Android API level reaches the level each feature needs, so
 * callers can branch before using it.
 */
package device;

import android.os.Build;

/**
 * <h1>Version del SDK</h1>
 * <p>
 * Indica que funciones tiene la version de Android del dispositivo.
 */
public final class SdkVersion
{
    /**
     * ViewPropertyAnimator (API 12).
     */
    public static boolean supportsAnimations()
    {
        // Each check uses >=, so it is true on that API level and every later one.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Html.fromHtml con flags (API 24).
     */
    public static boolean hasHtmlFlags()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Display.getRealSize (API 17).
     */
    public static boolean hasRealSize()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Display.getSize (API 13).
     */
    public static boolean hasGetSize()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
    }
}
