/*
 * Binds AddNewBuildingResourceActivity's annotated fields to views found under a given root view
 * and wires its four buttons to the activity's click handlers; unbind reverses both. The
 * constructor looks up each id as required and casts it to the field's type, then gives each
 * button a DebouncingOnClickListener that calls the matching activity method. Each button view is
 * also kept in this object so unbind can detach its listener after the activity's fields are
 * nulled. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.utility.CustomViewPager;
import com.dalredex.gatekeeper.utility.DalredexTextView;

public class AddNewBuildingResourceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null means the bindings have been cleared.
     */
    public AddNewBuildingResourceActivity target;


    /**
     * Kept here because unbind nulls the activity's button fields before removing these listeners.
     */
    public View btnCloseView;
    public View btnSubmitView;
    public View btnNextView;
    public View btnBackView;

    public AddNewBuildingResourceActivity_ViewBinding(final AddNewBuildingResourceActivity target, View source) {
        this.target = target;


        // The description string names the field so the error Utils raises for a missing or
        // wrongly typed view says which binding failed.
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", DalredexTextView.class);

        target.llBasicDetails = Utils.findRequiredViewAsType(source, R.id.llBasicDetails, "field 'llBasicDetails'", LinearLayout.class);
        target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.ivStep1, "field 'ivStep1'", ImageView.class);
        target.viewStep1 = Utils.findRequiredView(source, R.id.viewStep1, "field 'viewStep1'");
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tvStep1, "field 'tvStep1'", TextView.class);
        target.llCompanyDetails = Utils.findRequiredViewAsType(source, R.id.llCompanyDetails, "field 'llCompanyDetails'", LinearLayout.class);

        target.view1Step2 = Utils.findRequiredView(source, R.id.view1Step2, "field 'view1Step2'");
        target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.ivStep2, "field 'ivStep2'", ImageView.class);
        target.view2Step2 = Utils.findRequiredView(source, R.id.view2Step2, "field 'view2Step2'");
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tvStep2, "field 'tvStep2'", TextView.class);
        target.llAddressDetails = Utils.findRequiredViewAsType(source, R.id.llAddressDetails, "field 'llAddressDetails'", LinearLayout.class);

        target.view1Step3 = Utils.findRequiredView(source, R.id.view1Step3, "field 'view1Step3'");
        target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.ivStep3, "field 'ivStep3'", ImageView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tvStep3, "field 'tvStep3'", TextView.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        View view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'fabPrevious'");

        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
        btnBackView = view;
        // Taps go through DebouncingOnClickListener, which collapses rapid repeated taps into one
        // call of fabPrevious.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fabPrevious();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'nextPage'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextPage();
            }
        });

        // Submit calls the activity's btnSubmit, which chooses update or add from its edit state.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSubmit();
            }
        });

        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'btnClose'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClose();
            }
        });
    }

    @Override
    public void unbind() {
        AddNewBuildingResourceActivity target = this.target;
        // Guards against a second unbind; target is nulled next, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.txt_title = null;

        target.llBasicDetails = null;
        target.ivStep1 = null;
        target.viewStep1 = null;
        target.tvStep1 = null;
        target.llCompanyDetails = null;
        target.view1Step2 = null;
        target.ivStep2 = null;
        target.view2Step2 = null;
        target.tvStep2 = null;
        target.llAddressDetails = null;
        target.view1Step3 = null;
        target.ivStep3 = null;
        target.tvStep3 = null;

        target.viewPager = null;
        target.btnBack = null;
        target.btnNext = null;
        target.btnSubmit = null;
        target.btnClose = null;


        // Detaching each listener stops the views from calling into the activity after unbind.
        btnBackView.setOnClickListener(null);
        btnBackView = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
