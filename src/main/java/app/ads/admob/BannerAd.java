package app.ads.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.ads.activity.ActivityAdController;
import device.DisplayInfo;
import d.a.b.log.Logger;

/**
 * Builds a banner inside a container view of the Activity, sizing it by screen width and keeping
 * it hidden until the ad listener reports a load. adsEnabled becomes false when Play Services is
 * unavailable, the container is missing or loading throws, and isPlayServicesAvailable reports
 * false from then on. pause, resume and destroy forward to the AdView; destroy also detaches the
 * listener, removes the view and drops it.
 */
public class BannerAd extends ActivityAdController {
    private AdView adView;
    private ViewGroup container;
    private boolean adsEnabled;

    public BannerAd(Activity activity, String adUnitId, int containerId) {
        this(activity, adUnitId, containerId, false);
    }

    private BannerAd(Activity activity, String adUnitId, int containerId, boolean smartBanner) {
        super(activity);

        container = activity.findViewById(containerId);
        // Must be set before isPlayServicesAvailable runs, because that check reports false while
        // adsEnabled is false.
        adsEnabled = true;

        if (isPlayServicesAvailable()) {
            if (container != null) {
                AdSize adSize;

                if (smartBanner) {
                    adSize = AdSize.SMART_BANNER;
                } else {
                    DisplayInfo metrics = new DisplayInfo(activity);

                    // Picks the widest size that fits the width: 800dp gives LEADERBOARD, 500dp
                    // gives FULL_BANNER, and 360dp gives BANNER.
                    if (metrics.widthDp >= 728) {
                        adSize = AdSize.LEADERBOARD;
                    } else if (metrics.widthDp >= 468) {
                        adSize = AdSize.FULL_BANNER;
                    } else {
                        adSize = AdSize.BANNER;
                    }
                }

                adView = new AdView(activity);
                adView.setAdUnitId(AdConfig.selectAdUnitId(adUnitId, "ca-app-pub-3940256099942544/6300978111"));
                adView.setAdSize(adSize);
                adView.setAdListener(new BannerListener());
                // Stays hidden until onAdLoaded makes both it and its container visible.
                adView.setVisibility(View.GONE);

                try {
                    adView.loadAd(AdConfig.createAdRequest());
                    container.addView(adView);
                    // Only takes effect if the Activity is still alive and not finishing.
                    resume();
                } catch (Exception ex) {
                    Logger.logException(ex);
                    adsEnabled = false;
                }
            } else {
                adsEnabled = false;
            }
        } else {
            adsEnabled = false;
            // adView is still null at this point, so destroy only runs pause, which has nothing to
            // pause.
            destroy();
        }
    }

    @Override
    public void destroy() {
        pause();
        if (adView != null) {
            adView.setAdListener(null);
            // The container is only touched while the Activity is alive, but the AdView is
            // destroyed and released either way.
            if (getActivity() != null) {
                if (container != null)
                    container.removeView(adView);
                adView.setVisibility(View.GONE);
            }
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void pause() {
        if (adView != null)
            adView.pause();
        super.pause();
    }

    @Override
    public void resume() {
        if (adView != null && getActivity() != null) {
            adView.resume();
            super.resume();
        }
    }

    public boolean isPlayServicesAvailable() {
        Activity activity = getActivity();

        // Starts from a non-success code, so a disabled controller or a gone Activity yields false
        // without querying Play Services.
        int resultCode = ConnectionResult.DEVELOPER_ERROR;

        if (adsEnabled && activity != null)
            resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);

        return resultCode == ConnectionResult.SUCCESS;
    }

    private class BannerListener extends AdListener {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            if (getActivity() != null)
                Logger.log("ERROR cargando AdMob: " + error.getMessage());
            if (listener != null)
                listener.onFailed();
        }

        @Override
        public void onAdLoaded() {
            // If the AdView was destroyed before this callback, the container is hidden instead.
            // The callback, when set, is notified in both cases.
            if (getActivity() != null && container != null) {
                if (adView != null) {
                    container.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.VISIBLE);
                } else {
                    container.setVisibility(View.GONE);
                }
            }
            if (listener != null)
                listener.onLoaded();
        }
    }

}
