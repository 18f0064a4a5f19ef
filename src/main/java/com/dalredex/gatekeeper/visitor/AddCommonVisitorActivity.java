/*
 * Runs the screen that records a visitor entry for a common area. onCreate reads a visitor main
 * type from the intent extras and shows its sub-types in a horizontal list. The user picks one
 * sub-type, fills in the mobile, name, reason and vehicle fields, and can add a photo through a
 * camera screen. When the mobile field loses focus holding a new number of eight or more
 * characters, a lookup fills in data from a previous visit. Submit validates the form,
 * Base64-encodes the photo and posts the entry; on success the screen either opens
 * InOutNewActivity or returns RESULT_OK, then finishes.
 */
package com.dalredex.gatekeeper.visitor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;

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
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.rx.ResponseSubscriber;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;
import app.base.BaseActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fields visitorSubType, selectedSubTypeName, photoTaken, photoFromProfile and
 * lastCheckedMobile are shared between the selection, lookup, camera and submit paths, which read
 * and reset each other's values.
 */
public class AddCommonVisitorActivity extends BaseActivity {

    public AppUtils appHelper;
    public AppPreferences sessionHelper;

    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.tv_visit_from)
    public DalredexTextView tv_visit_from;
    @BindView(R.id.recy_visit_from)
    public RecyclerView recy_visit_from;
    @BindView(R.id.et_visit_reason)
    public SpsEditText et_visit_reason;
    @BindView(R.id.et_vehical_number)
    public SpsEditText et_vehical_number;

    @BindView(R.id.et_company_other)
    public SpsEditText et_company_other;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;

    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;
    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;
    @BindView(R.id.addCommonActivityCcp)
    public CountryCodePicker addCommonActivityCcp;

    public GatekeeperApi apiService;

    public CompanyAdapter companyAdapter;

    public Visitor_Type_Response.VisitorMainType visitorMainType;
    /**
     * 0 means no photo is sent and 1 means the image view is encoded on submit; it becomes 1 after
     * a camera result or after a previous-visit profile image is loaded.
     */
    public int photoTaken = 0;
    public String profileImageBase64 = "";
    /**
     * True only while the shown photo came from a previous-visit profile, so the next lookup can
     * drop it by resetting photoTaken to 0 unless that lookup loads a profile again.
     */
    private boolean photoFromProfile = false;
    /**
     * Sent as the visit-from value; set on selection and replaced by the typed area name at submit
     * when the sub-type is "other".
     */
    public String selectedSubTypeName = "";
    public Visitor_Type_Response.VisitorSubType visitorSubType;
    /**
     * Holds the untrimmed number last sent to the lookup, so leaving the field again without
     * changing the number sends no second request.
     */
    public String lastCheckedMobile = "";
    /**
     * Starts empty and is replaced only by a non-empty sub-type list; the adapter is built from
     * this list, and onSubTypeSelected changes the clicked flag on its items.
     */
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();
    public ActivityResultLauncher<Intent> imageLauncher;
    /**
     * Decides where a successful submit leads: to InOutNewActivity when true, otherwise back to
     * the caller with RESULT_OK.
     */
    public boolean isFromDashboard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_common_visitor);
        ButterKnife.bind(this);

        appHelper = new AppUtils(this);
        sessionHelper = new AppPreferences(this);
        apiService = ApiClient.create(GatekeeperApi.class, sessionHelper.getFullBaseUrl(), sessionHelper.getKey());

        Objects.requireNonNull(getSupportActionBar()).setTitle("" + sessionHelper.getJsonValue("add_common_entry"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // Without extras, the list, adapter, listeners and hints are never set up; only the image
        // launcher below is registered.
        if (extras != null) {

            isFromDashboard = extras.getBoolean("isFromDashboard", false);

            visitorMainType = (Visitor_Type_Response.VisitorMainType) extras.getSerializable("visitorList");


            if (visitorMainType != null && visitorMainType.getVisitorSubType() != null && visitorMainType.getVisitorSubType().size() > 0) {
                visitorSubTypes = visitorMainType.getVisitorSubType();
            }

            recy_visit_from.setHasFixedSize(true);
            recy_visit_from.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            companyAdapter = new CompanyAdapter(this, visitorSubTypes);
            // Starts with no sub-type highlighted, so the user has to make a choice, which
            // isFormValid checks.
            companyAdapter.clearSelection();
            recy_visit_from.setAdapter(companyAdapter);
            companyAdapter.setItemClickListener((position, visitorSubType) -> {
                onSubTypeSelected(position, visitorSubType);
            });
            setupViews();
        }

        // Registered in onCreate because activity result launchers have to be registered before
        // the activity reaches the STARTED state.
        imageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onPhotoResult(result)
        );

    }

    /**
     * Clears every highlight, flips the clicked flag on the tapped item and redraws the list; the
     * tapped sub-type is stored as the selection whatever the flag ends up as.
     */
    private void onSubTypeSelected(int position, Visitor_Type_Response.VisitorSubType visitorSubType) {

        companyAdapter.clearSelection();
        visitorSubTypes.get(position).setClicked(!visitorSubType.isClicked());


        companyAdapter.refresh();

        // The free-text area field is shown only for a sub-type named "other" in any letter case,
        // for example "Other".
        et_company_other.setVisibility(
                visitorSubType.getVisitorSubTypeName().equalsIgnoreCase("other")
                        ? View.VISIBLE : View.GONE
        );

        this.visitorSubType = visitorSubType;
        this.selectedSubTypeName = visitorSubType.getVisitorSubTypeName();
    }


    /**
     * Fills hints and labels from localized JSON strings, sets length limits and input types,
     * applies the saved country code, and attaches the focus and button listeners.
     */
    public final void setupViews() {

        btn_submit.setText(sessionHelper.getJsonValue("add"));
        btn_cancel.setText(sessionHelper.getJsonValue("cancel"));
        et_mobile.setHint(sessionHelper.getJsonValue("mobile_number_star"));

        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);


        et_vehical_number.setHint(sessionHelper.getJsonValue("vehicle_number"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);


        et_visit_reason.setHint(sessionHelper.getJsonValue("visiting_reason"));
        et_visit_reason.setMaxLength(AppConstants.REASON_MAX_LENGTH);


        tv_visit_from.setHint(sessionHelper.getJsonValue("select_common_area"));


        et_name.setHint(sessionHelper.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        et_company_other.setHint(sessionHelper.getJsonValue("enter_common_area"));
        et_company_other.setMaxLength(AppConstants.COMPANY_NAME_MAX_LENGTH);

        et_mobile.setIconVisibility(this, false, true);
        et_vehical_number.setIconVisibility(this, false, true);
        et_name.setIconVisibility(this, false, true);
        et_visit_reason.setIconVisibility(this, false, true);
        et_company_other.setIconVisibility(this, false, true);

        // Strips the characters -+.^:, so a stored "+91" becomes 91 for the picker; any other
        // non-digit left in the string makes parseInt throw.
        if (sessionHelper.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE) != null && !sessionHelper.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).trim().isEmpty()) {
            addCommonActivityCcp.setCountryForPhoneCode(Integer.parseInt(sessionHelper.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE)
                    .replaceAll("[-+.^:,]", "")));
        }

        // When the mobile field loses focus with a new number, look up the previous visit data
        et_mobile.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        // A lookup runs only when the trimmed number is longer than 7 characters,
                        // the same threshold the form check uses. For example, "98765432" triggers
                        // it, while "9876543" does not.
                        if (!(et_mobile.getEditText().getText().toString().trim().length() <= 7) && !lastCheckedMobile.equalsIgnoreCase(et_mobile.getEditText().getText().toString())) {
                            lastCheckedMobile = et_mobile.getEditText().getText().toString();
                            fetchPreviousVisitor();
                        }
                    }
                }
        );


        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isFormValid()) {

                    // Encodes the photo before the sub-type name is swapped; callAddVisitorApi
                    // encodes again from the same photoTaken flag.
                    if (photoTaken == 1) {
                        profileImageBase64 = encodeProfileImage(user_profile_image);
                    }

                    // Swaps the "other" label for the typed area name before sending. The check
                    // uses the selected sub-type, so every submit reads the field again.
                    if (visitorSubType.getVisitorSubTypeName().equalsIgnoreCase("other")) {
                        selectedSubTypeName = et_company_other.getText();
                    }

                    callAddVisitorApi();
                }
            }
        });


    }


    /**
     * Sends the entry. It relies on visitorSubType being non-null, which the submit path ensures
     * through isFormValid.
     */
    public final void callAddVisitorApi() {

        // If encoding throws, the error is printed and profileImageBase64 keeps its earlier value:
        // either the string encoded in the submit handler or the initial "".
        try {
            if (photoTaken == 0) {
                profileImageBase64 = "";
            } else {
                profileImageBase64 = encodeProfileImage(user_profile_image);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Both onNext and onError hide this indicator; onCompleted does nothing.
        appHelper.showLoading();


        // Arguments are positional and must stay in the order declared by
        // GatekeeperApi.addCommonVisitorEntry. Text fields are trimmed here, and the country code
        // is sent with its plus sign.
        apiService.addCommonVisitorEntry(
                "addNewVisitorCommonEntry",
                sessionHelper.getSecondaryCode(),
                profileImageBase64,
                selectedSubTypeName,
                et_name.getText().trim(),
                addCommonActivityCcp.getSelectedCountryCodeWithPlus(),
                et_mobile.getText().trim(),
                et_visit_reason.getText().trim(),
                et_vehical_number.getText().trim(),
                visitorSubType.getVisitorSubTypeId(),
                "" + sessionHelper.getPageNumber(),
                sessionHelper.getCompanyId(),
                sessionHelper.getLanguageId()
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Only the loading indicator is cleared; no message is shown and the form
                    // stays filled, so the user can submit again.
                    @Override
                    public void onError(Throwable e) {
                        appHelper.hideLoading();

                    }

                    @Override
                    public void onNext(CommenResponce response) {

                        appHelper.hideLoading();

                        // The status is compared without regard to case; any other status shows
                        // the server message as an error, and the screen stays open.
                        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(AddCommonVisitorActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            AppUtils.deleteFilesInPrimaryStorage();

                            if (isFromDashboard) {
                                Intent launchIntent = new Intent(AddCommonVisitorActivity.this, InOutNewActivity.class);
                                launchIntent.putExtra("tabPosition", 0);
                                startActivity(launchIntent);

                            } else {
                                // An empty result intent with RESULT_OK tells the launching screen
                                // that the entry was added.
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                            }

                            finish();

                        } else {
                            AppUtils.showCustomToast(AddCommonVisitorActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });

    }

    /**
     * Checks every rule rather than stopping at the first failure, so all field errors show at
     * once. Focus goes only to the first failing field, because each later check requests focus
     * only while isValid is still true.
     */
    public final boolean isFormValid() {

        boolean isValid = true;

        // A trimmed length under 8 fails: "1234567" is rejected and "12345678" passes.
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            et_mobile.setTextError(sessionHelper.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();

            isValid = false;
        }

        // A name made only of spaces fails because its trimmed length is 0.
        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(sessionHelper.getJsonValue("enter_full_name"));
            if (isValid) {
                et_name.requestFocus();
            }

            isValid = false;
        }

        // The toast appears only when mobile and name were valid, so the user sees one prompt at a
        // time.
        if (visitorSubType == null) {
            if (isValid) {
                recy_visit_from.requestFocus();
                AppUtils.showCustomToast(this, "" + sessionHelper.getJsonValue("select_common_area"), AppConstants.TOAST_ERROR);
            }

            isValid = false;
        }

        // A sub-type named "other" also needs a non-blank typed area name.
        if (visitorSubType != null) {
            if (visitorSubType.getVisitorSubTypeName().equalsIgnoreCase("other")) {
                if (et_company_other.getText().isEmpty() || et_company_other.getText().trim().length() < 1) {
                    et_company_other.setTextError(sessionHelper.getJsonValue("enter_common_area"));
                    if (isValid) {
                        et_company_other.requestFocus();
                    }

                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * Expects the camera screen to return the image location as the "onPhotoTaken" extra. Clearing
     * photoFromProfile keeps a later lookup from discarding this photo. A cancelled result or a
     * missing intent changes nothing.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                final String onPhotoTaken = data.getStringExtra("onPhotoTaken");
                Glide.with(AddCommonVisitorActivity.this).load(onPhotoTaken).into(user_profile_image);
                photoTaken = 1;
                photoFromProfile = false;
            }
        }
    }

    /**
     * Looks up the previous visit for the current number. The company id and language id are each
     * passed twice, and the order must match the API declaration. The number is sent as getText
     * returns it, without the trim used on submit.
     */
    public final void fetchPreviousVisitor() {

        appHelper.showLoading();

        apiService.fetchPreviousVisitors(
                "getPrvData",
                sessionHelper.getSecondaryCode(),
                AppConstants.VISITOR_TYPE_COMMON,
                et_mobile.getText(),
                sessionHelper.getCompanyId(),
                sessionHelper.getCompanyId(),
                sessionHelper.getLanguageId(),
                sessionHelper.getLanguageId(),
                sessionHelper.getAccessBlock()
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PrevVisitorResponse>() {

                    // Drops a profile photo from an earlier lookup before applying the new
                    // response, so a photo is carried over only when this response supplies one.
                    private void handleResponse(PrevVisitorResponse response) {
                        appHelper.hideLoading();

                        if (photoFromProfile) {
                            photoTaken = 0;
                            photoFromProfile = false;
                        }

                        // A null response or a non-success status leaves the fields as they are,
                        // apart from that photo reset.
                        if (response != null && response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {

                            et_name.setText2(response.getVisitorName());
                            // Moves the cursor to the end of the filled-in name so typing
                            // continues after it.
                            et_name.setSelection(et_name.getText().length());

                            // Short values are treated as empty. A profile must be longer than 5
                            // characters, and the vehicle number and visit-from longer than 2, so
                            // a vehicle value of "AB" is ignored.
                            if (response.getVisitorProfile() != null && response.getVisitorProfile().length() > 5) {
                                AppUtils.loadPaddedLogo(AddCommonVisitorActivity.this, user_profile_image, response.getVisitorProfile());
                                photoTaken = 1;
                                photoFromProfile = true;
                            }

                            if (response.getVehicleNumber() != null && response.getVehicleNumber().length() > 2) {
                                et_vehical_number.setText2(response.getVehicleNumber());
                            }

                            if (response.getVisitFrom() != null && response.getVisitFrom().length() > 2) {
                                et_company_other.setText2(response.getVisitFrom());
                                // The previous visit-from text goes into the area field, and the
                                // list highlight is moved to the sub-type with the returned id.
                                companyAdapter.selectById(response.getVisitorSubTypeId());
                            }
                        }
                    }


                    private void hideLoadingOnError() {
                        appHelper.hideLoading();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(PrevVisitorResponse response) {
                        runOnUiThread(() -> handleResponse(response));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // lastCheckedMobile was already updated, so after a failed lookup the same
                        // number is not looked up again until it changes.
                        runOnUiThread(() -> hideLoadingOnError());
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

    /**
     * Launches the camera screen only after camera and storage permissions are granted; its result
     * goes to onPhotoResult through imageLauncher.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(AddCommonVisitorActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null,
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(AddCommonVisitorActivity.this, ClickImageActivity.class);
                        imageLauncher.launch(intent);
                    }
                });
    }


    // Encodes the shown profile image as a Base64 JPEG (quality 70)
    public static String encodeProfileImage(CircularImageView imageView) {
        // The cast needs the view's drawable to be a BitmapDrawable or null; any other drawable
        // type throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmaps;
        // With no drawable set, the bitmap comes from the view's drawing cache instead.
        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmaps = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            bitmaps = drawable.getBitmap();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmaps.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] bytearrays = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output, so the sent string is wrapped rather
        // than one continuous line.
        return Base64.encodeToString(bytearrays, Base64.DEFAULT);
    }

}
