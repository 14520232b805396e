package app.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.ralvatra.libs.app.FIApp;

import device.Connectivity;
import d.a.b.log.Logger;

/**
 * Keeps one interstitial ad loaded and shows it on every showEvery-th call to shouldShowAd. It
 * loads at construction and again after each close, but only when the device reports a connection.
 * showIfLoaded starts a load when no ad is ready or loading.
 */
public class InterstitialController {
    /**
     * This field is static, so each new instance overwrites the frequency used by all instances.
     */
    private static int showEvery;

    private InterstitialAd interstitialAd;
    private int callsSinceShow = 0;

    public InterstitialController(Context context, String adUnitId, int showEvery) {
        InterstitialController.showEvery = showEvery;
        this.interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdConfig.selectAdUnitId(adUnitId, "ca-app-pub-3940256099942544/1033173712"));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }
        });

        loadAd();
    }

    private void loadAd() {
        if (Connectivity.isConnected(FIApp.getContext()))
            interstitialAd.loadAd(AdConfig.createAdRequest());
        else
            Logger.log("No dispone conexi\u00f3n a internet para descargar Ads");
    }

    public boolean shouldShowAd() {
        // A value of zero or less disables showing. With showEvery 3, the third call shows a
        // loaded ad and resets the count. If no ad was loaded, the count stays at 3 or more, so
        // the next call tries again.
        if (showEvery > 0 && ++callsSinceShow >= showEvery) {
            if (showIfLoaded()) {
                callsSinceShow = 0;
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean showIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            if (interstitialAd.isLoading())
                Logger.log("Cargandose el intersticial... espere!!!");
            else {
                Logger.log("No se ha cargado a\u00fan el intersticial... cargando!!!");
                loadAd();
            }
            return false;
        }
    }
}
