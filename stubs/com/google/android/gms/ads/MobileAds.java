/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google Play services on the device and
 * Google's ad servers; neither exists here. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There are no adapters to start, so initialization completes at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // This status has no adapter status map, unlike the one the real SDK passes.
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
