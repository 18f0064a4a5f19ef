/*
 * Looks up each view of the activity's layout by resource id, casts it to the declared widget type
 * and stores it in the matching public field of EditGuestVisitorActivity. It then makes taps on
 * the iv_camera view call the activity's iv_camera method. The layout must already be set on the
 * activity, since every lookup is required. unbind undoes all of this: it clears the target, nulls
 * the same fields and detaches the click listener, and it may run only once.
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

public class EditGuestVisitorActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields it has to clear; it is null after unbind, which is how a
   * second unbind is detected.
   */
  public EditGuestVisitorActivity target;

  /**
   * The iv_camera view is kept only here, not on the activity, so unbind can remove the listener
   * it was given.
   */
  public View viewIvCamera;

  /**
   * Each findRequiredViewAsType call throws an IllegalStateException quoting the given
   * description, such as field 'et_mobile', if source lacks that id or the view is of another
   * class, so layout ids and these types must stay in step.
   */
  public EditGuestVisitorActivity_ViewBinding(final EditGuestVisitorActivity target, View source) {
    this.target = target;

    View view;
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
    target.editGuestActivityCcp = Utils.findRequiredViewAsType(source, R.id.editGuestActivityCcp, "field 'editGuestActivityCcp'", CountryCodePicker.class);
    // Only a click handler is attached to this view, so the uncast View lookup is enough; the
    // description names the method it feeds.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    viewIvCamera = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the main thread has
    // finished with the previous one, so a fast double tap calls iv_camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated call meets null
    // and throws instead of running again.
    EditGuestVisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The 22 fields set in the constructor are nulled in the same order, so the activity holds no
    // views after unbinding.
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
    target.editGuestActivityCcp = null;

    // The listener captures the target activity, so it is detached before the reference to the
    // view is dropped.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
  }
}
