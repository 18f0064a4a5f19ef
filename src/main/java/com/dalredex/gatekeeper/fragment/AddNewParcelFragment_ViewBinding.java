/*
 * Connects an AddNewParcelFragment to the views of its inflated layout. The constructor looks up
 * each required view by id under the source root, casts it, stores it directly in the fragment's
 * fields, and routes two views' clicks back to fragment methods. unbind undoes this by nulling the
 * same fields and detaching both listeners, and it works only once per binding; a second call
 * throws. The two saved View references exist so unbind can reach the clicked views again.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class AddNewParcelFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  public AddNewParcelFragment target;

  /**
   * Cancel button held as a plain View so unbind can still clear its listener after nulling the
   * fragment's btn_cancel field.
   */
  public View viewBtnCancel;

  /**
   * The camera view has no matching fragment field, so this reference is the only handle unbind
   * has on it.
   */
  public View viewIvCamera;

  /**
   * Each lookup throws IllegalStateException if the id is missing under source or the view has the
   * wrong type. The quoted text names the field or method in that message, so removing or retyping
   * a view in the layout fails here at bind time.
   */
  public AddNewParcelFragment_ViewBinding(final AddNewParcelFragment target, View source) {
    this.target = target;

    // The field name and the layout id differ here: etFullName is filled from spEditText, so
    // renaming either side means editing this line.
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", EditText.class);
    target.et_no_of_parcel = Utils.findRequiredViewAsType(source, R.id.et_no_of_parcel, "field 'et_no_of_parcel'", EditText.class);
    target.etv_select_comapny = Utils.findRequiredViewAsType(source, R.id.etv_select_comapny, "field 'etv_select_comapny'", EditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.lyt_companyDetails = Utils.findRequiredViewAsType(source, R.id.lyt_companyDetails, "field 'lyt_companyDetails'", LinearLayout.class);
    target.img_company = Utils.findRequiredViewAsType(source, R.id.img_company, "field 'img_company'", CircularImageView.class);
    target.etv_other_comapny = Utils.findRequiredViewAsType(source, R.id.etv_other_comapny, "field 'etv_other_comapny'", EditText.class);
    target.card_other = Utils.findRequiredViewAsType(source, R.id.card_other, "field 'card_other'", CardView.class);
    target.card_temp = Utils.findRequiredViewAsType(source, R.id.card_temp, "field 'card_temp'", CardView.class);
    target.edt_tempt = Utils.findRequiredViewAsType(source, R.id.edt_tempt, "field 'edt_tempt'", EditText.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.input_mobile = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'", TextInputLayout.class);
    target.input_parcel = Utils.findRequiredViewAsType(source, R.id.input_parcel, "field 'input_parcel'", TextInputLayout.class);
    target.input_visitingApartmentNo = Utils.findRequiredViewAsType(source, R.id.input_visitingApartmentNo, "field 'input_visitingApartmentNo'", TextInputLayout.class);
    target.input_remark = Utils.findRequiredViewAsType(source, R.id.input_remark, "field 'input_remark'", TextInputLayout.class);
    target.input_companyname = Utils.findRequiredViewAsType(source, R.id.input_companyname, "field 'input_companyname'", TextInputLayout.class);
    target.input_outher_companyname = Utils.findRequiredViewAsType(source, R.id.input_outher_companyname, "field 'input_outher_companyname'", TextInputLayout.class);
    target.input_temprature = Utils.findRequiredViewAsType(source, R.id.input_temprature, "field 'input_temprature'", TextInputLayout.class);
    target.ch_mask = Utils.findRequiredViewAsType(source, R.id.ch_mask, "field 'ch_mask'", TextView.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", TextView.class);
    // Looked up untyped first so one View instance serves as the typed field, the handle saved for
    // unbind, and the listener host.
    View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    viewBtnCancel = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, which stops rapid repeats. The anonymous class captures target, so unbind has to
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_cancel();
      }
    });
    // Submit is bound as a field only; this binding attaches no click handler to it.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // The camera needs only the method binding, so there is no cast and no fragment field is
    // written.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    AddNewParcelFragment target = this.target;
    // target is null after the first unbind, so any further call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFullName = null;
    target.etMobile = null;
    target.et_remark = null;
    target.et_block = null;
    target.et_no_of_parcel = null;
    target.etv_select_comapny = null;
    target.user_profile_image = null;
    target.lyt_companyDetails = null;
    target.img_company = null;
    target.etv_other_comapny = null;
    target.card_other = null;
    target.card_temp = null;
    target.edt_tempt = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.input_mobile = null;
    target.input_parcel = null;
    target.input_visitingApartmentNo = null;
    target.input_remark = null;
    target.input_companyname = null;
    target.input_outher_companyname = null;
    target.input_temprature = null;
    target.ch_mask = null;
    target.txt_titile = null;
    target.btn_cancel = null;
    target.btn_submit = null;

    // Removing each listener drops the target captured by its anonymous class, so the views no
    // longer keep the fragment reachable.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
  }
}
