/*
 * Connects each annotated view field of AddDeliveryBoyActivity to its view in the layout, and
 * routes clicks on the camera area to the activity's iv_camera method. The constructor fills the
 * fields, and unbind clears them and detaches the click listener.
 */
package com.dalredex.gatekeeper.visitor;

import android.view.View;
import android.widget.RelativeLayout;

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

public class AddDeliveryBoyActivity_ViewBinding implements Unbinder {

    public AddDeliveryBoyActivity target;

    public View ivCameraView;

    /**
     * Each lookup is required, so a missing id or a wrong view type throws with the quoted field
     * name.
     */
    public AddDeliveryBoyActivity_ViewBinding(final AddDeliveryBoyActivity target, View source) {
        this.target = target;

        View view;
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", SpsEditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", SpsEditText.class);
        target.tv_visit_from = Utils.findRequiredViewAsType(source, R.id.tv_visit_from, "field 'tv_visit_from'", DalredexTextView.class);
        target.recy_visit_from = Utils.findRequiredViewAsType(source, R.id.recy_visit_from, "field 'recy_visit_from'", RecyclerView.class);
        target.et_company_other = Utils.findRequiredViewAsType(source, R.id.et_company_other, "field 'et_company_other'", SpsEditText.class);
        target.et_vehical_number = Utils.findRequiredViewAsType(source, R.id.et_vehical_number, "field 'et_vehical_number'", SpsEditText.class);
        target.et_block = Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'", DalredexEditText.class);
        target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
        // The camera area is looked up as a plain View first so that the same reference can be
        // kept for detaching its listener later.
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'iv_camera'");
        target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", RelativeLayout.class);
        ivCameraView = view;
        // DebouncingOnClickListener drops clicks that arrive during the same frame as an earlier
        // one, so a double tap opens the camera flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_camera();
            }
        });
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", DalredexButton.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", DalredexButton.class);
        target.addCabActivityCcp = Utils.findRequiredViewAsType(source, R.id.addCabActivityCcp, "field 'addCabActivityCcp'", CountryCodePicker.class);
    }

    @Override
    public void unbind() {
        AddDeliveryBoyActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_mobile = null;
        target.et_name = null;
        target.tv_visit_from = null;
        target.recy_visit_from = null;
        target.et_company_other = null;
        target.et_vehical_number = null;
        target.et_block = null;
        target.user_profile_image = null;
        target.iv_camera = null;
        target.btn_cancel = null;
        target.btn_submit = null;
        target.addCabActivityCcp = null;

        // The listener is removed so the camera view no longer holds a reference to the unbound
        // activity.
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
    }
}
