/*
 * Shows one medicine's detail. Its id comes from the launching intent and is used to query the
 * database. The first cursor row is walked column by column: columns with a Spanish title become
 * bold-headed HTML sections, and the id_lab column picks the laboratory logo. The collected HTML
 * fills the text view, and the share menu item sends that same HTML, plus a footer, by email.
 */
package org.galrano.vademecumvenezuela.activity;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import core.libs.common.ui.MessageHelper;
import util.ShareUtils;

import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.activity.base.BaseActivity;

import app.util.LabLogos;

public class MedicalDetailActivity extends BaseActivity {

    /**
     * Accumulated HTML of the detail. It is reset to "" in onCreate because fillDetailFromCursor
     * appends to it with +=.
     */
    private String detailHtml;
    /**
     * Filled from the "medicina" column and used both as the screen title and as the share
     * subject.
     */
    private String medicineName;

    /**
     * Recorre las columnas del cursor y arma el detalle en HTML.
     * La columna id_lab se usa para mostrar el logo del laboratorio.
     *
     * @param pCursor Cursor con la información
     */
    private void fillDetailFromCursor(Cursor pCursor) {
        // Only the first row is read; an empty cursor leaves detailHtml empty and the title unset.
        if (pCursor.moveToFirst()) {
            for (int i = 0; i < pCursor.getColumnCount(); i++) {
                String vColName = pCursor.getColumnName(i);
                String vColData = pCursor.getString(i);
                // Null or blank values are skipped entirely, so their section heading never
                // appears.
                if (vColData != null && vColData.trim().length() > 0) {
                    String vColTitle = columnTitle(vColName);
                    // Columns with an empty title are not shown; of those, only id_lab is used, as
                    // the key for a logo.
                    if (vColTitle.length() > 0) {
                        vColData = vColData.trim();
                        if (vColTitle.equals("Medicamento")) {
                            // Both the two-character sequence backslash-n and real newlines become
                            // spaces, so the name fits on one title line.
                            vColData = vColData.replace("\\n", " ").replace("\n", " ");
                            medicineName = vColData;
                        } else {
                            // Other fields keep their line breaks but lose carriage returns, both
                            // escaped and real.
                            vColData = vColData.replace("\\r", "").replace("\r", "");
                        }
                        // A blank line is added only between sections, never before the first one.
                        if (detailHtml.length() > 0) {
                            detailHtml += "<br><br>";
                        }
                        detailHtml += "<b>" + vColTitle + "</b><br>" + vColData;
                    } else  if (vColName.equals("id_lab")) {
                        // When no logo is found for the id, the image view keeps whatever its
                        // layout set.
                        Drawable vDrawable = LabLogos.findLogo(vColData);
                        if (vDrawable != null){
                            ((ImageView)findViewById(R.id.imageViewLogo)).setImageDrawable(vDrawable);
                        }
                    }
                }
            }
            // Set after the loop, so the title is the trimmed medicine name, or "" if that column
            // was blank.
            setTitle(medicineName);
        }
    }

    /**
     * Traduce al español el nombre de una columna
     *
     * @param pKey Columna de fields
     * @return Nombre en español de la columna, vacío si no se muestra
     */
    private String columnTitle(String pKey) {
        // Maps a column name to its displayed heading. An empty return means the column is hidden;
        // two column names, "laboratorio" and "l.laboratorio", share one heading.
        if (pKey.equals("medicina")) return "Medicamento";
        else if (pKey.equals("descripcion")) return "Descripción";
        else if (pKey.equals("composicion")) return "Composición";
        else if (pKey.equals("propiedades")) return "Propiedades";
        else if (pKey.equals("farmacologia")) return "Farmacología";
        else if (pKey.equals("indicaciones")) return "Indicaciones";
        else if (pKey.equals("dosificacion")) return "Dosificación";
        else if (pKey.equals("contraindicaciones")) return "Contraindicaciones";
        else if (pKey.equals("advertencias")) return "Advertencias";
        else if (pKey.equals("reacciones_adversas")) return "Reacciones adversas";
        else if (pKey.equals("precauciones")) return "Precauciones";
        else if (pKey.equals("interacciones")) return "Interacciones";
        else if (pKey.equals("conservacion")) return "Conservación";
        else if (pKey.equals("sobredosificacion")) return "Sobredosificación";
        else if (pKey.equals("presentaciones")) return "Presentación";
        else if (pKey.equals("nota")) return "Nota";
        else if (pKey.equals("laboratorio") || pKey.equals("l.laboratorio")) return "Laboratorio";
        return "";
    }

    /**
     * Comparte mediante alguna aplicación
     */
    private void shareDetail() {
        // Sharing needs at least one section to have been built; otherwise an info message is
        // shown instead.
        if (detailHtml != null && detailHtml.length()>0) {
            String vSubject = "Vademecum Venezuela: " + medicineName;
            String vTxtSend = detailHtml + "<br><br>---------------------------------<br>";
            vTxtSend += "Si eres usuario <i>Android</i>, y te interesa tener a mano <b>información farmacológica</b>, descarga desde Google Play la aplicación #VademecumVenezuela en http://links.example/app";
            vTxtSend += "<br><br>";
            vTxtSend += "Puedes ver más aplicaciones realizadas por el autor de Vademecum Venezuela aquí: http://links.example/more";
            // The recipient is passed as null and the body is sent as HTML.
            ShareUtils.sendHtmlEmail(this, null, vSubject, vTxtSend);
        } else {
            showMessage(MessageHelper.INFO, "No se encuentra nada por compartir!!!");
        }
    }

    /**
     * Obtiene los datos a mostrar
     */
    private void loadDetail() {
        String vIdMedical = getIntent().getStringExtra("org.example.vademecumvenezuela.activity.MedicalDetailActivity.EXTRA_ID_MEDICAL");
        Cursor vCursor = getDatabase().getMedicineDetail(vIdMedical);
        // A null cursor leaves the detail text view untouched.
        if (vCursor != null) {
            fillDetailFromCursor(vCursor);
            // The cursor is closed after it is read and before the text is set, since the HTML is
            // already held in detailHtml.
            vCursor.close();
            setViewText(R.id.textViewDetail, Html.fromHtml(detailHtml));
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.initActivity(pSavedInstanceState, R.layout.activity_medical_detail, true);
        detailHtml = "";
        medicineName = "";
        // Clears the title until fillDetailFromCursor sets the medicine name.
        setTitle(null);
        loadDetail();
    }

    /**
     * Asigna el menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu pMenu) {
        MenuInflater vInflater = getMenuInflater();
        vInflater.inflate(R.menu.informar, pMenu);
        // Both menu resources are inflated into the same menu, so the report and share items
        // appear together.
        vInflater.inflate(R.menu.compartir, pMenu);
        return true;
    }

    /**
     * Compartir
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        if (pItem.getItemId() == R.id.menu_share) {
            shareDetail();
            return true;
        }
        // Any item other than share, including the one from the report menu, goes to the base
        // class.
        return super.onOptionsItemSelected(pItem);
    }
}
