/*
 * Connects an AddNewCommonVisitorFragment to the views of its inflated layout and undoes that link
 * later. The constructor looks up each required view under the source view by id and stores it in
 * the fragment's fields, casting it to the expected widget type. It also wires click handlers on
 * the cancel button and the camera view. unbind clears every field and removes both listeners, so
 * it must run only once per constructed binding.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AddNewCommonVisitorFragment_ViewBinding implements Unbinder {
  public AddNewCommonVisitorFragment target;

  /**
   * Kept only so unbind can remove the cancel listener; cameraClickView below serves the same
   * purpose for the camera view.
   */
  public View cancelClickView;

  public View cameraClickView;

  /**
   * Each Utils lookup receives a description such as "field 'etMobile'" that Butter Knife uses in
   * its error message if the id is missing or the view has the wrong type.
   */
  public AddNewCommonVisitorFragment_ViewBinding(final AddNewCommonVisitorFragment target,
      View source) {
    this.target = target;

    View view;
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
    target.etv_select_comman_area = Utils.findRequiredViewAsType(source, R.id.etv_select_comman_area, "field 'etv_select_comman_area'", EditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.lyt_companyDetails = Utils.findRequiredViewAsType(source, R.id.lyt_companyDetails, "field 'lyt_companyDetails'", LinearLayout.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", TextView.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", TextInputLayout.class);
    target.tvVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tvVehicleNumber, "field 'tvVehicleNumber'", TextInputLayout.class);
    target.tvVisitingReason = Utils.findRequiredViewAsType(source, R.id.tvVisitingReason, "field 'tvVisitingReason'", TextInputLayout.class);
    target.tvSelectCommonArea = Utils.findRequiredViewAsType(source, R.id.tvSelectCommonArea, "field 'tvSelectCommonArea'", TextInputLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // The cancel view is both stored in a field and given a click handler, so it is looked up once
    // and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    cancelClickView = view;
    // Debouncing drops a second click that arrives before the first one has finished being
    // handled, so btn_cancel is not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_cancel();
      }
    });
    target.img_company = Utils.findRequiredViewAsType(source, R.id.img_company, "field 'img_company'", CircularImageView.class);
    // The camera view has no field on the fragment, so it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    cameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewCommonVisitorFragment target = this.target;
    // target is set to null before anything is cleared, so a second call fails right away instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullName = null;
    target.etMobile = null;
    target.etReason = null;
    target.et_vehicle_no = null;
    target.etv_select_comman_area = null;
    target.user_profile_image = null;
    target.lyt_companyDetails = null;
    target.txt_titile = null;
    target.input_mobile = null;
    target.tvVehicleNumber = null;
    target.tvVisitingReason = null;
    target.tvSelectCommonArea = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.img_company = null;

    // The anonymous listeners hold the constructor's final target, so removing them is what stops
    // clicks from reaching a fragment whose fields are now null.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
  }
}
