/*
 * Checks the tables entry of the menu: the alphabetical list of laboratory-value tables, the
 * TableDetailActivity that a tapped table opens with its mixed row layouts, and that no table
 * opens without a network connection. setUp selects nav_tablas and keeps that screen's ListView,
 * and every tap in the tests goes through it.
 */
package org.galrano.vademecumvenezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.galrano.vademecumvenezuela.activity.MenuActivity;
import org.galrano.vademecumvenezuela.activity.TableDetailActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

    private MenuActivity menu;
    /**
     * Taken once in setUp; it stays valid only while the test does not leave the tables screen.
     */
    private ListView tables;

    @Before
    public void setUp() {
        AppFlow.newProcess();
        menu = AppFlow.openMenu();
        MenuTest.select(menu, R.id.nav_tablas);
        tables = MenuTest.shown(menu).getView().findViewById(R.id.listView1);
    }

    private void tap(int position) {
        // Unlike SearchTest.tapRow, the item id passed is the position itself rather than the
        // adapter's getItemId.
        tables.performItemClick(tables.getAdapter().getView(position, null, tables), position, position);
        AppFlow.idle();
    }

    @Test
    public void tableOpensWithItsTitleAndItsRowsInTheirLayouts() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tables.getAdapter().getCount(); i++) {
            names.add(tables.getAdapter().getItem(i).toString());
        }
        // The names are sorted alphabetically, so position 1, tapped below, is Coagulograma.
        assertEquals(List.of("Bioquímicos de la Sangre", "Coagulograma", "Hemograma", "Hormonales en la Sangre",
                "Lipidograma", "Proteinograma", "Química de la Orina"), names);

        tap(1);
        TableDetailActivity detail = AppFlow.follow(menu, TableDetailActivity.class);
        assertEquals("Coagulograma", detail.getSupportActionBar().getTitle());
        assertEquals("Valores normales de laboratorio", detail.getSupportActionBar().getSubtitle());

        ListView rows = detail.findViewById(R.id.listView1);
        ListAdapter adapter = rows.getAdapter();
        // The count includes header rows as well as value rows.
        assertEquals(13, adapter.getCount());
        // A plain row, then a header alone in its layout, then the header's pairs, indented.
        View plain = adapter.getView(0, null, rows);
        assertEquals(List.of("Tiempo de coagulación", "6-8 min (Lee-White)"), AppFlow.texts(plain));
        // Plain rows are padded 8 px at the start, and the pairs under a header 24 px, so the
        // pairs look indented.
        assertEquals(8, plain.getPaddingStart());
        View header = adapter.getView(1, null, rows);
        assertTrue(header instanceof TextView);
        assertEquals("Tiempo de sangría", ((TextView) header).getText().toString());
        View pair = adapter.getView(2, null, rows);
        assertEquals(List.of("(Duke)", "1-4 min"), AppFlow.texts(pair));
        assertEquals(24, pair.getPaddingStart());
        // Row 4 is of view type 0; the other view types are not checked here.
        assertEquals(0, adapter.getItemViewType(4));
    }

    @Test
    public void withoutConnectionNoTableOpens() {
        ConnectivityManager manager = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);

        tap(0);

        // No activity starts, and the no-connection message appears somewhere in the window.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(AppFlow.texts(menu.getWindow().getDecorView())
                .contains("Lo siento, pero no cuenta con conexión a internet"));
    }
}
