/*
 * Connects the add-parcel activity to its layout. The constructor looks up each required view,
 * stores it in the matching field on the activity, and attaches a debounced click handler to the
 * camera view that calls the activity's iv_camera method. unbind reverses this: it nulls every
 * field and removes the click handler. It can run only once per binding.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binds the add-parcel screen's @BindView fields and the camera click; unbind() clears them.
 */
public class AddNewParcelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  public AddNewParcelActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View viewIvCamera;

  public AddNewParcelActivity_ViewBinding(final AddNewParcelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or not of the
    // given type, so a layout change shows up at binding time.
    target.addParcelActivityCcp = Utils.findRequiredViewAsType(source, R.id.addParcelActivityCcp, "field 'addParcelActivityCcp'", CountryCodePicker.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
    target.et_number_of_parcel = Utils.findRequiredViewAsType(source, R.id.et_number_of_parcel, "field 'et_number_of_parcel'", SpsEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", SpsEditText.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", EditText.class);
    target.tv_visit_from = Utils.findRequiredViewAsType(source, R.id.tv_visit_from, "field 'tv_visit_from'", DalredexTextView.class);
    target.et_company_other = Utils.findRequiredViewAsType(source, R.id.et_company_other, "field 'et_company_other'", SpsEditText.class);
    target.et_tempreture = Utils.findRequiredViewAsType(source, R.id.et_tempreture, "field 'et_tempreture'", SpsEditText.class);
    target.tv_ch_mask = Utils.findRequiredViewAsType(source, R.id.tv_ch_mask, "field 'tv_ch_mask'", DalredexTextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.recy_visit_from = Utils.findRequiredViewAsType(source, R.id.recy_visit_from, "field 'recy_visit_from'", RecyclerView.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    // The camera view is looked up without a type, because only a click listener is attached to
    // it.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    viewIvCamera = view;
    // The debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewParcelActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addParcelActivityCcp = null;
    target.et_name = null;
    target.et_mobile = null;
    target.et_number_of_parcel = null;
    target.et_remark = null;
    target.et_block = null;
    target.tv_visit_from = null;
    target.et_company_other = null;
    target.et_tempreture = null;
    target.tv_ch_mask = null;
    target.btn_submit = null;
    target.btn_cancel = null;
    target.user_profile_image = null;
    target.recy_visit_from = null;
    target.rb_no = null;
    target.rb_yes = null;

    // The listener captures target, so removing it stops the view from holding on to the activity.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
  }
}
