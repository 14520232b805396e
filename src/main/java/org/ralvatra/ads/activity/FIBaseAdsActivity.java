/*
 * Adds ads and a Play Services check to the base activity. Mobile ads are initialized when the
 * layout is created. On the first onPostCreate in the process, static flags record the Play
 * Services result, and later activities reuse it through onPlayServicesReady or
 * onPlayServicesFailed. The banner belongs to the instance and follows pause, resume and destroy.
 * The interstitial controller is static, created once, shared by all activities and asked to show
 * on every onStart.
 */
package org.ralvatra.ads.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.ads.activity.ActivityAdController;
import app.ads.admob.BannerAd;
import app.ads.admob.InterstitialController;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import d.a.b.log.Logger;

import org.ralvatra.libs.activity.FIBaseActivity;

/**
 * Clase base con config genérica y controles para crear nuevas actividades
 * 
 */

public class FIBaseAdsActivity extends FIBaseActivity {

	/**
	 * Request code that ties the Play Services error dialog to its answer in onActivityResult.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 20102;

	/**
	 * Static, so it outlives single activities; only the first loadInterstitial call with a
	 * non-empty unit id creates it.
	 */
	private static InterstitialController interstitialAd;
	private ActivityAdController bannerAd;

	/**
	 * Process-wide flags: the check runs once and these replay its outcome for later activities.
	 */
	private static boolean playServicesChecked = false;
	private static boolean playServicesAvailable = false;

	private void destroyBanner(){
		if(bannerAd != null){
			bannerAd.destroy();
			bannerAd = null;
		}
	}

	/**
	 * Success marks the services available. A resolvable error shows the platform dialog, whose
	 * answer arrives in onActivityResult. If no dialog is returned or the error cannot be
	 * resolved, the failure path runs.
	 */
	private void checkPlayServices(){
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		
		if (result == ConnectionResult.SUCCESS){
			playServicesAvailable=true;
			onPlayServicesReady();
		}else{
			playServicesAvailable=false;
			
			if(googleAPI.isUserResolvableError(result)) {
				Dialog error = googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST);
				if(error != null)
					error.show();
				else{
					Logger.log("Dialog GooglePlay nulo: "+result);

					onPlayServicesFailed();
				}
			}else{
				onPlayServicesFailed();
			}
		}
	}
	
	
    @Override
    protected void onCreateWithLayout(Bundle savedInstanceState, int layoutId) {
        super.onCreateWithLayout(savedInstanceState, layoutId);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }


    /**
     * By default, shows a toast and closes this activity; subclasses may override this.
     */
    protected void onPlayServicesFailed(){
        Logger.log("Falló la verificación de Google Play...");
        showToast("El dispositivo no cuenta con Google Play Services.. No podemos continuar");
        finish();
    }


    protected void onPlayServicesReady(){
        Logger.log("Google Play fino...");
    }
	
    /**
     * Returns true whenever a controller exists, whether or not shouldShowAd actually displays an
     * ad.
     */
    protected boolean showInterstitial(){
		if(interstitialAd != null){
			interstitialAd.shouldShowAd();
			return true;
		}
		return false;
	}
	
	/**
	 * An existing banner is destroyed first. If building the new one throws, the error is logged
	 * and no banner remains.
	 */
	protected void loadBanner(int containerId, String adUnitId){
		destroyBanner();
		
		try {
			bannerAd = new BannerAd(this, adUnitId, containerId );
		}catch (final Exception e){
			Logger.logError(e);
		}
	}
	
	/**
	 * Once a controller exists, later calls do nothing, even with another unit id or frequency. It
	 * is built with the application context, so the shared controller holds no activity.
	 */
	protected void loadInterstitial(int showEvery, String adUnitId){
		if(interstitialAd == null){
			if(!TextUtils.isEmpty(adUnitId))
				interstitialAd = new InterstitialController(getApplicationContext(), adUnitId, showEvery);
		}
	}


	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// A dialog answer of RESULT_OK marks the services available; any other result counts as
		// failure.
		if(requestCode == PLAY_SERVICES_RESOLUTION_REQUEST){
			Logger.log("Result code from GoogleDialog: "+resultCode +" - "+data);
			if(resultCode == Activity.RESULT_OK){
				playServicesAvailable=true;
				onPlayServicesReady();
			}else{
				playServicesAvailable=false;
				onPlayServicesFailed();
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
			
	}

	
	@Override
	protected void onDestroy() {
        destroyBanner();
        super.onDestroy();
	}

	@Override
	protected void onPause() {
		if(bannerAd !=null)
			bannerAd.pause();
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
		// The flag is set before checking, so every later activity replays the stored result
		// instead of checking again.
		if (!playServicesChecked){
			playServicesChecked = true;
			checkPlayServices();
		}else
			if(playServicesAvailable)
				onPlayServicesReady();
			else
				onPlayServicesFailed();
			
			
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(bannerAd !=null)
			bannerAd.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
        showInterstitial();
	}
}
