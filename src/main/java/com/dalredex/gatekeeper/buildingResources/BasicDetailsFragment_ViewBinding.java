/*
 * Butter Knife binding, which ButterKnife.bind in the fragment finds and builds. The constructor
 * looks up every annotated field's view in the inflated layout by id, casts it to the declared
 * type, and assigns it. It also links the relStaffCategory view's clicks to StaffCat. unbind
 * reverses this by nulling each field and removing the click listener.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class BasicDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields; it is null after unbinding.
     */
    public BasicDetailsFragment target;
    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    public View relStaffCategoryView;

    public BasicDetailsFragment_ViewBinding(final BasicDetailsFragment basicDetailsFragment, View view) {
        this.target = basicDetailsFragment;
        // Each lookup throws if the view is missing, and the quoted name goes into that error
        // message.
        basicDetailsFragment.tvCategory = Utils.findRequiredViewAsType(view, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        basicDetailsFragment.image_Emptype = Utils.findRequiredViewAsType(view, R.id.image_Emptype, "field 'image_Emptype'", ImageView.class);
        // The layout id spEditText is bound to the field editFullName, so the id and field names
        // differ here.
        basicDetailsFragment.editFullName = Utils.findRequiredViewAsType(view, R.id.spEditText, "field 'editFullName'", SpsEditText.class);
        basicDetailsFragment.editMobileNo = Utils.findRequiredViewAsType(view, R.id.editMobileNo, "field 'editMobileNo'", DalredexEditText.class);
        basicDetailsFragment.editAddress = Utils.findRequiredViewAsType(view, R.id.editAddress, "field 'editAddress'", DalredexEditText.class);
        basicDetailsFragment.et_block = Utils.findRequiredViewAsType(view, R.id.et_block, "field 'et_block'", EditText.class);
        basicDetailsFragment.emp_typeRadio = Utils.findRequiredViewAsType(view, R.id.emp_typeRadio, "field 'emp_typeRadio'", RadioGroup.class);
        basicDetailsFragment.radio_building = Utils.findRequiredViewAsType(view, R.id.radio_building, "field 'radio_building'", RadioButton.class);
        basicDetailsFragment.radio_user = Utils.findRequiredViewAsType(view, R.id.radio_user, "field 'radio_user'", RadioButton.class);
        basicDetailsFragment.lyt_working_unit = Utils.findRequiredViewAsType(view, R.id.lyt_working_unit, "field 'lyt_working_unit'", LinearLayout.class);
        basicDetailsFragment.lyt_cat = Utils.findRequiredViewAsType(view, R.id.lyt_cat, "field 'lyt_cat'", LinearLayout.class);
        basicDetailsFragment.tvEmployeeTypeCat = Utils.findRequiredViewAsType(view, R.id.tvEmployeeTypeCat, "field 'tvEmployeeTypeCat'", DalredexTextView.class);
        basicDetailsFragment.tvEmployeeType = Utils.findRequiredViewAsType(view, R.id.tvEmployeeType, "field 'tvEmployeeType'", DalredexTextView.class);
        basicDetailsFragment.tvFullname = Utils.findRequiredViewAsType(view, R.id.tvFullname, "field 'tvFullname'", DalredexTextView.class);
        basicDetailsFragment.tvMobile = Utils.findRequiredViewAsType(view, R.id.tvMobile, "field 'tvMobile'", DalredexTextView.class);
        basicDetailsFragment.tvVisitingApartmentNumber = Utils.findRequiredViewAsType(view, R.id.tvVisitingApartmentNumber, "field 'tvVisitingApartmentNumber'", DalredexTextView.class);
        basicDetailsFragment.tvEmployeeaddress = Utils.findRequiredViewAsType(view, R.id.tvEmployeeaddress, "field 'tvEmployeeaddress'", DalredexTextView.class);
        basicDetailsFragment.lin_root = Utils.findRequiredViewAsType(view, R.id.lin_root, "field 'lin_root'", LinearLayout.class);
        basicDetailsFragment.addResourceActivityCcp = Utils.findRequiredViewAsType(view, R.id.addResourceActivityCcp, "field 'addResourceActivityCcp'", CountryCodePicker.class);
        View viewFindRequiredView = Utils.findRequiredView(view, R.id.relStaffCategory, "method 'StaffCat'");
        this.relStaffCategoryView = viewFindRequiredView;
        // Debouncing drops a click that arrives while an earlier one is still being handled, so a
        // quick double tap does not open two employee-type dialogs.
        viewFindRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                basicDetailsFragment.StaffCat();
            }
        });
    }

    @Override
    public void unbind() {
        BasicDetailsFragment basicDetailsFragment = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (basicDetailsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        basicDetailsFragment.tvCategory = null;
        basicDetailsFragment.image_Emptype = null;
        basicDetailsFragment.editFullName = null;
        basicDetailsFragment.editMobileNo = null;
        basicDetailsFragment.editAddress = null;
        basicDetailsFragment.et_block = null;
        basicDetailsFragment.emp_typeRadio = null;
        basicDetailsFragment.radio_building = null;
        basicDetailsFragment.radio_user = null;
        basicDetailsFragment.lyt_working_unit = null;
        basicDetailsFragment.lyt_cat = null;
        basicDetailsFragment.tvEmployeeTypeCat = null;
        basicDetailsFragment.tvEmployeeType = null;
        basicDetailsFragment.tvFullname = null;
        basicDetailsFragment.tvMobile = null;
        basicDetailsFragment.tvVisitingApartmentNumber = null;
        basicDetailsFragment.tvEmployeeaddress = null;
        basicDetailsFragment.lin_root = null;
        basicDetailsFragment.addResourceActivityCcp = null;
        // Removes the listener so the view no longer keeps a reference to the fragment through the
        // click callback.
        this.relStaffCategoryView.setOnClickListener(null);
        this.relStaffCategoryView = null;
    }
}
