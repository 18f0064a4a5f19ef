package com.dalredex.gatekeeper.spsEditText;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.dalredex.gatekeeper.R;

/**
 * Scans one QR code and returns its text to the caller under SpsEditText.resultExtraKey
 * ("ResultQrCode") with RESULT_OK, then closes. Started by the QR buttons of SpsEditText and of
 * the in/out, parcel and attendance screens.
 */
public class QrCodeActivity extends AppCompatActivity {

    public CodeScannerView scannerView;
    public CodeScanner codeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        scannerView = findViewById(R.id.codeScannerView);
        codeScanner = new CodeScanner(this, scannerView);
        codeScanner.setDecodeCallback(result -> runOnUiThread(() -> deliver(result.getText())));
    }

    public final void deliver(String text) {
        Intent intent = new Intent();
        intent.putExtra(SpsEditText.resultExtraKey, text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    public void onPause() {
        codeScanner.releaseResources();
        super.onPause();
    }
}
