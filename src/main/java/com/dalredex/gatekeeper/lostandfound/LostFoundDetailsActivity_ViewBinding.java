/*
 * Connects LostFoundDetailsActivity's twelve view fields to views found by id in its layout, and
 * routes clicks on the delete and chat buttons to the activity's btn_delete and btn_chat methods.
 * The two button views are kept so that unbind can remove their listeners after nulling every
 * field.
 */
package com.dalredex.gatekeeper.lostandfound;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public class LostFoundDetailsActivity_ViewBinding implements Unbinder {
  public LostFoundDetailsActivity target;

  /**
   * The button views are held only so unbind can detach their click listeners.
   */
  public View deleteView;

  public View chatView;

  @UiThread
  public LostFoundDetailsActivity_ViewBinding(final LostFoundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has another type.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", PorterShapeImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    // The button is first found as a plain View so that the same view can be cast into the field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'btn_delete'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    deleteView = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // does not open two confirm dialogs or two chat screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'btn_chat'");
    target.btn_chat = Utils.castView(view, R.id.btn_chat, "field 'btn_chat'", Button.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_chat();
      }
    });
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", DalredexTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", DalredexTextView.class);
    target.tvContactDetail = Utils.findRequiredViewAsType(source, R.id.tvContactDetail, "field 'tvContactDetail'", DalredexTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", DalredexTextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", DalredexTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostFoundDetailsActivity target = this.target;
    // Clearing target first makes a second unbind call fail instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.btn_delete = null;
    target.btn_chat = null;
    target.tvItemName = null;
    target.tvDescription = null;
    target.tvContactDetail = null;
    target.tvName = null;
    target.tvMobile = null;

    // Removing the listeners stops later taps from calling into the activity after its fields have
    // been cleared.
    deleteView.setOnClickListener(null);
    deleteView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
