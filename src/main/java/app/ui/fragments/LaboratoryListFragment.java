/*
 * Searches laboratories by text. filter trims the query and shows a waiting message when it is
 * empty; otherwise it asks the repository for matches and passes them, or a no-results message, to
 * showResults. Choosing a result calls search, which opens the laboratory section with that row's
 * id.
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

public class LaboratoryListFragment extends BaseSearchFragment {

    public static LaboratoryListFragment newInstance() {
        return new LaboratoryListFragment();
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        setAdapter(new ItemAdapter(getActivity(), R.layout.item_row_medical));
    }

    @Override
    protected void filter(CharSequence query) {
        // Trimming first means a query made only of spaces counts as empty and triggers no
        // repository lookup.
        query = query.toString().trim();

        if (TextUtils.isEmpty(query)) {
            showResults(null, "Esperando nueva búsqueda de medicamentos");
        } else {
            getRepository().findLaboratories(query.toString(), new ResultListener() {
                @Override
                public void onResult(List<Item> result)  {
                    showResults(result, "No se encontraron registros");
                }
            });
        }
    }

    @Override
    protected void search(String id) {
        // The selected row's id is handed to the laboratory section.
        showInMenu(R.id.nav_laboratorio, "Laboratorio", id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_laboratorys;
    }
}
