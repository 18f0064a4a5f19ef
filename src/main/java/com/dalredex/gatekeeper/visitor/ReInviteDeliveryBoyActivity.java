/*
 * Prefills and resubmits a delivery visitor record. onCreate reads a StaffVisitorList passed under
 * "data2", copies its block, floor, unit, user, source and sub-type ids into fields, and fills the
 * form through setupViews. The camera button and the unit field open ClickImageActivity and
 * SelectMemberActivity through two result launchers, whose callbacks update the photo state and
 * the unit ids. On submit, isFormValid must pass before addVisitor sends the form, the ids and an
 * optional Base64 photo to the API. On success the screen either opens the in/out list or returns
 * RESULT_OK, then closes.
 */
package com.dalredex.gatekeeper.visitor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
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

import com.bumptech.glide.request.RequestOptions;

import app.schedulers.RxSchedulers;

import app.permission.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class ReInviteDeliveryBoyActivity extends BaseActivity {
    @BindView(R.id.txt_titile)
    public DalredexTextView txt_titile;
    @BindView(R.id.company_logo)
    public CircularImageView company_logo;
    @BindView(R.id.editCabActivityCcp)
    public CountryCodePicker editCabActivityCcp;
    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_block)
    public DalredexEditText et_block;
    @BindView(R.id.et_vehical_number)
    public SpsEditText et_vehical_number;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;
    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;
    @BindView(R.id.iv_camera)
    public RelativeLayout iv_camera;
    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    public AppPreferences session;
    public AppUtils utils;
    public GatekeeperApi apiService;
    /**
     * Set to 1 only by onPhotoResult after a photo comes back. Submit encodes the image view only
     * in that state, so an unchanged profile sends an empty Base64 string and the existing
     * profileImgName instead.
     */
    public int photoTakenState = 0;
    public StaffVisitorList data;
    /**
     * The ids are filled from the incoming record in onCreate and are replaced or blanked by
     * onMemberResult; addVisitor sends them unchanged. profileImgName holds the name of the
     * record's existing photo.
     */
    public String blockId, unitId,  userId="",profileImageBase64="",profileImgName="", visitFrom ="";

    /**
     * Read from the "isFromDashboard" extra. It decides whether a successful submit opens
     * InOutNewActivity or only returns RESULT_OK to the caller.
     */
    public boolean isFromDashboard = false;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public String visitorSubTypeId="";

    /**
     * Handles the ClickImageActivity result. Only RESULT_OK with data shows the photo and marks it
     * as newly taken; a cancelled result keeps the previous image and state.
     */
    private void onPhotoResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {

            Intent data = activityResult.getData();
            if (data != null) {
                String photoPath = data.getStringExtra("onPhotoTaken");
                // Glide loads asynchronously, so the bitmap encoded later on submit is whatever
                // the view holds at that moment.
                Glide.with(this).load(photoPath).into(user_profile_image);  // Display image using Glide
                photoTakenState = 1;
            }
        }
    }

    public String  floorId;
    public ActivityResultLauncher<Intent> memberPickerLauncher;
    /**
     * Handles the SelectMemberActivity result. A cancelled picker leaves the previous ids and text
     * unchanged.
     */
    private void onMemberResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK) {
            Intent intent=activityResult.getData();
            if (intent != null) {
                // A non-empty unitId means a unit was picked; the field's display text comes from
                // the "userList" extra.
                if(intent.getStringExtra("unitId") != null && Objects.requireNonNull(intent.getStringExtra("unitId")).length()>0) {
                    et_block.setText(intent.getStringExtra("userList"));
                    blockId = intent.getStringExtra("blockId");
                    floorId = intent.getStringExtra("floorId");
                    unitId = intent.getStringExtra("unitId");
                    userId = intent.getStringExtra("userId");
                }else {
                    blockId = "";
                    floorId = "";
                    unitId = "";
                    userId = "";
                    et_block.getText().clear();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_invite_delivery_boy);
         // Binding goes through ReInviteDeliveryBoyActivity_ViewBinding. It must come before
         // setupViews, which uses the bound views.
         ButterKnife.bind(this);
        session = new AppPreferences(this);
        utils= new AppUtils(this);
        // The API client is built from the stored base URL and key, so those preferences must
        // already be set when this screen opens.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        Objects.requireNonNull(getSupportActionBar()).setTitle(""+session.getJsonValue("add_delivery"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromDashboard = extras.getBoolean("isFromDashboard", false);
            data = (StaffVisitorList) extras.getSerializable("data2");
            // setupViews runs only when a record arrives. Without one, no labels, prefill or click
            // listeners are set, apart from the camera binding.
            if (data !=null) {
                blockId = data.getBlockId();
                floorId = data.getFloorId();
                unitId = data.getUnitId();
                userId = data.getUserId();
                visitFrom = data.getVisit_from();
                data.getVisit_logo();
                visitorSubTypeId = data.getVisitor_sub_type_id();
                setupViews();
            }
        }
        // Both launchers are registered in onCreate, as the Activity Result API requires before
        // the activity starts. The listeners set in setupViews read these fields only when
        // clicked, which is after this point.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        memberPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMemberResult);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // The up arrow closes the screen, and the item is still passed to the superclass.
        if (menuItem.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);

    }

    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        // The photo screen is launched only from onGranted, so a denial leaves the current image
        // untouched.
        PermissionHelper.requestPermissions(
                this,
                new String[]{
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                null,
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ReInviteDeliveryBoyActivity.this, ClickImageActivity.class);
                        cameraLauncher.launch(intent);
                    }
                });
    }


    /**
     * Localises the labels and hints from session strings, sets field limits, prefills the form
     * from the record, and attaches the picker, cancel and submit listeners.
     */
    public final void setupViews() {
        btn_cancel.setText(session.getJsonValue("cancel"));
        btn_submit.setText(session.getJsonValue("add"));

        et_mobile.setHint(session.getJsonValue("mobile_number_star"));
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_block.setHint(session.getJsonValue("visiting_appart_number_star"));
        et_vehical_number.setHint(session.getJsonValue("vehicle_number"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);

        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        et_name.setIconVisibility(this, false, true);
        et_mobile.setIconVisibility(this, false, true);
        et_vehical_number.setIconVisibility(this, false, true);


        // Example: "+91" becomes "91" and selects that dial code. A leftover character outside the
        // stripped set, such as a space, would make parseInt throw.
        if (data != null && data.getCountry_code() != null && data.getCountry_code().length() > 0)
            // strip sign and separator symbols before parsing
            editCabActivityCcp.setCountryForPhoneCode(Integer.parseInt(data.getCountry_code().replaceAll("[-+.^:,]","")));
        // The name, mobile, vehicle, logo and profile image getters are dereferenced directly, so
        // the record must carry non-null strings for them.
        if (data != null && data.getName().length() > 0)
            et_name.setText2(data.getName());
        if (data != null && data.getMobile().length() > 0)
            et_mobile.setText2(data.getMobile());
        if (data != null && data.getVehicle_no().length() > 0)
            et_vehical_number.setText2(data.getVehicle_no());
        if (data != null && data.getVisit_logo().length() > 0)
            AppUtils.loadCircularLogoImage(this,company_logo,data.getVisit_logo());
        if (data != null)
            txt_titile.setText("" +data.getVisit_from());

        // An existing photo is shown with the launcher icon as placeholder and on error. Its name
        // is kept for addVisitor in case no new photo is taken.
        if (data != null && data.getProfileImg().length() > 0) {
            Glide.with(this).load(data.getProfileImg()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round)).into(user_profile_image);
            profileImgName=data.getProfileImgName();
        } else {
            user_profile_image.setImageResource(R.drawable.delivery_courier);
        }

         // Opens the member picker in visitor mode with an empty user id; the choice arrives in
         // onMemberResult.
         et_block.setOnClickListener(new SingleClickListener() {
             @Override
             public void onSingleClick(View v) {
                 Intent intent = new Intent(ReInviteDeliveryBoyActivity.this, SelectMemberActivity.class);
                 intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                 intent.putExtra("userId", "");
                 memberPickerLauncher.launch(intent);
             }
         });
        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
             }
         });
        // Encodes the photo only after validation passes and only for a newly taken photo;
        // addVisitor then reads the form fields directly.
        btn_submit.setOnClickListener(new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (isFormValid()) {
                if (photoTakenState == 1)
                    profileImageBase64 = bitmapToBase64(user_profile_image);
                addVisitor();
            }
        }
    });

    }

    /**
     * Checks the fields in order: mobile, name, block. Each failing field shows a localised error,
     * and the method returns true only if all three pass.
     */
    public final boolean isFormValid() {
        boolean flg = true;

        // Validate mobile number
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            flg = false;
            et_mobile.setTextError(session.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
        }


        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(session.getJsonValue("enter_full_name"));
            // Later fields take focus only if nothing earlier failed, so focus lands on the first
            // invalid field.
            if (flg) et_name.requestFocus();
            flg = false;
        }


        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(session.getJsonValue("visiting_appart_number"));
            if (flg) et_block.requestFocus();
            flg = false;
        }

        return flg;
    }

    /**
     * Shows the loader and posts the visitor through the API on the io scheduler, handling the
     * reply on the main thread. The photo string and profileImgName are sent together, so the
     * server receives either new image data or the existing name.
     */
    public final void addVisitor() {
        utils.showLoading();
        apiService.addNewVisitorCabDelivery(
                "addNewVisitorCabDelivery",
                session.getSecondaryCode(),
                visitorSubTypeId,
                floorId,
                blockId,
                unitId,
                et_block.getText().toString(),
                userId,
                session.getCompanyId(),
                et_name.getText(),


                editCabActivityCcp.getSelectedCountryCodeWithPlus(),

                et_mobile.getText(),
                "1",
                profileImageBase64,
                 false,
                 "",
                et_vehical_number.getText().trim(),
                "0",
                session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                 "",
                data.getVisitorType(),
                ""+session.getPageNumber(),
                profileImgName,
                visitFrom,
                session.getLanguageId()

        ).subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing failure the loader is hidden and the error
                        // logged. No message is shown, and the form stays open for another
                        // attempt.
                        runOnUiThread(() -> {
                            utils.hideLoading();
                            Log.e("##", String.valueOf(e.getMessage()), e);
                        });
                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        runOnUiThread(() -> {
                            utils.hideLoading();
                            // Only the success status closes the screen. Any other status shows
                            // the server message as an error toast and keeps the form.
                            if (commenResponce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(ReInviteDeliveryBoyActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                AppUtils.deleteFilesInPrimaryStorage();
                                // Opened from the dashboard, the screen starts the in/out list on
                                // its first tab. Otherwise it hands RESULT_OK back to the activity
                                // that launched it.
                                if (isFromDashboard) {
                                    Intent intent = new Intent(ReInviteDeliveryBoyActivity.this, InOutNewActivity.class);
                                    intent.putExtra("tabPosition", 0);
                                    startActivity(intent);
                                } else {
                                    Intent returnIntent = new Intent();
                                    setResult(Activity.RESULT_OK, returnIntent);
                                }
                                finish();
                            } else {
                                AppUtils.showCustomToast(ReInviteDeliveryBoyActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }
                });
    }

    /**
     * Turns the image view's current bitmap into a Base64 string for upload.
     */
    public static String bitmapToBase64(CircularImageView imageView) {
        Bitmap bitmap;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

        // With no drawable, the view's drawing cache is used instead.
        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 70 out of 100. Base64.DEFAULT then inserts line breaks
        // into the string that becomes profileImageBase64.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

}
