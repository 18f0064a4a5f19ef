// Stand-in for com.budiyev.android.codescanner.CodeScanner (code-scanner is not served here).
// Not the library: no camera is opened. The preview is only a started/stopped state; a code "seen" by
// the camera is handed in through decodeText (the stand-in's hook for tests), which, while the preview
// runs, passes it to the decode callback and then stops the preview until startPreview is called again,
// as a single-scan scanner does.
package com.budiyev.android.codescanner;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.nio.charset.StandardCharsets;

public class CodeScanner {
    private final Context context;
    private final CodeScannerView scannerView;
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.context = context;
        this.scannerView = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        this.decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Stand-in hook for tests: the camera reads the QR code holding this text. Returns whether it was
     * delivered (the preview was running and a callback was set).
     */
    public boolean decodeText(String text) {
        DecodeCallback callback = decodeCallback;
        if (!previewActive || callback == null) {
            return false;
        }
        previewActive = false;
        callback.onDecoded(new Result(text, text.getBytes(StandardCharsets.UTF_8), null, BarcodeFormat.QR_CODE));
        return true;
    }
}
