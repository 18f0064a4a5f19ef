/*
 * Runs a three-step wizard for adding or editing a building resource: basic details, identity
 * document, then a confirm page, hosted in a CustomViewPager with swipe paging switched off so
 * that the Back and Next handlers change pages through setCurrentItem. onCreate chooses edit mode
 * when the launching intent carries extras, reading the record stored under "data" and handing it
 * to ResourcePagerAdapter; otherwise the adapter is built in add mode. nextPage validates the
 * current page by reading fields from the fragment instances published in AppState, and the
 * page-change listener recolours the step indicator and swaps which buttons show. Submission is
 * handed to AppState.confirmDataFragment, and the activity registers itself in
 * AppState.addBuildingResourceActivity from onCreate until onDestroy.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.utility.CustomViewPager;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;

import app.base.BaseActivity;

import androidx.core.content.ContextCompat;

import com.dalredex.gatekeeper.adapter.ResourcePagerAdapter;

public class AddNewBuildingResourceActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    public DalredexTextView txt_title;

    @BindView(R.id.llBasicDetails)
    public LinearLayout llBasicDetails;

    @BindView(R.id.ivStep1)
    public ImageView ivStep1;

    @BindView(R.id.viewStep1)
    public View viewStep1;

    @BindView(R.id.tvStep1)
    public TextView tvStep1;

    @BindView(R.id.llCompanyDetails)
    public LinearLayout llCompanyDetails;

    @BindView(R.id.view1Step2)
    public View view1Step2;

    @BindView(R.id.ivStep2)
    public ImageView ivStep2;

    @BindView(R.id.view2Step2)
    public View view2Step2;

    @BindView(R.id.tvStep2)
    public TextView tvStep2;

    @BindView(R.id.llAddressDetails)
    public LinearLayout llAddressDetails;

    @BindView(R.id.view1Step3)
    public View view1Step3;

    @BindView(R.id.ivStep3)
    public ImageView ivStep3;

    @BindView(R.id.tvStep3)
    public TextView tvStep3;


    @BindView(R.id.viewPager)
    public CustomViewPager viewPager;


    @BindView(R.id.btnBack)
    public Button btnBack;
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.btnClose)
    public Button btnClose;

    /**
     * Built in onCreate; nextPage calls getItem on it only to learn the current page's fragment
     * type, which decides which validation runs.
     */
    public FragmentStatePagerAdapter pagerAdapter;
    /**
     * Unit id copied from the basic-details fragment each time step one passes validation; stays
     * "" until then.
     */
    public String selectedValue = "";
    /**
     * Source of localized text, created in onCreate before localizeLabels runs, so nothing that
     * reads labels may run earlier.
     */
    public AppPreferences strings;


    /**
     * Null in add mode, set from the "data" extra in edit mode; its nullness picks update or add
     * in btnSubmit and which validation branch nextPage uses.
     */
    public BuildingResourceResponse.BuildingResource buildingResource;


    /**
     * Sets the add-mode texts; onCreate calls this first and then overwrites the title and submit
     * label for edit mode, so that order must be kept. Appending "" turns a missing (null) lookup
     * into the text "null" instead of passing null to setText.
     */
    public void localizeLabels() {
        txt_title.setText(strings.getJsonValue("add_building_resource") + "");
        tvStep1.setText(strings.getJsonValue("basic_info") + "");
        tvStep2.setText(strings.getJsonValue("identity_doc") + "");
        tvStep3.setText(strings.getJsonValue("confirm") + "");


        btnClose.setText(strings.getJsonValue("close") + "");
        btnBack.setText(strings.getJsonValue("back") + "");
        btnNext.setText(strings.getJsonValue("next") + "");


        btnSubmit.setText(strings.getJsonValue("done") + "");

    }

    /**
     * Close is shown only on the first page, so leaving mid-wizard means going Back to page 0
     * first.
     */
    @OnClick(R.id.btnClose)
    public void btnClose() {
        finish();
    }

    /**
     * Submit is only visible on the confirm page. A non-null buildingResource means edit mode, so
     * it updates the record; otherwise it adds one. The work is done by AppState.confirmDataFragment,
     * which must be set by then.
     */
    @OnClick(R.id.btnSubmit)
    public void btnSubmit() {
        if (buildingResource != null) {
            AppState.confirmDataFragment.updateResource();
        } else {
            AppState.confirmDataFragment.addResource();
        }

    }

    @OnClick(R.id.btnBack)
    public void fabPrevious() {

        // Steps back one page; on page 0 nothing happens, so the index never goes below zero.
        int currentPage = viewPager.getCurrentItem();
        if (currentPage > 0) {
            viewPager.setCurrentItem(currentPage - 1);
        }
    }

    // Validates the current step before moving to the next one
    @OnClick(R.id.btnNext)
    public void nextPage() {
        // The keyboard is hidden before any toast or page change, whichever outcome follows.
        AppUtils.hideKeyboard(this);
        int currentPage = viewPager.getCurrentItem();
        // onPageSelected handles pages 0 to 2, so this bound admits every page; which check runs
        // is decided by the fragment type below.
        if (currentPage < 3) {
            // The returned fragment is used only for its type; the values checked come from the
            // AppState fragment references, which must already be set when Next is tapped.
            Fragment fragment = pagerAdapter.getItem(currentPage);

            if (fragment instanceof BasicDetailsFragment) {
                //VALIDATIONS FOR BASIC DETAILS...............
                if (buildingResource != null) {
                    // Checks run in order and stop at the first failure, which shows an error
                    // toast and leaves the page unchanged; e.g. a blank name is reported even if
                    // the mobile number is also invalid.
                    if (AppState.basicDetailsFragment.editFullName.getText().trim().equalsIgnoreCase("")) {
                        AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_enter_employee_full_name"), AppConstants.TOAST_ERROR);

                    } else if (!AppUtils.isValidPhoneLength(AppState.basicDetailsFragment.editMobileNo.getText().toString().trim())) {
                        AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_enter_valid_mobile_number"), AppConstants.TOAST_ERROR);
                    } else if (AppState.basicDetailsFragment.empTypeRadioValue != "0") {
                        if (AppState.basicDetailsFragment.et_block.getText().toString().trim().equalsIgnoreCase("")) {
                            AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_select_working_unit_of_employee"), AppConstants.TOAST_ERROR);

                        } else {
                            String empTypeName = AppState.basicDetailsFragment.selectedEmpTypeName;
                            String empTypeId = AppState.basicDetailsFragment.selectedEmpTypeId;
                            String fullName = AppState.basicDetailsFragment.editFullName.getText().trim();
                            String mobileNo = AppState.basicDetailsFragment.editMobileNo.getText().toString().trim();
                            String countryCode = AppState.basicDetailsFragment.addResourceActivityCcp.getSelectedCountryCodeWithPlus();

                            // The chosen unit id is saved before advancing so the activity holds
                            // it for later steps.
                            selectedValue = AppState.basicDetailsFragment.selectedUnitId;
                            Log.e("##", selectedValue);
                            viewPager.setCurrentItem(currentPage + 1);
                        }
                    } else {
                        // No unit is required on this path, but selectedValue is still refreshed
                        // from the fragment before advancing.
                        String empTypeName = AppState.basicDetailsFragment.selectedEmpTypeName;
                        String empTypeId = AppState.basicDetailsFragment.selectedEmpTypeId;
                        String fullName = AppState.basicDetailsFragment.editFullName.getText().trim();
                        String mobileNo = AppState.basicDetailsFragment.editMobileNo.getText().toString().trim();
                        String countryCode = AppState.basicDetailsFragment.addResourceActivityCcp.getSelectedCountryCodeWithPlus();

                        selectedValue = AppState.basicDetailsFragment.selectedUnitId;
                        viewPager.setCurrentItem(currentPage + 1);
                    }

                } else {

                    // Add mode first requires an employee type; an id of "-1" marks none chosen,
                    // so that value shows the select-type toast and keeps the user on page 0.
                    if (AppState.basicDetailsFragment.selectedEmpTypeId.equalsIgnoreCase("-1")) {
                        AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_select_employee_type"), AppConstants.TOAST_ERROR);
                    } else if (AppState.basicDetailsFragment.editFullName.getText().trim().equalsIgnoreCase("")) {
                        AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_enter_employee_full_name"), AppConstants.TOAST_ERROR);

                    } else if (!AppUtils.isValidPhoneLength(AppState.basicDetailsFragment.editMobileNo.getText().toString().trim())) {
                        AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_enter_valid_mobile_number"), AppConstants.TOAST_ERROR);
                    } else if (AppState.basicDetailsFragment.empTypeRadioValue != "0") {
                        if (AppState.basicDetailsFragment.et_block.getText().toString().trim().equalsIgnoreCase("")) {
                            AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_select_working_unit_of_employee"), AppConstants.TOAST_ERROR);

                        } else {
                            String empTypeName = AppState.basicDetailsFragment.selectedEmpTypeName;
                            String empTypeId = AppState.basicDetailsFragment.selectedEmpTypeId;
                            String fullName = AppState.basicDetailsFragment.editFullName.getText().trim();
                            String mobileNo = AppState.basicDetailsFragment.editMobileNo.getText().toString().trim();
                            String countryCode = AppState.basicDetailsFragment.addResourceActivityCcp.getSelectedCountryCodeWithPlus();

                            selectedValue = AppState.basicDetailsFragment.selectedUnitId;
                            Log.e("##", selectedValue);
                            viewPager.setCurrentItem(currentPage + 1);
                        }
                    } else {
                        String empTypeName = AppState.basicDetailsFragment.selectedEmpTypeName;
                        String empTypeId = AppState.basicDetailsFragment.selectedEmpTypeId;
                        String fullName = AppState.basicDetailsFragment.editFullName.getText().trim();
                        String mobileNo = AppState.basicDetailsFragment.editMobileNo.getText().toString().trim();
                        String countryCode = AppState.basicDetailsFragment.addResourceActivityCcp.getSelectedCountryCodeWithPlus();

                        selectedValue = AppState.basicDetailsFragment.selectedUnitId;
                        viewPager.setCurrentItem(currentPage + 1);
                    }
                }


            } else if (fragment instanceof IdentityDocFragment) {

                // Step two passes only once a profile picture path is recorded; an empty path
                // blocks moving to the confirm page.
                if (AppState.identityDocFragment.profileImagePath.equalsIgnoreCase("")) {
                    AppUtils.showCustomToast(this, "" + strings.getJsonValue("please_click_employee_profile_picture"), AppConstants.TOAST_ERROR);
                } else {
                    //IMAGE VALIDATION BEFORE GOING TO ANOTHER SCREEN
                    viewPager.setCurrentItem(currentPage + 1);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_building_resource);
        ButterKnife.bind(this);
        // Must be created before localizeLabels, which reads from it.
        strings = new AppPreferences(this);

        // Publishes this instance so code holding AppState can reach the activity; onDestroy
        // clears it.
        AppState.addBuildingResourceActivity = AddNewBuildingResourceActivity.this;

        localizeLabels();

        // Any extras at all switch to edit mode: the title and submit label change whatever the
        // extras contain.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            txt_title.setText("" + strings.getJsonValue("edit_buidinng_res") + "");
            btnSubmit.setText("" + strings.getJsonValue("update") + "");

            buildingResource = (BuildingResourceResponse.BuildingResource) bundle.getSerializable("data");
            // TRUE tells the adapter it is editing and hands it the record to prefill.
            pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager(), Boolean.TRUE, buildingResource);


        } else {
            // buildingResource is still null here, so the adapter gets no record in add mode.
            pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager(), Boolean.FALSE, buildingResource);

        }

        System.gc();
        viewPager.setAdapter(pagerAdapter);
        // With paging off, pages change only through fabPrevious and nextPage, which keeps the
        // validation in nextPage from being bypassed by swiping.
        viewPager.setPagingEnabled(false);
        viewPager.setCurrentItem(0);
        // A limit of 3 covers all pages on either side, so the step fragments stay alive and keep
        // what the user typed while moving Back and Next.
        viewPager.setOffscreenPageLimit(3);

        // The listener is added after setCurrentItem(0), so it does not style the first page;
        // these lines mark step one as current by hand.
        ivStep1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_check_primary));
        viewStep1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tvStep1.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 shows only Close and Next; Submit is INVISIBLE here, keeping its space,
                // whereas the other pages use GONE or VISIBLE.
                if (i == 0) {

                    btnBack.setVisibility(View.GONE);
                    btnClose.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.INVISIBLE);

                    ivStep1.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check_primary));
                    viewStep1.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));
                    tvStep1.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));

                    // Later steps are drawn grey here so that returning from page 1 or 2 resets
                    // them.
                    ivStep2.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check_grey));
                    view1Step2.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));
                    view2Step2.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));
                    tvStep2.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));

                    ivStep3.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check_grey));
                    view1Step3.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));
                    tvStep3.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));


                } else if (i == 1) {

                    btnBack.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.GONE);
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);

                    ivStep1.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check));
                    viewStep1.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));
                    tvStep1.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));

                    ivStep2.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check_primary));
                    view1Step2.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));
                    view2Step2.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));
                    tvStep2.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));

                    ivStep3.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check_grey));
                    view1Step3.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));
                    tvStep3.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.grey_40));


                } else if (i == 2) {

                    btnBack.setVisibility(View.VISIBLE);
                    btnClose.setVisibility(View.GONE);
                    btnNext.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);


                    ivStep1.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check));
                    viewStep1.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));
                    tvStep1.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));

                    ivStep2.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check));
                    view1Step2.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));
                    view2Step2.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));

                    tvStep2.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.green_500));

                    ivStep3.setImageDrawable(ContextCompat.getDrawable(AddNewBuildingResourceActivity.this, R.drawable.ic_check_primary));
                    view1Step3.setBackgroundColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));
                    tvStep3.setTextColor(ContextCompat.getColor(AddNewBuildingResourceActivity.this, R.color.colorPrimary));

                    // Refreshes the confirm page every time it is reached, so changes made after
                    // going Back appear; requires AppState.confirmDataFragment to be set.
                    AppState.confirmDataFragment.refreshFields();

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the shared reference only if it still points at this instance, so a newer
        // instance registered since is not wiped.
        if (AppState.addBuildingResourceActivity == this) {
            AppState.addBuildingResourceActivity = null;
        }
        super.onDestroy();
    }


}
