/*
 * Gives Robolectric's Settings.Secure a device id, because the app hashes that value at start.
 * Every other name, and any value a test set, passes through unchanged.
 */
package org.galrano.vademecumvenezuela;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * Every device has an ANDROID_ID, and the app hashes it at start; Robolectric's device has none.
 * This shadow, set in robolectric.properties, answers one while no test sets another.
 */
@Implements(Settings.Secure.class)
public class DeviceAndroidId extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        // Reads what Robolectric's own shadow holds, so a value set by a test takes priority.
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // Only a missing ANDROID_ID is replaced; a null for any other name stays null.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "0123456789abcdef" : value;
    }
}
