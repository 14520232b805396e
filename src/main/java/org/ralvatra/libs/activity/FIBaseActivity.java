package org.ralvatra.libs.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import common.ui.view.utils.ViewUtils;
import core.libs.common.ui.MessageHelper;
import core.libs.common.ui.StyleHelper;

import org.jetbrains.annotations.Nullable;


/**
 * Clase base con config genérica y controles para crear nuevas actividades
 * 
 */
@SuppressLint("Registered")
@SuppressWarnings("WeakerAccess")
public class FIBaseActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Snackbars anchor on the view with this id; when no view is found, a toast is shown instead.
     */
    @IdRes
    private int snackbarAnchorResId = 0;

    private void makeSnackbar(CharSequence message, CharSequence actionText, final View.OnClickListener listener, Snackbar.Callback callback, int duration){

        // Null or empty messages show nothing. The action is set only when a listener is given.
        if(!TextUtils.isEmpty(message)) {
            final View anchorView = getSnackbarAnchor();
            if(anchorView != null) {

                Snackbar snackBar = (listener != null)
                    ? Snackbar.make(anchorView, message, duration).setAction(actionText, listener)
                    : Snackbar.make(anchorView, message, duration);

                snackBar.addCallback(callback).show();
            }else{
                showToast(message);
            }
        }
    }

    @Nullable
    private View getSnackbarAnchor(){
        return  findViewById(snackbarAnchorResId);
    }

	/**
	 * Acciones a realizar durante el onCreate de la actividad
	 * @param savedInstanceState información salvada del ciclo de vida de la actividad
	 * @param layoutResID identificador del layout a usar
	 */
	protected void onCreateWithLayout(Bundle savedInstanceState, int layoutResID) {
		// This calls the superclass onCreate, so subclasses call this method instead of
		// super.onCreate. Layout 0 skips setContentView.
		super.onCreate(savedInstanceState);
        if( layoutResID != 0 ) {
		    setContentView(layoutResID);
		    onLayoutReady();
		}
	}

	/**
	 * Runs once the layout has been set, so subclasses can look up its views here.
	 */
	protected void onLayoutReady() {
	}

	/**
	 * Sets the text of the TextView with the given id in this activity's layout.
	 */
	protected void setViewText(@IdRes int viewId, CharSequence text) {
		ViewUtils.setText(getWindow().getDecorView(), viewId, text);
	}

    protected void setHomeIcon(int resId){

        // 0 disables the home button instead of setting an icon. The toolbar takes precedence over
        // the action bar.
        if(resId == 0){
            setHomeButtonEnabled(false);
        } else {
            if (toolbar != null)
                toolbar.setNavigationIcon(resId);
            else if (getSupportActionBar() != null)
                getSupportActionBar().setHomeAsUpIndicator(resId);
        }
    }

    public void setSubtitle(String subtitle){
        // Ignored when neither a toolbar nor an action bar exists.
        if(toolbar != null)
            toolbar.setSubtitle(subtitle);
        else if(getSupportActionBar() != null)
            getSupportActionBar().setSubtitle(subtitle);
    }

    protected void showMessage(int type, CharSequence message){
        MessageHelper.show(this, type, message);
    }

    public void showSnackbar(final CharSequence message, final Snackbar.Callback callback){
        showSnackbarWithAction(message, null,null, callback);
    }

    public void showSnackbarWithAction(CharSequence message, CharSequence actionText, View.OnClickListener listener, Snackbar.Callback callback){
        makeSnackbar(message, actionText, listener, callback, Snackbar.LENGTH_LONG);
    }

    protected  void setSnackbarAnchorResId(int resId){
        snackbarAnchorResId = resId;
    }
    protected void setupToolbar(int toolbarResId) {
        // The action bar is replaced only when the toolbar is found; the snackbar anchor id is set
        // separately through setSnackbarAnchorResId.
        toolbar = findViewById(toolbarResId);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

	/**
	 * Habilita el botón "home" o de "regresar" del menú del SO
	 * 
	 * @param enabled true para habilitarlo
	 */
	protected void setHomeButtonEnabled(boolean enabled){
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }


}

    @SuppressWarnings("WeakerAccess")
	protected void applyDefaultStyle(@StyleRes int styleRes){
		StyleHelper.apply(this, styleRes);
	}

	/**
	 * Muestra un texto en un toast
	 * @param text texto a mostrar
	 */
	public void showToast(CharSequence text){
		// Empty text shows no toast.
		if(!TextUtils.isEmpty(text)) {
			Toast toast = Toast.makeText(this, text
			, Toast.LENGTH_LONG
			);
			toast.show();
		}
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item id 0 is handled like home and finishes the activity.
        if (item.getItemId() == android.R.id.home || item.getItemId() == 0) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without an action bar, falls back to the framework title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        this.setTitle(this.getString(titleId));
    }
}
