/*
 * Connects AddReinviteCabTaxiVisitorFragment to its inflated layout: the constructor finds each
 * view by id, stores it in the matching fragment field, and routes clicks on cancel, submit and
 * the camera icon to the fragment's methods. unbind reverses this by clearing every field and
 * removing the listeners. It may be called only once per binding, because the target is cleared
 * first and a second call throws.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Reached through ButterKnife.bind(this, view) in the fragment's onCreateView, with the inflated
 * view as source.
 */
public class AddReinviteCabTaxiVisitorFragment_ViewBinding implements Unbinder {
  public AddReinviteCabTaxiVisitorFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  public View btnCancelView;

  public View btnSubmitView;

  public View ivCameraView;

  public AddReinviteCabTaxiVisitorFragment_ViewBinding(
      final AddReinviteCabTaxiVisitorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, and
    // the error names the field in the given text.
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
    target.etv_select_comapny = Utils.findRequiredViewAsType(source, R.id.etv_select_comapny, "field 'etv_select_comapny'", EditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.txt_input_vehicle_no = Utils.findRequiredViewAsType(source, R.id.txt_input_vehicle_no, "field 'txt_input_vehicle_no'", TextInputLayout.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", TextInputLayout.class);
    target.input_cabvisitingApartmentNo = Utils.findRequiredViewAsType(source, R.id.input_cabvisitingApartmentNo, "field 'input_cabvisitingApartmentNo'", TextInputLayout.class);
    target.input_cabCampanyNameStar = Utils.findRequiredViewAsType(source, R.id.input_cabCampanyNameStar, "field 'input_cabCampanyNameStar'", TextInputLayout.class);
    target.input_cabOtherCampNameStar = Utils.findRequiredViewAsType(source, R.id.input_cabOtherCampNameStar, "field 'input_cabOtherCampNameStar'", TextInputLayout.class);
    // One view serves both as the button field and as the click source for the method of the same
    // name.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap calls btn_cancel
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // Double taps on submit are filtered the same way, so a quick double tap starts validation
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    target.lyt_companyDetails = Utils.findRequiredViewAsType(source, R.id.lyt_companyDetails, "field 'lyt_companyDetails'", LinearLayout.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", EditText.class);
    target.img_company = Utils.findRequiredViewAsType(source, R.id.img_company, "field 'img_company'", CircularImageView.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", TextView.class);
    target.card_other = Utils.findRequiredViewAsType(source, R.id.card_other, "field 'card_other'", CardView.class);
    target.etv_other_comapny = Utils.findRequiredViewAsType(source, R.id.etv_other_comapny, "field 'etv_other_comapny'", EditText.class);
    // The camera icon is found only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    AddReinviteCabTaxiVisitorFragment target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind fails instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullName = null;
    target.etMobile = null;
    target.et_vehicle_no = null;
    target.etv_select_comapny = null;
    target.user_profile_image = null;
    target.txt_input_vehicle_no = null;
    target.input_mobile = null;
    target.input_cabvisitingApartmentNo = null;
    target.input_cabCampanyNameStar = null;
    target.input_cabOtherCampNameStar = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.lyt_companyDetails = null;
    target.et_block = null;
    target.img_company = null;
    target.txt_titile = null;
    target.card_other = null;
    target.etv_other_comapny = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
  }
}
