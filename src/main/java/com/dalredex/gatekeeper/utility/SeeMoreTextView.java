/*
 * A text view that shows long messages cut short with a clickable "See more" link. setContent
 * stores the text and resets to the collapsed state. render builds what is shown from content and
 * the expanded flag, and it is re-run by the link's click handler after it flips the flag, so the
 * two toggle between the short and full views.
 */
package com.dalredex.gatekeeper.utility;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a long message cut short with a "See more" link; tapping it shows the whole text with a
 * "See less" link that cuts it short again. Short messages are shown as they are.
 */
public class SeeMoreTextView extends AppCompatTextView {

    /**
     * Longer texts are cut here. For example, a 300-character message shows its first 250
     * characters, an ellipsis and the link.
     */
    private static final int MAX_CHARS = 250;
    private static final String SEE_MORE = "See more";
    private static final String SEE_LESS = "See less";

    private String content = "";
    private boolean expanded;

    public SeeMoreTextView(Context context) {
        super(context);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String text) {
        // A null input becomes an empty string, so render can call length() safely; each new text
        // starts collapsed.
        content = text != null ? text : "";
        expanded = false;
        render();
    }

    private void render() {
        // Short texts get no link, and the movement method is cleared so the view behaves as plain
        // text.
        if (content.length() <= MAX_CHARS) {
            setMovementMethod(null);
            setText(content);
            return;
        }
        // Collapsed, the text is the first MAX_CHARS characters plus "… ". Expanded, it is the
        // whole content plus a space. The link text is appended after either.
        SpannableStringBuilder text = new SpannableStringBuilder(expanded ? content : content.substring(0, MAX_CHARS) + "… ");
        if (expanded) {
            text.append(' ');
        }
        int start = text.length();
        text.append(expanded ? SEE_LESS : SEE_MORE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The span only flips the flag and rebuilds, so the link toggles back and forth.
                expanded = !expanded;
                render();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when a LinkMovementMethod is set.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }
}
