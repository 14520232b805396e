/*
 * Stores whether the privacy notice was accepted as a boolean preference keyed with the app's key
 * suffix; it defaults to false.
 */
package app.util;

import org.ralvatra.libs.app.FIApp;

public class PrivacyPrefs {

    public static boolean isPrivacyAccepted(){
        return FIApp.getPreferences().getBoolean("msg_privacy"+FIApp.getKeySuffix(), false);
    }

    public static void acceptPrivacy(){
        FIApp.getPreferences().edit().putBoolean("msg_privacy"+FIApp.getKeySuffix(), true).apply();
    }
}
