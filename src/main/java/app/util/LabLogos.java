/*
 * Looks up laboratory logos among bundled assets. An id goes through Strings.padLeft and is tried
 * as a PNG, then as a JPG, and a placeholder logo is used when neither loads. Also opens a yes/no
 * confirmation dialog.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

import core.libs.common.ui.ConfirmDialog;
import util.Strings;

import org.galrano.vademecumvenezuela.R;
import org.galrano.vademecumvenezuela.app.App;

public class LabLogos {


    public static void showConfirmDialog(Context context, final String title, final String message, DialogInterface.OnClickListener acceptListener){
        // SI and NO are the accept and cancel labels; cancel has no listener.
        ConfirmDialog.show(context, title, message, "SI","NO", acceptListener, null);
    }

    public static Drawable getLogoById(int labId){
        return getLogoByCode(String.valueOf(labId));
    }

    @SuppressLint("NewApi")
    public static Drawable getLogoByCode(String labId) {
        Drawable icon = findLogo(labId);
        // The placeholder covers ids with no bundled logo or with a file that fails to decode.
        if(icon == null  ){
            icon = ContextCompat.getDrawable(App.getInstance(), R.drawable.logo_lab_test);
        }
        return icon;
    }

    private static Drawable loadLogoFile(String labId, String extension){

        // The asset path is logos_lab/, then the id padded by Strings.padLeft with '0' and 4, then
        // the extension.
        String logoFile = "logos_lab/"+ Strings.padLeft(labId,'0',4) + extension;
        Drawable logoDrawable = null;
        // Any failure to open or decode, including a missing file, is swallowed and yields null.
        try (InputStream logoStream = App.getInstance().getAssets().open(logoFile)) {
            logoDrawable = Drawable.createFromStream(logoStream, null);
        } catch (Exception ignored) {
        }
        return logoDrawable;
    }

    public static Drawable findLogo(String laboratoryId){
        final Drawable logoDrawable = loadLogoFile(laboratoryId, ".png");
        return (logoDrawable != null)? logoDrawable : loadLogoFile(laboratoryId, ".jpg");
    }
}
