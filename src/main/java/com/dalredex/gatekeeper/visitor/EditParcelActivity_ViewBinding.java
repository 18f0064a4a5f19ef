/*
 * Connects EditParcelActivity to its layout: the constructor finds each view named by the
 * activity's @BindView ids, casts it to the declared type and writes it into the matching public
 * field. It then wires the iv_camera view so a tap calls the activity's @OnClick method iv_camera.
 * ButterKnife.bind(this) in onCreate builds this object, so it needs the layout already set.
 * unbind clears the target, nulls the 15 fields and removes the click listener; a second call
 * throws.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class EditParcelActivity_ViewBinding implements Unbinder {
  public EditParcelActivity target;

  public View viewIvCamera;

  /**
   * et_block is cast to a plain EditText to match its field type in the activity; a missing id or
   * a view of another class makes any of these lookups throw.
   */
  public EditParcelActivity_ViewBinding(final EditParcelActivity target, View source) {
    this.target = target;

    View view;
    target.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", CircularImageView.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", DalredexTextView.class);
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
    target.et_number_of_parcel = Utils.findRequiredViewAsType(source, R.id.et_number_of_parcel, "field 'et_number_of_parcel'", SpsEditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", SpsEditText.class);
    target.tv_ch_mask = Utils.findRequiredViewAsType(source, R.id.tv_ch_mask, "field 'tv_ch_mask'", DalredexTextView.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", EditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
    target.et_tempreture = Utils.findRequiredViewAsType(source, R.id.et_tempreture, "field 'et_tempreture'", SpsEditText.class);
    target.editParcelActivityCcp = Utils.findRequiredViewAsType(source, R.id.editParcelActivityCcp, "field 'editParcelActivityCcp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    viewIvCamera = view;
    // Taps go through ButterKnife's debouncing listener, so a fast double tap starts the
    // permission request once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else is what makes a repeated unbind throw instead of
    // running again.
    EditParcelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company_logo = null;
    target.txt_titile = null;
    target.et_mobile = null;
    target.et_name = null;
    target.et_number_of_parcel = null;
    target.et_remark = null;
    target.tv_ch_mask = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.et_block = null;
    target.user_profile_image = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.et_tempreture = null;
    target.editParcelActivityCcp = null;

    // The listener holds the activity through the captured target, so it is detached along with
    // the fields.
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
  }
}
