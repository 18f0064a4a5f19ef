/*
 * Binds the terms screen's WebView and progress bar to their fields and nulls them on unbind;
 * unbind may run only once.
 */
package com.dalredex.gatekeeper.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class TermAndConditions_ViewBinding implements Unbinder {
  public TermAndConditions target;

  public TermAndConditions_ViewBinding(TermAndConditions target, View source) {
    this.target = target;

    // Field names and view ids differ here (NoticeWeb from noticeWeb, progressBar from Ps_bar);
    // the quoted text names the field in the error if the view is missing.
    target.NoticeWeb = Utils.findRequiredViewAsType(source, R.id.noticeWeb, "field 'NoticeWeb'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.Ps_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TermAndConditions target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NoticeWeb = null;
    target.progressBar = null;
  }
}
