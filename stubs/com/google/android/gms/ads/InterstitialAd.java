/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google Play services on the device and
 * Google's ad servers; neither exists here. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * An interstitial with no ad server behind it: a load succeeds at once, and show writes a log line
 * under the tag "Ads" in place of the full-screen ad, then reports it closed.
 */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        // Always false, whereas the real SDK answers true between loadAd and its load result.
        return false;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "Interstitial shown: " + adUnitId);
            if (adListener != null) {
                // onAdOpened is never called here, unlike the real SDK.
                adListener.onAdClosed();
            }
        }
    }
}
