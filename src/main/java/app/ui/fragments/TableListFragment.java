/*
 * Shows a fixed list of seven reference tables. Tapping one checks for a network connection and,
 * if there is one, opens TableDetailActivity with the table's number in the "OPTION" extra.
 * Without a connection, only a snackbar message is shown.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import device.Connectivity;

import java.util.ArrayList;

import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.TableDetailActivity;

import app.model2.NamedItem;
import app.ui.fragment.BaseSectionFragment;

public class TableListFragment extends BaseSectionFragment {

    private void openTableDetail(int tableId) {
        // The check runs on every tap, so once the connection returns, a table opens without the
        // list being rebuilt.
        if (!Connectivity.isConnected(getContext())) {
            showSnackbar("Lo siento, pero no cuenta con conexión a internet");
        } else {
            Intent intent = new Intent(getActivity(), TableDetailActivity.class);
            intent.putExtra("OPTION", tableId);
            startActivity(intent);
        }
    }

    private void setupTableList(View view) {
        // The adapter starts with an empty ArrayList so rows can be added afterwards. An
        // ArrayAdapter built over a fixed-size array would reject add.
        ArrayAdapter<NamedItem> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<NamedItem>());
        ListView table = view.findViewById(R.id.listView1);
        table.setAdapter(adapter);

        // The item's id, not its list position, is sent, so the table numbers stay 1 to 7 even if
        // the rows are reordered.
        table.setOnItemClickListener((parent, itemView, position, id) -> {
            NamedItem item = (NamedItem) parent.getItemAtPosition(position);
            openTableDetail(item.id);
        });

        adapter.add(new NamedItem(1, "Bioquímicos de la Sangre"));
        adapter.add(new NamedItem(2, "Coagulograma"));
        adapter.add(new NamedItem(3, "Hemograma"));
        adapter.add(new NamedItem(4, "Hormonales en la Sangre"));
        adapter.add(new NamedItem(5, "Lipidograma"));
        adapter.add(new NamedItem(6, "Proteinograma"));
        adapter.add(new NamedItem(7, "Química de la Orina"));
    }

    public static TableListFragment newInstance() {
        return new TableListFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tables, container, false);
        setupTableList(v);
        return v;
    }
}
