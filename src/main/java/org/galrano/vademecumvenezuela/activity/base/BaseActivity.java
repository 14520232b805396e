/*
 * Shared base for the app's screens. Subclasses call initActivity while being created to inflate
 * their layout and set up the toolbar, home button, primary-colour styling, banner and
 * interstitial ads, and the optional progress view. progressView is assigned only there, so
 * showProgress does nothing before initActivity runs or when the layout lacks that view.
 * getDatabase returns the repository held by App. A back press asks for confirmation only on the
 * menu screen, and the report menu item opens a confirm dialog that then starts an email.
 */
package org.galrano.vademecumvenezuela.activity.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import device.SdkVersion;
import util.ShareUtils;

import app.repository.DrugRepository;
import app.util.LabLogos;
import org.ralvatra.ads.activity.FIBaseAdsActivity;
import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.MenuActivity;
import org.galrano.vademecumvenezuela.app.App;

public class BaseActivity extends FIBaseAdsActivity {

    private View progressView;

    private void showReportDialog(final String subject) {
        LabLogos.showConfirmDialog(this, "Aviso", "¿Desea avisarnos de algún percance o datos errados en esta app?",
                (dialog, which) -> {
                    String[] recipients = {"soporte@app.example"};
                    ShareUtils.sendHtmlEmail(this, recipients, subject, null);
                });
    }

    /**
     * When the repository is missing the activity is finished, but null is still returned, so
     * callers must check the result before using it.
     */
    protected DrugRepository getDatabase() {
        DrugRepository dbHelper = App.getInstance().getDbHelper();
        if (dbHelper == null) {
            showToast("Hubo una falla con el componente DBHelper");
            finish();
        }
        return dbHelper;
    }

    protected void initActivity(Bundle savedInstanceState, int layoutResourceID, boolean useHomeButton) {

        super.onCreateWithLayout(savedInstanceState, layoutResourceID);

        setSnackbarAnchorResId(R.id.layout_main);
        setupToolbar(R.id.toolbar);
        setHomeButtonEnabled(useHomeButton);

        applyDefaultStyle(R.color.colorPrimary);

        // Picks the banner container by which id exists in the inflated layout; the fallback id is
        // used without checking that it exists.
        if (findViewById(R.id.layoutAdRalvatra) != null) {
            loadBanner(R.id.layoutAdRalvatra, "ca-app-pub-0000000000000000/0000000000");
        } else {
            loadBanner(R.id.layoutAdSense, "ca-app-pub-0000000000000000/0000000000");
        }

        loadInterstitial(15, "ca-app-pub-0000000000000000/0000000000");

        // Null when the layout has no progress view, which is why showProgress checks it first.
        progressView = findViewById(R.id.progress_main);
    }

    protected void setBackArrow() {
        setHomeIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
    }

    protected void setMenuIcon() {
        setHomeIcon(R.drawable.ic_menu);
    }

    @SuppressLint("NewApi")
    protected void showProgress(final boolean show) {
        if (progressView != null) {
            if (SdkVersion.supportsAnimations()) {
                int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

                // Visibility is set before the fade so a fade-in starts from a shown view; the
                // listener sets it again at the end so a fade-out finishes as GONE.
                progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                // Any exception from the animation is swallowed, leaving the visibility already
                // set above.
                try {
                    progressView.animate().setDuration(shortAnimTime).alpha(
                            show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
                        }
                    });
                } catch (Exception e) {
                    // suprimido
                }
            } else {
                progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showToast(String msg) {
        // Uses the application context, so the toast can still show when this activity finishes
        // right after, as getDatabase does.
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // Only the menu screen confirms before exiting; every other screen finishes at once.
        if (this instanceof MenuActivity) {
            LabLogos.showConfirmDialog(this, "Aviso", "¿Seguro que desea salir de Vademecum Venezuela?",
                    (dialog, which) -> BaseActivity.this.finish());
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The report item is consumed here by returning true; any other item is passed to the
        // superclass.
        if (id == R.id.menu_inform) {
            showReportDialog("Informar de algún problema");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
