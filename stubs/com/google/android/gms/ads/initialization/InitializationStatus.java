/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google Play services on the device and
 * Google's ad servers; neither exists here. Only the members the app calls.
 */
package com.google.android.gms.ads.initialization;

/**
 * Lacks the real interface's getAdapterStatusMap method.
 */
public interface InitializationStatus {
}
