/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google Play services on the device and
 * Google's ad servers; neither exists here. Only the members the app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
