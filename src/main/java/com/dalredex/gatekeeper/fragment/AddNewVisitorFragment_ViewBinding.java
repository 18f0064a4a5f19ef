/*
 * Connects an AddNewVisitorFragment to the views of its inflated layout. The constructor looks up
 * every required view by id under the source root, casts it, and writes it into the matching
 * fragment field. It also routes clicks on the camera view and the submit button to the fragment's
 * iv_camera and btn_submit methods. unbind nulls every field it set and detaches both listeners,
 * and it may run once; a second call throws IllegalStateException. The saved camera and submit
 * View references exist only so unbind can reach those views again.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AddNewVisitorFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. unbind clears it, and that null marks the binding as already
   * released.
   */
  public AddNewVisitorFragment target;

  /**
   * Same instance as target.iv_camera, kept here because unbind nulls that field before it
   * detaches the listener.
   */
  public View viewIvCamera;

  /**
   * Same instance as target.btn_submit, saved for the same reason as the camera reference.
   */
  public View viewBtnSubmit;

  /**
   * A missing id or a view of the wrong type throws IllegalStateException during construction. The
   * quoted description names the field or method in that message.
   */
  public AddNewVisitorFragment_ViewBinding(final AddNewVisitorFragment target, View source) {
    this.target = target;

    // etFullName is filled from the spEditText id, so the field name and the id must be changed
    // together.
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
    target.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.etNoOfVisitors = Utils.findRequiredViewAsType(source, R.id.et_No_of_Visitors, "field 'etNoOfVisitors'", EditText.class);
    // The id here is user_profile_image_add_new_visitor, not the plain user_profile_image id, so
    // the field name and the id do not match.
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image_add_new_visitor, "field 'user_profile_image'", CircularImageView.class);
    // The camera needs both a typed field and a click handler. It is found untyped once and then
    // cast, so the field, the saved handle and the listener host are one view.
    View view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'iv_camera'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", RelativeLayout.class);
    viewIvCamera = view;
    // Debouncing drops taps that arrive before the listener re-enables itself on the main thread.
    // The anonymous class captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_park_list, "field 'recyclerView'", RecyclerView.class);
    target.ib_sms_button = Utils.findRequiredViewAsType(source, R.id.ib_sms_button, "field 'ib_sms_button'", ImageButton.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", EditText.class);
    target.parking_cardview = Utils.findRequiredViewAsType(source, R.id.parking_cardview, "field 'parking_cardview'", CardView.class);
    target.parking_que = Utils.findRequiredViewAsType(source, R.id.parking_que, "field 'parking_que'", LinearLayout.class);
    target.switch_vehicle = Utils.findRequiredViewAsType(source, R.id.switch_vehicle, "field 'switch_vehicle'", SwitchCompat.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.cb_car = Utils.findRequiredViewAsType(source, R.id.cb_car, "field 'cb_car'", RadioButton.class);
    target.cb_bike = Utils.findRequiredViewAsType(source, R.id.cb_bike, "field 'cb_bike'", RadioButton.class);
    target.tvVisitorDetails = Utils.findRequiredViewAsType(source, R.id.tvVisitorDetails, "field 'tvVisitorDetails'", TextView.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", TextInputLayout.class);
    target.input_addnewvisitingApartmentNo = Utils.findRequiredViewAsType(source, R.id.input_addnewvisitingApartmentNo, "field 'input_addnewvisitingApartmentNo'", TextInputLayout.class);
    target.input_addnewNoOfVisitorStar = Utils.findRequiredViewAsType(source, R.id.input_addnewNoOfVisitorStar, "field 'input_addnewNoOfVisitorStar'", TextInputLayout.class);
    target.input_addnewVisitingReason = Utils.findRequiredViewAsType(source, R.id.input_addnewVisitingReason, "field 'input_addnewVisitingReason'", TextInputLayout.class);
    target.input_addnewtemparature = Utils.findRequiredViewAsType(source, R.id.input_addnewtemparature, "field 'input_addnewtemparature'", TextInputLayout.class);
    target.input_vehiclenostar = Utils.findRequiredViewAsType(source, R.id.input_vehiclenostar, "field 'input_vehiclenostar'", TextInputLayout.class);
    target.ch_mask = Utils.findRequiredViewAsType(source, R.id.ch_mask, "field 'ch_mask'", TextView.class);
    target.tv_vehi_no = Utils.findRequiredViewAsType(source, R.id.tv_vehi_no, "field 'tv_vehi_no'", TextView.class);
    target.tvParkingSlot = Utils.findRequiredViewAsType(source, R.id.tvParkingSlot, "field 'tvParkingSlot'", TextView.class);
    // Cancel gets only a field here; this binding sets no click handler on it.
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    // Submit repeats the camera pattern: one untyped lookup, then a cast to Button, with the same
    // view kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_submit();
      }
    });
    target.card_temp = Utils.findRequiredViewAsType(source, R.id.card_temp, "field 'card_temp'", CardView.class);
    target.edt_tempt = Utils.findRequiredViewAsType(source, R.id.edt_tempt, "field 'edt_tempt'", EditText.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    // The second radio button's field and id are tb_no, alongside rb_yes; the binding uses these
    // names exactly as declared.
    target.tb_no = Utils.findRequiredViewAsType(source, R.id.tb_no, "field 'tb_no'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AddNewVisitorFragment target = this.target;
    // target becomes null after the first unbind, so a repeated call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullName = null;
    target.et_vehicle_no = null;
    target.etMobile = null;
    target.etReason = null;
    target.etNoOfVisitors = null;
    target.user_profile_image = null;
    target.iv_camera = null;
    target.recyclerView = null;
    target.ib_sms_button = null;
    target.et_block = null;
    target.parking_cardview = null;
    target.parking_que = null;
    target.switch_vehicle = null;
    target.spinner = null;
    target.cb_car = null;
    target.cb_bike = null;
    target.tvVisitorDetails = null;
    target.input_mobile = null;
    target.input_addnewvisitingApartmentNo = null;
    target.input_addnewNoOfVisitorStar = null;
    target.input_addnewVisitingReason = null;
    target.input_addnewtemparature = null;
    target.input_vehiclenostar = null;
    target.ch_mask = null;
    target.tv_vehi_no = null;
    target.tvParkingSlot = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.card_temp = null;
    target.edt_tempt = null;
    target.rb_yes = null;
    target.tb_no = null;

    // Detaching each listener releases the fragment reference captured by its anonymous class, so
    // the views stop keeping the fragment reachable.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
