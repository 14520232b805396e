/*
 * Shows a two-button confirmation dialog built with AppCompat's AlertDialog. The caller supplies
 * both labels and both click listeners.
 */
package core.libs.common.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialog {

    /**
     * Asks a yes or no question. A null listener only closes the dialog.
     */
    public static void show(Context context, CharSequence title, CharSequence message, CharSequence yes,
                            CharSequence no, DialogInterface.OnClickListener yesListener,
                            DialogInterface.OnClickListener noListener) {
        // show on the builder creates and displays the dialog in one step. Nothing is returned, so
        // callers cannot dismiss it themselves.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, yesListener)
                .setNegativeButton(no, noListener)
                .show();
    }
}
