package com.dalredex.gatekeeper.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view: an AppCompat TextView that can also scroll a long one-line text as a marquee. */
public class DalredexTextView extends AppCompatTextView {

    public DalredexTextView(Context context) {
        super(context);
    }

    public DalredexTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DalredexTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text on one line; when it does not fit it scrolls sideways. */
    public void setTextWithMarquee(String text) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setText(text);
        // A marquee only runs on a selected view.
        setSelected(true);
    }
}
