/*
 * Shows one-button message dialogs. An int type constant chooses between an error and a notice
 * title and icon.
 */
package core.libs.common.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class MessageHelper {

    public static final int INFO = 0;
    public static final int ERROR = 1;

    /**
     * Shows the message in a dialog with an OK button; ERROR gives it the error title and icon, any
     * other type the notice ones.
     */
    public static void show(Context context, int type, CharSequence message) {
        // Only the exact ERROR value selects the error look. INFO and any other number, for
        // example 7, give the notice title and info icon.
        boolean error = type == ERROR;
        new AlertDialog.Builder(context)
                .setTitle(error ? "Error" : "Aviso")
                .setIcon(error ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
