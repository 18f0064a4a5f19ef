/*
 * Ties ImageViewFragment to its inflated layout. It finds the zoomable image view, sends clicks on
 * the back icon to ivBack, and unbind undoes both steps.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.TouchImageView;

public class ImageViewFragment_ViewBinding implements Unbinder {
  public ImageViewFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  public View viewBack;

  public ImageViewFragment_ViewBinding(final ImageViewFragment target, View source) {
    this.target = target;

    View view;
    target.iv_post_img = Utils.findRequiredViewAsType(source, R.id.iv_post_img, "field 'iv_post_img'", TouchImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  public void unbind() {
    ImageViewFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_post_img = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
