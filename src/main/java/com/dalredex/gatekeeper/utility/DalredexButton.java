/*
 * Adds no behaviour: each of the three constructors passes straight to AppCompatButton, so the
 * button can be built in code or from XML, with or without a default style attribute.
 */
package com.dalredex.gatekeeper.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button (an AppCompat Button). */
public class DalredexButton extends AppCompatButton {

    public DalredexButton(Context context) {
        super(context);
    }

    public DalredexButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DalredexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
