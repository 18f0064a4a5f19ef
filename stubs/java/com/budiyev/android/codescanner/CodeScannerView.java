// Stand-in for com.budiyev.android.codescanner.CodeScannerView (code-scanner is not served here).
// Not the library: the camera is a device service that is not rebuilt, so this is a plain, empty frame
// where the preview would be.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
