/*
 * Binds the five row views of a lost-and-found list holder to the holder's fields by looking each
 * one up by id in the inflated row, and later clears them again. The constructor fills the fields,
 * and unbind reverses this once and then refuses to run a second time.
 */
package com.dalredex.gatekeeper.lostandfound;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class LostFoundAdapter$MyLostHolder_ViewBinding implements Unbinder {
  public LostFoundAdapter.MyLostHolder target;

  @UiThread
  public LostFoundAdapter$MyLostHolder_ViewBinding(LostFoundAdapter.MyLostHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent from the row or the
    // view has a different type, so the row layout must contain all five ids.
    target.iv_img_ob = Utils.findRequiredViewAsType(source, R.id.iv_img_ob, "field 'iv_img_ob'", PorterShapeImageView.class);
    target.relativeBG = Utils.findRequiredViewAsType(source, R.id.relativeBG, "field 'relativeBG'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostFoundAdapter.MyLostHolder target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call fails here
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img_ob = null;
    target.relativeBG = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_date = null;
  }
}
