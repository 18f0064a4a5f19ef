/*
 * Connects the views of an inflated guest-visitor layout to the fields of an
 * AddGuestVisitorActivity and wires one click handler. The constructor looks up each view by id in
 * the source view and assigns it to the matching target field. It then hooks the camera view so
 * its clicks call the activity's iv_camera method. unbind reverses this by nulling every field the
 * constructor set and detaching the click listener, and it can run only once per binding.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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

public class AddGuestVisitorActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public AddGuestVisitorActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached; the camera view is not stored
   * on the activity.
   */
  public View ivCameraView;

  public AddGuestVisitorActivity_ViewBinding(final AddGuestVisitorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife throws if the id is missing from the layout or the view
    // is not of the given class, and the quoted text names the field in that error.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
    target.et_no_visitor = Utils.findRequiredViewAsType(source, R.id.et_no_visitor, "field 'et_no_visitor'", SpsEditText.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", SpsEditText.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", DalredexEditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.switch_vehicle = Utils.findRequiredViewAsType(source, R.id.switch_vehicle, "field 'switch_vehicle'", SwitchCompat.class);
    target.parking_cardview = Utils.findRequiredViewAsType(source, R.id.parking_cardview, "field 'parking_cardview'", CardView.class);
    target.tv_vehi_no = Utils.findRequiredViewAsType(source, R.id.tv_vehi_no, "field 'tv_vehi_no'", DalredexTextView.class);
    target.cb_bike = Utils.findRequiredViewAsType(source, R.id.cb_bike, "field 'cb_bike'", RadioButton.class);
    target.cb_car = Utils.findRequiredViewAsType(source, R.id.cb_car, "field 'cb_car'", RadioButton.class);
    target.et_vehical_number = Utils.findRequiredViewAsType(source, R.id.et_vehical_number, "field 'et_vehical_number'", SpsEditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.tvParkingSlot = Utils.findRequiredViewAsType(source, R.id.tvParkingSlot, "field 'tvParkingSlot'", DalredexTextView.class);
    target.recy_park_list = Utils.findRequiredViewAsType(source, R.id.recy_park_list, "field 'recy_park_list'", RecyclerView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
    target.et_temprechar = Utils.findRequiredViewAsType(source, R.id.et_temprechar, "field 'et_temprechar'", SpsEditText.class);
    target.tv_ch_mask = Utils.findRequiredViewAsType(source, R.id.tv_ch_mask, "field 'tv_ch_mask'", DalredexTextView.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.tb_no = Utils.findRequiredViewAsType(source, R.id.tb_no, "field 'tb_no'", RadioButton.class);
    target.addGuestActivityCcp = Utils.findRequiredViewAsType(source, R.id.addGuestActivityCcp, "field 'addGuestActivityCcp'", CountryCodePicker.class);
    // Looked up as a plain View because it serves only as a click source.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    ivCameraView = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap calls
    // iv_camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    AddGuestVisitorActivity target = this.target;
    // Stops a second unbind, which would otherwise work on an already cleared target and a null
    // camera view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity even if a later line
    // throws.
    this.target = null;

    target.et_mobile = null;
    target.et_name = null;
    target.et_no_visitor = null;
    target.et_reason = null;
    target.et_block = null;
    target.user_profile_image = null;
    target.switch_vehicle = null;
    target.parking_cardview = null;
    target.tv_vehi_no = null;
    target.cb_bike = null;
    target.cb_car = null;
    target.et_vehical_number = null;
    target.spinner = null;
    target.tvParkingSlot = null;
    target.recy_park_list = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.et_temprechar = null;
    target.tv_ch_mask = null;
    target.rb_yes = null;
    target.tb_no = null;
    target.addGuestActivityCcp = null;

    // Detaching the listener drops its reference to the activity, so the camera view can no longer
    // call iv_camera after unbinding.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
  }
}
