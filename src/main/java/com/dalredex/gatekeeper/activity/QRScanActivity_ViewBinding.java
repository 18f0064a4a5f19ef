/*
 * Fills QRScanActivity's frame layout and scanner view from `source`, and unbind nulls them again.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dalredex.gatekeeper.R;

public class QRScanActivity_ViewBinding implements Unbinder {
  public QRScanActivity target;

  public QRScanActivity_ViewBinding(QRScanActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fram_cam, "field 'frameLayout'", FrameLayout.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.codeScannerView, "field 'scannerView'", CodeScannerView.class);
  }

  @Override
  public void unbind() {
    QRScanActivity target = this.target;
    // A second unbind throws, because the first one already nulled `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.scannerView = null;
  }
}
