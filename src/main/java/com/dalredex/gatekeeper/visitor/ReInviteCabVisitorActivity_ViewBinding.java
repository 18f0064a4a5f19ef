/*
 * Looks up each view the activity needs by id, casts it to the field's type and stores it on the
 * activity. The camera view also gets a debounced click that calls iv_camera. unbind undoes this
 * once: it nulls every bound field and removes the camera click listener, and a second call throws
 * IllegalStateException.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;
import android.widget.RelativeLayout;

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

public class ReInviteCabVisitorActivity_ViewBinding implements Unbinder {
  public ReInviteCabVisitorActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  public View cameraView;

  public ReInviteCabVisitorActivity_ViewBinding(final ReInviteCabVisitorActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type;
    // the string names the field in that error.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
    target.et_vehical_number = Utils.findRequiredViewAsType(source, R.id.et_vehical_number, "field 'et_vehical_number'", SpsEditText.class);
    target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", DalredexEditText.class);
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    // The camera view is found once, then used both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'iv_camera'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", RelativeLayout.class);
    cameraView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled, so iv_camera is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.iv_camera();
      }
    });
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
    target.txt_titile = Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", DalredexTextView.class);
    target.company_logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'company_logo'", CircularImageView.class);
    target.reCabActivityCcp = Utils.findRequiredViewAsType(source, R.id.reCabActivityCcp, "field 'reCabActivityCcp'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    ReInviteCabVisitorActivity target = this.target;
    // target is set to null just below, which is how a second unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_name = null;
    target.et_vehical_number = null;
    target.et_block = null;
    target.user_profile_image = null;
    target.iv_camera = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.txt_titile = null;
    target.company_logo = null;
    target.reCabActivityCcp = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
