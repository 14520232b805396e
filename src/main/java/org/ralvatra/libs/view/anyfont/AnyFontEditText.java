/*
 * AppCompatEditText under the library's name. Its single constructor is the one layout inflation
 * calls, and it passes the context and attributes straight on.
 */
package org.ralvatra.libs.view.anyfont;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * AppCompatEditText that layouts inflate under the library's name.
 */
public class AnyFontEditText extends AppCompatEditText {

    public AnyFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
