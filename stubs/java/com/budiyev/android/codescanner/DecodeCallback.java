// Stand-in for com.budiyev.android.codescanner.DecodeCallback (code-scanner is not served here):
// receives each decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
