/*
 * A text field that keeps the normal text input connection but declares that it accepts no rich
 * content, so keyboards do not offer to insert images, GIFs or stickers into it.
 */
package com.dalredex.gatekeeper.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;

/** A text field that takes text only: it tells keyboards it accepts no GIFs, stickers or images. */
public class NoGifEditText extends AppCompatEditText {

    public NoGifEditText(Context context) {
        super(context);
    }

    public NoGifEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoGifEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // An empty MIME-type array means no content type can be committed. It is set after super
        // has filled outAttrs so that super's values do not replace it, and the connection super
        // built is returned unchanged.
        EditorInfoCompat.setContentMimeTypes(outAttrs, new String[0]);
        return connection;
    }
}
