package com.dalredex.gatekeeper.visitor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.Objects;

import app.base.BaseActivity;
import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.permission.PermissionCallback;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

/**
 * Edits an expected cab visitor before letting it in (opened from the expected-visitor list for
 * the cab category). The form and the submit are those of EditDeliveryBoyActivity: the entry is
 * sent with allowNewVisitorEntryWithType, and the caller refreshes on REQUEST_EDIT_VISITOR.
 */
public class EditCabVisitorActivity extends BaseActivity {
    public RelativeLayout iv_camera;
    public DalredexEditText et_block;
    public CircularImageView user_profile_image;
    public DalredexButton btn_cancel;
    public CountryCodePicker editCabActivityCcp;
    public SpsEditText et_vehical_number;
    public SpsEditText et_mobile;
    public SpsEditText et_name;
    public DalredexButton btn_submit;
    public DalredexTextView txt_titile;
    public CircularImageView company_logo;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public AppPreferences appPrefs;
    public GatekeeperApi api;
    public AppUtils utils;
    public StaffVisitorList visitor;
    public int photoStatus = 0;
    public String base64 = "";
    public boolean fromDashboard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cab_visitor);
        ButterKnife.bind(this);
        appPrefs = new AppPreferences(EditCabVisitorActivity.this);
        utils = new AppUtils(EditCabVisitorActivity.this);
        api = ApiClient.create(GatekeeperApi.class, appPrefs.getFullBaseUrl(), appPrefs.getKey());
        Objects.requireNonNull(getSupportActionBar()).setTitle("" + appPrefs.getJsonValue("add_cab_driver"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            visitor = (StaffVisitorList) bundle.getSerializable("data2");
            fromDashboard = bundle.getBoolean("isFromDashboard", false);
            bindViews();
        }
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onPhotoTaken);
    }

    private void onPhotoTaken(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Glide.with(this).load(result.getData().getStringExtra("onPhotoTaken")).into(user_profile_image);
            photoStatus = 1;
        }
    }

    public final void submitVisitor() {
        utils.showLoading();
        api.allowNewVisitorEntryWithType("allowEntryExVisitor", visitor.getUserId(), visitor.getVisitor_sub_type_id(), visitor.getId(), et_name.getText().trim(), visitor.getVisitorType(), editCabActivityCcp.getSelectedCountryCodeWithPlus(), et_mobile.getText().trim(), et_vehical_number.getText().trim(), appPrefs.getSecondaryCode(), base64, appPrefs.getStringValue(AppConstants.KEY_EMP_NAME), appPrefs.getCompanyId(), "", "" + appPrefs.getGateId(), false, appPrefs.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
            @Override
            public void onError(Throwable e) {
                utils.hideLoading();
                AppUtils.showCustomToast(EditCabVisitorActivity.this, e.getMessage(), AppConstants.TOAST_ERROR);
            }

            @Override
            public void onNext(CommenResponce commenResponce) {
                utils.hideLoading();
                if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                    AppUtils.showCustomToast(EditCabVisitorActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                    if (fromDashboard) {
                        setResult(Activity.RESULT_OK, new Intent());
                    } else {
                        startActivity(new Intent(EditCabVisitorActivity.this, InOutNewActivity.class));
                    }
                    finish();
                } else {
                    AppUtils.showCustomToast(EditCabVisitorActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                }
            }
        });
    }

    public final boolean validateInputs() {
        boolean valid = true;
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            valid = false;
            et_mobile.setTextError(appPrefs.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
        }
        if (et_name.getText().trim().length() < 1) {
            et_name.setTextError(appPrefs.getJsonValue("enter_full_name"));
            if (valid)
                et_name.requestFocus();
            valid = false;
        }
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(appPrefs.getJsonValue("visiting_appart_number"));
            if (valid)
                et_block.requestFocus();
            valid = false;
        }
        return valid;
    }

    public final void bindViews() {
        btn_submit.setText(appPrefs.getJsonValue("add"));
        btn_cancel.setText(appPrefs.getJsonValue("cancel"));
        et_mobile.setHint(appPrefs.getJsonValue("mobile_number_star"));
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_block.setHint(appPrefs.getJsonValue("visiting_appart_number_star"));
        et_vehical_number.setHint(appPrefs.getJsonValue("vehicle_number"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);
        et_name.setHint(appPrefs.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        et_name.setIconVisibility(this, false, true);
        et_mobile.setIconVisibility(this, false, true);
        et_vehical_number.setIconVisibility(this, false, true);

        if (visitor != null) {
            if (visitor.getCountry_code() != null && visitor.getCountry_code().length() > 0) {
                editCabActivityCcp.setCountryForPhoneCode(Integer.parseInt(visitor.getCountry_code().replaceAll("[-+.^:,]", "")));
            }
            et_block.setText(visitor.getDesBlock());
            txt_titile.setText(visitor.getVisit_from());
            if (visitor.getName() != null && visitor.getName().length() > 0)
                et_name.setText2(visitor.getName());
            if (visitor.getMobile() != null && visitor.getMobile().length() > 0)
                et_mobile.setText2(visitor.getMobile());
            if (visitor.getVehicle_no() != null && visitor.getVehicle_no().length() > 0)
                et_vehical_number.setText2(visitor.getVehicle_no());
            if (visitor.getVisit_logo() != null && visitor.getVisit_logo().length() > 0)
                AppUtils.loadCircularLogoImage(this, company_logo, visitor.getVisit_logo());
            user_profile_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.taxi_driver));
        }
        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validateInputs()) {
                    if (photoStatus == 1) {
                        base64 = EditDeliveryBoyActivity.getBase64(user_profile_image);
                    }
                    submitVisitor();
                }
            }
        });
    }

    public void iv_camera() {
        PermissionHelper.requestPermissions(EditCabVisitorActivity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.camera_storege_per),
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        cameraLauncher.launch(new Intent(EditCabVisitorActivity.this, ClickImageActivity.class));
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
