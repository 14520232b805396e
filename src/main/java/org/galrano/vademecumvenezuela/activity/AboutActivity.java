/*
 * Shows the about screen: the app name and version, plus a summary of the installed database built
 * from its data version, version id and active record count.
 */
package org.galrano.vademecumvenezuela.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import util.Formats;

import org.ralvatra.libs.app.FIApp;
import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Construye el mensaje sobre la version de la BD instalada
     *
     * @return Texto con toda la información
     */
    private String buildDatabaseInfo(){
        String vTxtDBVersion = "";
        // An empty data version is taken to mean the database has not been installed yet, so no
        // version id is shown; otherwise dashes are removed, e.g. "1-2-3" becomes "VADE123DB".
        String vVersion = getDatabase().getDataVersion();
        if (vVersion.length() == 0)
            vTxtDBVersion = "Aún no la ha instalado";
        else
            vTxtDBVersion = "Versión: VADE" + vVersion.replace("-", "") + "DB\nVersión Id: " + getDatabase().getDbVersion();
        // The record count is appended in both branches, formatted with zero decimals.
        vTxtDBVersion += "\nRegistros activos: " + Formats.formatNumber(getDatabase().getCount(), 0);
        return vTxtDBVersion;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // initActivity is called instead of super.onCreate, which is why the MissingSuperCall lint
        // is suppressed.
        super.initActivity(pSavedInstanceState, R.layout.activity_about, true);
        setViewText(R.id.txt_app, FIApp.getAppName() + "\n" + FIApp.getVersionName());
        setViewText(R.id.txt_database, buildDatabaseInfo());
    }
}
