/*
 * A screen that opens the camera scanner and returns the first decoded code's text to its caller,
 * then closes. onCreate wakes the screen, sets the layout, binds the views and starts scanning. A
 * successful decode sets RESULT_OK with the text in the "QRCode" extra and finishes the activity.
 * onPause releases the camera and onResume restarts the preview.
 */
package com.dalredex.gatekeeper.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.dalredex.gatekeeper.R;

import app.base.BaseActivity;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

public class QRScanActivity extends BaseActivity{

    @BindView(R.id.codeScannerView)
    public CodeScannerView scannerView;
    public CodeScanner codeScanner;
    @BindView(R.id.fram_cam)
    public FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTurnScreenOn exists from API 27; older versions use the window flag instead.
        if (Build.VERSION.SDK_INT >= 27) {
            QRScanActivity.this.setTurnScreenOn(true);
        } else {
            // Turn the screen on when this activity is shown.
            QRScanActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_qrscan);
        // Must come before startScanning, since scannerView is only filled in by this bind.
        ButterKnife.bind(this);
        System.gc();
        startScanning();

    }


    /**
     * Reuses an existing scanner if there is one, so repeated calls do not create a second one on
     * the same view.
     */
    public final void startScanning() {
        if (codeScanner==null){
            codeScanner = new CodeScanner(this, scannerView);
        }
        codeScanner.startPreview();
        codeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // The result is set and the activity finished on the main thread, whatever thread
                // the decoder reports on.
                QRScanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        // The concatenation makes the extra always a String; a null text would
                        // become "null".
                        intent.putExtra("QRCode", "" + result.getText());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }





    @Override
    public void onPause() {
        // The guard covers a pause before the scanner exists; releasing the camera here frees it
        // for other apps while this screen is hidden.
        if (codeScanner!=null){
            codeScanner.releaseResources();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (codeScanner!=null){
            codeScanner.startPreview();
        }
    }
}
