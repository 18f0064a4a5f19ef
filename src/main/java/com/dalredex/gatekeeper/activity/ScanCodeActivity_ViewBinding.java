/*
 * Connects ScanCodeActivity's @BindView fields to the views under a given root. The constructor
 * looks up each id as its expected type and stores it on the activity, and unbind clears those
 * fields and the held activity reference.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.dalredex.gatekeeper.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  public ScanCodeActivity target;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    // The text names the field in the error reported when the view is missing or has another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fram_cam, "field 'frameLayout'", FrameLayout.class);
    target.ps_bar_qr = Utils.findRequiredViewAsType(source, R.id.ps_bar_qr, "field 'ps_bar_qr'", ProgressBar.class);
    target.txt_loading = Utils.findRequiredViewAsType(source, R.id.txt_loading, "field 'txt_loading'", TextView.class);
    target.event_name = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'event_name'", TextView.class);
    target.tvTotalNoOfPass = Utils.findRequiredViewAsType(source, R.id.tvTotalNoOfPass, "field 'tvTotalNoOfPass'", TextView.class);
    target.tvTotalScanedPasses = Utils.findRequiredViewAsType(source, R.id.tvTotalScanedPasses, "field 'tvTotalScanedPasses'", TextView.class);
    target.txt_total_pass = Utils.findRequiredViewAsType(source, R.id.txt_total_pass, "field 'txt_total_pass'", TextView.class);
    target.txt_scan_pass = Utils.findRequiredViewAsType(source, R.id.txt_scan_pass, "field 'txt_scan_pass'", TextView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.codeScannerView, "field 'scannerView'", CodeScannerView.class);
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding these views after unbinding.
    target.frameLayout = null;
    target.ps_bar_qr = null;
    target.txt_loading = null;
    target.event_name = null;
    target.tvTotalNoOfPass = null;
    target.tvTotalScanedPasses = null;
    target.txt_total_pass = null;
    target.txt_scan_pass = null;
    target.scannerView = null;
  }
}
