/*
 * Hosts the main navigation drawer and the fragment screens of each section. Picking a drawer item
 * replaces the content with that section's root fragment and resets a hand-kept back stack.
 * openFragment then adds child screens on top, hiding and pausing the previous one. Back and the
 * toolbar home button pop that stack. The atRootScreen flag, set through the icon methods, decides
 * whether home opens the drawer or goes back.
 */
package org.galrano.vademecumvenezuela.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import core.libs.common.ui.Keyboard;
import app.ui.fragments.HomeFragment;
import app.ui.fragments.InformationFragment;
import app.ui.fragments.LaboratoryDetailFragment;
import app.ui.fragments.LaboratoryListFragment;
import app.ui.fragments.MedicalListFragment;
import app.ui.fragments.PrincipleListFragment;
import app.ui.fragments.TableListFragment;

import java.util.Stack;

import org.ralvatra.libs.app.FIApp;
import org.ralvatra.libs.view.anyfont.AnyFontTextView;
import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;

public class MenuActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    /**
     * True while the toolbar shows the menu icon; read in onOptionsItemSelected.
     */
    private boolean atRootScreen;
    private DrawerLayout drawerLayout;

    /**
     * Pairs a fragment with the title to restore when it becomes visible again.
     */
    private static class BackStackEntry {

        final Fragment fragment;
        final String title;

        BackStackEntry(String pTitle, Fragment pFragment) {
            title = pTitle;
            fragment = pFragment;
        }
    }
    /**
     * Fragments added by openFragment, with the section root at the bottom when that root was
     * pushed. The FragmentManager back stack is not used.
     */
    private Stack<BackStackEntry> backStack = new Stack<>();

    private void showSection(int pItemId, String pTitle) {
        // Choosing a section always starts a new stack; screens opened before are dropped from it.
        backStack.clear();
        Fragment vFragment;
        switch (pItemId) {
            case R.id.nav_informacion:
                vFragment = InformationFragment.newInstance();
                break;
            case R.id.nav_medicamento:
                vFragment = MedicalListFragment.newInstance(null, null);
                break;
            case R.id.nav_principio:
                vFragment = PrincipleListFragment.newInstance();
                // Only the principle and laboratory roots are pushed, since openFragment handles
                // only those sections. Back from them then returns to this list instead of
                // leaving.
                backStack.push(new BackStackEntry(pTitle, vFragment));
                break;
            case R.id.nav_laboratorio:
                vFragment = LaboratoryListFragment.newInstance();
                backStack.push(new BackStackEntry(pTitle, vFragment));
                break;
            case R.id.nav_tablas:
                vFragment = TableListFragment.newInstance();
                break;
            default:
                vFragment = HomeFragment.newInstance();
                break;
        }
        Bundle vBundle = vFragment.getArguments();
        if (vBundle == null) {
            vBundle = new Bundle();
        }
        // The title travels to the fragment under the "section_number" argument, merged into any
        // arguments newInstance already set.
        vBundle.putString("section_number", pTitle);
        vFragment.setArguments(vBundle);
        FragmentTransaction vFragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out whatever is in main_content, including fragments that openFragment
        // added.
        vFragmentTransaction.replace(R.id.main_content, vFragment);
        vFragmentTransaction.commit();
        // Closes the drawer once the new section has been committed.
        drawerLayout.closeDrawers();
    }

    /**
     * Configura el menu
     *
     * @param pNavigationView Referencia al menu
     */
    private void setupNavigation(NavigationView pNavigationView) {
        pNavigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    // The item is marked checked so the drawer highlights the current section.
                    menuItem.setChecked(true);
                    showSection(menuItem.getItemId(), menuItem.getTitle().toString());
                    return true;
                });
        // The first header view holds the version label; without a header, no version is shown.
        View vNavView = pNavigationView.getHeaderView(0);
        if (vNavView != null) {
            AnyFontTextView vTextVersion = vNavView.findViewById(R.id.text_version);
            vTextVersion.setText(FIApp.getVersionName());
        }
    }

    /**
     * Pone el label flecha
     */
    @Override
    protected void setBackArrow() {
        super.setBackArrow();
        // Paired with setMenuIcon, this keeps atRootScreen in step with the toolbar icon.
        atRootScreen = false;
    }

    /**
     * Pone el label menu
     */
    @Override
    protected void setMenuIcon() {
        super.setMenuIcon();
        atRootScreen = true;
    }

    /**
     * Método publico para permitir la activación de un fragmento desde otro
     *
     * @param pSectionId    Sección
     * @param pSectionTitle Titulo de sección
     * @param pItemId       Id a cargar
     */
    public void openFragment(int pSectionId, String pSectionTitle, String pItemId) {
        // Section ids choose the child screen: principle opens the medicine list filtered by the
        // item's id, and laboratory opens its detail. The -100 case passes the id as the second
        // argument of MedicalListFragment.newInstance. Any other id does nothing.
        Fragment vFragment = null;
        switch (pSectionId){
            case R.id.nav_principio:
                vFragment = MedicalListFragment.newInstance(pItemId, null);
                break;
            case R.id.nav_laboratorio:
                vFragment = LaboratoryDetailFragment.newInstance(pItemId);
                break;
            case -100:
                vFragment = MedicalListFragment.newInstance(null, pItemId);
                break;
        }
        if (vFragment != null) {
            Bundle vBundle = vFragment.getArguments();
            if (vBundle == null) {
                vBundle = new Bundle();
            }
            vBundle.putString("section_number", pSectionTitle);
            vFragment.setArguments(vBundle);
            FragmentTransaction vFragmentTransaction = fragmentManager.beginTransaction();
            // add is used instead of replace, so the previous fragment stays alive and can be
            // shown again on back.
            vFragmentTransaction.add(R.id.main_content, vFragment);
            //Ojo con el pause y el resume ^_^
            if (backStack.size() > 0) {
                // hide does not pause a fragment, so onPause is called by hand on the one being
                // covered.
                backStack.lastElement().fragment.onPause();
                vFragmentTransaction.hide(backStack.lastElement().fragment);
            }
            backStack.push(new BackStackEntry(pSectionTitle, vFragment));
            vFragmentTransaction.commit();
            // Any child screen turns the home icon into a back arrow.
            setBackArrow();
        }
    }

    @Override
    public void onBackPressed() {
        // With two or more entries, the top one is removed and the one below is resumed and shown.
        // For example, with the stack [laboratory list, lab detail], back removes the detail,
        // shows the list and restores its title.
        if (backStack.size() > 1) {
            FragmentTransaction vFragmentTransaction = fragmentManager.beginTransaction();
            //Ojo con el pause y el resume ^_^
            backStack.lastElement().fragment.onPause();
            vFragmentTransaction.remove(backStack.pop().fragment);
            backStack.lastElement().fragment.onResume();
            vFragmentTransaction.show(backStack.lastElement().fragment);
            vFragmentTransaction.commit();
            setTitle(backStack.lastElement().title);
        } else {
            // With one entry or none, the stack is cleared and the default back behaviour runs.
            backStack.clear();
            super.onBackPressed();
        }
        // Once at most one entry is left, the screen is back at a section root, so the menu icon
        // returns.
        if (backStack.size() < 2){
            setMenuIcon();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.initActivity(pSavedInstanceState, R.layout.activity_menu, true);
        // The menu icon is set first so atRootScreen starts as true.
        setMenuIcon();

        fragmentManager = getSupportFragmentManager();
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView vNavView = findViewById(R.id.nav_view);
        if (vNavView != null) {
            setupNavigation(vNavView);
        }

        // The home section is shown only on a fresh start.
        if (pSavedInstanceState == null) {
            showSection(R.id.nav_home, getResources().getString(R.string.nav_item_home));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu pMenu) {
        // Menu items are offered only while the drawer is closed.
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            MenuInflater vInflater = getMenuInflater();
            vInflater.inflate(R.menu.informar, pMenu);

            return true;
        }
        return super.onCreateOptionsMenu(pMenu);
    }

    /**
     * Opciones
     *
     * @param pItem Menu seleccionado
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        if (pItem.getItemId() == android.R.id.home) {
            // At a root the home button opens the drawer after hiding the keyboard; otherwise it
            // behaves like back.
            if (atRootScreen) {
                Keyboard.hide(this);
                drawerLayout.openDrawer(GravityCompat.START);
            } else {
                //Subir orden
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(pItem);
    }
}
