package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import d.a.b.log.Logger;
import util.Formats;

/**
 * <h1>Informacion de la pantalla del dispositivo</h1>
 * <p>
 * Información sobre el tamaño de la pantalla del dispositivo.
 */
public class DisplayInfo
{
    /**
     * Densidad en DP.
     */
    public final float density;
    /**
     * Ancho de la pantalla en DP.
     */
    public final float widthDp;
    /**
     * Alto de la pantalla en DP.
     */
    public final float heightDp;
    /**
     * Densidad DPI.
     */
    public final int densityDpi;
    /**
     * Ancho de la pantalla en pixeles.
     */
    public final int widthPixels;
    /**
     * Alto de la pantalla en pixeles.
     */
    public final int heightPixels;
    /**
     * Ancho real de la pantalla en pixeles.
     */
    public final int realWidth;
    /**
     * Alto real de la pantalla en pixeles.
     */
    public final int realHeight;
    /**
     * Pixeles por pulgada en eje Y.
     */
    public final float ydpi;
    /**
     * Pixeles por pulgada en eje X.
     */
    public final float xdpi;
    /**
     * Ancho de la pantalla en pulgadas.
     */
    public final float widthInches;
    /**
     * Alto de la pantalla en pulgadas.
     */
    public final float heightInches;
    /**
     * Diagonal de la pantalla en pulgadas.
     */
    public final float screenInches;


    /**
     * Instancia de la información sobre la pantalla del dispositivo.
     *
     * @param context Contexto de la aplicacion.
     */
    @SuppressLint("NewApi")
    public DisplayInfo(Context context)
    {
        Display display;
        DisplayMetrics metrics = new DisplayMetrics();
        Point realPoint = new Point();

        display = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Metrics sizes may exclude system decorations, so they can be smaller than the real size
        // read below.
        display.getMetrics(metrics);

        // Normales
        this.density = metrics.density;
        this.densityDpi = metrics.densityDpi;
        Logger.debug("Densidad: " + density);
        Logger.debug("Densidad DPI: " + densityDpi);


        this.ydpi = metrics.ydpi;
        this.xdpi = metrics.xdpi;
        Logger.debug("Pixeles por pulgada: " + formatSize(xdpi, ydpi));

        this.heightPixels = metrics.heightPixels;
        this.widthPixels = metrics.widthPixels;
        Logger.debug("Pixeles normales: " + formatPixels(widthPixels, heightPixels));


        // Tries getRealSize first, then getSize, then the metrics size or the legacy
        // getWidth/getHeight, depending on what SdkVersion reports.
        if (SdkVersion.hasRealSize())
        {
            try
            {
                display.getRealSize(realPoint);
                Logger.debug("> getRealSize: " + realPoint);
            }
            catch (NoSuchMethodError e)
            {
                // getRealSize can be missing at runtime even when the version check passes. This
                // falls back instead of failing construction.
                if (SdkVersion.hasGetSize())
                {
                    display.getSize(realPoint);
                    Logger.debug("> getSize (1): " + realPoint);
                }
                else
                {
                    // Last resort in this branch is to reuse the metrics size, which may be
                    // smaller than the panel.
                    realPoint.x = this.widthPixels;
                    realPoint.y = this.heightPixels;
                    Logger.debug("> getSize (2): " + realPoint);
                }
            }
        }
        else
        {
            if (SdkVersion.hasGetSize())
            {
                display.getSize(realPoint);
                Logger.debug("> getSize (3): " + realPoint);
            }
            else
            {
                // Deprecated accessors for platforms without getSize.
                realPoint.x = display.getWidth();
                realPoint.y = display.getHeight();
                Logger.debug("> getSize (4): " + realPoint);
            }
        }

        // All derived sizes below use the real size, not the metrics size. For example, 1080 px at
        // density 2.625 is about 411.4 dp.
        this.realHeight = realPoint.y;
        this.realWidth = realPoint.x;
        Logger.debug("Pixeles reales: " + formatPixels(realWidth, realHeight));

        // DPs
        this.heightDp = realHeight / metrics.density;
        this.widthDp = realWidth / metrics.density;
        Logger.debug("DPI: " + formatSize(widthDp, heightDp));

        // Tamaño en pulgadas
        this.heightInches = realHeight / ydpi;
        // Each axis uses its own dpi, since xdpi and ydpi may differ. For example, 1920 px at ydpi
        // 420 is about 4.57 in, and 2.57 by 4.57 in gives a diagonal of about 5.24 in.
        this.widthInches = realWidth / xdpi;
        Logger.debug("Tamaño pantalla: " + formatSize(widthInches, heightInches));

        // Diagonal de la pantalla en pulgadas
        this.screenInches = (float)(Math.sqrt((heightInches * heightInches) + (widthInches * widthInches)) * 100 / 100);
        Logger.debug("Tamaño pantalla: " + this.screenInches + "\"");
    }


    /**
     * Formatea el tamaño del dispositivo.
     *
     * @param w Ancho.
     * @param h Alto.
     *
     * @return Tamaño del dispositivo.
     */
    public static String formatSize(float w, float h)
    {
        // Uses one decimal and the default locale's decimal separator, e.g. "411.4x731.4" or
        // "411,4x731,4".
        return String.format(Formats.getLocale(), "%.1fx%.1f", w, h);
    }


    /**
     * Formatea medidas en pixeles.
     *
     * @param w Ancho.
     * @param h Alto.
     *
     * @return Tamaño del dispositivo en pixeles.
     */
    public static String formatPixels(int w, int h)
    {
        // Plain integers with no locale formatting, e.g. "1080x1920".
        return w + "x" + h;
    }
}
