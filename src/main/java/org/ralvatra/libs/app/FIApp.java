/*
 * Base Application that stores itself in a static field when created. Static accessors then hand
 * out the context, private preferences, app name and version from anywhere. Subclasses call setup
 * to fix the preference key suffix and to switch debug logging on or off.
 */
package org.ralvatra.libs.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import d.a.b.log.Logger;
import device.AppInfo;

/**
 * Base application. It keeps the running instance, the suffix that the app adds to its preference
 * keys and the debug switch of the log.
 */
public class FIApp extends Application {

    /**
     * Assigned in onCreate, and every static getter reads it, so they need the application to have
     * been created first.
     */
    private static FIApp instance;
    /**
     * Empty until setup supplies a suffix.
     */
    private static String keySuffix = "";

    public static FIApp getAppInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The app's private preferences.
     */
    public static SharedPreferences getPreferences() {
        // Named after the package and opened in private mode, so every call reaches the same
        // preferences file.
        return instance.getSharedPreferences(instance.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getKeySuffix() {
        return keySuffix;
    }

    public static String getAppName() {
        return AppInfo.get(instance).name;
    }

    public static String getVersionName() {
        return AppInfo.get(instance).versionName;
    }

    /**
     * Name and version in one line, e.g. "Vademecum Venezuela 1.0".
     */
    public static String getAppInfo() {
        return getAppName() + " " + getVersionName();
    }

    /**
     * Both values are static and shared by the whole process. A second call replaces the suffix
     * and the debug switch.
     */
    protected void setup(String keySuffix, boolean isDebug) {
        FIApp.keySuffix = keySuffix;
        Logger.setDebug(isDebug);
    }

    @Override
    public void onCreate() {
        // The superclass runs first, then the instance is published for the static accessors.
        super.onCreate();
        instance = this;
    }
}
