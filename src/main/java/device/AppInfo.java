package device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import util.Strings;

/**
 * <h1>Application Info</h1>
 * <p>
 * Informacion de la aplicacion.
 */
public class AppInfo
{
    /**
     * Informacion de la aplicación. (Singleton)
     */
    private static AppInfo instance = null;
    /**
     * Version <i>(string)</i> de la aplicación.
     */
    public final String versionName;
    /**
     * Version <i>(int)</i> de la aplicación.
     */
    public final int versionCode;
    /**
     * Nombre de la aplicación.
     */
    public final String name;


    private AppInfo(String name, int code, String version)
    {
        this.name = name;
        this.versionCode = code;
        this.versionName = version;
    }


    /**
     * Obtiene la unica instancia.
     *
     * @param context Contexto.
     *
     * @return Instancia de {@link AppInfo}.
     */
    public static AppInfo get(Context context)
    {
        // Built once. Later calls return the first result and ignore their context argument.
        if(instance == null)
        {
            // The application context is used so the cached instance does not keep an Activity
            // alive.
            context = context.getApplicationContext();
            String appName = getAppName(context);

            // If the package manager cannot find this package, fixed defaults of 1 and "1" are
            // used instead.
            try
            {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                instance = new AppInfo(appName, packageInfo.versionCode, packageInfo.versionName);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // Responder con valores basicos.
                instance = new AppInfo(appName, 1, "1");
            }
        }
        return instance;
    }

    /**
     * Obtiene el nombre de la apliccion.
     *
     * @param context Contexto.
     * @return Nombre de la aplicacion.
     */
    private static String getAppName(Context context)
    {
        String appName;
        Resources resources = context.getResources();
        try
        {
            // getIdentifier returns 0 when no "app_name" string exists, so getText throws and the
            // fallback below applies.
            appName = resources.getText(resources.getIdentifier("app_name", "string", context.getPackageName())).toString();
        }
        catch (Exception e)
        {
            // The fallback is the text after the last dot of the package name, e.g.
            // "com.example.app" gives "app".
            appName = Strings.substringAfterLast(context.getPackageName(), '.');
        }
        return appName;
    }
}
