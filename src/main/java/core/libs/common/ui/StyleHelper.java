/*
 * Colours an activity's status bar from a colour resource.
 */
package core.libs.common.ui;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public final class StyleHelper {

    /**
     * Paints the status bar with the given colour resource.
     */
    public static void apply(Activity activity, int colorRes) {
        // colorRes is a resource id; ContextCompat resolves it to a colour value before the window
        // receives it.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
