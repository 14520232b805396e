/*
 * Gates the app behind the privacy policy. If it has not been accepted, the policy text is read
 * from an asset and shown as HTML, with accept and cancel buttons. Accepting stores the choice and
 * goes on to LoginActivity, and cancel closes the app. If it was already accepted, LoginActivity
 * opens straight away.
 */
package org.galrano.vademecumvenezuela.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import util.AssetReader;
import util.Strings;
import app.util.PrivacyPrefs;

import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void onLayoutReady() {
        // Runs after the layout is ready, so the text view and buttons looked up below already
        // exist.
        super.onLayoutReady();
        if (!PrivacyPrefs.isPrivacyAccepted()) {
            setViewText(R.id.textMessage, Strings.fromHtml(AssetReader.readAsset(this, "politicasprivacidad.txt", "utf-8")));
            Button vAcceptButton = findViewById(R.id.btn_aceptar);
            vAcceptButton.setOnClickListener(view -> {
                // The acceptance is stored before leaving, so later launches take the else branch.
                PrivacyPrefs.acceptPrivacy();
                Intent vIntent = new Intent(this, LoginActivity.class);
                startActivity(vIntent);
                // finish removes this screen, so back from the login screen does not return to the
                // policy.
                finish();
            });
            Button vCancelButton = findViewById(R.id.btn_cancelar);
            vCancelButton.setOnClickListener(view -> finish());
        } else {
            Intent vIntent = new Intent(this, LoginActivity.class);
            startActivity(vIntent);
            finish();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.initActivity(pSavedInstanceState, R.layout.activity_main, false);
    }
}
