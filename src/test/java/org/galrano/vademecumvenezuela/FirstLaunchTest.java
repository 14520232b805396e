/*
 * Robolectric tests of the first screens. The launcher shows the privacy policy and its two
 * buttons. Accepting leads to the start-up check, which copies the database and opens the menu.
 * The tests also cover the paths that end early: a cancel, no connection, a database found empty
 * after recreation, and the about screen before installation.
 */
package org.galrano.vademecumvenezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.galrano.vademecumvenezuela.activity.AboutActivity;
import org.galrano.vademecumvenezuela.activity.LoginActivity;
import org.galrano.vademecumvenezuela.activity.MainActivity;
import org.galrano.vademecumvenezuela.activity.MenuActivity;
import org.galrano.vademecumvenezuela.app.App;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.sqlite.AssetDatabaseHelper;
import app.util.PrivacyPrefs;

@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Before
    public void setUp() {
        // Every test here depends on the fresh static state and synchronous background work.
        AppFlow.newProcess();
    }

    @Test
    public void launcherShowsThePrivacyPolicyFromAssets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The policy text is read from assets. Only its opening is compared, so edits further into
        // the text do not break the test.
        String policy = ((TextView) main.findViewById(R.id.textMessage)).getText().toString();
        assertTrue(policy.startsWith("Políticas de privacidad"));
        assertEquals("Aceptar", ((Button) main.findViewById(R.id.btn_aceptar)).getText().toString());
        assertEquals("Cancelar", ((Button) main.findViewById(R.id.btn_cancelar)).getText().toString());
    }

    @Test
    public void freshInstallAcceptsThePolicyCopiesTheDatabaseAndOpensTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) main.findViewById(R.id.btn_aceptar)).performClick();
        // Accepting is stored in preferences before the launcher finishes, so the next launch
        // skips the policy.
        assertTrue(PrivacyPrefs.isPrivacyAccepted());
        assertTrue(main.isFinishing());

        LoginActivity login = AppFlow.follow(main, LoginActivity.class);
        String progress = ((TextView) login.findViewById(R.id.textMessage)).getText().toString();
        // Both progress lines must appear in this order, separated by a newline, which shows the
        // data was verified and then copied.
        assertTrue(progress.contains("Verificando datos...\nCopiando datos..."));
        assertTrue(login.isFinishing());
        MenuActivity menu = AppFlow.follow(login, MenuActivity.class);
        assertEquals("Inicio", menu.getSupportActionBar().getTitle());
        // The helper the app keeps must report a valid database after the copy.
        assertTrue(App.getInstance().getDbHelper().isValid());
    }

    @Test
    public void anotherDatabaseHelperDoesNotTakeTheCopyOfTheDrugDatabase() {
        // Only constructed; a helper for another file that calls itself valid must not take over
        // the app's own copy.
        new AssetDatabaseHelper(RuntimeEnvironment.getApplication(), "otra.db", 1) {
            @Override
            protected boolean isValid() {
                return true;
            }
        };

        AppFlow.openMenu();

        assertTrue(App.getInstance().getDbHelper().isValid());
        // The other file is never created, so the app copied to its own database.
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("otra.db").exists());
    }

    @Test
    public void acceptedPolicyGoesStraightToTheStartUpCheck() {
        // Stored before the launcher is built, so the policy is already accepted when the launcher
        // starts.
        PrivacyPrefs.acceptPrivacy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.isFinishing());
        AppFlow.follow(main, LoginActivity.class);
    }

    @Test
    public void cancelClosesTheAppWithoutAccepting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) main.findViewById(R.id.btn_cancelar)).performClick();

        assertTrue(main.isFinishing());
        assertFalse(PrivacyPrefs.isPrivacyAccepted());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutConnectionTheStartUpCheckCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection at all.
        shadowOf(manager).setActiveNetworkInfo(null);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertTrue(login.isFinishing());
        assertEquals("Lamentablemente en estos momentos no posee conexión a internet", ShadowToast.getTextOfLatestToast());
        // The check stops at once and never moves on to the menu.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void recreatedCheckOnlyChecksAndAnEmptyDatabaseFails() {
        Bundle saved = new Bundle();
        // This saved-state flag makes the recreated check skip the copy and only verify. In a
        // fresh process no copy exists, so the verification fails.
        saved.putBoolean("mIsCheckDBOK", true);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup(saved).get();
        AppFlow.idle();

        assertTrue(login.isFinishing());
        // The failure shows a toast and finishes without starting the menu.
        assertEquals("No se puede seguir, ya que no se pudo crear la BD", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aboutBeforeTheStartUpCheckSaysTheDatabaseIsNotInstalled() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // Before any copy, the screen reports that nothing is installed and that there are 0
        // active records.
        assertEquals("Aún no la ha instalado\nRegistros activos: 0",
                ((TextView) about.findViewById(R.id.txt_database)).getText().toString());
    }
}
