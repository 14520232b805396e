/*
 * Robolectric tests of the menu screen. Each test begins from a fresh process with the menu open.
 * They cover the drawer sections and titles, the home button and back handling with stacked
 * screens, the exit question, the rows of the information list, and the inform action. The static
 * helpers select, shown, answer and message are shared by these tests.
 */
package org.galrano.vademecumvenezuela;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.galrano.vademecumvenezuela.activity.AboutActivity;
import org.galrano.vademecumvenezuela.activity.MenuActivity;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.ui.fragments.HomeFragment;
import app.ui.fragments.InformationFragment;
import app.ui.fragments.LaboratoryListFragment;
import app.ui.fragments.MedicalListFragment;
import app.ui.fragments.PrincipleListFragment;
import app.ui.fragments.TableListFragment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Rebuilt for every test by setUp, so no test sees another's screens or dialogs.
     */
    private MenuActivity menu;

    @Before
    public void setUp() {
        AppFlow.newProcess();
        // Goes through the launcher and the start-up check, so the database is installed before
        // any section reads it.
        menu = AppFlow.openMenu();
    }

    static void select(MenuActivity menu, int itemId) {
        NavigationView navigation = menu.findViewById(R.id.nav_view);
        // Runs the navigation listener exactly as tapping the entry would.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        // Lets the fragment transaction started by the listener run before the caller looks at the
        // screen.
        AppFlow.idle();
    }

    static Fragment shown(MenuActivity menu) {
        Fragment shown = null;
        // If more than one fragment is visible, the last one in the manager's list wins. With none
        // visible the result is null.
        for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        return shown;
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses a button of the latest dialog; the dialog hands the press on through the main looper.
     */
    static void answer(int button) {
        // The press only queues the listener call, which the idle below then runs.
        latestDialog().getButton(button).performClick();
        AppFlow.idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private Intent clickInformationRow(int position) {
        // Selects the section again on every call, so a click made in an earlier call does not
        // leave a different screen showing.
        select(menu, R.id.nav_informacion);
        ListView list = shown(menu).getView().findViewById(R.id.listView);
        // getView with a null convertView builds a fresh row for the click, without needing the
        // list to be laid out. The position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Takes the next started intent off the queue, so consecutive calls each see only their
        // own click. The result is null when the row starts nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void drawerSectionsReplaceTheContentAndSetTheTitle() {
        NavigationView navigation = menu.findViewById(R.id.nav_view);
        Menu items = navigation.getMenu();
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.getItem(i).getTitle().toString();
        }
        // The drawer must hold exactly these six sections in this order.
        assertArrayEquals(new String[]{"Inicio", "Información", "Medicamentos", "Principios activos",
                "Laboratorios", "Tablas"}, titles);
        // The header shows the version name that the other tests expect in the about screen and
        // the mail subject.
        assertEquals("1.0", ((TextView) navigation.getHeaderView(0).findViewById(R.id.text_version)).getText().toString());

        // Home comes last, so the loop also checks returning from another section to it.
        int[] ids = {R.id.nav_informacion, R.id.nav_medicamento, R.id.nav_principio, R.id.nav_laboratorio,
                R.id.nav_tablas, R.id.nav_home};
        Class<?>[] fragments = {InformationFragment.class, MedicalListFragment.class, PrincipleListFragment.class,
                LaboratoryListFragment.class, TableListFragment.class, HomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            select(menu, ids[i]);
            assertEquals(fragments[i], shown(menu).getClass());
            // Every section replaces the content, so the manager holds one fragment after each
            // selection.
            assertEquals(1, menu.getSupportFragmentManager().getFragments().size());
            // The action bar title must equal the drawer item's title.
            assertEquals(items.findItem(ids[i]).getTitle(), menu.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void homeShowsTheNotice() {
        TextView notice = shown(menu).getView().findViewById(R.id.text_home);
        assertTrue(notice.getText().toString().startsWith("Este programa es completamente funcional, mostrando publicidad."));
    }

    @Test
    public void homeButtonOpensTheDrawerAtTheRootAndGoesBackOnAStackedScreen() {
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // At the root, the home button opens the drawer rather than going back.
        menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The drawer slides while the screen draws its frames.
        for (int frame = 0; frame < 20; frame++) {
            // Twenty steps of 50 ms advance one simulated second. computeScroll after each step
            // moves the drawer one stage further, since nothing draws frames under the test.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        select(menu, R.id.nav_laboratorio);
        // Stacks a screen over the laboratory list. The following home press must pop it instead
        // of opening the drawer.
        menu.openFragment(R.id.nav_laboratorio, "Laboratorio", "1");
        AppFlow.idle();
        menu.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppFlow.idle();

        // The pop restores both the list fragment and its section title.
        assertEquals(LaboratoryListFragment.class, shown(menu).getClass());
        assertEquals("Laboratorios", menu.getSupportActionBar().getTitle());
        // Leaving a stacked screen asks nothing; the exit question belongs to the root only.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backPopsStackedScreensWithTheirTitlesThenAsksBeforeLeaving() {
        select(menu, R.id.nav_laboratorio);
        // Two screens are stacked over the list, and back must undo them one at a time.
        menu.openFragment(R.id.nav_laboratorio, "Laboratorio", "2");
        AppFlow.idle();
        menu.openFragment(-100, "Medicamentos", "2");
        AppFlow.idle();
        assertEquals("Medicamentos", menu.getSupportActionBar().getTitle());
        assertEquals(MedicalListFragment.class, shown(menu).getClass());

        // The first back pops the second stacked screen and restores the first screen's title.
        menu.onBackPressed();
        AppFlow.idle();
        assertEquals("Laboratorio", menu.getSupportActionBar().getTitle());
        menu.onBackPressed();
        AppFlow.idle();
        // The second back returns to the section root, with the section title and list.
        assertEquals("Laboratorios", menu.getSupportActionBar().getTitle());
        assertEquals(LaboratoryListFragment.class, shown(menu).getClass());
        assertNull(ShadowDialog.getLatestDialog());

        // With nothing left to pop, back asks the exit question instead of finishing.
        menu.onBackPressed();
        AlertDialog question = latestDialog();
        assertEquals("¿Seguro que desea salir de Vademecum Venezuela?", message(question));
        // Answering no keeps the menu open. A second back asks again.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Only the positive answer finishes the menu.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aboutShowsTheAppAndTheInstalledDatabase() {
        // Row 1 of the information list opens the about screen.
        Intent about = clickInformationRow(1);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The app line is the name and version on two lines.
        assertEquals("Vademecum Venezuela\n1.0", ((TextView) activity.findViewById(R.id.txt_app)).getText().toString());
        // After the copy, the about screen shows the installed database's version, version id and
        // active record count.
        assertEquals("Versión: VADE20160520DB\nVersión Id: 8\nRegistros activos: 25",
                ((TextView) activity.findViewById(R.id.txt_database)).getText().toString());
    }

    @Test
    public void informationRowsOpenTheStoreTheShareAndTheContactMail() {
        // Row 2 opens the store page for this package.
        Intent rate = clickInformationRow(2);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=org.galrano.vademecumvenezuela", rate.getDataString());

        // Row 3 wraps a plain-text share in a chooser. The inner intent is read from EXTRA_INTENT.
        Intent share = clickInformationRow(3);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("#VademecumVenezuela"));

        // Row 5 composes an HTML mail to the single contact address, with the app name and version
        // in the subject.
        Intent contact = clickInformationRow(5);
        assertEquals(Intent.ACTION_SEND, contact.getAction());
        assertEquals("text/html", contact.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Comentario/Reporte fallo/Sugerencia Vademecum Venezuela 1.0",
                contact.getStringExtra(Intent.EXTRA_SUBJECT));

        // Row 6 searches the store for the publisher's apps.
        Intent apps = clickInformationRow(6);
        assertEquals("market://search?q=pub:\"ExampleDeveloper\"", apps.getDataString());

        // Rows 0 and 4 start no activity, so no intent is queued.
        assertNull(clickInformationRow(0));
        assertNull(clickInformationRow(4));
    }

    @Test
    public void informAsksThenMailsSupport() {
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.menu_inform));
        AlertDialog question = latestDialog();
        assertEquals("¿Desea avisarnos de algún percance o datos errados en esta app?", message(question));
        // The question alone starts nothing; the mail waits for the answer.
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Only the positive answer composes the support mail, with its own address and subject.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"soporte@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Informar de algún problema", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
