/*
 * Base for section screens. onCreateView delegates view building to createView, then sets the
 * activity title from the section_number argument, so arguments must be present. Helpers give
 * subclasses the app's drug repository, navigation through the menu activity and snackbars. The
 * navigation and snackbar helpers do nothing when the host activity is of another type.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import core.libs.common.ui.Keyboard;
import app.repository.DrugRepository;

import org.galrano.vademecumvenezuela.activity.MenuActivity;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;
import org.galrano.vademecumvenezuela.app.App;

@SuppressWarnings("WeakerAccess")
public abstract class BaseSectionFragment extends Fragment {

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected DrugRepository getRepository(){
        // The repository is the app-wide database helper held by App.
        return App.getInstance().getDbHelper();
    }

    /**
     * Oculta el teclado y muestra la sección indicada en el menú
     */
    protected void showInMenu(int sectionNumber, String title, String subtitle){
        // The keyboard is hidden before opening the section, so it does not stay over the new
        // screen.
        if(getActivity() instanceof MenuActivity) {
            Keyboard.hide(getActivity());

            ((MenuActivity) getActivity()).openFragment(sectionNumber, title, subtitle);
        }

    }

    protected void showSnackbar(CharSequence message){
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showSnackbar(message, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View currentView = createView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        // The title is read after createView has run, so the subclass view already exists when the
        // title changes.
        String title = args.getString("section_number");
        getActivity().setTitle(title);
        return currentView;
    }
}
