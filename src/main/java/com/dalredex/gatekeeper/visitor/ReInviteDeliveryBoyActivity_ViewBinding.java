/*
 * Connects ReInviteDeliveryBoyActivity's annotated fields to the inflated layout when
 * ButterKnife.bind runs. Each field is found by id and cast, and a missing or mistyped view throws
 * an exception that names the field. The camera view also gets a debounced click listener that
 * calls the activity's iv_camera method. unbind reverses this once, nulling every field and
 * detaching that listener.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ReInviteDeliveryBoyActivity_ViewBinding implements Unbinder {
  public ReInviteDeliveryBoyActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's iv_camera field has been
   * nulled.
   */
  public View cameraView;

  public ReInviteDeliveryBoyActivity_ViewBinding(final ReInviteDeliveryBoyActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
    target.et_vehical_number = Utils.findRequiredViewAsType(source, R.id.et_vehical_number, "field 'et_vehical_number'", SpsEditText.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", DalredexEditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    // One lookup serves both the iv_camera field and its click binding, so a failure message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'iv_camera'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", RelativeLayout.class);
    cameraView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls iv_camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_camera();
      }
    });
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", DalredexTextView.class);
    target.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", CircularImageView.class);
    target.editCabActivityCcp = Utils.findRequiredViewAsType(source, R.id.editCabActivityCcp, "field 'editCabActivityCcp'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    ReInviteDeliveryBoyActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_name = null;
    target.et_vehical_number = null;
    target.et_block = null;
    target.user_profile_image = null;
    target.iv_camera = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.txt_titile = null;
    target.company_logo = null;
    target.editCabActivityCcp = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
