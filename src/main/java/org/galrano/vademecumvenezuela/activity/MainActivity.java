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

/**
 * Entry screen. It shows the privacy policy until it is accepted, then hands over to
 * LoginActivity.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onLayoutReady() {
        super.onLayoutReady();
        if (!PrivacyPrefs.isPrivacyAccepted()) {
            setViewText(R.id.textMessage, Strings.fromHtml(AssetReader.readAsset(this, "politicasprivacidad.txt", "utf-8")));
            Button vButton1 = findViewById(R.id.btn_aceptar);
            vButton1.setOnClickListener(view -> {
                // Acceptance is stored before leaving, so later launches skip the policy and go
                // straight to LoginActivity.
                PrivacyPrefs.acceptPrivacy();
                Intent vIntent = new Intent(this, LoginActivity.class);
                startActivity(vIntent);
                // Finishing removes this screen, so back from the login does not return to the
                // policy.
                finish();
            });
            Button vButton2 = findViewById(R.id.btn_cancelar);
            vButton2.setOnClickListener(view -> finish());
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
