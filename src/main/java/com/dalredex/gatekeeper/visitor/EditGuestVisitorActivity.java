/*
 * Lets the user allow a new entry for a visitor record passed in through the launching intent,
 * then sends it to the server with an "allowEntryExVisitor" request. onCreate fills the form from
 * the record and calls setupViews, which sets the labels, attaches the listeners and starts
 * loadParkingList. The camera screen and the unit picker report back through two result launchers.
 * Their results set photoTaken, the profile image, userId and the unit field. On submit,
 * isFormValid must pass first; then the activity either opens an OTP dialog, when the record
 * carries an OTP, or calls the entry API directly. Success ends the activity with RESULT_OK. The
 * form state lives in shared fields: selectedSlot, parkingList, userId and photoTaken, which the
 * parking callbacks, the result callbacks and the submit listener all read or write.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ParkVehicleAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.fragment.OTPVerifyExVisitorFragment;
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

import app.base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.rx.ResponseSubscriber;
import androidx.activity.result.contract.ActivityResultContracts;
import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;
import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EditGuestVisitorActivity extends BaseActivity {

    @BindView(R.id.editGuestActivityCcp)
    public CountryCodePicker editGuestActivityCcp;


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
    @BindView(R.id.et_block)
    public DalredexEditText et_block;

    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;

    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;

    @BindView(R.id.et_temprechar)
    public SpsEditText et_temprechar;
    @BindView(R.id.tv_ch_mask)
    public DalredexTextView tv_ch_mask;

    @BindView(R.id.tv_vehi_no)
    public DalredexTextView tv_vehi_no;
    @BindView(R.id.parking_cardview)
    public CardView parking_cardview;
    @BindView(R.id.tvParkingSlot)
    public DalredexTextView tvParkingSlot;
    @BindView(R.id.spinner)
    public Spinner spinner;
    @BindView(R.id.cb_bike)
    public RadioButton cb_bike;
    @BindView(R.id.cb_car)
    public RadioButton cb_car;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    @BindView(R.id.tb_no)
    public RadioButton tb_no;
    @BindView(R.id.recy_park_list)
    public RecyclerView recy_park_list;

    @BindView(R.id.switch_vehicle)
    public SwitchCompat switch_vehicle;
    /**
     * Only one list instance exists per loadParkingList call, and ParkVehicleAdapter is built
     * around it. The spinner and radio handlers clear and refill this same instance, then hand it
     * back to the adapter with setParkings.
     */
    public List<Parkinglist> parkingList;
    public GatekeeperApi apiService;
    public AppPreferences session;
    public AppUtils helper;
    public String selectedSlot="0";
    public ParkVehicleAdapter parkAdapter;
    /**
     * Member user id sent with the entry request. It starts empty, is taken from the visitor
     * record in onCreate, and is replaced or cleared by onUnitResult.
     */
    public String userId = "";
    /**
     * Visitor record received under the extra "data2". The submit path reads its OTP to choose
     * between the dialog and the direct API call, and reads its id for the request.
     */
    public StaffVisitorList visitor;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    /**
     * 1 once the profile image shows a real photo, either from the record or from the camera; 0
     * otherwise. Submit encodes the image view only when this is 1, and sends an empty string in
     * every other case.
     */
    public int photoTaken = 0;
    public String encodedPhoto;
    /**
     * Both launchers are assigned in onCreate. iv_camera uses photoLauncher, and the unit field's
     * click listener uses unitLauncher.
     */
    public ActivityResultLauncher<Intent> photoLauncher;
    public ActivityResultLauncher<Intent> unitLauncher;



    /**
     * Handles the camera screen's result. A result that is not RESULT_OK, or that has no data,
     * leaves the current photo and photoTaken unchanged.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // The camera screen returns a file path under "onPhotoTaken". Glide loads it into the
            // same view that encodeImageToBase64 later reads at submit time.
            String imagePath = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(this)
                    .load(imagePath)
                    .into(user_profile_image);
            photoTaken = 1;
        }
    }
    /**
     * Handles the unit picker's result. Backing out without RESULT_OK keeps the shown unit and
     * userId as they were.
     */
    private void onUnitResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A non-empty unitId counts as a chosen unit. A null or empty one clears both the unit
            // text and userId, so isFormValid fails on the unit field until a unit is picked
            // again.
            if (result.getData().getStringExtra("unitId") != null && Objects.requireNonNull(result.getData().getStringExtra("unitId")).length() > 0) {
                // The unit label joins block, floor and unit names with dashes. For example, block
                // "A", floor "2" and unit "204" show as "A-2-204".
                et_block.setText(result.getData().getStringExtra("blockName")+"-"+result.getData().getStringExtra("floorName")+"-"+result.getData().getStringExtra("unitName"));
                userId = result.getData().getStringExtra("userId");
            } else {
                userId = "";
                et_block.getText().clear();
            }
        }
    }

    /**
     * The parking card is visible only while the vehicle switch is on. isFormValid likewise
     * requires a vehicle number only in that state.
     */
    private void onVehicleToggled(android.widget.CompoundButton buttonView, boolean isChecked) {
        parking_cardview.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * The order of steps matters. Views are bound before any of them is used, and AppPreferences
     * is created before the API client because the base URL and key are read from it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_guest_visitor);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        // This client serves both loadParkingList and the submit request.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        helper = new AppUtils(this);
        // Placeholder picture, shown until a stored or newly taken photo replaces it.
        user_profile_image.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user_default));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            visitor= (StaffVisitorList) bundle.getSerializable("data2");
            boolean isFromDashboard = bundle.getBoolean("isFromDashboard", false);
            // The form is filled only when the record has a non-empty userId. Without one, the
            // only preset is a visitor count of "1".
            if(visitor!=null&&visitor.getUserId()!=null&&visitor.getUserId().length()>0){
                userId = visitor.getUserId();
                // Name and mobile are enabled just around the setText2 calls and disabled
                // afterwards, so they end up filled but not editable.
                et_name.setAllEnabled(true);
                et_name.setText2(visitor.getName());
                et_name.setAllEnabled(false);
                et_mobile.setAllEnabled(true);
                et_mobile.setText2(visitor.getVisitor_mobile_new());
                et_mobile.setAllEnabled(false);
                et_reason.setText2(visitor.getVisitingReason());

                // A missing or empty count falls back to "1", which passes the count check in
                // isFormValid.
                if(visitor.getNumberOfVisitor()!=null&&visitor.getNumberOfVisitor().length()>0)
                    et_no_visitor.setText2(visitor.getNumberOfVisitor());
                else
                    et_no_visitor.setText2("1");

                Log.e("@@", visitor.getProfileImg());
                // The stored photo is loaded into the profile image and photoTaken is set to 1, so
                // a submit without a new picture re-encodes whatever image is shown.
                AppUtils.loadPaddedLogo(this, user_profile_image , visitor.getProfileImg());
                photoTaken = 1;

                // The destination unit comes from the record, and the field is disabled. A
                // disabled view does not deliver clicks, so its picker listener does not fire for
                // a filled-in visitor.
                et_block.setVisibility(View.VISIBLE);
                et_block.setText(visitor.getDesBlock());
                et_block.setEnabled(false);
                // The character class removes "-", "+", ".", "^", ":" and "," before parsing. For
                // example, "+91" becomes 91 and selects that calling code.
                if(visitor!=null&&visitor.getCountry_code()!=null&&visitor.getCountry_code().length()>0)
                    editGuestActivityCcp.setCountryForPhoneCode(Integer.parseInt(visitor.getCountry_code().replaceAll("[-+.^:,]","")));

            } else {
                et_no_visitor.setText2("1");
            }
            // setupViews runs only when the intent carries extras. Labels, listeners and the
            // parking load all depend on that call.
            setupViews();
        }

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why both launchers are registered here in onCreate rather than in the click handlers.
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onPhotoResult(result);
        });

        unitLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    onUnitResult(result);
                });

    }

    // Method to encode ImageView image to Base64
    public static String encodeImageToBase64(CircularImageView card) {
        // Retrieve the Bitmap from the ImageView
        Bitmap bitmap;

        // Takes the bitmap directly when the view holds a BitmapDrawable. When the view has no
        // drawable, it renders the view into its drawing cache instead. The bitmap is then
        // compressed to JPEG at quality 70 and Base64-encoded with DEFAULT flags. The resulting
        // string is the photo value passed to both the entry request and the OTP dialog.
        BitmapDrawable drawable = (BitmapDrawable) card.getDrawable();

        if (drawable == null) {
            card.buildDrawingCache();
            bitmap = card.getDrawingCache();
            card.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }

        // Convert the Bitmap to a byte array
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream); // Compress to reduce file size
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Encode the byte array to Base64 String
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Every title, hint and label comes from a session.getJsonValue lookup by key, so text changes
     * belong in those strings. After the texts, it attaches the cancel, vehicle-switch, submit and
     * unit-picker handlers and starts the parking load.
     */
    public final void setupViews() {

        //noinspection ConstantConditions
        getSupportActionBar().setTitle("" + session.getJsonValue("add_new_visitors"));
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        et_mobile.setHint(session.getJsonValue("mobile_number_star"));
        // Mobile and visitor count both use the phone keypad. Their maximum lengths come from
        // AppConstants.
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_block.setHint(session.getJsonValue("visiting_appart_number_star"));
        et_no_visitor.setHint(session.getJsonValue("no_of_visitors"));
        et_no_visitor.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_no_visitor.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        et_reason.setHint(session.getJsonValue("visiting_reason"));
        et_reason.setMaxLength(AppConstants.REASON_MAX_LENGTH);

        et_temprechar.setHint(session.getJsonValue("temperature"));
        et_temprechar.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        et_vehical_number.setHint(session.getJsonValue("vehicle_number_star"));
        // The vehicle number uses a length limit combined with all-caps input, as set by
        // setMaxLengthWithAllCap.
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);

        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        tv_ch_mask.setText(""+session.getJsonValue("wear_mask"));
        rb_yes.setText(""+session.getJsonValue("yes"));
        tb_no.setText(""+session.getJsonValue("no"));
        switch_vehicle.setText(""+session.getJsonValue("visitor_have_vehicle"));
        tv_vehi_no.setText(""+session.getJsonValue("vehicle_number"));
        tvParkingSlot.setText(""+session.getJsonValue("parking_slot"));
        btn_cancel.setText(""+session.getJsonValue("cancel"));
        btn_submit.setText(""+session.getJsonValue("add"));

        et_mobile.setIconVisibility(EditGuestVisitorActivity.this, false,true);
        et_no_visitor.setIconVisibility(EditGuestVisitorActivity.this, false,false);
        et_reason.setIconVisibility(EditGuestVisitorActivity.this, false,true);
        et_temprechar.setIconVisibility(EditGuestVisitorActivity.this, false,true);
        et_vehical_number.setIconVisibility(EditGuestVisitorActivity.this, false,true);
        et_name.setIconVisibility(EditGuestVisitorActivity.this, false,true);

        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });


        // The switch only toggles the parking card's visibility. The submit request reads the
        // switch's state separately.
        switch_vehicle.setOnCheckedChangeListener(this::onVehicleToggled);

        // The parking load starts only after the views are bound, because its callback fills the
        // spinner and the slot list.
        loadParkingList();

        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Nothing is sent unless every check in isFormValid passes. When a check fails,
                // the error is shown on the field and the form stays open.
                if(isFormValid()) {

                    boolean isBike = cb_bike.isChecked();
                    // isCar is "0" when the car radio is checked, and "1" otherwise, which covers
                    // both bike and no selection. Both submit paths pass this value.
                    String isCar = cb_car.isChecked() ? "0" : "1";
                    try {

                        if (photoTaken != 1) {
                            encodedPhoto = "";
                        } else {
                            // Encoding can throw, for example when the view holds a non-bitmap
                            // drawable. Such failures land in the catch below, which hides the
                            // loader.
                            encodedPhoto = encodeImageToBase64(user_profile_image);
                        }

                        helper.showLoading();
                        Log.e("## new User ID", userId);

                        // An OTP with more than two non-space characters sends the form values to
                        // OTPVerifyExVisitorFragment instead of calling the API here. The loader
                        // is hidden first because the dialog takes over from this point.
                        if(visitor.getOtp()!=null&&visitor.getOtp().trim().length() > 2){
                            helper.hideLoading();

                            OTPVerifyExVisitorFragment oTPVerifyExVisitorFragment = new OTPVerifyExVisitorFragment(visitor, et_name.getText(), editGuestActivityCcp.getSelectedCountryCodeWithPlus(), et_mobile.getText(), encodedPhoto, et_no_visitor.getText(), et_reason.getText(), selectedSlot, et_vehical_number.getText(), isCar, "", et_temprechar.getText(), rb_yes.isChecked());
                            // A non-cancelable dialog cannot be dismissed with back or an outside
                            // touch. Its cancel listener closes this activity with RESULT_OK.
                            oTPVerifyExVisitorFragment.setCancelable(false);
                            oTPVerifyExVisitorFragment.show(getSupportFragmentManager(), "PayBillDialogFragment");
                            oTPVerifyExVisitorFragment.setCancelListener(() -> {
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            });
                        }else{
                            if (apiService != null) {
                                // The request arguments, in order, are: the action
                                // "allowEntryExVisitor", the visitor id, userId, the trimmed name,
                                // the country code with a plus, the mobile, the photo, the count,
                                // the reason, a fixed "1", the switch state, selectedSlot, the
                                // vehicle number, isCar, the temperature, the page number and the
                                // mask answer.
                                apiService.allowExVisitorEntry("allowEntryExVisitor", visitor.getId(), session.getSecondaryCode(), userId , et_name.getEnteredText().trim(), editGuestActivityCcp.getSelectedCountryCodeWithPlus(), et_mobile.getText().trim(), encodedPhoto, et_no_visitor.getText().trim(), et_reason.getText().trim(), "1", switch_vehicle.isChecked(),  selectedSlot, et_vehical_number.getText(), isCar, "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getCompanyId(), et_temprechar.getText(), "" + session.getPageNumber(), rb_yes.isChecked(), session.getLanguageId()).subscribeOn(RxSchedulers.io())
                                        .observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Transport failures land here. The loader is hidden
                                                // and a connection message is shown; the form stays
                                                // filled so the user can retry.
                                                runOnUiThread(() -> {
                                                    helper.hideLoading();
                                                    AppUtils.showCustomToast(EditGuestVisitorActivity.this,
                                                            "" + session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                                });

                                            }

                                            @Override
                                            public void onNext(CommenResponce commenResponce) {
                                                runOnUiThread(() -> {
                                                    helper.hideLoading();
                                                    // Local files are deleted on every server response,
                                                    // whatever its status.
                                                    AppUtils.deleteFilesInPrimaryStorage();
                                                    // Only STATUS_SUCCESS closes the activity with
                                                    // RESULT_OK. Any other status shows the server's
                                                    // message as an error and keeps the form open.
                                                    if (commenResponce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                                        AppUtils.showCustomToast(EditGuestVisitorActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                                        Intent intent = new Intent();
                                                        setResult(Activity.RESULT_OK, intent);
                                                        finish();
                                                    }else{
                                                        AppUtils.showCustomToast(EditGuestVisitorActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                                    }
                                                });

                                            }
                                        });
                            }
                        }

                    } catch (Exception e) {
                        // This catches exceptions thrown while the request is being built or sent,
                        // such as a failure in encodeImageToBase64. Errors from the request itself
                        // arrive in onError instead.
                        e.printStackTrace();
                        helper.hideLoading();
                        AppUtils.showCustomToast(EditGuestVisitorActivity.this, "" + session.getJsonValue("something_went_wrong_please_try_again_later"), AppConstants.TOAST_ERROR);
                    }
                }
            }
        });

        // Opens SelectMemberActivity with the visitor flag and an empty userId. The chosen unit
        // returns through unitLauncher to onUnitResult.
        et_block.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(EditGuestVisitorActivity.this, SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                unitLauncher.launch(intent);
            }
        });

    }

    /**
     * Runs every check even after one fails, so every bad field shows its error at once. Focus
     * goes to the first failing field in the order mobile, name, vehicle number, count, unit,
     * because each later check requests focus only while isValid is still true.
     */
    public final boolean isFormValid() {
        boolean isValid = true;
        // The mobile needs at least 8 characters after trimming. For example, "1234567" fails and
        // "12345678" passes.
        if (!(et_mobile.getText().isEmpty()) && et_mobile.getText().trim().length() >= 8) {

        } else {
            // Mobile is checked first, so it can take focus without checking isValid.
            isValid = false;
            et_mobile.setTextError(session.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
        }
        if (!(et_name.getText().isEmpty()) && et_name.getText().trim().length() >= 1) {

        } else {
            et_name.setTextError(session.getJsonValue("enter_full_name"));
            if (isValid)
                et_name.requestFocus();
            isValid = false;
        }
        // A vehicle number is required only while the vehicle switch is on.
        if (switch_vehicle.isChecked()) {
            if (!(et_vehical_number.getText().isEmpty()) && et_vehical_number.getText().trim().length() >= 1) {

            } else {
                et_vehical_number.setTextError(session.getJsonValue("please_enter_vehicle_number"));
                if (isValid)
                    et_vehical_number.requestFocus();
                isValid = false;
            }
        }

        // The count must be non-blank and parse to an integer of at least 1. For example, "0"
        // fails, "3" passes and "abc" fails.
        if (!(et_no_visitor.getText().trim().length() < 1) && isCountAtLeastOne(et_no_visitor.getText())) {

        } else {
            et_no_visitor.setTextError(session.getJsonValue("enter_no_visitor"));
            if (isValid)
                et_no_visitor.requestFocus();
            isValid = false;
        }
        // The unit text comes either from the record or from the unit picker, so an empty field
        // means no unit has been chosen.
        if (!(et_block.getText().toString().trim().length() < 1)) {

        } else {
            et_block.setError(session.getJsonValue("visiting_appart_number"));
            if (isValid)
                et_block.requestFocus();
            isValid = false;
        }

        return isValid;
    }


    /**
     * A NumberFormatException becomes false, so non-numeric text, or a value too large for an int,
     * is reported as invalid instead of throwing.
     */
    private static boolean isCountAtLeastOne(String text) {
        try {
            return Integer.parseInt(text) >= 1;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Fetches the parking areas and fills the spinner with their names. Picking an area then fills
     * the horizontal slot list with that area's bike or car slots, depending on which radio is
     * checked.
     */
    public final void loadParkingList() {

        Log.e("##", session.getSecondaryCode());
        // A fresh list is created on each call. The adapter created in onNext wraps this instance,
        // which stays empty until an area is selected.
        parkingList = new ArrayList<>();
        apiService.fetchParkingList("getParkingList", session.getSecondaryCode(), "" + session.getPageNumber(), session.getCompanyId(), session.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<GetParkingResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        runOnUiThread(() -> AppUtils.showCustomToast(EditGuestVisitorActivity.this,
                                session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR));

                    }

                    @Override
                    public void onNext(GetParkingResponce getParkingResponce) {

                        runOnUiThread(() -> {

                            // The status is compared with the string "200". Any other status, or a
                            // null area list, leaves the spinner and the slot list untouched.
                            if (getParkingResponce.getStatus().equalsIgnoreCase("200") && getParkingResponce.getSocietyparking() != null) {
                                // There is one spinner entry per area, in server order, so spinner
                                // position i maps directly to getSocietyparking().get(i) in the
                                // selection handler.
                                String[] yearsOfExpArray = new String[getParkingResponce.getSocietyparking().size()];
                                for (int i = 0; i < getParkingResponce.getSocietyparking().size(); i++) {

                                    yearsOfExpArray[i] = getParkingResponce.getSocietyparking().get(i).getSocieatyParkingName();

                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<>(EditGuestVisitorActivity.this, android.R.layout.simple_spinner_item, yearsOfExpArray);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner.setAdapter(adapter);

                                recy_park_list.setVisibility(View.VISIBLE);
                                // The adapter is built around the shared parkingList. Every later
                                // refill mutates that list and then calls setParkings.
                                parkAdapter = new ParkVehicleAdapter(EditGuestVisitorActivity.this, parkingList);
                                recy_park_list.setHasFixedSize(true);
                                LinearLayoutManager layoutManager1 = new LinearLayoutManager(EditGuestVisitorActivity.this, RecyclerView.HORIZONTAL, false);
                                recy_park_list.setLayoutManager(layoutManager1);
                                // selectedSlot holds the tapped slot's name. It is "0" until a
                                // slot is tapped and again whenever the slots are refilled, and
                                // that "0" is what gets submitted when none is chosen.
                                parkAdapter.setSelectListener((parkingname, pos) -> {
                                    parkAdapter.setSelectedPosition(pos);
                                    selectedSlot=parkingname;
                                });
                                recy_park_list.setAdapter(parkAdapter);

                                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                        // An area with a null slot list is ignored. The previous
                                        // slots and radio listeners stay in place.
                                        if (getParkingResponce.getSocietyparking().get(i).getParkinglist() != null) {
                                            // parking type "1" is listed for bikes, "0" for cars
                                            if (cb_bike.isChecked()) {
                                                // For example, an area with slots of types "1", "0"
                                                // and "1", with the bike radio checked, ends up with
                                                // the two type-"1" slots. When neither radio is
                                                // checked, the list is left as it was.
                                                parkingList.clear();
                                                for (int j = 0; j < getParkingResponce.getSocietyparking().get(i).getParkinglist().size(); j++) {
                                                    if (getParkingResponce.getSocietyparking().get(i).getParkinglist().get(j).getParkingType().equalsIgnoreCase("1")) {
                                                        parkingList.add(getParkingResponce.getSocietyparking().get(i).getParkinglist().get(j));
                                                    }
                                                }
                                                selectedSlot = "0";
                                                parkAdapter.setParkings(parkingList);
                                            }
                                            if (cb_car.isChecked()) {
                                                parkingList.clear();
                                                for (int j = 0; j < getParkingResponce.getSocietyparking().get(i).getParkinglist().size(); j++) {
                                                    if (getParkingResponce.getSocietyparking().get(i).getParkinglist().get(j).getParkingType().equalsIgnoreCase("0")) {
                                                        parkingList.add(getParkingResponce.getSocietyparking().get(i).getParkinglist().get(j));
                                                    }
                                                }
                                                selectedSlot = "0";
                                                parkAdapter.setParkings(parkingList);
                                            }
                                            // Each area selection replaces the radio listeners
                                            // with new ones that capture position i. Switching
                                            // between bike and car later therefore refilters the
                                            // area currently selected in the spinner. The
                                            // unchecked radio's call arrives with b false and is
                                            // ignored, so only the newly checked radio rebuilds
                                            // the list.
                                            cb_bike.setOnCheckedChangeListener((compoundButton, b) -> {
                                                if (b) {
                                                    parkingList.clear();
                                                    for (int j = 0; j < getParkingResponce.getSocietyparking().get(i).getParkinglist().size(); j++) {
                                                        if (getParkingResponce.getSocietyparking().get(i).getParkinglist().get(j).getParkingType().equalsIgnoreCase("1")) {
                                                            parkingList.add(getParkingResponce.getSocietyparking().get(i).getParkinglist().get(j));
                                                        }
                                                    }
                                                    selectedSlot = "0";
                                                    parkAdapter.setParkings(parkingList);

                                                }
                                            });

                                            cb_car.setOnCheckedChangeListener((compoundButton, b) -> {
                                                if (b) {
                                                    parkingList.clear();
                                                    for (int k = 0; k < getParkingResponce.getSocietyparking().get(i).getParkinglist().size(); k++) {
                                                        if (getParkingResponce.getSocietyparking().get(i).getParkinglist().get(k).getParkingType().equalsIgnoreCase("0")) {
                                                            parkingList.add(getParkingResponce.getSocietyparking().get(i).getParkinglist()
                                                                    .get(k));
                                                        }
                                                    }
                                                    selectedSlot = "0";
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

                        });

                    }
                });

    }


    /**
     * Asks for camera and storage permissions. The camera screen opens only from onGranted, and
     * its result reaches onPhotoResult through photoLauncher.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(this,
                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null,
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {

                        Intent intent = new Intent(EditGuestVisitorActivity.this, ClickImageActivity.class);
                        photoLauncher.launch(intent);
                    }

                }
        );
    }

    /**
     * The home arrow closes the activity without setting a result. The superclass still handles
     * the item afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
