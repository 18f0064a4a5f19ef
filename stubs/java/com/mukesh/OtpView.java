// Stand-in for com.mukesh.OtpView (android-otpview-pinview is not served here). Not the library: a plain
// AppCompat edit text that tells its listener once as many characters as it has cells were typed.
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private int itemCount = 4;
    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) {
        super(context);
        watchText();
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchText();
    }

    private void watchText() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (completionListener != null && s.length() == itemCount) {
                    completionListener.onOtpCompleted(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** The number of cells, i.e. the length of a complete code (4 unless set). */
    public void setItemCount(int count) {
        this.itemCount = count;
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.completionListener = listener;
    }
}
