/*
 * Searches active principles by text. A trimmed query that is empty shows a waiting message; any
 * other query goes to findPrinciples, and the results are passed to showResults. Picking a
 * principle calls search, which opens the principle section with its id.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.adapter.ItemAdapter;

import java.util.List;

import org.galrano.vademecumvenezuela.R;

import app.model.Item;
import app.repository.DrugRepository.ResultListener;
import app.ui.fragment.BaseSearchFragment;

public class PrincipleListFragment extends BaseSearchFragment {

    public static PrincipleListFragment newInstance() {
        return new PrincipleListFragment();
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // Uses the item_row_principies row layout, unlike the medicine and laboratory lists, which
        // share item_row_medical.
        setAdapter(new ItemAdapter(getActivity(), R.layout.item_row_principies));
    }

    @Override
    protected void filter(CharSequence query) {
        query = query.toString().trim();

        // An empty query shows the same waiting message as the medicine lists.
        if (TextUtils.isEmpty(query)) {
            showResults(null, "Esperando nueva búsqueda de medicamentos");
        } else {
            getRepository().findPrinciples(query.toString(), new ResultListener() {
                @Override
                public void onResult(List<Item> result)  {
                    showResults(result, "No se encontraron registros");
                }
            });
        }
    }

    @Override
    protected void search(String id) {
        // The selected principle's id opens the principle section titled "Medicamentos".
        showInMenu(R.id.nav_principio, "Medicamentos", id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_principies;
    }
}
