/*
 * Stand-in for Google Play services' availability check: Play services do not exist here. It
 * answers as a device that has them, unless a test sets another answer.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private int availability = ConnectionResult.SUCCESS;

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /**
     * For tests only: the answer that isGooglePlayServicesAvailable gives from now on.
     */
    public void setAvailability(int result) {
        availability = result;
    }

    /**
     * No store here can install or update Play services, so no error can be resolved.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        // Always null, whereas the real class builds a dialog for codes it can resolve.
        return null;
    }
}
