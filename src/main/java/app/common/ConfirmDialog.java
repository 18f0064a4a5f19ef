/*
 * A chainable confirm dialog whose setters store texts and flags in fields and call refresh, which
 * copies them into the views. Setters may be called before show(): refresh does nothing until
 * onCreate has found the views, and onCreate calls it once at the end to apply what was stored.
 * onCreate also wires both buttons to read their listener at click time and colours the title by
 * type. A button with no listener dismisses the dialog; one with a listener leaves closing to that
 * listener.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalredex.gatekeeper.R;

/**
 * A small confirm/alert dialog: a title, a message and up to two buttons. Each button runs its
 * listener, or just closes the dialog when it has none. The type (0 normal, 1 error, 2 success,
 * 3 warning, 4 custom) colours the title.
 */
public class ConfirmDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_TYPE = 4;

    /** What a button does; it gets the dialog it belongs to. */
    public interface ConfirmDialogListener {
        void onClick(ConfirmDialog dialog);
    }

    /**
     * Fixed at construction and read only in onCreate, so the title colour cannot change after
     * creation.
     */
    private final int type;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    /**
     * False by default, so only the confirm button shows until a cancel text, a cancel listener or
     * showCancelButton(true) turns it on.
     */
    private boolean showCancel;
    private ConfirmDialogListener confirmListener;
    private ConfirmDialogListener cancelListener;

    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    private Button cancelButton;

    public ConfirmDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public ConfirmDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        titleView = findViewById(R.id.confirm_dialog_title);
        messageView = findViewById(R.id.confirm_dialog_message);
        confirmButton = findViewById(R.id.confirm_dialog_confirm);
        cancelButton = findViewById(R.id.confirm_dialog_cancel);
        // The listener field is read on each click, so a listener set after the dialog is shown
        // still takes effect without a refresh.
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else dismiss();
        });
        // NORMAL_TYPE, CUSTOM_TYPE and any other value fall to default and keep the title colour
        // from the layout.
        switch (type) {
            case ERROR_TYPE:
                titleView.setTextColor(Color.rgb(198, 40, 40));
                break;
            case SUCCESS_TYPE:
                titleView.setTextColor(Color.rgb(46, 125, 50));
                break;
            case WARNING_TYPE:
                titleView.setTextColor(Color.rgb(239, 108, 0));
                break;
            default:
                break;
        }
        // Applies texts and visibility set before the dialog was created, when refresh still had
        // no views to update.
        refresh();
    }

    private void refresh() {
        // Before onCreate the views are null; the values wait in the fields until onCreate's own
        // refresh.
        if (titleView == null) return;
        titleView.setText(titleText);
        // A null or empty title hides the view, so the message moves up rather than leaving a
        // blank line.
        titleView.setVisibility(titleText == null || titleText.isEmpty() ? View.GONE : View.VISIBLE);
        messageView.setText(contentText);
        messageView.setVisibility(contentText == null || contentText.isEmpty() ? View.GONE : View.VISIBLE);
        // A null text falls back to the platform's OK string here and its Cancel string on the
        // next line.
        confirmButton.setText(confirmText != null ? confirmText : getContext().getString(android.R.string.ok));
        cancelButton.setText(cancelText != null ? cancelText : getContext().getString(android.R.string.cancel));
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    // ---- title ----
    public ConfirmDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    // ---- message ----
    public ConfirmDialog setContentText(String text) {
        contentText = text;
        refresh();
        return this;
    }

    // ---- confirm button ----
    public ConfirmDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    /**
     * No refresh: the listener changes no view. Passing null restores the plain dismiss behaviour.
     */
    public ConfirmDialog setConfirmClickListener(ConfirmDialogListener listener) {
        confirmListener = listener;
        return this;
    }

    /** Sets the confirm button's text and what it does. */
    public ConfirmDialog setPositiveButton(String text, ConfirmDialogListener listener) {
        setConfirmText(text);
        return setConfirmClickListener(listener);
    }

    // ---- cancel button (shown once it has a text, a listener or showCancelButton(true)) ----
    public ConfirmDialog setCancelText(String text) {
        cancelText = text;
        // A null text hides the cancel button even if a listener turned it on before;
        // setCancelClickListener(l) then setCancelText(null) leaves it hidden.
        showCancel = text != null;
        refresh();
        return this;
    }

    public ConfirmDialog setCancelClickListener(ConfirmDialogListener listener) {
        cancelListener = listener;
        // A null listener leaves visibility as it was, so clearing the listener alone does not
        // hide the button.
        if (listener != null) showCancel = true;
        refresh();
        return this;
    }

    /**
     * Overrides whatever earlier text or listener calls decided; a later setCancelText or
     * setCancelClickListener can change it again.
     */
    public ConfirmDialog showCancelButton(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

}
