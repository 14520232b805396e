package device;

import android.content.Context;
import android.provider.Settings;

import d.a.b.log.Logger;
import util.Formats;
import util.Md5;

/**
 * <h1>Identificador del dispositivo</h1>
 * <p>
 * Identificador basado en el Android ID del dispositivo.
 */
public class DeviceId
{
    /**
     * Obtiene identificador del dispositivo.
     *
     * @param context Contexto de la aplicacion.
     * @return Identificador del dispositivo.
     */
    public static String getDeviceId(Context context)
    {
        // The result is the uppercase 32-character hex MD5 of the Android ID, not the raw ID. md5
        // dereferences its argument, so the ID must not be null.
        String deviceId = Md5.md5(getAndroidId(context)).toUpperCase(Formats.getLocale());
        Logger.debug("Device Android ID: " + deviceId);
        return deviceId;
    }

    /**
     * Obtiene Android ID del dispositivo.
     *
     * @param context Contexto de la aplicación.
     * @return Android ID.
     */
    public static String getAndroidId(Context context)
    {
        // Read from secure settings on every call, with no caching.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Logger.debug("Android ID: " + androidId);
        return androidId;
    }


}
