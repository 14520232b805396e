package util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import d.a.b.log.Logger;

/**
 * <h1>Lee un archivo de Asset</h1>
 * <p>
 * El path es el relativo a los assets de la aplicacion.
 */
public class AssetReader
{
    /**
     * Lee un archivo de Assets y lo devuelve como un string.
     *
     * @param context Contexto de la aplicacion.
     * @param path Path al archivo dentro de Assets.
     * @param charset Nombre del juego de caracteres.
     *
     * @return Contenido del archivo.
     */
    public static String readAsset(Context context, String path, String charset)
    {
        // Stays empty if opening, reading or decoding fails. Errors are logged, not thrown.
        String content = "";
        InputStream in = null;

        try
        {
            in = context.getAssets().open(path);
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            // charset must be a supported name, or decoding throws and the empty result is
            // returned.
            content = new String(buffer, charset);
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        finally
        {
            // The stream is closed on every path, including after a failed read.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    Logger.logException(e);
                }
            }
        }

        return content;
    }
}
