/*
 * Robolectric tests for the app's ads. The banner goes into each screen's container, and its
 * measured width follows the screen width. An interstitial is logged on the fifteenth start of the
 * launcher. A failed Play services check closes the screen and hides the banner. That result is
 * kept for the rest of the process, so a later screen also closes.
 */
package org.galrano.vademecumvenezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.galrano.vademecumvenezuela.activity.AboutActivity;
import org.galrano.vademecumvenezuela.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() {
        // Resets the static ad state so that start counts and the Play services result from
        // another test do not carry over.
        AppFlow.newProcess();
    }

    /**
     * The banner in the activity's container; asserts that the container and the banner show.
     */
    private static AdView banner(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // Both the container and the banner must be visible, and the banner must be the
        // container's only child.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        return banner;
    }

    @Test
    public void bannerShowsInTheScreensContainerSizedByTheScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdView banner = banner(main, R.id.layoutAdSense);
        // On Robolectric's default screen the banner measures 320 by 50. The tests below widen the
        // screen to check the larger sizes.
        assertEquals(320, banner.getMeasuredWidth());
        assertEquals(50, banner.getMeasuredHeight());

        banner(AppFlow.openMenu(), R.id.layoutAdRalvatra);
    }

    @Test
    @Config(qualifiers = "w600dp-h1024dp")
    public void mediumScreenGetsTheFullBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A 600dp-wide screen gives the 468-wide size.
        assertEquals(468, banner(main, R.id.layoutAdSense).getMeasuredWidth());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void wideScreenGetsTheLeaderboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An 800dp-wide screen gives the 728-wide size.
        assertEquals(728, banner(main, R.id.layoutAdSense).getMeasuredWidth());
    }

    @Test
    public void interstitialShowsOnTheFifteenthStart() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // setup already counted start 1, and this loop adds starts 2 through 14, thirteen more
        // cycles. That makes fourteen starts in all.
        for (int start = 2; start <= 14; start++) {
            screen.pause().stop().start().resume();
        }
        // Interstitial showings are seen through the log tag "Ads". After fourteen starts the tag
        // must still be empty.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());

        // The fifteenth start must log exactly one showing.
        screen.pause().stop().start().resume();
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
        assertEquals("Interstitial shown: ca-app-pub-0000000000000000/0000000000",
                ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void failedPlayServicesCheckClosesThisAndEveryLaterScreen() {
        // Must be set before the activity is built, because the check runs while the activity
        // starts.
        GoogleApiAvailability.getInstance().setAvailability(ConnectionResult.SERVICE_MISSING);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals("El dispositivo no cuenta con Google Play Services.. No podemos continuar",
                ShadowToast.getTextOfLatestToast());
        // The banner container is hidden along with the finish and the toast.
        assertEquals(View.GONE, main.findViewById(R.id.layoutAdSense).getVisibility());

        // The check ran once for the process; a later screen keeps its result.
        GoogleApiAvailability.getInstance().setAvailability(ConnectionResult.SUCCESS);
        // Clears the first toast so the assertion below can only pass on a new one.
        ShadowToast.reset();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(about.isFinishing());
        assertEquals("El dispositivo no cuenta con Google Play Services.. No podemos continuar",
                ShadowToast.getTextOfLatestToast());
    }
}
