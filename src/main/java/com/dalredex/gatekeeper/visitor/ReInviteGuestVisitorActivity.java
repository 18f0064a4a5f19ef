/*
 * Shows a form for inviting a visitor again, prefilled from a visitor record passed in the
 * launching intent, and submits it through GatekeeperApi.addNewVisitorGuest. onCreate reads the
 * extras and fills the fields, then setupViews applies labels from session JSON values, wires the
 * listeners and starts loadParkingList; setupViews runs only when the intent carries extras. The
 * camera and member-picker results write into shared fields (photoTaken, blockId, floorId, unitId,
 * userId), which the submit listener reads through the static accessors. The parking response
 * fills a society spinner and a horizontal slot list, and the car and bike buttons filter that
 * list in place, resetting parkingId each time.
 */
package com.dalredex.gatekeeper.visitor;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import app.schedulers.RxSchedulers;

import android.Manifest;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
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
import rx.Subscriber;
import app.permission.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReInviteGuestVisitorActivity extends AppCompatActivity   {
    /**
     * Record read from the "data2" extra. Fields are prefilled from it only when its user id is
     * non-empty, but setupViews still reads its country code whenever it is non-null.
     */
    public StaffVisitorList visitorData;
    /**
     * Holds one entry per society parking area, in the order the parking response lists them, so a
     * spinner position indexes getSocietyparking() directly.
     */
    @BindView(R.id.spinner)
    public Spinner spinner;
    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.et_vehical_number)
    public SpsEditText et_vehical_number;
    @BindView(R.id.et_no_visitor)
    public SpsEditText et_no_visitor;
    @BindView(R.id.et_reason)
    public SpsEditText et_reason;
    @BindView(R.id.et_temprechar)
    public SpsEditText et_temprechar;
    /**
     * Not typed into: tapping it opens SelectMemberActivity, and the picker result fills its text.
     * It is validated as non-blank, and its raw text is also sent with the submit call.
     */
    @BindView(R.id.et_block)
    public DalredexEditText et_block;
    @BindView(R.id.editGuestActivityCcp)
    public CountryCodePicker editGuestActivityCcp;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    @BindView(R.id.tb_no)
    public RadioButton tb_no;
    /**
     * Checked means the parking type sent is "0" and the slot list keeps only type "0" slots; in
     * every other case the type sent is "1".
     */
    @BindView(R.id.cb_car)
    public RadioButton cb_car;
    /**
     * Checked means the slot list keeps only parking type "1" slots.
     */
    @BindView(R.id.cb_bike)
    public RadioButton cb_bike;
    @BindView(R.id.tv_ch_mask)
    public DalredexTextView tv_ch_mask;
    @BindView(R.id.tv_vehi_no)
    public DalredexTextView tv_vehi_no;
    @BindView(R.id.tvParkingSlot)
    public DalredexTextView tvParkingSlot;
    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;
    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;
    /**
     * Shows or hides parking_cardview, makes the vehicle number required in validateInput, and its
     * state is sent as a boolean with the submit call.
     */
    @BindView(R.id.switch_vehicle)
    public SwitchCompat switch_vehicle;
    @BindView(R.id.parking_cardview)
    public CardView parking_cardview;

    /**
     * parkingId stays "0" until a slot in the parking list is tapped, goes back to "0" when the
     * list is refilled, and that value is what gets submitted. userId starts blank so that it is
     * never null when no record or picker result has set it.
     */
    public String parkingId = "0", userId = "";
    /**
     * Horizontal slot list backed by parkVehicleAdapter and the shared parkingList.
     */
    @BindView(R.id.recy_park_list)
    public RecyclerView recy_park_list;
    /**
     * Built in onCreate from the session base URL and key, before setupViews issues any request,
     * so every call here uses the same client.
     */
    public GatekeeperApi apiService;
    public ParkVehicleAdapter parkVehicleAdapter;
    public AppUtils progressHelper;
    /**
     * One list instance is created per loadParkingList call and handed to the adapter; the car and
     * bike filters clear and refill this same instance, then pass it back through setParkings.
     */
    public List<Parkinglist> parkingList;
    /**
     * Filled from the visitor record or from the member picker. They stay null when neither has
     * set them, and become blank when the picker returns without a unit.
     */
    public String blockId, floorId, unitId;

    public AppPreferences session;
    /**
     * Set to 1 only after the camera screen returns RESULT_OK; at submit, any other value sends a
     * blank photoBase64 instead of encoding the avatar view.
     */
    public int photoTaken = 0;
    /**
     * profileImgName comes from the visitor record and visitorSubTypeId from the
     * "visitor_sub_type_id" extra; both are sent as they are, null included.
     */
    public String photoBase64, profileImgName,visitorSubTypeId;

    /**
     * Both launchers are registered in onCreate and are used only from click handlers, which run
     * after registration.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    public ActivityResultLauncher<Intent> memberLauncher;
    /**
     * From the "isFromDashboard" extra. On a successful submit, true returns RESULT_OK to the
     * caller, and false opens InOutNewActivity on tab 0 instead.
     */
    public boolean fromDashboard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reinvite_guest_visitor);
        ButterKnife.bind(this);
        session = new AppPreferences(ReInviteGuestVisitorActivity.this);
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        progressHelper = new AppUtils(ReInviteGuestVisitorActivity.this);
        // Default avatar stays until the record's image or a new photo replaces it.
        user_profile_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_default));

        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            visitorData = (StaffVisitorList) bundle1.getSerializable("data2");
            fromDashboard = bundle1.getBoolean("isFromDashboard", false);
            visitorSubTypeId = bundle1.getString("visitor_sub_type_id");
            // Prefill needs a non-empty user id; without one the form starts blank apart from the
            // defaults set in setupViews.
            if (visitorData != null && visitorData.getUserId() != null && visitorData.getUserId().length() > 0) {
                userId = visitorData.getUserId();
                blockId = visitorData.getBlockId();
                floorId = visitorData.getFloorId();
                unitId = visitorData.getUnitId();
                profileImgName = visitorData.getProfileImgName();

                et_name.setAllEnabled(true);
                et_name.setText2(visitorData.getName());

                et_mobile.setAllEnabled(true);
                et_mobile.setText2(visitorData.getMobile());
                et_reason.setText2(visitorData.getVisitingReason());
                // A missing or empty count from the record falls back to 1; for example, a record
                // with "" shows 1.
                if (visitorData.getNumberOfVisitor() != null && visitorData.getNumberOfVisitor().length()>0){
                    et_no_visitor.setText2(visitorData.getNumberOfVisitor());
                }else {
                    et_no_visitor.setText2("1");
                }

                Log.e("@@", visitorData.getProfileImg());
                // Shows the record's image without setting photoTaken, so submitting without a new
                // photo sends a blank photo string and relies on profileImgName.
                AppUtils.loadPaddedLogo(ReInviteGuestVisitorActivity.this, user_profile_image, visitorData.getProfileImg());

                // The destination label from the record fills the block field, so validation
                // passes without opening the member picker.
                et_block.setVisibility(View.VISIBLE);
                et_block.setText(visitorData.getDesBlock());

            }
            // All labels, listeners and the parking fetch depend on this call, which happens only
            // inside the extras branch.
            setupViews();
        }

        // registerForActivityResult must be called before the activity is started, which is why
        // both launchers are created here rather than in a click handler.
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult
        );
        memberLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onMemberSelected
        );
    }

    /**
     * The permission helper gets camera plus storage read and write permissions, and
     * ClickImageActivity opens only from onGranted.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(
                this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                getString(R.string.camera_storege_per),
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ReInviteGuestVisitorActivity.this, ClickImageActivity.class);
                        cameraLauncher.launch(intent);
                    }
                }
        );
    }


    /**
     * Reads the image path from the "onPhotoTaken" extra and has Glide load it into the avatar. A
     * cancelled or empty result leaves both the avatar and photoTaken as they were.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String path = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(this).load(path).into(user_profile_image);
            photoTaken = 1;
        }
    }
    /**
     * A non-empty unitId copies the label and all four ids from the picker. Anything else blanks
     * the ids and clears the field, so the form cannot submit until a member is picked again: for
     * example, a result whose unitId is "" empties et_block, and validateInput then rejects it.
     */
    private void onMemberSelected(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("unitId") != null && Objects.requireNonNull(result.getData().getStringExtra("unitId")).length() > 0) {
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
     * Every label and hint is looked up from the session's JSON values by key. The methods called
     * on the custom edit texts (setText2, setTextError, getEnteredText) are used as they stand.
     */
    public final void setupViews() {
        Objects.requireNonNull(getSupportActionBar()).setTitle(session.getJsonValue("add_new_visitors") + "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        et_mobile.setHint(session.getJsonValue("mobile_number_star"));
        // Phone input type for the mobile number; the count and temperature fields reuse it for
        // numeric entry.
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);

        et_block.setHint(session.getJsonValue("visiting_appart_number_star"));
        et_no_visitor.setHint(session.getJsonValue("no_of_visitors"));
        et_no_visitor.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        et_no_visitor.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_reason.setHint(session.getJsonValue("visiting_reason"));
        et_reason.setMaxLength(AppConstants.REASON_MAX_LENGTH);
        et_temprechar.setHint(session.getJsonValue("temperature"));
        et_temprechar.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        et_temprechar.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_vehical_number.setHint(session.getJsonValue("vehicle_number_star"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);

        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        tv_ch_mask.setText(session.getJsonValue("wear_mask") + "");
        rb_yes.setText("" + session.getJsonValue("yes"));
        tb_no.setText("" + session.getJsonValue("no"));

        switch_vehicle.setText("" + session.getJsonValue("visitor_have_vehicle"));
        tv_vehi_no.setText(session.getJsonValue("vehicle_number") + "");
        tvParkingSlot.setText(session.getJsonValue("parking_slot") + "");
        btn_cancel.setText(session.getJsonValue("cancel") + "");
        btn_submit.setText(session.getJsonValue("add") + "");

        et_mobile.setIconVisibility(this, false, true);
        et_no_visitor.setIconVisibility(this, false, true);
        et_reason.setIconVisibility(this, false, true);
        et_temprechar.setIconVisibility(this, false, true);
        et_vehical_number.setIconVisibility(this, false, true);
        et_name.setIconVisibility(this, false, true);
        // The stored code has the characters - + . ^ : , removed before parsing, so "+91" becomes
        // 91 and "+1-" becomes 1. Any other leftover character, such as a space, makes parseInt
        // throw here.
        if (visitorData != null) {
            if (visitorData.getCountry_code() != null && visitorData.getCountry_code().length() > 0) {
                int countryCode = Integer.parseInt(visitorData.getCountry_code().replaceAll("[-+.^:,]", ""));
                editGuestActivityCcp.setCountryForPhoneCode(countryCode);
            }
        }

        // This runs after onCreate has filled the count from visitorData, so 1 is set only when
        // the field is still blank.
        if (et_no_visitor.getText().trim().length() < 1) {
            et_no_visitor.setText2("1");
        }

        // SingleClickListener wraps the cancel, submit and block handlers; cancel just closes the
        // screen without a result.
        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Connects the vehicle switch to the parking card; the card's starting visibility comes
        // from the layout.
        switch_vehicle.setOnCheckedChangeListener(this::toggleParkingCard);

        // Started once per setupViews call, after the listeners above exist, so the parking
        // response can bind to views that are already configured.
        loadParkingList();
        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Validation marks every failing field before returning, so nothing below runs
                // unless all the checks pass.
                if (isFormValid(ReInviteGuestVisitorActivity.this)) {
                    boolean isBikeChecked = cb_bike.isChecked();
                    boolean isCarChecked = cb_car.isChecked();
                    // Only the car button decides the type: car gives "0", while bike or neither
                    // gives "1". This value is sent even when the vehicle switch is off.
                    String parkingType = isCarChecked ? "0" : "1";
                    try {

                        // Encoding happens only for a photo taken on this screen; a prefilled
                        // record image is not re-encoded.
                        if (photoTaken != 1) {
                            photoBase64 = "";
                        } else {
                            photoBase64 = encodeProfileImage(user_profile_image);
                        }
                        // The loading indicator is hidden on every exit path: onError,
                        // onSubmitResponse and the catch block below.
                        progressHelper.showLoading();
                        Log.e("## new User ID", getUserId(ReInviteGuestVisitorActivity.this));
                        // Arguments are positional and must stay in the order GatekeeperApi
                        // declares. The page number is sent twice, et_block's text goes in as the
                        // block label, and the getters pass the current field values, nulls
                        // included.
                        apiService.addNewVisitorGuest("" + session.getPageNumber(), "addNewVisitorGuest", getVisitorSubTypeId(ReInviteGuestVisitorActivity.this), session.getSecondaryCode(), getFloorId(ReInviteGuestVisitorActivity.this), getBlockId(ReInviteGuestVisitorActivity.this),
                                getUnitId(ReInviteGuestVisitorActivity.this), et_block.getText().toString(), getUserId(ReInviteGuestVisitorActivity.this), session.getCompanyId(), et_name.getText(),editGuestActivityCcp.getSelectedCountryCodeWithPlus(),
                                et_mobile.getText(), "", et_no_visitor.getText(), getPhotoBase64(ReInviteGuestVisitorActivity.this), getProfileImgName(ReInviteGuestVisitorActivity.this),
                                switch_vehicle.isChecked(), true, getParkingId(ReInviteGuestVisitorActivity.this), et_vehical_number.getEnteredText(), parkingType,
                                session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), "", "0", session.getPageNumber() + "",
                                et_reason.getEnteredText(), "",session.getLanguageId()).subscribeOn(RxSchedulers.io())
                                .observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(final Throwable error) {
                                        runOnUiThread(() -> {
                                            progressHelper.hideLoading();
                                            Log.e("##", String.valueOf(error.getMessage()));
                                        });
                                    }

                                    @Override
                                    public void onNext(final CommenResponce responce) {
                                        runOnUiThread(() -> onSubmitResponse(responce));
                                    }

                                    // Success is a status equal to STATUS_SUCCESS. It shows the
                                    // server message, deletes files through
                                    // deleteFilesInPrimaryStorage, then either returns RESULT_OK
                                    // or opens InOutNewActivity, and finishes in both cases. Any
                                    // other status shows the server message as an error and keeps
                                    // the screen open.
                                    private void onSubmitResponse(CommenResponce responce) {
                                        progressHelper.hideLoading();
                                        if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                            AppUtils.showCustomToast(ReInviteGuestVisitorActivity.this, responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                            AppUtils.deleteFilesInPrimaryStorage();
                                            if (fromDashboard) {
                                                Intent resultIntent = new Intent();
                                                setResult(RESULT_OK, resultIntent);
                                            } else {
                                                Intent mIntent = new Intent(ReInviteGuestVisitorActivity.this, InOutNewActivity.class);
                                                mIntent.putExtra("tabPosition", 0);
                                                startActivity(mIntent);
                                            }
                                            finish();
                                        } else {
                                            AppUtils.showCustomToast(ReInviteGuestVisitorActivity.this, responce.getMessage(), AppConstants.TOAST_ERROR);
                                        }
                                    }
                                });
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        progressHelper.hideLoading();
                        AppUtils.showCustomToast(ReInviteGuestVisitorActivity.this, "" + session.getJsonValue("something_went_wrong_please_try_again_later"), AppConstants.TOAST_ERROR);
                    }
                }
            }
        });

        // Opens the member picker with the visitor flag and an empty userId; the result is handled
        // in onMemberSelected.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(ReInviteGuestVisitorActivity.this, SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                memberLauncher.launch(intent);
            }
        });

    }

    /**
     * Static entry point used by the submit listener; it only forwards to validateInput.
     */
    public static boolean isFormValid(ReInviteGuestVisitorActivity reInviteGuestVisitorActivity) {
        return reInviteGuestVisitorActivity.validateInput();
    }

    /**
     * Checks fields in this order: mobile, name, vehicle number (only when the switch is on),
     * count, block. Every failing field gets an error, but focus goes only to the first one. For
     * example, if the name and block are both blank, both show errors, the name gets focus, and
     * the result is false.
     */
    public final boolean validateInput() {
        boolean isValid = true;

        // The mobile number needs at least 8 characters after trimming; "1234567" fails and
        // "12345678" passes. Characters are not checked for being digits here.
        if (et_mobile.getText().isEmpty() ||
                et_mobile.getText().trim().length() < 8) {
            et_mobile.setTextError(session.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
            isValid = false;
        }
        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(session.getJsonValue("enter_full_name"));
            if (isValid) {
                et_name.requestFocus();
            }
            isValid = false;
        }
        // The vehicle number is required only while the switch is on; otherwise whatever is typed
        // is sent unchecked.
        if (switch_vehicle.isChecked()) {
            if (et_vehical_number.getText().isEmpty() || et_vehical_number.getText().trim().length() < 1) {
                et_vehical_number.setTextError(session.getJsonValue("please_enter_vehicle_number"));
                if (isValid) {
                    et_vehical_number.requestFocus();
                }
                isValid = false;
            }
        }
        // The length check runs first so parseInt never sees a blank string. A count that is not a
        // whole number is treated as invalid.
        if (et_no_visitor.getText().trim().length() < 1 || parseVisitorCount(et_no_visitor.getText())<1) {
            et_no_visitor.setTextError(session.getJsonValue("enter_no_visitor"));
            if (isValid) {
                et_no_visitor.requestFocus();
            }
            isValid = false;
        }
        // et_block is a DalredexEditText, so it uses the standard setError rather than the
        // setTextError used by the other fields.
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(session.getJsonValue("visiting_appart_number"));
            if (isValid) {
                et_block.requestFocus();
            }
            isValid = false;
        }


        return isValid;
    }

    /**
     * Returns the trimmed integer, or 0 for text that is not a whole number, which then fails the
     * less-than-1 check. For example, " 3 " gives 3, while "2.5", "abc" and an out-of-range
     * "99999999999" all give 0; "-1" parses to -1 and also fails.
     */
    private static int parseVisitorCount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden card takes no layout space.
     */
    private void toggleParkingCard(CompoundButton buttonView, boolean isChecked) {
        parking_cardview.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces parkingList with a new empty list on each call, fetches the parking areas, and
     * shows a connection toast on any error. A response is handled on the UI thread by
     * populateSpinner.
     */
    public final void loadParkingList() {
        Log.e("##", session.getSecondaryCode());
        parkingList = new ArrayList<>();
        apiService.fetchParkingList("getParkingList", session.getSecondaryCode(), session.getPageNumber() + "",
                session.getCompanyId(),session.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(
                        new Subscriber<GetParkingResponce>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable error) {
                                runOnUiThread((() -> {
                                    AppUtils.showCustomToast(ReInviteGuestVisitorActivity.this, session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                }));
                            }

                            @Override
                            public void onNext(GetParkingResponce responce) {
                                runOnUiThread((() -> {
                                    populateSpinner(responce);
                                }));
                            }

                            private void populateSpinner(GetParkingResponce responce) {
                                // Only a status of "200" (compared ignoring case) with a non-null
                                // society list fills the views; any other response leaves the
                                // spinner and slot list unchanged.
                                if (responce.getStatus().equalsIgnoreCase("200") && responce.getSocietyparking() != null) {
                                    // Names are copied in response order, which lets the spinner
                                    // position index back into getSocietyparking() in the
                                    // selection listener.
                                    String[] socityParkingName = new String[responce.getSocietyparking().size()];
                                    for (int i = 0; i < responce.getSocietyparking().size(); i++) {
                                        socityParkingName[i] = responce.getSocietyparking().get(i).getSocieatyParkingName();
                                    }
                                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(ReInviteGuestVisitorActivity.this, android.R.layout.simple_spinner_item, socityParkingName);
                                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinner.setAdapter(arrayAdapter);

                                    recy_park_list.setVisibility(View.VISIBLE);

                                    // The adapter starts with the still-empty shared list and
                                    // shows slots only after a spinner selection or a car/bike
                                    // check fills it.
                                    parkVehicleAdapter = new ParkVehicleAdapter(ReInviteGuestVisitorActivity.this, parkingList);
                                    recy_park_list.setHasFixedSize(true);
                                    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ReInviteGuestVisitorActivity.this, RecyclerView.HORIZONTAL, false);
                                    recy_park_list.setLayoutManager(linearLayoutManager1);
                                    // Tapping a slot highlights it and stores its id as parkingId,
                                    // which the submit call reads later.
                                    parkVehicleAdapter.setSelectListener((parkingId, pos) -> {
                                        parkVehicleAdapter.setSelectedPosition(pos);
                                        setParkingId(ReInviteGuestVisitorActivity.this, parkingId);
                                    });
                                    recy_park_list.setAdapter(parkVehicleAdapter);

                                    // Each society selection rebuilds the slot list for the
                                    // vehicle type currently checked. Without a selection, the
                                    // list stays empty and parkingId stays "0".
                                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                            // Societies with a null slot list are skipped
                                            // entirely, so the previous filtered list and the
                                            // previous radio listeners remain in place.
                                            if (responce.getSocietyparking().get(position).getParkinglist() != null) {
                                                // Filters the selected society to bike slots and
                                                // resets parkingId to "0", so a slot picked under
                                                // another society or type cannot be submitted. If
                                                // neither button is checked, the list is not
                                                // refilled.
                                                if (cb_bike.isChecked()) {
                                                    parkingList.clear();
                                                    for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                        if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("1")) {
                                                            parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                        }
                                                    }
                                                    setParkingId(ReInviteGuestVisitorActivity.this, "0");
                                                    parkVehicleAdapter.setParkings(parkingList);
                                                }
                                                if (cb_car.isChecked()) {
                                                    parkingList.clear();
                                                    for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                        if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("0")) {
                                                            parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                        }
                                                    }
                                                    setParkingId(ReInviteGuestVisitorActivity.this, "0");
                                                    parkVehicleAdapter.setParkings(parkingList);
                                                }
                                                // The radio listeners are replaced on every
                                                // selection and capture this response and position,
                                                // so later car/bike toggles filter the society that
                                                // is currently selected.
                                                cb_bike.setOnCheckedChangeListener((buttonView, isChecked) -> filterBikeParking(responce, position, buttonView, isChecked));
                                                cb_car.setOnCheckedChangeListener((buttonView, isChecked) -> filterCarParking(responce, position, buttonView, isChecked));
                                            }
                                        }

                                        // Acts only on the checking event; an uncheck does
                                        // nothing. For example, a society with slots of types 0, 1
                                        // and 0 shows two slots when car is checked.
                                        private void filterCarParking(GetParkingResponce responce, int position, CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                parkingList.clear(); // Clear the current parking list

                                                // Filter and add parking items based on type (0)
                                                for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                    if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("0")) {
                                                        parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                    }
                                                }
                                                setParkingId(ReInviteGuestVisitorActivity.this, "0");
                                                // Update the adapter with filtered list
                                                parkVehicleAdapter.setParkings(parkingList);
                                            }
                                        }

                                        // Same as the car filter but keeps type "1"; with slots of
                                        // types 0, 1 and 0, one slot remains.
                                        private void filterBikeParking(GetParkingResponce responce, int position, CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                parkingList.clear(); // Clear the current parking list

                                                // Filter and add parking items based on type (1)
                                                for (int i = 0; i < responce.getSocietyparking().get(position).getParkinglist().size(); i++) {
                                                    if (responce.getSocietyparking().get(position).getParkinglist().get(i).getParkingType().equalsIgnoreCase("1")) {
                                                        parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(i));
                                                    }
                                                }
                                                setParkingId(ReInviteGuestVisitorActivity.this, "0");
                                                // Update the adapter with filtered list
                                                parkVehicleAdapter.setParkings(parkingList);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow closes the screen with no result set.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Static accessors and setters like these read or write the instance fields directly; the
     * submit listener and the slot selection go through them.
     */
    public static int getPhotoTaken(ReInviteGuestVisitorActivity reInviteGuestVisitorActivity) {
        return reInviteGuestVisitorActivity.photoTaken;
    }

    public static String getProfileImgName(ReInviteGuestVisitorActivity reInviteGuestVisitorActivity) {
        return reInviteGuestVisitorActivity.profileImgName;
    }

    public static String getParkingId(ReInviteGuestVisitorActivity reInviteGuestVisitorActivity) {
        return reInviteGuestVisitorActivity.parkingId;
    }

    /**
     * Returns the value it was given, so a caller can assign and use the value in one expression.
     */
    public static String setParkingId(ReInviteGuestVisitorActivity reInviteGuestVisitorActivity, String str) {
        reInviteGuestVisitorActivity.parkingId = str;
        return str;
    }

    public static GatekeeperApi getApiService(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.apiService;
    }

    public static ParkVehicleAdapter getParkVehicleAdapter(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.parkVehicleAdapter;
    }

    public static ParkVehicleAdapter setParkVehicleAdapter(ReInviteGuestVisitorActivity reInviteGuestActivity, ParkVehicleAdapter parkVehicleAdapter2) {
        reInviteGuestActivity.parkVehicleAdapter = parkVehicleAdapter2;
        return parkVehicleAdapter2;
    }

    public static List getParkingList(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.parkingList;
    }

    public static String getPhotoBase64(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.photoBase64;
    }

    public static String setPhotoBase64(ReInviteGuestVisitorActivity reInviteGuestActivity, String str) {
        reInviteGuestActivity.photoBase64 = str;
        return str;
    }

    /**
     * Delegates to encodeImageToBase64 using whatever the avatar view currently shows.
     */
    public static String encodeProfileImage(CircularImageView circularImageView) {
        return encodeImageToBase64(circularImageView);
    }

    public static AppUtils getProgressHelper(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.progressHelper;
    }

    public static String getUserId(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.userId;
    }

    public static String getFloorId(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.floorId;
    }

    public static String getBlockId(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.blockId;
    }

    public static String getUnitId(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.unitId;
    }

    /**
     * Uses the drawable's bitmap when one is set, and falls back to the view's drawing cache when
     * the drawable is null. A drawable of any other class makes the cast throw ClassCastException,
     * which the submit handler's catch turns into an error toast.
     */
    public static String encodeImageToBase64(CircularImageView circularImageView) {
        BitmapDrawable drawable = (BitmapDrawable) circularImageView.getDrawable();
        Bitmap bitmap;
        if (drawable == null) {
            circularImageView.buildDrawingCache(); // Build the drawing cache
            bitmap = circularImageView.getDrawingCache(); // Get the drawing cache as a bitmap
            circularImageView.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 70 out of 100. Flag 0 is Base64.DEFAULT, whose output includes line
        // breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
    }

    /**
     * Returns null when the launching intent had no "visitor_sub_type_id" extra; that null is
     * passed straight into the submit call.
     */
    public static String getVisitorSubTypeId(ReInviteGuestVisitorActivity reInviteGuestActivity) {
        return reInviteGuestActivity.visitorSubTypeId;
    }
}
