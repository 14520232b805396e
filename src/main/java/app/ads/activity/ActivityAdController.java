/*
 * Base for ad controllers tied to an Activity, holding it only weakly so it can still be
 * collected. Subclasses must implement destroy and may override the empty pause and resume hooks.
 */
package app.ads.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class ActivityAdController {
    private final WeakReference<Activity> activityRef;
    protected Callback listener;

    public ActivityAdController(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    protected Activity getActivity() {
        // Yields null once the Activity is collected or finishing, so callers must check for null.
        return activityRef.get() != null && !activityRef.get().isFinishing() ? activityRef.get() : null;
    }

    public abstract void destroy();

    public void pause() {

    }

    public void resume() {

    }

    public interface Callback {
        void onLoaded();

        void onFailed();
    }
}
