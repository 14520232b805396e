/*
 * Builds the information menu. setupMenuList fills a MenuAdapter with rows modeled as Drug
 * objects, and a row click hands that row's id to handleMenuOption, which maps the id to an
 * action. Codes 1 to 5 open the about screen, rate the app, share it by email, list the
 * developer's apps and send a feedback email. The rows built from a single string are given no
 * explicit code here.
 */
package app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.MenuAdapter;

import org.ralvatra.libs.app.FIApp;
import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.AboutActivity;

import app.model2.Drug;
import app.ui.fragment.BaseSectionFragment;
import util.ShareUtils;

public class InformationFragment extends BaseSectionFragment {

    /**
     * A code outside 1 to 5 matches no branch, so the click does nothing. In the shown code this
     * is reached only from the list's click listener, while getActivity() is used by every branch.
     */
    private void handleMenuOption(int code) {
        if (code == 1) {
            startActivity(new Intent(getActivity(), AboutActivity.class));
        } else if (code == 5){
            ShareUtils.sendHtmlEmail(
                    getActivity(),
                    new String[]{"feedback@mail.example"},
                    "Comentario/Reporte fallo/Sugerencia " + FIApp.getAppInfo(), null);
        } else if (code == 3){
            ShareUtils.sendTextEmail(getActivity(), null, "Vademecum Venezuela",
                    "Si eres usuario Android, y te interesa tener a mano información farmacológica, " +
                            "descarga en Google Play la aplicación #VademecumVenezuela https://app.example/vademecum");
        } else if (code == 2){
            ShareUtils.rateApp(getActivity());
        } else if (code == 4) {
            ShareUtils.showDeveloperApps(getActivity());
        }
    }

    private void setupMenuList(View view) {
        MenuAdapter adapter = new MenuAdapter(getActivity());
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(adapter);

        // The clicked row is cast back to Drug because this adapter is filled only with Drug rows.
        // The row's id, not its position, selects the action, so the row order can change without
        // changing the actions.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            Drug item = (Drug) parent.getItemAtPosition(position);
            handleMenuOption(item.id);
        });

        adapter.add(new Drug(FIApp.getAppInfo()));
        adapter.add(new Drug(1, "Acerca de..", "Lea acerca de Vademecum", R.drawable.ic_acerca_de));
        adapter.add(new Drug(2, "Califíqueme", "Califique a Vademecum en Google Play", R.drawable.ic_calificar_me));
        adapter.add(new Drug(3, "Compárteme", "Envíe Vademecum a sus amigos", R.drawable.ic_compartir_mail_me));
        adapter.add(new Drug("Autor"));
        // Contact (code 5) is listed before My Apps (code 4), because list order and codes are
        // independent. A new row needs both an add call here and a matching branch in
        // handleMenuOption.
        adapter.add(new Drug(5, "Contáctenos", "Envíenos sus comentarios", R.drawable.ic_contactar_me));
        adapter.add(new Drug(4, "Mis Aplicaciones", "Revise las otras aplicaciones del autor", R.drawable.ic_mis_aplicaciones));
    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        setupMenuList(view);
        return view;
    }
}
