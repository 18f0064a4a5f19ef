/*
 * Binds AutoStartFragment's two buttons to its click methods. The constructor looks up each view
 * in the inflated layout and attaches a debouncing listener that calls the fragment. unbind
 * detaches those listeners and drops the references, and it may be called only once.
 */
package com.dalredex.gatekeeper.askPermission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class AutoStartFragment_ViewBinding implements Unbinder {
  public AutoStartFragment target;

  public View viewTvOpenSetting;

  public View viewTvLater;

  @UiThread
  public AutoStartFragment_ViewBinding(final AutoStartFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tvOpenSetting, "method 'tvOpenSetting'");
    viewTvOpenSetting = view;
    // The debouncing listener ignores rapid repeat taps, so the settings screen is not opened
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvOpenSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLater, "method 'tvLater'");
    viewTvLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvLater();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    viewTvOpenSetting.setOnClickListener(null);
    viewTvOpenSetting = null;
    viewTvLater.setOnClickListener(null);
    viewTvLater = null;
  }
}
