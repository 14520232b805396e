/*
 * Shared ad settings for this package: a process-wide debug flag picks between release and debug
 * ad unit ids, and ad requests are built with default options.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdRequest;

import d.a.b.log.Logger;

public class AdConfig {
    private static boolean debugMode;

    static String selectAdUnitId(String release, String debug) {
        if (debugMode) {
            Logger.log("Ads en DEBUG");
            return debug;
        } else {
            Logger.log("Ads en PRODUCTION");
            return release;
        }
    }

    static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static void setDebugMode(boolean debugMode) {
        AdConfig.debugMode = debugMode;
    }
}
