/*
 * Holds static view helpers. setText finds a TextView by id under a root view and sets its text,
 * casting whatever view carries that id.
 */
package common.ui.view.utils;

import android.view.View;
import android.widget.TextView;

public final class ViewUtils {

    /**
     * Sets the text of the TextView with the given id inside root, root itself included.
     */
    public static void setText(View root, int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
