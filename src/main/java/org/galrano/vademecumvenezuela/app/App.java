/*
 * Application object that initialises ads and then creates the single DrugRepository at startup,
 * exposing it to screens through getInstance and getDbHelper. onTerminate closes the repository
 * and clears the field, so getDbHelper returns null after that.
 */
package org.galrano.vademecumvenezuela.app;

import app.repository.DrugRepository;

import org.ralvatra.ads.app.FIAppAds;
import org.ralvatra.libs.app.FIApp;

public class App extends FIAppAds {

    private static final boolean testAds = false;
    private static final boolean debugLogs = false;

    private DrugRepository dbHelper;

    public static App getInstance() {

        return (App) FIApp.getAppInstance();
    }

    public DrugRepository getDbHelper() {

        return dbHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAds("VADEMECUM", debugLogs, testAds);
        dbHelper = new DrugRepository(this);
    }

    @Override
    public void onTerminate() {
        dbHelper.close();
        dbHelper = null;
        super.onTerminate();
    }

}
