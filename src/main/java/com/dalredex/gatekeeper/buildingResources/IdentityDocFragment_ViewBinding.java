/*
 * Connects an IdentityDocFragment to a view hierarchy by looking up each annotated view by id,
 * storing it in the fragment's field, and attaching click listeners that call ClickImage,
 * RemovePic and iv_view. The constructor does all lookups at once, and unbind reverses them by
 * nulling the fragment's fields and detaching the three listeners. The target field doubles as the
 * bound state: unbind clears it, and a second unbind throws.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;

public class IdentityDocFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  public IdentityDocFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same applies to the two view fields
   * below.
   */
  public View viewLinCamera;

  public View viewRemoveImage;

  public View viewIvView;

  @UiThread
  public IdentityDocFragment_ViewBinding(final IdentityDocFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_camera, "field 'lin_camera' and method 'ClickImage'");
    target.lin_camera = Utils.castView(view, R.id.lin_camera, "field 'lin_camera'", LinearLayout.class);
    viewLinCamera = view;
    // The debouncing listener drops repeated taps before forwarding the click to ClickImage on the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.removeImage, "field 'removeImage' and method 'RemovePic'");
    target.removeImage = Utils.castView(view, R.id.removeImage, "field 'removeImage'", TextView.class);
    viewRemoveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RemovePic();
      }
    });
    // This id serves both a field and a method of the same name on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_view, "field 'iv_view' and method 'iv_view'");
    target.iv_view = Utils.castView(view, R.id.iv_view, "field 'iv_view'", ImageView.class);
    viewIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_view();
      }
    });
    // The remaining views get fields only, with no listeners; the helper also checks the view's
    // type against the given class.
    target.linFrontHolder = Utils.findRequiredViewAsType(source, R.id.lin_front_holder, "field 'linFrontHolder'", LinearLayout.class);
    target.relFrontImage = Utils.findRequiredViewAsType(source, R.id.rel_front_image, "field 'relFrontImage'", RelativeLayout.class);
    target.linBackHolder = Utils.findRequiredViewAsType(source, R.id.lin_back_holder, "field 'linBackHolder'", LinearLayout.class);
    target.relBackImage = Utils.findRequiredViewAsType(source, R.id.rel_back_image, "field 'relBackImage'", RelativeLayout.class);
    target.ivFrontImg = Utils.findRequiredViewAsType(source, R.id.iv_front_img, "field 'ivFrontImg'", ImageView.class);
    target.ivBackImg = Utils.findRequiredViewAsType(source, R.id.iv_back_img, "field 'ivBackImg'", ImageView.class);
    target.tvProfileImage = Utils.findRequiredViewAsType(source, R.id.tvProfileImage, "field 'tvProfileImage'", TextView.class);
    target.tvAddphoto = Utils.findRequiredViewAsType(source, R.id.tvAddphoto, "field 'tvAddphoto'", TextView.class);
    target.tvAddBackPhoto = Utils.findRequiredViewAsType(source, R.id.tvAddBackPhoto, "field 'tvAddBackPhoto'", TextView.class);
    target.tvidentifyDoc = Utils.findRequiredViewAsType(source, R.id.tvidentifyDoc, "field 'tvidentifyDoc'", TextView.class);
    target.removefile = Utils.findRequiredViewAsType(source, R.id.removefile, "field 'removefile'", TextView.class);
    target.ps_barF = Utils.findRequiredViewAsType(source, R.id.ps_barF, "field 'ps_barF'", ProgressBar.class);
    target.ps_barB = Utils.findRequiredViewAsType(source, R.id.ps_barB, "field 'ps_barB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityDocFragment target = this.target;
    // A repeated unbind fails here instead of running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_camera = null;
    target.removeImage = null;
    target.iv_view = null;
    target.linFrontHolder = null;
    target.relFrontImage = null;
    target.linBackHolder = null;
    target.relBackImage = null;
    target.ivFrontImg = null;
    target.ivBackImg = null;
    target.tvProfileImage = null;
    target.tvAddphoto = null;
    target.tvAddBackPhoto = null;
    target.tvidentifyDoc = null;
    target.removefile = null;
    target.ps_barF = null;
    target.ps_barB = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // fragment.
    viewLinCamera.setOnClickListener(null);
    viewLinCamera = null;
    viewRemoveImage.setOnClickListener(null);
    viewRemoveImage = null;
    viewIvView.setOnClickListener(null);
    viewIvView = null;
  }
}
