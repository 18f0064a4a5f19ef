/*
 * Connects an AddNewOtherVisitorFragment to the views inside a given root view using ButterKnife's
 * runtime helpers. The constructor looks up each required view by resource id, casts it to the
 * field's type and stores it on the fragment. It also attaches click listeners that call the
 * fragment's btn_cancel, btn_submit and iv_camera methods. unbind() reverses this by nulling every
 * assigned field and detaching the three listeners, and it can succeed only once per binding.
 */
package com.dalredex.gatekeeper.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

public class AddNewOtherVisitorFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it becomes null after the first unbind, and
     * that null is how a repeated unbind is detected.
     */
    public AddNewOtherVisitorFragment target;

    /**
     * Hold the clickable views (view1 is btn_cancel, view2 is btn_submit, view3 is iv_camera) so
     * unbind can remove their listeners.
     */
    public View view1, view2, view3;

    public AddNewOtherVisitorFragment_ViewBinding(final AddNewOtherVisitorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with that id or the view is not of
        // the given class; the quoted text names the field in that error. etFullName is looked up
        // by the id spEditText.
        target.etFullName = Utils.findRequiredViewAsType(source, R.id.spEditText, "field 'etFullName'", SpsEditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.et_vehicle_no = Utils.findRequiredViewAsType(source, R.id.et_vehicle_no, "field 'et_vehicle_no'", EditText.class);
        target.etv_select_comapny = Utils.findRequiredViewAsType(source, R.id.etv_select_comapny, "field 'etv_select_comapny'", EditText.class);

        // Looked up and cast in two steps, rather than with findRequiredViewAsType, because the
        // same View object is also needed for the listener and is kept in view1 for unbind.
        view1 = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'btn_cancel'");
        target.btn_cancel = Utils.castView(view1, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        // The debouncing listener ignores clicks that follow too quickly after an accepted one, so
        // a rapid double tap calls btn_cancel once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_cancel();
            }
        });

        view2 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
        target.btn_submit = Utils.castView(view2, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submit();
            }
        });

        target.user_profile_image =
                Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'",
                        CircularImageView.class);

        target.txt_input_vehicle_no =
                Utils.findRequiredViewAsType(source, R.id.txt_input_vehicle_no, "field 'txt_input_vehicle_no'",
                        TextInputLayout.class);
        target.input_mobile =
                Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'input_mobile'",
                        TextInputLayout.class);
        target.input_cabvisitingApartmentNo =
                Utils.findRequiredViewAsType(source, R.id.input_cabvisitingApartmentNo,
                        "field 'input_cabvisitingApartmentNo'", TextInputLayout.class);
        target.input_cabCampanyNameStar =
                Utils.findRequiredViewAsType(source, R.id.input_cabCampanyNameStar, "field 'input_cabCampanyNameStar'",
                        TextInputLayout.class);
        target.input_cabOtherCampNameStar =
                Utils.findRequiredViewAsType(source, R.id.input_cabOtherCampNameStar, "field 'input_cabOtherCampNameStar'",
                        TextInputLayout.class);
        target.lyt_companyDetails =
                Utils.findRequiredViewAsType(source, R.id.lyt_companyDetails, "field 'lyt_companyDetails'", LinearLayout.class);
        target.et_block =
                Utils.findRequiredViewAsType(source, R.id.et_block, "field 'et_block'",EditText.class);
        target.img_company =
                Utils.findRequiredViewAsType(source, R.id.img_company, "field 'img_company'", CircularImageView.class);

        target.txt_titile =
                Utils.findRequiredViewAsType(source, R.id.txt_titile, "field 'txt_titile'", TextView.class);
        target.card_other =
                Utils.findRequiredViewAsType(source, R.id.card_other, "field 'card_other'", CardView.class);
        target.etv_other_comapny =
                Utils.findRequiredViewAsType(source, R.id.etv_other_comapny, "field 'etv_other_comapny'", EditText.class);

        // iv_camera has a click handler but no field on the fragment, so this view is reachable
        // only through view3.
        view3 = Utils.findRequiredView(source, R.id.iv_camera, "method 'iv_camera'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_camera();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the lines below can still reach the
        // fragment after this.target is set to null.
        AddNewOtherVisitorFragment target = this.target;
        // A second call to unbind fails here because the first call left this.target null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.etFullName = null;
        target.etMobile = null;
        target.et_vehicle_no = null;
        target.etv_select_comapny = null;
        target.btn_cancel = null;
        target.btn_submit = null;
        target.user_profile_image = null;

        target.txt_input_vehicle_no = null;
        target.input_mobile = null;
        target.input_cabvisitingApartmentNo = null;
        target.input_cabCampanyNameStar = null;
        target.input_cabOtherCampNameStar = null;
        target.lyt_companyDetails = null;
        target.et_block = null;
        target.img_company = null;

        target.txt_titile = null;
        target.card_other = null;
        target.etv_other_comapny = null;

        // Listeners are detached before the view references are dropped; without this the views
        // would keep calling methods on a fragment whose fields are now null.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
