/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, two characters per byte.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import d.a.b.log.Logger;

public class Md5
{
    /**
     * Obtiene el MD5 de un String.
     *
     * @param value String a convertir en MD5.
     * @return MD5 leido.
     */
    public static final String md5(final String value)
    {
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null value throws
            // NullPointerException, which is not caught.
            digest.update(value.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
            {
                // Masking maps a negative byte into 0 to 255; 0x0A gives "a", padded below to
                // "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        }
        catch (NoSuchAlgorithmException e)
        {
            Logger.logError(e.getMessage(), e);
        }
        // Reached only when MD5 is unavailable.
        return "";
    }

}
