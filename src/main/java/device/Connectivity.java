/*
 * Reports whether the device has a network connection by asking the system ConnectivityManager for
 * the active network and mapping its type onto the private ConnectionType enum. isConnected only
 * checks that getConnectionType did not return NONE. Each mapped case writes a debug line through
 * Logger. No state is kept, so every call queries the system again.
 */
package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import d.a.b.log.Logger;

/**
 * <h1>Conectividad del dispositivo</h1>
 * <p>
 * Informacion de la conectividad de la red del dispositivo.
 */
public final class Connectivity
{
    /**
     * Tipo de conexion de red.
     */
    private enum ConnectionType
    {
        /**
         * NONE is the starting value and is also the result when there is no manager, no active
         * network, a network that is not connected, or a type of -1. OTHER covers connected types
         * the switch does not list.
         */
        NONE, WIFI, EDGE2G3G4G, WIMAX, ETHERNET, BLUETOOTH, OTHER
    }


    /**
	 * Obtiene el estado de conexion a internet.
	 * 
	 * @param context Contexto de la aplicación.
	 * @return Estado de la conexión a internet.
	 */
	public static boolean isConnected(Context context)
	{
		// A connected network of an unlisted type maps to OTHER and still counts as connected
		// here.
		return getConnectionType(context) != ConnectionType.NONE;
	}


    /**
     * Obtiene el tipo de conexion a internet.
     *
     * @param context Contesto de la aplicación.
     * @return Tipo de conexión
     */
    private static ConnectionType getConnectionType(Context context)
    {
        // If getSystemService returns null, this NONE is returned unchanged and nothing is logged.
        ConnectionType result = ConnectionType.NONE;
        ConnectivityManager connec;
        connec = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connec != null)
        {
            NetworkInfo connecInfo = connec.getActiveNetworkInfo();
            // The null test comes first so isConnected is never called on a missing network; a
            // network that exists but is not connected gives NONE.
            if ((connecInfo != null) && connecInfo.isConnected())
            {
                switch (connecInfo.getType())
                {
                    case ConnectivityManager.TYPE_BLUETOOTH:
                    {
                        result = ConnectionType.BLUETOOTH;
                        Logger.debug("ConnectionInfo(): Connection Bluetooth");
                        break;
                    }
                    case ConnectivityManager.TYPE_WIFI:
                    {
                        result = ConnectionType.WIFI;
                        Logger.debug("ConnectionInfo(): Connection WiFi");
                        break;
                    }
                    case ConnectivityManager.TYPE_MOBILE:
                    {
                        result = ConnectionType.EDGE2G3G4G;
                        Logger.debug("ConnectionInfo(): Connection EDGE/2G/3G/4G");
                        break;
                    }
                    case ConnectivityManager.TYPE_WIMAX:
                    {
                        result = ConnectionType.WIMAX;
                        Logger.debug("ConnectionInfo(): Connection WiMax");
                        break;
                    }
                    case ConnectivityManager.TYPE_ETHERNET:
                    {
                        result = ConnectionType.ETHERNET;
                        Logger.debug("ConnectionInfo(): Connection Ethernet");
                        break;
                    }
                    // Sin tipo de red.
                    case -1:
                    {
                        // A type of -1 yields NONE even though the network reported itself
                        // connected, so isConnected returns false.
                        result = ConnectionType.NONE;
                        Logger.debug("ConnectionInfo(): No Connection to Internet");
                        break;
                    }
                    default:
                    {
                        result = ConnectionType.OTHER;
                        Logger.debug("ConnectionInfo(): Connection unknow to Internet");
                        break;
                    }
                }
            }
            else
            {
                result = ConnectionType.NONE;
                Logger.debug("ConnectionInfo(): No Connection to Internet");
            }
        }
        return result;
    }

}
