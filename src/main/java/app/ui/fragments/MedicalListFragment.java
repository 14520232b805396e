/*
 * Lists medicines in one of three modes chosen by fragment arguments: by active principle, by
 * laboratory, or by a name typed in the search bar. newInstance stores both filters and a starting
 * message. setupViews reads the filters back and, for a filtered list, sets a mode-specific empty
 * message and hides the search bar. filter queries the repository for the active mode and hands
 * the results to showResults. search opens MedicalDetailActivity for the chosen row.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.adapter.ItemAdapter;

import java.util.List;

import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.MedicalDetailActivity;

import app.model.Item;
import app.repository.DrugRepository.ResultListener;
import app.ui.fragment.BaseSearchFragment;

public class MedicalListFragment extends BaseSearchFragment {
    /**
     * At most one filter applies, and activePrinciple wins if both are set. With both null, the
     * fragment searches by name from the search bar. Both are kept as fragment arguments, so a
     * recreated fragment keeps its filter.
     */
    private String laboratory, activePrinciple;

    public static MedicalListFragment newInstance(String activePrinciple, String laboratory) {
        MedicalListFragment frag = new MedicalListFragment();
        Bundle args = new Bundle();
        args.putString("laboratory", laboratory);
        args.putString("activePrinciple", activePrinciple);

        // With no filter, the starting message asks for a search. With a filter it is empty,
        // because setupViews then sets a message specific to the mode.
        if (activePrinciple == null && laboratory == null) {
            args.putString("org.example.vademecumvenezuela.fragments.base.BaseListFragment.ARG_MSG", "Esperando nueva búsqueda de medicamentos");
        } else {
            args.putString("org.example.vademecumvenezuela.fragments.base.BaseListFragment.ARG_MSG", "");
        }
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        laboratory = getArguments().getString("laboratory");
        activePrinciple = getArguments().getString("activePrinciple");
        setAdapter(new ItemAdapter(getActivity(), R.layout.item_row_medical));
        // Example: newInstance("x", null) leaves activePrinciple as "x", so the principle message
        // is set and the search bar is hidden, since filter would ignore any typed query.
        if (activePrinciple != null || laboratory != null) {
            setMessage(activePrinciple != null ?
                            "No existen registrados medicamentos con ese principio activo" :
                            "No existen registrados medicamentos de ese laboratorio");
            hideSearchBar();
        }
    }

    @Override
    protected void filter(final CharSequence query) {
        // q matters only in name mode. In the two filtered modes the query is ignored, and each
        // call to filter reloads the whole filtered list.
        final String q = query.toString().trim();

        if (activePrinciple != null) {
            getRepository().loadMedicinesByPrinciple(activePrinciple, new ResultListener() {
                @Override
                public void onResult(List<Item> result)  {
                    showResults(result, "No existen registrados medicamentos con ese principio activo");
                }
            });
        } else if (laboratory != null) {
            getRepository().loadMedicinesByLaboratory(laboratory, new ResultListener() {
                @Override
                public void onResult(List<Item> result)  {
                    showResults(result, "No existen registrados medicamentos de ese laboratorio");
                }
            });
        } else {
            // A blank or whitespace-only q clears the results and shows the waiting message
            // instead of running a name query.
            if (TextUtils.isEmpty(q)) {
                showResults(null, "Esperando nueva búsqueda de medicamentos");
            } else {
                getRepository().loadMedicinesByName(q, new ResultListener() {
                    @Override
                    public void onResult(List<Item> result)  {
                        showResults(result, "No se encontraron registros");
                    }
                });
            }
        }
    }

    @Override
    protected void search(String id) {
        // open detail
        Intent intent = new Intent(getActivity(), MedicalDetailActivity.class);
        // The extra key must match the one MedicalDetailActivity reads. id is the selected
        // row's identifier.
        intent.putExtra("org.example.vademecumvenezuela.activity.MedicalDetailActivity.EXTRA_ID_MEDICAL", id);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medical;
    }
}
