/*
 * Shows a form for re-inviting a cab visitor from a saved visitor record and sends it to the
 * server as a new cab visitor entry. onCreate reads the record passed as "data2", copies its unit
 * ids and visit source into fields, and calls setupViews to fill the form and wire the buttons.
 * Picking a unit and taking a photo each return through an activity-result launcher that
 * overwrites those shared fields or photoStatus. Submit runs validateInputs, encodes the photo
 * only if one was taken on this screen, and calls submitCabDelivery. On success that call either
 * opens the in/out screen or returns RESULT_OK to the caller, then finishes.
 */
package com.dalredex.gatekeeper.visitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.base.BaseActivity;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class ReInviteCabVisitorActivity extends BaseActivity {

    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;

    @BindView(R.id.et_name)
    public SpsEditText et_name;

    @BindView(R.id.et_vehical_number)
    public SpsEditText et_vehical_number;

    /**
     * Becomes 1 once onPhotoTaken receives an image; only then does submit re-encode the shown
     * image, otherwise profileImageBase64 stays the empty string.
     */
    public int photoStatus = 0;
    /**
     * userId starts as "" and the other ids start as null; onCreate copies them from the record,
     * and onMemberSelected either replaces them or resets them all to "".
     */
    public String userId = "", blockId, floorId, unitId, profileImageBase64 = "";

    @BindView(R.id.et_block)
    public DalredexEditText et_block;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;

    @BindView(R.id.iv_camera)
    public RelativeLayout iv_camera;

    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;

    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;

    @BindView(R.id.txt_titile)
    public DalredexTextView txt_titile;

    @BindView(R.id.company_logo)
    public CircularImageView company_logo;

    public GatekeeperApi apiService;
    public String visitFrom = "", visitorSubTypeId = "";
    public AppPreferences session;
    public AppUtils appUtils;
    public StaffVisitorList staffVisitor;
    public boolean isFromDashboard = false;
    /**
     * Taken from the saved record in setupViews and sent unchanged with the request, even after a
     * new photo is taken.
     */
    public String profileImgName;
    @BindView(R.id.reCabActivityCcp)
    public CountryCodePicker reCabActivityCcp;

    /**
     * Both launchers are registered at the end of onCreate; they are only launched later from
     * click handlers.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> memberLauncher;

    /**
     * Reads the image path from the "onPhotoTaken" extra and shows it in the profile view; a
     * cancelled or empty result leaves the old image and photoStatus as they were.
     */
    private void onPhotoTaken(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String imagePath = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(this).load(imagePath).into(user_profile_image);
            photoStatus = 1;
        }
    }

    /**
     * A non-empty unitId counts as a real selection: the "userList" text is shown and all four ids
     * are copied. Otherwise the ids are reset to "" and the field is cleared, so validateInputs
     * then rejects the form.
     */
    private void onMemberSelected(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("unitId") != null && result.getData().getStringExtra("unitId").length() > 0) {
                et_block.setText(result.getData().getStringExtra("userList"));
                blockId = result.getData().getStringExtra("blockId");
                floorId = result.getData().getStringExtra("floorId");
                unitId = result.getData().getStringExtra("unitId");
                userId = result.getData().getStringExtra("userId");
            } else {
                blockId = "";
                floorId = "";
                unitId = "";
                userId = "";
                et_block.getText().clear();
            }
        }
    }

    /**
     * Sends every form value as positional arguments, along with the ids, visit source and session
     * values. The request runs on the io scheduler, and its result is handled on the main thread.
     * The loading indicator is hidden in both onNext and onError; onCompleted does nothing.
     */
    public final void submitCabDelivery() {
        appUtils.showLoading();
        apiService.addNewVisitorCabDelivery("addNewVisitorCabDelivery",
                        session.getSecondaryCode(),
                        visitorSubTypeId,
                        floorId,
                        blockId,
                        unitId,et_block.getText().toString(),
                        userId,
                        session.getCompanyId(),
                        et_name.getText(),
                        reCabActivityCcp.getSelectedCountryCodeWithPlus(),
                        et_mobile.getText(),
                        "1",
                        profileImageBase64,
                        false,
                        "",
                        et_vehical_number.getText().trim(),
                        "0",
                        session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        "",
                        staffVisitor.getVisitorType(),
                        "" + session.getPageNumber(),
                        profileImgName,visitFrom,session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whatever its cause, is logged and shown to the user as the
                        // localised internet-connection message.
                        runOnUiThread(() -> {
                            appUtils.hideLoading();
                            Log.e("##", String.valueOf(e.getMessage()), e);
                            AppUtils.showCustomToast(ReInviteCabVisitorActivity.this, session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(CommenResponce responce) {
                        runOnUiThread(() -> {
                            appUtils.hideLoading();
                            // Any status other than STATUS_SUCCESS shows the server's message as
                            // an error and keeps the screen open so the user can submit again.
                            if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(ReInviteCabVisitorActivity.this, responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                // Clears files in primary storage only after the server accepts
                                // the visitor.
                                AppUtils.deleteFilesInPrimaryStorage();
                                // When launched from the dashboard, opens InOutNewActivity on tab
                                // 0; otherwise hands RESULT_OK with an empty intent back to the
                                // caller.
                                if (isFromDashboard) {
                                    Intent intent = new Intent(ReInviteCabVisitorActivity.this, InOutNewActivity.class);
                                    intent.putExtra("tabPosition", 0);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent();
                                    setResult(RESULT_OK, intent);
                                }
                                finish();
                            } else {
                                AppUtils.showCustomToast(ReInviteCabVisitorActivity.this, responce.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }
                });
    }

    /**
     * Checks all four fields instead of stopping at the first failure, so every invalid field
     * shows its error. Focus goes only to the first invalid field, in the order mobile, name,
     * vehicle, block, because requestFocus runs only while isValid is still true.
     */
    public final boolean validateInputs() {
        boolean isValid = true;
        // The trimmed number needs at least 8 characters: " 1234567 " trims to 7 characters and
        // fails, while "12345678" passes.
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            et_mobile.setTextError(session.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
            isValid = false;
        }

        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(session.getJsonValue("enter_full_name"));
            if (isValid) et_name.requestFocus();
            isValid = false;
        }

        if (et_vehical_number.getText().isEmpty() || et_vehical_number.getText().trim().length() < 1) {
            et_vehical_number.setTextError(session.getJsonValue("please_enter_vehicle_number"));
            if (isValid) et_vehical_number.requestFocus();
            isValid = false;
        }

        // This field is only filled by the member picker, so it is empty until a unit is chosen or
        // the record supplied one.
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(session.getJsonValue("visiting_appart_number"));
            if (isValid) et_block.requestFocus();
            isValid = false;
        }

        return isValid;
    }

    /**
     * Sets localised labels from session JSON keys and applies length limits. It also prefills the
     * fields from staffVisitor and attaches the click listeners. It is called from onCreate only
     * after a record was read.
     */
    public final void setupViews() {
        btn_cancel.setText(session.getJsonValue("cancel"));
        btn_submit.setText(session.getJsonValue("add"));
        et_mobile.setHint(session.getJsonValue("mobile_number_star"));
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_mobile.setInputType(3, true);
        et_block.setHint(session.getJsonValue("visiting_appart_number_star"));
        et_vehical_number.setHint(session.getJsonValue("vehicle_number_star"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);

        // Uses the record's image path when it is non-empty; otherwise it shows the bundled taxi
        // driver drawable.
        if (staffVisitor!= null && staffVisitor.getProfileImg().length() > 0) {
            Glide.with(this).load(staffVisitor.getProfileImg())
                    .into(user_profile_image);
            profileImgName = staffVisitor.getProfileImgName();
        }else{
            user_profile_image.setImageResource(R.drawable.taxi_driver);
        }

        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);
        et_name.setIconVisibility(ReInviteCabVisitorActivity.this, false, true);
        et_mobile.setIconVisibility(ReInviteCabVisitorActivity.this, false, true);
        et_vehical_number.setIconVisibility(ReInviteCabVisitorActivity.this, false, true);

        if (staffVisitor!= null && staffVisitor.getName().length() > 0) {
            et_name.setText2(staffVisitor.getName());
        }

        if (staffVisitor!= null && staffVisitor.getMobile().length() > 0) {
            et_mobile.setText2(staffVisitor.getMobile());
        }

        if (staffVisitor!= null && staffVisitor.getCountry_code() != null && staffVisitor.getCountry_code().length() > 0) {
            // Strips the characters -, +, ., ^, : and comma, then parses the rest as the dialling
            // code, so "+91" becomes 91; Integer.parseInt throws if any other character remains.
            String code = staffVisitor.getCountry_code().replaceAll("[-+.^:,]", "");
            reCabActivityCcp.setCountryForPhoneCode(Integer.parseInt(code));
        }

        if (staffVisitor!= null && staffVisitor.getVehicle_no().length() > 0) {
            et_vehical_number.setText2(staffVisitor.getVehicle_no());
        }

        if (staffVisitor!= null && staffVisitor.getVisit_logo().length() > 0) {
            AppUtils.loadCircularLogoImage(this,company_logo, staffVisitor.getVisit_logo());
        }

        if (staffVisitor!= null){
            txt_titile.setText("" + staffVisitor.getVisit_from());
        }

        // Sets the image name even when the record has no image path, a case the branch above does
        // not cover.
        if (staffVisitor!= null){
            profileImgName = staffVisitor.getProfileImgName();
        }

        // Opens the member picker with the daily-visitor flag and an empty userId; the picked unit
        // comes back through memberLauncher to onMemberSelected.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent memberIntent = new Intent(ReInviteCabVisitorActivity.this, SelectMemberActivity.class);
                memberIntent.putExtra("flg", AppConstants.FLAG_DAILY_VISITOR);
                memberIntent.putExtra("userId", "");
                memberLauncher.launch(memberIntent);
            }
        });


        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Nothing is sent unless validateInputs passes; the image is encoded just before the
        // request so that it matches what the view shows at that moment.
        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validateInputs()) {
                    if (photoStatus == 1) {
                        profileImageBase64 = encodeImage(user_profile_image);
                    }
                    submitCabDelivery();
                }
            }
        });
    }

    /**
     * The order matters here: views must be bound before setupViews touches them, and session must
     * exist before apiService reads its base URL and key. requireNonNull throws if the theme
     * provides no action bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_invite_cab_visitor);
        ButterKnife.bind(this);

        session = new AppPreferences(this);
        appUtils = new AppUtils(this);
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        Objects.requireNonNull(getSupportActionBar()).setTitle("" + session.getJsonValue("texi_visitor_details"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromDashboard = bundle.getBoolean("isFromDashboard", false);
            // The record arrives as a Serializable under "data2"; without it, the ids keep their
            // initial values and setupViews is not called.
            staffVisitor = (StaffVisitorList) bundle.getSerializable("data2");
            if (staffVisitor != null) {
                blockId = staffVisitor.getBlockId();
                floorId = staffVisitor.getFloorId();
                unitId = staffVisitor.getUnitId();
                userId = staffVisitor.getUserId();
                visitFrom = staffVisitor.getVisit_from();
                String visit_logo = staffVisitor.getVisit_logo();
                visitorSubTypeId = staffVisitor.getVisitor_sub_type_id();
                setupViews();
            }
        }

        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoTaken);
        memberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMemberSelected);
    }


    /**
     * Asks for camera and storage permissions and, only once they are granted, starts
     * ClickImageActivity through cameraLauncher; the photo comes back to onPhotoTaken.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(
                this,
                new String[]{android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null, null, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ReInviteCabVisitorActivity.this, ClickImageActivity.class);
                        cameraLauncher.launch(intent);
                    }
                });
    }

    // Encodes the image shown in the view as a Base64 JPEG string.
    public static String encodeImage(CircularImageView iv) {
        // The cast requires the view to hold a BitmapDrawable; when it holds no drawable, the
        // bitmap is taken from the view's drawing cache instead. The image is compressed as JPEG
        // at quality 70, and Base64.DEFAULT wraps the output with line breaks.
        Bitmap bitmap;
        BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
        if (drawable == null) {
            iv.buildDrawingCache();
            bitmap = iv.getDrawingCache();
            iv.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        byte[] bytes = stream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without sending anything; the event still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
