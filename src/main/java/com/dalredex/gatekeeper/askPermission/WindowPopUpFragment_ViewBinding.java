/*
 * Wires WindowPopUpFragment's views to its fields and click handlers. The constructor finds four
 * views by id. It stores the two permission images in the fragment's iv_img_per1 and iv_img_per2
 * fields, and it attaches a debouncing click listener to each view that calls the fragment's
 * method of the same name. unbind undoes all of this exactly once: it nulls the fragment's view
 * fields, removes every listener and drops every held view.
 */
package com.dalredex.gatekeeper.askPermission;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class WindowPopUpFragment_ViewBinding implements Unbinder {
  public WindowPopUpFragment target;

  public View viewIvImgPer1;

  public View viewIvImgPer2;

  public View viewTvOpenSetting;

  public View viewTvLater;

  @UiThread
  public WindowPopUpFragment_ViewBinding(final WindowPopUpFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_img_per1, "field 'iv_img_per1' and method 'iv_img_per1'");
    // castView throws if the view found under this id is not an ImageView, so a layout change
    // surfaces at bind time.
    target.iv_img_per1 = Utils.castView(view, R.id.iv_img_per1, "field 'iv_img_per1'", ImageView.class);
    viewIvImgPer1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_img_per1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_per2, "field 'iv_img_per2' and method 'iv_img_per2'");
    target.iv_img_per2 = Utils.castView(view, R.id.iv_img_per2, "field 'iv_img_per2'", ImageView.class);
    viewIvImgPer2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_img_per2();
      }
    });
    // The two text buttons only get click handlers; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.tvOpenSetting, "method 'tvOpenSetting'");
    viewTvOpenSetting = view;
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
    // The target is copied to a local so its view fields can still be cleared after this.target is
    // set to null.
    WindowPopUpFragment target = this.target;
    // A second call throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's image fields stops it from holding views after they are released.
    target.iv_img_per1 = null;
    target.iv_img_per2 = null;

    // Each listener is removed before its view reference is dropped, so no view keeps a path back
    // to the fragment.
    viewIvImgPer1.setOnClickListener(null);
    viewIvImgPer1 = null;
    viewIvImgPer2.setOnClickListener(null);
    viewIvImgPer2 = null;
    viewTvOpenSetting.setOnClickListener(null);
    viewTvOpenSetting = null;
    viewTvLater.setOnClickListener(null);
    viewTvLater = null;
  }
}
