/*
 * Test helpers that walk the app the way a user does. newProcess resets the static state and makes
 * background work synchronous. follow builds each activity from the intent its predecessor
 * started, then idles the main looper so posted results arrive. openMenu chains the launcher, the
 * start-up check and the menu, and the other test classes begin from it.
 */
package org.galrano.vademecumvenezuela;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.galrano.vademecumvenezuela.activity.LoginActivity;
import org.galrano.vademecumvenezuela.activity.MainActivity;
import org.galrano.vademecumvenezuela.activity.MenuActivity;
import org.ralvatra.ads.activity.FIBaseAdsActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user does, from its launcher activity, following the intents it starts.
 */
final class AppFlow {

    /**
     * Each test is a new process: the Play services result and the interstitial controller, which
     * the app keeps in static fields, start over. Background tasks run on the calling thread and
     * deliver their results when the main looper idles.
     */
    static void newProcess() {
        // Names the private static fields by string. If a field is renamed, setStatic throws and
        // every test using this helper fails.
        setStatic(FIBaseAdsActivity.class, "playServicesChecked", false);
        setStatic(FIBaseAdsActivity.class, "interstitialAd", null);
        // Each test starts with Play services available. A test that wants a failure sets it after
        // this call.
        GoogleApiAvailability.getInstance().setAvailability(ConnectionResult.SUCCESS);
        // AsyncTask work now runs on the calling thread during execute. Only what it posts back to
        // the main looper waits for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Runs every task already queued on the paused main looper, including ones those tasks
        // post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds and sets up the activity that from started last, which must be of the given class.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the next started intent off the shadow's queue. A second call on the same activity
        // returns the one after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here, naming the expected class, if the activity started a different screen or
        // none.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Passing the started intent keeps its extras, so the new activity sees what its
        // predecessor sent.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        // Lets results posted during setup, such as a finished background check, run before the
        // caller asserts.
        idle();
        return activity;
    }

    /**
     * A first launch: the policy accepted, the start-up check passed, the menu open.
     */
    static MenuActivity openMenu() {
        // Relies on the policy not yet being accepted, so that the buttons are shown and the
        // accept click starts the check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) main.findViewById(R.id.btn_aceptar)).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        return follow(login, MenuActivity.class);
    }

    /**
     * The texts that the visible views under root show, in layout order.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view is skipped along with all of its children.
        if (root.getVisibility() == View.VISIBLE) {
            // Buttons and edit texts are TextViews too, so their text is collected. Empty texts
            // are left out.
            if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only because the field is static.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or inaccessible field into an unchecked failure, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
