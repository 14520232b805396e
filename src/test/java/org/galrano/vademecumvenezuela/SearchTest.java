/*
 * Drives MenuActivity through Robolectric to check the medicine, active principle and laboratory
 * searches and the detail screens they open. setUp starts each test from AppFlow.newProcess and
 * AppFlow.openMenu, and a test then picks a menu entry with MenuTest.select. It types into
 * edit_search and reads or taps listView1 through the helpers below. screen() is looked up again
 * on every call, so after a tap, back press or recreation the helpers act on whatever fragment is
 * shown at that moment.
 */
package org.galrano.vademecumvenezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.galrano.vademecumvenezuela.activity.MedicalDetailActivity;
import org.galrano.vademecumvenezuela.activity.MenuActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragments.LaboratoryDetailFragment;
import app.ui.fragments.MedicalListFragment;
import app.ui.fragments.PrincipleListFragment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Activity under test; the recreation test reassigns it because each recreate hands back a new
     * MenuActivity instance.
     */
    private MenuActivity menu;

    @Before
    public void setUp() {
        AppFlow.newProcess();
        menu = AppFlow.openMenu();
    }

    /**
     * Not cached: tapping a row, pressing back or calling openFragment swaps the fragment
     * MenuTest.shown returns, and a stale view would read the old screen.
     */
    private View screen() {
        return MenuTest.shown(menu).getView();
    }

    /**
     * Casts to TextView, so the id must name a TextView or subclass; an id absent from the layout
     * gives null and a NullPointerException on getText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the query directly instead of sending key events, so any search the screen runs follows
     * from the text change itself, and results are read only after AppFlow.idle.
     */
    private void type(String query) {
        ((TextView) screen().findViewById(R.id.edit_search)).setText(query);
        AppFlow.idle();
    }

    /**
     * Each row as its texts, "top | bottom" where the row has both.
     */
    private List<String> rows() {
        // Rows come from getView(i, null, list), a fresh view per position, so they can be read
        // from the adapter even while the ListView is GONE or not laid out.
        ListView list = screen().findViewById(R.id.listView1);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // bottomtext is optional: a principle row has only toptext and gives "Paracetamol", a
            // medicine row gives "Dolofin 500 mg | Laboratorios Andinos".
            TextView bottom = row.findViewById(R.id.bottomtext);
            rows.add(text(row, R.id.toptext) + (bottom == null ? "" : " | " + bottom.getText()));
        }
        return rows;
    }

    /**
     * Hands the listener a freshly built row view and the adapter's own item id for that position,
     * the arguments a real tap would carry.
     */
    private void tapRow(int position) {
        ListView list = screen().findViewById(R.id.listView1);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        AppFlow.idle();
    }

    /**
     * Medicine tab, query, first row, then the started detail activity; the query must put the
     * wanted medicine first, so "Dolofin 500" is used rather than "dolo", which also lists Dolofin
     * Forte.
     */
    private MedicalDetailActivity openMedicine(String query) {
        MenuTest.select(menu, R.id.nav_medicamento);
        type(query);
        tapRow(0);
        return AppFlow.follow(menu, MedicalDetailActivity.class);
    }

    @Test
    public void medicinesMatchingTheQueryAreListedAndCounted() {
        MenuTest.select(menu, R.id.nav_medicamento);
        // Before any query the waiting message shows and the list stays hidden.
        assertEquals("Esperando nueva búsqueda de medicamentos", text(screen(), R.id.txtMsg));
        assertEquals(View.GONE, screen().findViewById(R.id.listView1).getVisibility());

        // Dolofin Forte has two principles and still comes once.
        type("dolo");
        assertEquals(List.of("Dolofin 500 mg | Laboratorios Andinos", "Dolofin Forte | Laboratorios Andinos"), rows());
        // The counter holds the number of listed rows as text, here 2.
        assertEquals("2", text(screen(), R.id.txt_counter));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.listView1).getVisibility());
        assertEquals(View.GONE, screen().findViewById(R.id.txtMsg).getVisibility());

        // A quote in the query still matches literally: "D'T" lists only Jarabe D'Tos.
        type("D'T");
        assertEquals(List.of("Jarabe D'Tos | Laboratorios Andinos"), rows());

        type("zzz");
        // No match shows a not-found message and a count of 0, which differs from the waiting
        // message shown before any query.
        assertEquals("No se encontraron registros", text(screen(), R.id.txtMsg));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.txtMsg).getVisibility());
        assertEquals("0", text(screen(), R.id.txt_counter));

        // A query of spaces only counts as no query and returns to the waiting message, not to the
        // not-found one.
        type("   ");
        assertEquals("Esperando nueva búsqueda de medicamentos", text(screen(), R.id.txtMsg));

        type("ibu");
        // The clear button empties both the field and the list whatever the last query found.
        screen().findViewById(R.id.btn_clear_search).performClick();
        AppFlow.idle();
        assertEquals("", text(screen(), R.id.edit_search));
        assertEquals("Esperando nueva búsqueda de medicamentos", text(screen(), R.id.txtMsg));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void tappedMedicineShowsItsTitledFieldsAndLaboratoryLogoAndShares() {
        MedicalDetailActivity detail = openMedicine("Dolofin 500");

        // The action bar title is the medicine's name.
        assertEquals("Dolofin 500 mg", detail.getSupportActionBar().getTitle());
        // Blank and untitled columns are left out; the carriage return of a field is dropped.
        assertEquals("Medicamento\nDolofin 500 mg\n\nDescripción\nAnalgésico y antipirético.\n\n"
                        + "Composición\nParacetamol 500 mg.\n\nIndicaciones\nDolor leve a moderado. Fiebre.\n\n"
                        + "Dosificación\nAdultos: 1 tableta cada 6 horas.\n\nContraindicaciones\nInsuficiencia hepática.\n\n"
                        + "Presentación\nCaja con 10 tabletas.\n\nLaboratorio\nLaboratorios Andinos",
                text(detail.getWindow().getDecorView(), R.id.textViewDetail));
        // A drawable is shown because this medicine's laboratory has a logo; the Amoxilan test
        // checks the case without one.
        assertNotNull(((ImageView) detail.findViewById(R.id.imageViewLogo)).getDrawable());

        // Sharing is triggered through onOptionsItemSelected with a RoboMenuItem, so no menu has
        // to be inflated, and the started intent is read back from the activity's shadow.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/html", mail.getType());
        assertEquals("Vademecum Venezuela: Dolofin 500 mg", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the start of the mail body is checked; it opens with the same text as the detail
        // view.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Medicamento\nDolofin 500 mg"));
    }

    @Test
    public void escapedLineBreakInTheNameBecomesASpaceAndALabWithoutLogoShowsNone() {
        MedicalDetailActivity detail = openMedicine("Amoxilan");

        // In the list this name reads "Amoxilan\n500 mg" with a literal backslash-n, while the
        // title and the detail show it with a space instead.
        assertEquals("Amoxilan 500 mg", detail.getSupportActionBar().getTitle());
        assertTrue(text(detail.getWindow().getDecorView(), R.id.textViewDetail).startsWith("Medicamento\nAmoxilan 500 mg\n\n"));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.textViewDetail).endsWith("Nota\nVenta con récipe.\n\nLaboratorio\nFarmacéutica del Lago"));
        // Farmacéutica del Lago gives no drawable on this screen, unlike Laboratorios Andinos in
        // the test above.
        assertNull(((ImageView) detail.findViewById(R.id.imageViewLogo)).getDrawable());
    }

    @Test
    public void unknownMedicineHasNothingToShare() {
        // Opens the detail activity directly with id 99, which no medicine has, using the extra
        // key written out as a string.
        Intent intent = new Intent(menu, MedicalDetailActivity.class)
                .putExtra("org.example.vademecumvenezuela.activity.MedicalDetailActivity.EXTRA_ID_MEDICAL", "99");
        MedicalDetailActivity detail = Robolectric.buildActivity(MedicalDetailActivity.class, intent).setup().get();

        // An unknown id leaves the detail text empty, and sharing then shows a dialog instead of
        // starting an intent.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.textViewDetail));
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        assertEquals("No se encuentra nada por compartir!!!", MenuTest.message(MenuTest.latestDialog()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void principleOpensItsMedicinesAndBackReturnsToThePrinciples() {
        MenuTest.select(menu, R.id.nav_principio);
        type("para");
        // Principle rows have no bottom text.
        assertEquals(List.of("Paracetamol"), rows());

        // Tapping a principle swaps in MedicalListFragment with the search bar hidden, listing the
        // medicines that contain it.
        tapRow(0);
        assertEquals(MedicalListFragment.class, MenuTest.shown(menu).getClass());
        assertEquals("Medicamentos", menu.getSupportActionBar().getTitle());
        assertEquals(View.GONE, screen().findViewById(R.id.searchBar).getVisibility());
        assertEquals(List.of("Dolofin 500 mg | Laboratorios Andinos", "Dolofin Forte | Laboratorios Andinos"), rows());

        // Back returns to the principle list, which still shows the earlier query's result.
        menu.onBackPressed();
        AppFlow.idle();
        assertEquals(PrincipleListFragment.class, MenuTest.shown(menu).getClass());
        assertEquals("Principios activos", menu.getSupportActionBar().getTitle());
        assertEquals(List.of("Paracetamol"), rows());

        // This query finds a principle that no medicine contains, so the medicine list is empty
        // and shows its own message.
        type("lora");
        tapRow(0);
        assertTrue(rows().isEmpty());
        assertEquals("No existen registrados medicamentos con ese principio activo", text(screen(), R.id.txtMsg));
    }

    @Test
    public void laboratoryOpensItsDetailAndItsMedicines() {
        MenuTest.select(menu, R.id.nav_laboratorio);
        type("lago");
        // Laboratory rows carry the city as bottom text.
        assertEquals(List.of("Farmacéutica del Lago | Maracaibo"), rows());

        tapRow(0);
        assertEquals(LaboratoryDetailFragment.class, MenuTest.shown(menu).getClass());
        assertEquals("Laboratorio", menu.getSupportActionBar().getTitle());
        assertEquals("Farmacéutica del Lago", text(screen(), R.id.txtLaboratory));
        // This laboratory's address is two line breaks, and the screen shows it unchanged.
        assertEquals("\n\n", text(screen(), R.id.txtAddress));
        assertEquals("Maracaibo", text(screen(), R.id.txtCity));
        assertEquals("0261-5550202", text(screen(), R.id.txtPhone));
        ImageView logo = screen().findViewById(R.id.imgLogo);
        // The logo is checked by the drawable resource it was created from.
        assertEquals(R.drawable.logo_lab_test, shadowOf(logo.getDrawable()).getCreatedFromResId());

        screen().findViewById(R.id.btn_view).performClick();
        AppFlow.idle();
        assertEquals("Medicamentos", menu.getSupportActionBar().getTitle());
        // Names stay raw in this list: the first keeps the backslash-n that the medicine detail
        // shows as a space.
        assertEquals(List.of("Amoxilan\\n500 mg | Farmacéutica del Lago", "Ibufar 400 mg | Farmacéutica del Lago"), rows());
    }

    @Test
    public void laboratoryWithItsOwnLogoAndAnUnknownLaboratory() {
        MenuTest.select(menu, R.id.nav_laboratorio);
        // openFragment is called with an id, skipping the search; laboratory 1's logo was not
        // created from a resource, so getCreatedFromResId gives -1.
        menu.openFragment(R.id.nav_laboratorio, "Laboratorio", "1");
        AppFlow.idle();
        assertEquals("Av. Las Américas, Edif. Andes", text(screen(), R.id.txtAddress));
        assertEquals(-1, shadowOf(((ImageView) screen().findViewById(R.id.imgLogo)).getDrawable()).getCreatedFromResId());

        // For the unknown id 99 the name reads [NO ENCONTRADO], the city is hidden and the
        // medicines button is disabled.
        menu.openFragment(R.id.nav_laboratorio, "Laboratorio", "99");
        AppFlow.idle();
        assertEquals("[NO ENCONTRADO]", text(screen(), R.id.txtLaboratory));
        assertEquals(View.GONE, screen().findViewById(R.id.txtCity).getVisibility());
        assertFalse(screen().findViewById(R.id.btn_view).isEnabled());
    }

    @Test
    public void laboratoryDetailAndItsMedicinesKeepTheirLaboratoryWhenTheScreenIsRecreated() {
        // Builds its own controller instead of using the setUp menu so that recreate can be called
        // on it.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = controller.get();
        menu.openFragment(R.id.nav_laboratorio, "Laboratorio", "2");
        AppFlow.idle();
        // The recreated activity must show laboratory 2 again without openFragment being called a
        // second time.
        menu = controller.recreate().get();
        AppFlow.idle();
        assertEquals("Farmacéutica del Lago", text(screen(), R.id.txtLaboratory));

        screen().findViewById(R.id.btn_view).performClick();
        AppFlow.idle();
        // Recreating on the medicine list keeps both the hidden search bar and the filter on
        // laboratory 2.
        menu = controller.recreate().get();
        AppFlow.idle();
        assertEquals(MedicalListFragment.class, MenuTest.shown(menu).getClass());
        assertEquals(View.GONE, screen().findViewById(R.id.searchBar).getVisibility());
        assertEquals(List.of("Amoxilan\\n500 mg | Farmacéutica del Lago", "Ibufar 400 mg | Farmacéutica del Lago"), rows());
    }
}
