/*
 * AppCompatTextView under the library's name. Its single constructor is the one layout inflation
 * calls, and it passes the context and attributes straight on. Code cannot build it from a context
 * alone.
 */
package org.ralvatra.libs.view.anyfont;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView that layouts inflate under the library's name.
 */
public class AnyFontTextView extends AppCompatTextView {

    public AnyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
