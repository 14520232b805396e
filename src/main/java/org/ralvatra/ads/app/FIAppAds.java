/*
 * Application class that sets up the base app with real ads by default, lets subclasses turn on
 * test ads through initAds, and obtains the device id at creation.
 */
package org.ralvatra.ads.app;

import app.ads.admob.AdConfig;
import device.DeviceId;

import org.ralvatra.libs.app.FIApp;

/**
 * 
 * Clase para la aplicación general
 */
public class FIAppAds extends FIApp {
	
	@Override
	protected void setup(String keySuffix, boolean isDebug) {
		initAds(keySuffix, isDebug, false);
	}
	
	protected void initAds(String keySuffix, boolean isDebug, boolean useTestAds) {
		super.setup(keySuffix, isDebug);
		AdConfig.setDebugMode(useTestAds);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		DeviceId.getDeviceId(this);
	}

}
