/*
 * Wires an AddExpCabDeliveryFragment to its inflated layout in ButterKnife style. The constructor
 * looks up each required view by id, stores it in the fragment's field, and attaches debounced
 * click handlers that forward to the fragment's btn_cancel, btn_submit and iv_camera methods. The
 * three clicked views are also kept here so unbind() can detach their listeners. unbind() may run
 * once, after which the fragment's view fields are null.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AddExpCabDeliveryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() call finds null and throws.
   */
  public AddExpCabDeliveryFragment fragment;

  public View btnCancelView;

  public View btnSubmitView;

  /**
   * The camera view has no matching fragment field, so this reference is the only handle kept for
   * removing its listener.
   */
  public View cameraView;

  public AddExpCabDeliveryFragment_ViewBinding(AddExpCabDeliveryFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if the id is absent or the view has another type, and the quoted
    // description names the field in that error, so a layout missing any of these ids cannot be
    // bound.
    fragment.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
    fragment.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    fragment.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
    fragment.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", EditText.class);
    fragment.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    fragment.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", TextView.class);
    fragment.txt_input_vehicle_no = Utils.findRequiredViewAsType(source, R.id.txt_input_vehicle_no, "field 'txt_input_vehicle_no'", TextInputLayout.class);
    fragment.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", CircularImageView.class);
    fragment.card_temp = Utils.findRequiredViewAsType(source, R.id.card_temp, "field 'card_temp'", CardView.class);
    fragment.edt_tempt = Utils.findRequiredViewAsType(source, R.id.edt_tempt, "field 'edt_tempt'", EditText.class);
    fragment.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    View view;
    // The same View is cast into the fragment field and also given the listener, so the field and
    // the click target are one object.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
    fragment.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap leads to a single
    // btn_cancel() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    fragment.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.btn_submit();
      }
    });
    // Only a listener is bound here; the camera view is not assigned to any fragment field.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so the fields can still be cleared through it after this.fragment is
    // set to null.
    AddExpCabDeliveryFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;
    fragment.etFullName = null;
    fragment.etMobile = null;
    fragment.et_vehicle_no = null;
    fragment.et_block = null;
    fragment.user_profile_image = null;
    fragment.txt_titile = null;
    fragment.txt_input_vehicle_no = null;
    fragment.company_logo = null;
    fragment.card_temp = null;
    fragment.edt_tempt = null;
    fragment.rb_yes = null;
    fragment.btn_cancel = null;
    fragment.btn_submit = null;

    // Clearing the listeners drops the anonymous handlers, which hold the fragment, from the
    // views.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
