/*
 * Registers a cab driver arriving as a visitor and sends the entry to the server. onCreate reads
 * the visitor main type from the intent extras, lists its sub types as a horizontal company picker
 * and localises the form. The user fills in mobile, name, company, vehicle and unit; unit
 * selection and photo capture come back through two result launchers. Leaving the mobile field
 * starts a lookup of earlier visits that pre-fills the form. Submit runs validateInputs, encodes
 * the photo if one was set and calls addCabVisitor. Both network calls observe on a background
 * scheduler, so their handlers hop to the UI thread with runOnUiThread.
 */
package com.dalredex.gatekeeper.visitor;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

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
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dalredex.gatekeeper.networkResponce.PrevVisitorResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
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
import rx.Subscription;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.permission.PermissionCallback;

public class AddCabVisitorActivity extends AppCompatActivity {

    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.tv_visit_from)
    public DalredexTextView tv_visit_from;
    @BindView(R.id.recy_visit_from)
    public RecyclerView recy_visit_from;
    @BindView(R.id.et_company_other)
    public SpsEditText et_company_other;
    @BindView(R.id.et_vehical_number)
    public SpsEditText et_vehical_number;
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

    @BindView(R.id.addCabActivityCcp)
    public CountryCodePicker addCabActivityCcp;
    // 1 once a photo has been taken or loaded for the visitor
    public int profileImageState = 0;

    /**
     * blockId, floorId and unitId stay null until a unit is returned from the member picker; they
     * are sent as they are in addCabVisitor. lastCheckedMobile holds the last number passed to the
     * previous-visitor lookup, so it is not looked up twice in a row.
     */
    public String userId = "", photoBase64 = "", visitorSubTypeName = "", blockId, floorId, unitId, lastCheckedMobile = "";
    /**
     * Set only by onSubTypeSelected; validateInputs rejects the form while it is null, and the
     * submit handler and addCabVisitor dereference it after that check.
     */
    public Visitor_Type_Response.VisitorSubType selectedSubType;
    public Visitor_Type_Response.VisitorMainType visitorMainType;
    public AppPreferences session;

    public AppUtils dialogHelper;
    /**
     * Starts as an empty list so the adapter can be built even when the main type carries no sub
     * types; it is replaced by the main type's own list when that list is non-empty.
     */
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();
    public CompanyAdapter companyAdapter;

    public boolean fromDashboard = false;

    public GatekeeperApi apiService;

    public ActivityResultLauncher<Intent> photoLauncher;
    public ActivityResultLauncher<Intent> memberLauncher;

    /**
     * Kept so onDestroy can unsubscribe the submit and lookup requests.
     */
    private Subscription submitSubscription, lookupSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cab_visitor);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        dialogHelper = new AppUtils(this);
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        Objects.requireNonNull(getSupportActionBar()).setTitle("" + session.getJsonValue("add_cab_driver"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The adapter and setupViews run only when the intent carries extras; without a bundle the
        // company list has no adapter and the buttons have no listeners.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromDashboard = bundle.getBoolean("isFromDashboard", false);
            visitorMainType = (Visitor_Type_Response.VisitorMainType) bundle.getSerializable("visitorList");
            if (visitorMainType != null) {
                if (visitorMainType.getVisitorSubType() != null && visitorMainType.getVisitorSubType().size() > 0) {
                    visitorSubTypes = visitorMainType.getVisitorSubType();
                }
            }

            recy_visit_from.setHasFixedSize(true);
            recy_visit_from.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            companyAdapter = new CompanyAdapter(this, visitorSubTypes);
            companyAdapter.clearSelection();
            recy_visit_from.setAdapter(companyAdapter);
            companyAdapter.setItemClickListener(this::onSubTypeSelected);

            setupViews();
        }

        // Register activity result launchers
        photoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onPhotoResult);

        memberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onMemberResult);

    }

    /**
     * Called by the adapter with the tapped position and item. It clears every selection, flips
     * the clicked flag of the item at that position and redraws. The "other" sub type (any case)
     * shows the free-text company field and every other sub type hides it. The tapped item becomes
     * the selected sub type whatever its new flag is.
     */
    private void onSubTypeSelected(int p, Visitor_Type_Response.VisitorSubType subType) {
        companyAdapter.clearSelection();
        visitorSubTypes.get(p).setClicked(!subType.isClicked());
        companyAdapter.refresh();

        if (subType.getVisitorSubTypeName().equalsIgnoreCase("other"))
            et_company_other.setVisibility(View.VISIBLE);
        else
            et_company_other.setVisibility(View.GONE);

        selectedSubType = subType;
        visitorSubTypeName = subType.getVisitorSubTypeName();
    }

    /**
     * ClickImageActivity returns the saved file path under the "onPhotoTaken" extra; Glide loads
     * it into the avatar and the state flag makes submit encode the avatar.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String filePath = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(AddCabVisitorActivity.this)
                    .load(filePath)
                    .into(user_profile_image);
            profileImageState = 1;

        }
    }

    /**
     * A non-empty unitId copies the chosen unit's text and ids into the form. An OK result without
     * a unitId resets all four ids to "" and empties the field. A cancelled result keeps whatever
     * was chosen before.
     */
    private void onMemberResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("unitId") != null && Objects.requireNonNull(result.getData().getStringExtra("unitId")).length() > 0) {
                et_block.setText(result.getData().getStringExtra("userList"));
                blockId = result.getData().getStringExtra("blockId");
                floorId = result.getData().getStringExtra("floorId");
                unitId = result.getData().getStringExtra("unitId");
                userId = result.getData().getStringExtra("userId");
            } else {
                unitId = floorId = blockId = userId = "";
                et_block.getText().clear();
            }
        }
    }

    /**
     * Bound through the generated view binding. Opens the camera screen only after the camera and
     * storage permissions are granted; nothing happens on denial.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent iPhoto = new Intent(AddCabVisitorActivity.this, ClickImageActivity.class);
                photoLauncher.launch(iPhoto);
            }
        });
    }

    /**
     * The static helpers below take the activity and delegate to its instance members; the setters
     * return the value they just stored.
     */
    public static boolean validateForm(AddCabVisitorActivity binding) {
        return binding.validateInputs();
    }

    public static int getProfileImageState(AddCabVisitorActivity binding) {
        return binding.profileImageState;
    }

    public static void submitVisitor(AddCabVisitorActivity binding) {
        binding.addCabVisitor();
    }

    public static String encodeProfileImage(CircularImageView image) {
        return encodeImageToBase64(image);
    }

    public static String setPhotoBase64(AddCabVisitorActivity binding, String value) {
        binding.photoBase64 = value;
        return binding.photoBase64;
    }

    public static String getVisitorSubTypeName(AddCabVisitorActivity binding) {
        return binding.visitorSubTypeName;
    }

    public static String setVisitorSubTypeName(AddCabVisitorActivity binding, String value) {
        binding.visitorSubTypeName = value;
        return binding.visitorSubTypeName;
    }

    /**
     * Fills hints, button labels and input limits from the session's localised strings, presets
     * the country picker and wires the unit, mobile-focus, cancel and submit listeners.
     */
    public final void setupViews() {

        btn_cancel.setText(session.getJsonValue("cancel"));
        btn_submit.setText(session.getJsonValue("add"));
        et_mobile.setHint(session.getJsonValue("mobile_number_star"));
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_block.setHint(session.getJsonValue("visiting_appart_number_star"));
        et_company_other.setHint(session.getJsonValue("other_company_name_star"));
        et_company_other.setMaxLength(AppConstants.COMPANY_NAME_MAX_LENGTH);
        tv_visit_from.setText(session.getJsonValue("please_select_company"));
        et_vehical_number.setHint(session.getJsonValue("vehicle_number_star"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);
        user_profile_image.setImageDrawable(getDrawable(R.drawable.taxi_driver));

        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);
        et_name.setIconVisibility(AddCabVisitorActivity.this, false, true);
        et_mobile.setIconVisibility(AddCabVisitorActivity.this, false, true);
        et_vehical_number.setIconVisibility(AddCabVisitorActivity.this, false, true);
        et_company_other.setIconVisibility(AddCabVisitorActivity.this, false, true);

        // The stored country code is stripped of "-+.^:," before parsing, so "+44" becomes 44 for
        // the picker. When no code is stored, the picker keeps its default.
        if (session.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE) != null && session.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).trim().length() > 0) {
            String code = session.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).replaceAll("[-+.^:,]", "");
            addCabActivityCcp.setCountryForPhoneCode(Integer.parseInt(code));
        }

        // Opens the member picker in visitor mode with an empty userId; its result arrives in
        // onMemberResult.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AddCabVisitorActivity.this, SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                memberLauncher.launch(intent);
            }
        });

        et_mobile.getEditText().setOnFocusChangeListener(this::onMobileFocusChanged);

        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Order matters: validation first guarantees selectedSubType is non-null before it is
        // dereferenced. Without a photo, photoBase64 keeps its current value, "" unless set
        // earlier. For the "other" sub type, the typed company name replaces the sub type name
        // sent to the server.
        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (validateForm(AddCabVisitorActivity.this)) {
                    if (getProfileImageState(AddCabVisitorActivity.this) == 1)
                        setPhotoBase64(AddCabVisitorActivity.this,
                                encodeProfileImage(user_profile_image));

                    if (selectedSubType.getVisitorSubTypeName()
                            .equalsIgnoreCase("other")) {
                        setVisitorSubTypeName(AddCabVisitorActivity.this,
                                et_company_other.getText());
                    }

                    submitVisitor(AddCabVisitorActivity.this);
                }
            }
        });
    }

    /**
     * Shows the loader and posts the visitor with the form values, session ids and the cab visitor
     * type. Every response and error arrives on a background thread and is handled on the UI
     * thread. A failure only hides the loader and logs the message; the form stays filled so the
     * user can retry.
     */
    public final void addCabVisitor() {
        dialogHelper.showLoading();

        submitSubscription = apiService.addNewVisitorCabDelivery(
                        "addNewVisitorCabDelivery",
                        session.getSecondaryCode(),
                        selectedSubType.getVisitorSubTypeId(),
                        floorId,
                        blockId,
                        unitId,
                        et_block.getText().toString(),
                        userId,
                        session.getCompanyId(),
                        et_name.getText(),
                        addCabActivityCcp.getSelectedCountryCodeWithPlus(),
                        et_mobile.getText(),
                        "1",
                        photoBase64,
                        false,
                        "0",
                        et_vehical_number.getEnteredText(),
                        "0",
                        session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        "",
                        AppConstants.VISITOR_TYPE_CAB,
                        session.getPageNumber() + "",
                        "",
                        visitorSubTypeName,
                        session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            dialogHelper.hideLoading();
                            Log.e("##", String.valueOf(e.getMessage()));
                        });
                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        runOnUiThread(() -> handleSubmitResponse(commenResponce));
                    }

                    private void handleSubmitResponse(CommenResponce commenResponse) {
                        dialogHelper.hideLoading();
                        // On success, files in primary storage are removed after the toast. The
                        // screen then either opens the in/out list on its first tab, when started
                        // from the dashboard, or returns RESULT_OK to its caller, and finishes in
                        // both cases.
                        if (commenResponse.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(AddCabVisitorActivity.this, commenResponse.getMessage(), AppConstants.TOAST_SUCCESS);
                            AppUtils.deleteFilesInPrimaryStorage();
                            if (fromDashboard) {
                                Intent intent = new Intent(AddCabVisitorActivity.this, InOutNewActivity.class);
                                intent.putExtra("tabPosition", 0);
                                startActivity(intent);
                            } else {
                                Intent data = new Intent();
                                setResult(RESULT_OK, data);
                            }
                            finish();
                        } else {
                            AppUtils.showCustomToast(AddCabVisitorActivity.this, commenResponse.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });

    }

    /**
     * Runs every check so each bad field shows its error at once. Only the first failing field
     * takes focus, because later checks request focus only while isValid is still true. The mobile
     * check always sets isValid first.
     */
    public final boolean validateInputs() {
        boolean isValid = false;
        String mobileText = et_mobile.getText().trim();

        // A trimmed mobile shorter than 8 characters fails: "1234567" is rejected and "12345678"
        // passes.
        if (et_mobile.getText().isEmpty() || mobileText.length() < 8) {
            isValid = false;
            et_mobile.setTextError(session.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
        } else {
            isValid = true;
        }

        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(session.getJsonValue("enter_full_name"));
            if (isValid)
                et_name.requestFocus();
            isValid = false;
        }
        // The company list has no error text of its own, so a toast is shown, but only when no
        // earlier field already failed.
        if (selectedSubType == null) {
            if (isValid) {
                recy_visit_from.requestFocus();
                AppUtils.showCustomToast(this, "" + session.getJsonValue("please_select_any_company"), AppConstants.TOAST_ERROR);
            }
            isValid = false;
        }

        // The free-text company name is required only when the "other" sub type is selected.
        if (selectedSubType != null && selectedSubType.getVisitorSubTypeName().equalsIgnoreCase("other")) {
            if (et_company_other.getText().isEmpty() || et_company_other.getText().trim().length() < 1) {
                et_company_other.setTextError(session.getJsonValue("please_enter_any_other_comapny_name"));
                if (isValid)
                    et_company_other.requestFocus();
                isValid = false;
            }
        }

        if (et_vehical_number.getText().isEmpty() || et_vehical_number.getText().trim().length() < 1) {
            et_vehical_number.setTextError(session.getJsonValue("please_enter_vehicle_number"));
            if (isValid)
                et_vehical_number.requestFocus();
            isValid = false;
        }
        // The unit field is filled only through the member picker, so an empty field means no unit
        // was chosen.
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(session.getJsonValue("visiting_appart_number"));
            if (isValid)
                et_block.requestFocus();
            isValid = false;
        }

        return isValid;
    }

    /**
     * Uses the drawable's own bitmap when it is a BitmapDrawable and falls back to the view's
     * drawing cache when there is no drawable. The bitmap is compressed to JPEG at quality 70 and
     * returned as Base64 text. Base64.DEFAULT breaks the output into lines.
     */
    public static String encodeImageToBase64(CircularImageView imageView) {
        Bitmap bitmap;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();

        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * The lookup runs only when focus leaves the field. The raw text must trim to at least 8
     * characters, the same minimum validateInputs uses. It must also differ from
     * lastCheckedMobile, so tabbing in and out with the same number sends no second request.
     */
    private void onMobileFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Do nothing
        } else {
            if ((et_mobile.getEditText().getText().toString().trim().length() > 7) &&
                    (!lastCheckedMobile.equalsIgnoreCase(et_mobile.getEditText().getText().toString()))) {
                lastCheckedMobile = et_mobile.getEditText().getText().toString();
                fetchPreviousVisitor();
            }
        }
    }

    /**
     * Looks up earlier cab visits for the entered mobile number. Errors only hide the loader and
     * leave the form unchanged.
     */
    public final void fetchPreviousVisitor() {
        dialogHelper.showLoading();
        lookupSubscription = apiService.fetchPreviousVisitors(
                        "getPrvData",
                        session.getSecondaryCode(),
                        AppConstants.VISITOR_TYPE_CAB,
                        et_mobile.getText(),
                        session.getCompanyId(),
                        session.getCompanyId(),
                        session.getLanguageId(),
                        session.getLanguageId(),
                        session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<PrevVisitorResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            dialogHelper.hideLoading();
                        });
                    }

                    @Override
                    public void onNext(PrevVisitorResponse visitorResponse) {
                        runOnUiThread(() -> handlePrevVisitorResponse(visitorResponse));
                    }

                    private void handlePrevVisitorResponse(PrevVisitorResponse visitorResponse) {
                        dialogHelper.hideLoading();
                        // A null or non-success response leaves the form as the user typed it.
                        if (visitorResponse == null) return;

                        if (visitorResponse.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {

                            // The name is overwritten and the cursor moved to its end. The
                            // profile, vehicle and company fields are copied only when longer than
                            // 5, 2 and 2 characters respectively, so short or blank values do not
                            // replace the current ones.
                            et_name.setText2(visitorResponse.getVisitorName());
                            et_name.setSelection(et_name.getText().length());
                            if (visitorResponse.getVisitorProfile() != null &&
                                    visitorResponse.getVisitorProfile().length() > 5) {

                                AppUtils.loadPaddedLogo(AddCabVisitorActivity.this, user_profile_image, visitorResponse.getVisitorProfile());
                                // Marks the loaded profile image so submit encodes and sends it
                                // like a captured photo.
                                profileImageState = 1;
                            }
                            if (visitorResponse.getVehicleNumber() != null && visitorResponse.getVehicleNumber().length() > 2)
                                et_vehical_number.setText2(visitorResponse.getVehicleNumber());

                            if (visitorResponse.getVisitFrom() != null && visitorResponse.getVisitFrom().length() > 2) {
                                et_company_other.setText2(visitorResponse.getVisitFrom());
                                // The returned company name goes into the free-text field and the
                                // adapter selects the matching sub type by id.
                                companyAdapter.selectById(visitorResponse.getVisitorSubTypeId());
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops pending responses from touching views or the loader after the
        // activity is destroyed.
        if (submitSubscription != null) submitSubscription.unsubscribe();
        if (lookupSubscription != null) lookupSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen; the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
