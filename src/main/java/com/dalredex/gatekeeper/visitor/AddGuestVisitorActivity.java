/*
 * Registers a guest visitor at the gate: the screen collects mobile number, name, visited unit,
 * visitor count, reason, temperature, an optional vehicle with parking slot and a photo, then
 * posts them through addNewVisitorGuest. onCreate binds views and builds the API client, and
 * setupViews then localizes labels, wires listeners and loads the parking list. The camera and
 * member-picker launchers feed results back into shared fields (photoTakenFlag,
 * blockId/floorId/unitId/userId). Leaving the mobile field fires a previous-visitor lookup that
 * pre-fills the form, and submit runs isFormValid, encodes the photo and sends the request. On
 * success the screen either opens InOutNewActivity or returns RESULT_OK to its caller.
 */
package com.dalredex.gatekeeper.visitor;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ParkVehicleAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.GetParkingResponce;
import com.dalredex.gatekeeper.networkResponce.Parkinglist;
import com.dalredex.gatekeeper.networkResponce.PrevVisitorResponse;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.rx.ResponseSubscriber;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;

public class AddGuestVisitorActivity extends app.base.BaseActivity {

    @BindView(R.id.spinner)
    public Spinner spinner;
    @BindView(R.id.tb_no)
    public RadioButton tb_no;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    @BindView(R.id.cb_bike)
    public RadioButton cb_bike;
    @BindView(R.id.cb_car)
    public RadioButton cb_car;
    @BindView(R.id.recy_park_list)
    public RecyclerView recy_park_list;

    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.et_block)
    public DalredexEditText et_block;
    @BindView(R.id.et_no_visitor)
    public SpsEditText et_no_visitor;
    @BindView(R.id.et_temprechar)
    public SpsEditText et_temprechar;
    @BindView(R.id.et_reason)
    public SpsEditText et_reason;
    @BindView(R.id.et_vehical_number)
    public SpsEditText et_vehical_number;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.switch_vehicle)
    public SwitchCompat switch_vehicle;
    @BindView(R.id.tv_ch_mask)
    public DalredexTextView tv_ch_mask;
    @BindView(R.id.tv_vehi_no)
    public DalredexTextView tv_vehi_no;
    @BindView(R.id.tvParkingSlot)
    public DalredexTextView tvParkingSlot;
    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;
    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;
    @BindView(R.id.parking_cardview)
    public CardView parking_cardview;
    @BindView(R.id.addGuestActivityCcp)
    public CountryCodePicker addGuestActivityCcp;


    public AppPreferences sessionManager;
    public GatekeeperApi apiService;
    public AppUtils uiHelper;
    /**
     * One list instance is shared with parkAdapter. The spinner and radio listeners clear and
     * refill it in place, then hand it back through setParkings. loadParkingList replaces it with
     * a new instance on each call.
     */
    public List<Parkinglist> parkingList;
    public ParkVehicleAdapter parkAdapter;
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> memberPickerLauncher;

    public String selectedParkingId = "0";
    /**
     * Holds the mobile number that was last looked up. The focus listener compares against it so
     * that leaving the field again with an unchanged number does not repeat the lookup.
     */
    public String lastMobileNumber = "";

    /**
     * Read from the "visitor_sub_type_id" extra and passed unchanged to addNewVisitorGuest. It
     * stays null when the extra is absent.
     */
    public String visitorSubTypeId;

    /**
     * The four ids are null until a member pick returns a unit id, and become "" when a pick
     * returns without one. profileImageBase64 is recomputed on every submit.
     */
    public String blockId, floorId, unitId, profileImageBase64;
    public String userId = "";

    // 1 when the profile image holds a photo that should be uploaded
    public int photoTakenFlag = 0;
    /**
     * Set from the "isFromDashboard" extra. After a successful submit it decides between opening
     * InOutNewActivity and returning RESULT_OK to the caller.
     */
    public boolean fromDashboard = false;


    /**
     * Sets up the layout, preferences, API client and helpers. Both result launchers are
     * registered here because the Activity Result API requires registration before the activity is
     * started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guest_visitor);
        ButterKnife.bind(this);
        sessionManager = new AppPreferences(this);
        apiService = ApiClient.create(GatekeeperApi.class, sessionManager.getFullBaseUrl(), sessionManager.getKey());
        uiHelper = new AppUtils(this);
        user_profile_image.setImageDrawable(getDrawable(R.drawable.user_default));
        // setupViews runs only when the intent carries extras. Without extras the form gets no
        // labels, no button or field listeners and no parking list.
        if (getIntent().getExtras() != null) {
            fromDashboard = getIntent().getExtras().getBoolean("isFromDashboard", false);
            visitorSubTypeId = getIntent().getExtras().getString("visitor_sub_type_id");
            setupViews();
        }
        // The launchers are only used from click handlers, so registering them after setupViews is
        // fine; by the time a user can click, both exist.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        memberPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMemberSelected);
    }

    /**
     * Takes the image path from the "onPhotoTaken" extra and loads it into the profile view with
     * Glide. Setting the flag makes the next submit encode the view's current drawable. A
     * cancelled or empty result leaves both the previous image and the flag unchanged.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String path = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(this).load(path).into(user_profile_image);
            photoTakenFlag = 1;
        }
    }

    /**
     * A non-empty "unitId" accepts the pick: the "userList" extra becomes the field text, and all
     * four ids are stored. Any other OK result clears the ids and the field, so isFormValid's
     * block check fails until a unit is picked. A non-OK result keeps the previous selection.
     */
    private void onMemberSelected(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("unitId") != null && result.getData().getStringExtra("unitId").length() > 0) {
                et_block.setText(result.getData().getStringExtra("userList"));
                blockId = result.getData().getStringExtra("blockId");
                floorId = result.getData().getStringExtra("floorId");
                unitId = result.getData().getStringExtra("unitId");
                userId = result.getData().getStringExtra("userId");
                Log.e("@@", "onCreate: " + userId);
            } else {
                blockId = "";
                floorId = "";
                unitId = "";
                userId = "";
                et_block.getText().clear();
            }
        }
    }

    // Encodes the image view's current picture as a Base64 JPEG
    public static String getBase64FromImage(ImageView imageView) {
        // The cast requires the view to hold a BitmapDrawable or nothing; a null drawable falls
        // back to the drawing cache. Any exception thrown here is caught by the submit handler's
        // catch, so no request is sent.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap;
        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Compresses at JPEG quality 70. Base64.DEFAULT wraps the output with line breaks, and
        // that wrapped string is what gets uploaded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Asks for camera and storage permissions with a localized rationale. Only the granted
     * callback is supplied: it opens ClickImageActivity through cameraLauncher, and the result
     * arrives in onPhotoResult.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent camera_intent = new Intent(AddGuestVisitorActivity.this, ClickImageActivity.class);
                cameraLauncher.launch(camera_intent);
            }
        });

    }

    /**
     * Fills every hint and label from localized strings looked up by key. It then sets input types
     * and length limits and wires the cancel, vehicle-switch, submit, mobile-focus and unit-picker
     * listeners. It also starts the parking list load.
     */
    public final void setupViews() {
        getSupportActionBar().setTitle("" + sessionManager.getJsonValue("add_new_visitors"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        et_mobile.setHint(sessionManager.getJsonValue("mobile_number_star"));
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_block.setHint(sessionManager.getJsonValue("visiting_appart_number_star"));
        et_no_visitor.setHint(sessionManager.getJsonValue("no_of_visitors"));
        et_no_visitor.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_no_visitor.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        et_reason.setHint(sessionManager.getJsonValue("visiting_reason"));
        et_reason.setMaxLength(AppConstants.REASON_MAX_LENGTH);
        et_temprechar.setHint(sessionManager.getJsonValue("temperature"));
        et_temprechar.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        et_vehical_number.setHint(sessionManager.getJsonValue("vehicle_number_star"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);
        et_name.setHint(sessionManager.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        tv_ch_mask.setText("" + sessionManager.getJsonValue("wear_mask"));
        rb_yes.setText("" + sessionManager.getJsonValue("yes"));
        tb_no.setText("" + sessionManager.getJsonValue("no"));
        switch_vehicle.setText("" + sessionManager.getJsonValue("visitor_have_vehicle"));
        tv_vehi_no.setText("" + sessionManager.getJsonValue("vehicle_number"));
        tvParkingSlot.setText("" + sessionManager.getJsonValue("parking_slot"));
        btn_cancel.setText("" + sessionManager.getJsonValue("cancel"));
        btn_submit.setText("" + sessionManager.getJsonValue("add"));

        et_mobile.setIconVisibility(this, false, true);
        et_no_visitor.setIconVisibility(this, false, true);
        et_reason.setIconVisibility(this, false, true);
        et_temprechar.setIconVisibility(this, false, true);
        et_vehical_number.setIconVisibility(this, false, true);
        et_name.setIconVisibility(this, false, true);


        // Strips the characters - + . ^ : , before parsing, so a stored "+91" becomes 91. The
        // country picker is left at its default when the stored code is blank.
        if (sessionManager.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE) != null &&
                sessionManager.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).trim().length() > 0) {
            addGuestActivityCcp.setCountryForPhoneCode(
                    Integer.parseInt(sessionManager.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).replaceAll("[-+.^:,]", "")));
        }
        // Pre-filling "1" lets the count check in isFormValid pass without any input.
        et_no_visitor.setText2("1");


        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Only shows or hides the parking card. isFormValid separately requires a vehicle number
        // while the switch is checked.
        switch_vehicle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            parking_cardview.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        loadParkingList();

        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // vehicleType is "1" when bike is checked or when neither button is checked, and
                // "0" when car is checked. These match the slot parking types the radio filters
                // use: "1" for bike, "0" for car.
                if (isFormValid()) {
                    String vehicleType = "1";
                    if (cb_bike.isChecked()) {
                        vehicleType = "1";
                    }
                    if (cb_car.isChecked()) {
                        vehicleType = "0";
                    }
                    try {

                        // Without a taken or looked-up photo an empty string is sent, so the
                        // default placeholder image is never uploaded.
                        if (photoTakenFlag != 1) {
                            profileImageBase64 = "";
                        } else {
                            profileImageBase64 = getBase64FromImage(user_profile_image);
                        }

                        // The loader is shown only after encoding succeeds, so an encoding
                        // exception caught below never leaves it on screen.
                        uiHelper.showLoading();
                        Log.e("## new User ID", userId);
                        // The arguments are positional and must stay in the API method's declared
                        // order. The page number value is sent in two slots, and the vehicle
                        // fields are sent even when the switch is off.
                        apiService.addNewVisitorGuest(
                                        String.valueOf(sessionManager.getPageNumber()),
                                        "addNewVisitorGuest",
                                        visitorSubTypeId,
                                        sessionManager.getSecondaryCode(),
                                        floorId,
                                        blockId,
                                        unitId,
                                        et_block.getText().toString(),
                                        userId,
                                        sessionManager.getCompanyId(),
                                        et_name.getText(),
                                        addGuestActivityCcp.getSelectedCountryCodeWithPlus(),
                                        et_mobile.getText(),
                                        "",
                                        et_no_visitor.getText(),
                                        profileImageBase64,
                                        "",
                                        switch_vehicle.isChecked(),
                                        false,
                                        selectedParkingId,
                                        et_vehical_number.getEnteredText(),
                                        vehicleType,
                                        sessionManager.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                                        "",
                                        "0",
                                        String.valueOf(sessionManager.getPageNumber()),
                                        et_reason.getEnteredText(),
                                        "",
                                        sessionManager.getLanguageId())
                                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                                .subscribe(new ResponseSubscriber<CommenResponce>() {
                                    @Override
                                    public void onNext(CommenResponce commenResponce) {
                                        runOnUiThread(() -> {
                                            uiHelper.hideLoading();
                                            // On success it shows the server message, calls
                                            // deleteFilesInPrimaryStorage, then navigates
                                            // according to fromDashboard. Both branches finish
                                            // this screen.
                                            if (commenResponce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                                AppUtils.showCustomToast(AddGuestVisitorActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                                AppUtils.deleteFilesInPrimaryStorage();
                                                if (fromDashboard) {
                                                    // Opens the in/out screen on its first tab rather
                                                    // than returning to a caller.
                                                    Intent intent = new Intent(AddGuestVisitorActivity.this, InOutNewActivity.class);
                                                    intent.putExtra("tabPosition", 0);
                                                    startActivity(intent);
                                                } else {
                                                    Intent returnIntent = new Intent();
                                                    setResult(RESULT_OK, returnIntent);
                                                }
                                                finish();
                                            } else {
                                                // A non-success status keeps the form open with the
                                                // server's message, so the user can correct the data
                                                // and submit again.
                                                AppUtils.showCustomToast(AddGuestVisitorActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                            }
                                        });

                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failure hides the loader, logs the error and shows an
                                        // error message to the user.
                                        runOnUiThread(() -> {
                                            uiHelper.hideLoading();
                                            Log.e("##", String.valueOf(e.getMessage()));
                                            AppUtils.showCustomToast(AddGuestVisitorActivity.this, sessionManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                        });
                                    }
                                });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The lookup runs when focus leaves the field, the trimmed number has more than 7
        // characters, and it differs from lastMobileNumber. For example, typing "98765432" and
        // tabbing away triggers one lookup, and leaving the field again unchanged does not. The
        // stored value is the untrimmed text.
        et_mobile.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus && et_mobile.getEditText().getText().toString().trim().length() > 7) {
                if (!lastMobileNumber.equalsIgnoreCase(et_mobile.getEditText().getText().toString())) {
                    lastMobileNumber = et_mobile.getEditText().getText().toString();
                    loadPreviousVisitor();
                }
            }
        });
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // go to Select User Activity
                Intent intent = new Intent(AddGuestVisitorActivity.this, SelectMemberActivity.class);
                // FLAG_VISITOR and an empty userId are passed to the picker. Its result is handled
                // in onMemberSelected.
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                memberPickerLauncher.launch(intent);
            }
        });
    }

    /**
     * Queries earlier guest visits for the entered mobile number, with companyId and languageId
     * each sent in two slots. A success response pre-fills the name and places the cursor at its
     * end. It also loads the profile image when its path is longer than 5 characters and the
     * vehicle number when longer than 2. The vehicle switch is not toggled. Errors only hide the
     * loader.
     */
    public final void loadPreviousVisitor() {
        uiHelper.showLoading();
        apiService.fetchPreviousVisitors(
                        "getPrvData",
                        sessionManager.getSecondaryCode(),
                        AppConstants.VISITOR_TYPE_GUEST,
                        et_mobile.getText(),
                        sessionManager.getCompanyId(),
                        sessionManager.getCompanyId(),
                        sessionManager.getLanguageId(),
                        sessionManager.getLanguageId(),
                        sessionManager.getAccessBlock())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PrevVisitorResponse>() {
                    @Override
                    public void onNext(PrevVisitorResponse prevVisitor) {
                        runOnUiThread(() -> {
                            uiHelper.hideLoading();
                            // The null check comes first because a null response would otherwise
                            // fail on getStatus.
                            if (prevVisitor != null && prevVisitor.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                et_name.setText2(prevVisitor.getVisitorName());
                                et_name.setSelection(et_name.getText().length());
                                if (prevVisitor.getVisitorProfile() != null && prevVisitor.getVisitorProfile().length() > 5) {
                                    AppUtils.loadCircularUserImage(AddGuestVisitorActivity.this, user_profile_image, prevVisitor.getVisitorProfile());
                                    // Marking the looked-up picture as taken means it is
                                    // re-encoded from the view and uploaded on submit, just like a
                                    // fresh camera photo.
                                    photoTakenFlag = 1;
                                }
                                if (prevVisitor.getVehicleNumber() != null && prevVisitor.getVehicleNumber().length() > 2) {
                                    et_vehical_number.setText2(prevVisitor.getVehicleNumber());
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            uiHelper.hideLoading();
                        });
                    }
                });
    }

    /**
     * Checks every rule without stopping early, so each failing field shows its own error. Focus
     * goes to the first failure in the order mobile, name, vehicle, unit, count, because isValid
     * is still true only before the first failure. For example, an empty name and an empty unit
     * show both errors, and the name gets focus.
     */
    public final boolean isFormValid() {
        boolean isValid = true;
        // At least 8 trimmed characters are required, the same threshold the focus listener uses
        // before a lookup.
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            isValid = false;
            et_mobile.setTextError(sessionManager.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
        }
        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(sessionManager.getJsonValue("enter_full_name"));
            if (isValid) {
                et_name.requestFocus();
            }
            isValid = false;
        }
        // The vehicle number is required only when the vehicle switch is on; otherwise it is
        // ignored by validation.
        if (switch_vehicle.isChecked()) {
            if (et_vehical_number.getText().isEmpty() || et_vehical_number.getText().trim().length() < 1) {
                et_vehical_number.setTextError(sessionManager.getJsonValue("please_enter_vehicle_number"));
                if (isValid) {
                    et_vehical_number.requestFocus();
                }
                isValid = false;
            }
        }
        // The unit field is a DalredexEditText, so it uses setError rather than setTextError. It
        // is filled only through the member picker.
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(sessionManager.getJsonValue("visiting_appart_number"));
            if (isValid) {
                et_block.requestFocus();
            }
            isValid = false;
        }
        // The count must be non-empty and parse to at least 1. "0", "abc" and "2.5" all fail, the
        // last two because parseVisitorCount returns 0 for them.
        if (!(et_no_visitor.getText().trim().length() >= 1) || !(parseVisitorCount(et_no_visitor.getText()) >= 1)) {
            et_no_visitor.setTextError(sessionManager.getJsonValue("enter_no_visitor"));
            if (isValid) {
                et_no_visitor.requestFocus();
            }
            isValid = false;
        }
        return isValid;
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, including decimals and values beyond int
     * range. Callers treat 0 as invalid.
     */
    private static int parseVisitorCount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fetches society parkings and fills the spinner with their names. A horizontal slot list is
     * built over parkingList. Picking a society, or switching between bike and car, refills that
     * list with the selected society's slots of the matching type. A network error only shows a
     * toast.
     */
    public final void loadParkingList() {
        Log.e("##", sessionManager.getSecondaryCode());
        parkingList = new ArrayList<>();
        apiService.fetchParkingList("getParkingList", sessionManager.getSecondaryCode(),
                        sessionManager.getPageNumber() + "", sessionManager.getCompanyId(), sessionManager.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<GetParkingResponce>() {
                    @Override
                    public void onNext(GetParkingResponce responce) {
                        runOnUiThread(() -> {
                            // Nothing is set up unless the status is "200" and the society list is
                            // non-null. In that case the spinner gets no adapter and the slot list
                            // is not shown.
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                if (responce.getSocietyparking() != null) {
                                    // spinnerData keeps the same index as getSocietyparking, so a
                                    // spinner position maps straight back to its society.
                                    String[] spinnerData = new String[responce.getSocietyparking().size()];
                                    for (int i = 0; i < responce.getSocietyparking().size(); i++) {
                                        spinnerData[i] = responce.getSocietyparking().get(i).getSocieatyParkingName();
                                    }
                                    ArrayAdapter<String> adapter = new ArrayAdapter<>(AddGuestVisitorActivity.this,
                                            android.R.layout.simple_spinner_item, spinnerData);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner.setAdapter(adapter);
                                    recy_park_list.setVisibility(View.VISIBLE);
                                    // The adapter receives the same parkingList instance that the
                                    // listeners below clear and refill.
                                    parkAdapter = new ParkVehicleAdapter(AddGuestVisitorActivity.this, parkingList);
                                    recy_park_list.setHasFixedSize(true);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(AddGuestVisitorActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    recy_park_list.setLayoutManager(layoutManager);
                                    // Tapping a slot both highlights it in the adapter and records
                                    // its id. Until a slot is tapped, and again whenever the slots
                                    // are refilled, selectedParkingId is "0", and that is what gets
                                    // submitted.
                                    parkAdapter.setSelectListener((parkingId, position) -> {
                                        parkAdapter.setSelectedPosition(position);
                                        selectedParkingId = parkingId;
                                    });

                                    recy_park_list.setAdapter(parkAdapter);
                                    // Spinner reports its initial item once the adapter is set, so
                                    // the first society's slots load without any user action.
                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                            // Only the checked type is copied: "1" slots for bike,
                                            // "0" slots for car. If neither button is checked, the
                                            // slot list is left as it was. A null slot list for
                                            // the society skips both the filtering and the radio
                                            // wiring.
                                            if (responce.getSocietyparking().get(position).getParkinglist() != null) {
                                                if (cb_bike.isChecked()) {
                                                    parkingList.clear();
                                                    for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                        if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("1")) {
                                                            parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                        }
                                                    }
                                                    selectedParkingId = "0";
                                                    parkAdapter.setParkings(parkingList);
                                                }
                                                if (cb_car.isChecked()) {
                                                    parkingList.clear();
                                                    for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                        if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("0")) {
                                                            parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                        }
                                                    }
                                                    selectedParkingId = "0";
                                                    parkAdapter.setParkings(parkingList);
                                                }
                                                // The radio listeners are replaced on every spinner
                                                // selection and capture that position. Toggling bike
                                                // or car therefore refilters the currently selected
                                                // society. Each handler acts only when its button
                                                // becomes checked, because unchecking the other
                                                // button also fires.
                                                cb_bike.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                                                    if (isChecked) {
                                                        parkingList.clear();
                                                        for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                            if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("1")) {
                                                                parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                            }
                                                        }
                                                        selectedParkingId = "0";
                                                        parkAdapter.setParkings(parkingList);
                                                    }
                                                });


                                                cb_car.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                                                    if (isChecked) {
                                                        parkingList.clear();
                                                        for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                            if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("0")) {
                                                                parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                            }
                                                        }
                                                        selectedParkingId = "0";
                                                        parkAdapter.setParkings(parkingList);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the spinner and slot list stay empty, and any
                        // later submit sends selectedParkingId "0".
                        runOnUiThread(() -> AppUtils.showCustomToast(AddGuestVisitorActivity.this, sessionManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR));
                    }
                });
    }

    /**
     * The toolbar up arrow closes the screen without a result. The event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
