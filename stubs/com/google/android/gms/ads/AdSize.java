/*
 * Stand-in for the Google Mobile Ads SDK, which needs Google Play services on the device and
 * Google's ad servers; neither exists here. Only the members the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Banner sizes in dp. SMART_BANNER takes the screen's width and a 50 dp height.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidthInPixels(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return width < 0 ? metrics.widthPixels : Math.round(width * metrics.density);
    }

    public int getHeightInPixels(Context context) {
        // Always 50 dp for a negative height here; the Mobile Ads SDK picks 32, 50 or 90 dp by
        // screen height.
        return Math.round((height < 0 ? 50 : height) * context.getResources().getDisplayMetrics().density);
    }
}
