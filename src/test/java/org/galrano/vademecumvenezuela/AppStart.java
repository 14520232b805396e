/*
 * Starts the app the way the launcher does, then prints the resulting activity, its title and its
 * visible texts to standard output. It asserts nothing; it only lets someone see the first screen
 * without a device.
 */
package org.galrano.vademecumvenezuela;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start on Robolectric, as a device starts it: the manifest's App, then its launcher
 * activity created, started and resumed, and what its screen shows printed. It is not one of the
 * tests: run it with mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // Taken from the package manager, so the activity started is whichever one the manifest
        // marks as launcher, not a hard-coded class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Runs work the activity posted while starting, so the printed texts show its state once
        // that work has run.
        AppFlow.idle();

        System.out.println("Activity: " + activity.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        // Walks from the decor view so that the action bar title and any dialogs in the window are
        // printed too.
        for (String text : AppFlow.texts(activity.getWindow().getDecorView())) {
            System.out.println("Shows: " + text);
        }
    }
}
