/*
 * Connects AddCommonVisitorActivity to its layout. The constructor finds each view by id in the
 * source view and assigns it to the matching activity field. It also wires the iv_camera view to
 * target.iv_camera. unbind nulls those fields and detaches the click listener, and it may be
 * called only once.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;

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

public class AddCommonVisitorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  public AddCommonVisitorActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  public View ivCameraView;

  public AddCommonVisitorActivity_ViewBinding(final AddCommonVisitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the quoted field name is used in that error message.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
    target.tv_visit_from = Utils.findRequiredViewAsType(source, R.id.tv_visit_from, "field 'tv_visit_from'", DalredexTextView.class);
    target.recy_visit_from = Utils.findRequiredViewAsType(source, R.id.recy_visit_from, "field 'recy_visit_from'", RecyclerView.class);
    target.et_company_other = Utils.findRequiredViewAsType(source, R.id.et_company_other, "field 'et_company_other'", SpsEditText.class);
    target.et_vehical_number = Utils.findRequiredViewAsType(source, R.id.et_vehical_number, "field 'et_vehical_number'", SpsEditText.class);
    target.et_visit_reason = Utils.findRequiredViewAsType(source, R.id.et_visit_reason, "field 'et_visit_reason'", SpsEditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
    target.addCommonActivityCcp = Utils.findRequiredViewAsType(source, R.id.addCommonActivityCcp, "field 'addCommonActivityCcp'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
    ivCameraView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a double tap does not request permissions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_camera();
      }
    });
  }

  @Override
  public void unbind() {
    AddCommonVisitorActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_name = null;
    target.tv_visit_from = null;
    target.recy_visit_from = null;
    target.et_company_other = null;
    target.et_vehical_number = null;
    target.et_visit_reason = null;
    target.user_profile_image = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.addCommonActivityCcp = null;

    // Detaches the listener, so the released activity is no longer referenced through the camera
    // view's click handler.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
  }
}
