package org.galrano.vademecumvenezuela.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import device.Connectivity;
import d.a.b.log.Logger;
import app.sqlite.EmptyProgressListener;

import org.ralvatra.libs.view.anyfont.AnyFontTextView;
import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;

/**
 * Startup gate. It needs a connection, copies the database at most once per saved state, and only
 * then opens MenuActivity.
 */
public class LoginActivity extends BaseActivity {

    private AnyFontTextView messageView;
    /**
     * Saved under "mIsCheckDBOK" so that a recreated activity skips the copy and only checks the
     * database.
     */
    private boolean databaseChecked = false;

    /**
     * Agrega un mensaje a la vista y lo registra internamente
     *
     * @param pMsg Mensaje
     */
    private void appendMessage(String pMsg) {
        messageView.setText(messageView.getText() + pMsg + "\n");
        Logger.log(pMsg);
    }

    /**
     * Chequea la base de datos
     */
    private void copyDataIfNeeded() {
        appendMessage("Verificando datos...");
        if (databaseChecked){
            openMenuOrFail();
        } else {
            showProgress(true);
            appendMessage("Copiando datos...");
            // The menu is opened from the listener's onDone, so the progress is hidden and the
            // database is checked once the copy has finished.
            getDatabase().prepare(new EmptyProgressListener(){
                @Override
                public void onDone() {
                    showProgress(false);
                    openMenuOrFail();
                }
            });
        }
    }

    /**
     * Verifica el acceso a internet
     */
    private void checkConnectionAndStart() {
        // Without a connection the screen closes before any copy or check.
        if (!Connectivity.isConnected(this)) {
            showErrorAndExit("Lamentablemente en estos momentos no posee conexión a internet");
        } else {
            copyDataIfNeeded();
        }
    }

    /**
     * Verifica la BD y luego invoca a MENU
     * En caso de algún error cierra la pantalla
     */
    private void openMenuOrFail() {
        if (getDatabase().isValid()) {
            showProgress(true);
            // Set before finishing so that any saved state records that no copy is needed.
            databaseChecked = true;
            Intent vIntent = new Intent(this, MenuActivity.class);
            startActivity(vIntent);
            finish();
        } else {
            showErrorAndExit("No se puede seguir, ya que no se pudo crear la BD");
        }
    }

    /**
     * Muestra un mensaje y sale
     *
     * @param pMsg Mensaje a mostrar como aviso
     */
    private void showErrorAndExit(String pMsg) {
        showToast(pMsg);
        finish();
    }

    /**
     * Carga inicial
     *
     * @param pSavedInstanceState salvado
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.initActivity(pSavedInstanceState, R.layout.activity_login, false);
        if (pSavedInstanceState != null) {
            // Reads the flag that onSaveInstanceState writes; the key must match in both places.
            databaseChecked = pSavedInstanceState.getBoolean("mIsCheckDBOK");
        }
        // Must be bound before the first appendMessage, which reads its current text.
        messageView = findViewById(R.id.textMessage);
        appendMessage("Espere por favor, estamos verificando los datos del sistema");
        appendMessage("Verificando cuenta...");
        checkConnectionAndStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle pSavedInstanceState) {
        super.onSaveInstanceState(pSavedInstanceState);
        pSavedInstanceState.putBoolean("mIsCheckDBOK", databaseChecked);
    }
}
