/*
 * An AppCompat EditText subclass that adds no behaviour of its own: each constructor passes its
 * arguments to the matching superclass constructor, so it inflates from XML, attributes and styles
 * like the base widget.
 */
package com.dalredex.gatekeeper.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field (an AppCompat EditText). */
public class DalredexEditText extends AppCompatEditText {

    public DalredexEditText(Context context) {
        super(context);
    }

    public DalredexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DalredexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
