/*
 * Runs the screen where a gatekeeper records a delivery visitor: mobile number, name, delivery
 * company, apartment, vehicle number and an optional photo. onCreate reads the visitor main type
 * from the intent extras, fills a horizontal company list from its sub-types, and calls setupViews
 * to set the labels and listeners. Leaving the mobile field looks up an earlier visit to prefill
 * the form. The apartment comes back from SelectMemberActivity and the photo from
 * ClickImageActivity, through launchers registered in onCreate. Submit validates the fields,
 * encodes the photo if there is one, posts the visitor with the stored ids, and then finishes.
 */
package com.dalredex.gatekeeper.visitor;

import android.Manifest;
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
import androidx.appcompat.app.AppCompatActivity;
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

import app.permission.PermissionCallback;

import app.schedulers.RxSchedulers;

import app.rx.ResponseSubscriber;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddDeliveryBoyActivity extends AppCompatActivity {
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

    /**
     * Gives the base URL, API key, localized labels (getJsonValue) and the society, language and
     * staff values sent with each request.
     */
    public AppPreferences session;

    public AppUtils progressHelper;
    public GatekeeperApi apiService;

    /**
     * Starts empty and is replaced in onCreate only when the main type has a non-empty sub-type
     * list. The same list object is passed to the adapter, and onSubTypeClicked indexes it by
     * adapter position.
     */
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();

    public CompanyAdapter companyAdapter;

    /**
     * Stays null until a company is tapped. validateInput fails while it is null, so the submit
     * path can dereference it.
     */
    public Visitor_Type_Response.VisitorSubType selectedSubType;

    /**
     * 0 means the default courier drawable is shown. 1 means a photo was taken or an earlier
     * profile image was loaded, and only then does submit Base64-encode the view into extraInfo.
     */
    public int photoStatus = 0;
    /**
     * Filled from the member picker result and reset to empty strings when the picker returns no
     * unit. They are still null if the picker was never used.
     */
    public String blockId, floorId, unitId;
    public ActivityResultLauncher<Intent> cameraLauncher, memberLauncher;

    public String userId = "", extraInfo = "";
    public Visitor_Type_Response.VisitorMainType visitorMainType;

    /**
     * Holds the tapped company's name, which submit overwrites with the typed name when "other" is
     * chosen.
     */
    public String visitorSubTypeName = "";
    /**
     * Holds the last mobile number sent to the earlier-visit lookup, so leaving the field again
     * with the same number does not repeat the call.
     */
    public String lastCheckedMobile = "";
    /**
     * Decides what happens after a successful submit: open the in/out screen, or return RESULT_OK
     * to the caller.
     */
    public boolean isFromDashboard = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_delivery_boy);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        progressHelper = new AppUtils(this);
        // The client is built from the base URL and key stored in preferences, so they must
        // already be saved when this screen opens.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        Objects.requireNonNull(getSupportActionBar()).setTitle(""+session.getJsonValue("add_delivery"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // The company list, the adapter and setupViews (which attaches every button and field
        // listener) run only when the launching intent carries extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromDashboard = bundle.getBoolean("isFromDashboard", false);
            visitorMainType = (Visitor_Type_Response.VisitorMainType) bundle.getSerializable("visitorList");
            if (visitorMainType != null && visitorMainType.getVisitorSubType() != null && visitorMainType.getVisitorSubType().size() > 0)
                visitorSubTypes = visitorMainType.getVisitorSubType();
            recy_visit_from.setHasFixedSize(true);
            recy_visit_from.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            companyAdapter = new CompanyAdapter(this, visitorSubTypes);
            companyAdapter.clearSelection();
            recy_visit_from.setAdapter(companyAdapter);
            companyAdapter.setItemClickListener(this::onSubTypeClicked);
            setupViews();
        }

        // Both launchers are registered in onCreate because the Activity Result API requires
        // registration before the activity starts. They are launched later from the camera click
        // and the apartment field click.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        memberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBlockResult);
    }

    /**
     * Clears all selections, sets the item at this position to the inverse of the tapped item's
     * current flag, and redraws the list. It also records the tapped item as the chosen company.
     */
    private void onSubTypeClicked(int position, Visitor_Type_Response.VisitorSubType subType) {
        companyAdapter.clearSelection();
        visitorSubTypes.get(position).setClicked(!subType.isClicked());
        companyAdapter.refresh();
        // The other-company field is shown only for a sub-type named "other" (case-insensitive).
        // Hiding it leaves any typed text in place.
        et_company_other.setVisibility(subType.getVisitorSubTypeName().equalsIgnoreCase("other")?View.VISIBLE:View.GONE);
        selectedSubType = subType;
        visitorSubTypeName = subType.getVisitorSubTypeName();
    }

    /**
     * ClickImageActivity returns the photo's file path under "onPhotoTaken". A cancelled or empty
     * result keeps the current image and photoStatus.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String imagePath = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(this).load(imagePath).into(user_profile_image);
            photoStatus = 1;
        }
    }

    /**
     * A non-empty unitId means a member was picked, so the display text (extra "userList") and all
     * four ids are taken. Otherwise the ids and text are cleared, which makes validateInput reject
     * the apartment. A non-OK result changes nothing.
     */
    private void onBlockResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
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
     * The lookup runs only when focus leaves the field, the trimmed number has at least 8
     * characters (matching validateInput) and it differs from the last looked-up number. For
     * example, "98765432" triggers a fetch, and leaving the field again unchanged does not.
     */
    private void onMobileFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus && et_mobile.getEditText().getText().toString().trim().length() > 7 && !lastCheckedMobile.equalsIgnoreCase(et_mobile.getEditText().getText().toString())) {
            lastCheckedMobile = et_mobile.getEditText().getText().toString();
            fetchPreviousVisitor();
        }
    }

    /**
     * Called only after validateInput passes, so selectedSubType is non-null. The ids come from
     * the member picker, extraInfo holds the Base64 photo or stays empty, and visitorSubTypeName
     * holds either the company or the typed other name.
     */
    public final void submitDelivery() {
        progressHelper.showLoading();
        apiService.addNewVisitorCabDelivery("addNewVisitorCabDelivery", session.getSecondaryCode(),
                        selectedSubType.getVisitorSubTypeId(), floorId, blockId,
                        unitId, et_block.getText().toString(), userId,
                        session.getCompanyId(), et_name.getText(),
                        addCabActivityCcp.getSelectedCountryCodeWithPlus(), et_mobile.getText(), "1", extraInfo, false,
                        "parking_id", et_vehical_number.getEnteredText(),
                        "1", session.getStringValue(AppConstants.KEY_EMP_NAME), "",
                        AppConstants.VISITOR_TYPE_DELIVERY, "" + session.getPageNumber(), "", visitorSubTypeName, session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                    private void handleResponse(CommenResponce responce) {
                        progressHelper.hideLoading();
                        // On success the screen always finishes. From the dashboard it first opens
                        // InOutNewActivity on tab 0; otherwise it returns RESULT_OK with an empty
                        // intent.
                        if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(AddDeliveryBoyActivity.this, responce.getMessage(), AppConstants.TOAST_SUCCESS);
                            AppUtils.deleteFilesInPrimaryStorage();
                            if (isFromDashboard) {
                                Intent intent = new Intent(AddDeliveryBoyActivity.this, InOutNewActivity.class);
                                intent.putExtra("tabPosition", 0);
                                startActivity(intent);
                            } else {
                                Intent returnIntent = new Intent();
                                setResult(RESULT_OK, returnIntent);
                            }
                            finish();
                        } else {
                            // A non-success status shows the server message and keeps the form
                            // open with its values, so the user can retry.
                            AppUtils.showCustomToast(AddDeliveryBoyActivity.this, responce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }

                    private void handleError(Throwable e) {
                        progressHelper.hideLoading();
                        Log.e("##", "" + e.getMessage(), e);
                        // Any transport or parsing error shows the same no-connection toast; the
                        // real cause only goes to the log.
                        AppUtils.showCustomToast(AddDeliveryBoyActivity.this, session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks post their handlers with runOnUiThread, so the loading
                        // dialog, toasts and navigation run on the UI thread.
                        runOnUiThread(() -> handleError(e));
                    }

                    @Override
                    public void onNext(CommenResponce responce) {
                        runOnUiThread(() -> handleResponse(responce));
                    }
                });
    }

    // Marks every invalid field; only the first invalid one takes focus.
    public final boolean validateInput() {
        boolean isValid = true;

        // The mobile number needs at least 8 non-blank characters; shorter input is flagged and
        // gets focus first.
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            et_mobile.setTextError(session.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
            isValid = false;
        }

        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1){
            et_name.setTextError(session.getJsonValue("enter_full_name"));
            if (isValid)
                et_name.requestFocus();
            isValid = false;
        }
        // A missing company has no field error to show, so a toast is shown instead, and only when
        // it is the first failure, to avoid stacking toasts.
        if (selectedSubType == null) {
            if (isValid) {
                recy_visit_from.requestFocus();
                AppUtils.showCustomToast(this, ""+session.getJsonValue("please_select_any_company"), AppConstants.TOAST_ERROR);
            }
            isValid = false;
        }

        // A typed company name is required only when the chosen sub-type is "other".
        if (selectedSubType != null && selectedSubType.getVisitorSubTypeName().equalsIgnoreCase("other") && (et_company_other.getText().isEmpty() || et_company_other.getText().trim().length() < 1)) {
            et_company_other.setTextError(session.getJsonValue("please_enter_any_other_comapny_name"));
            if (isValid)
                et_company_other.requestFocus();
            isValid = false;
        }

        // The apartment text is filled only by the member picker, so an empty field means no unit
        // was chosen.
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(session.getJsonValue("visiting_appart_number"));
            if (isValid)
                et_block.requestFocus();
            isValid = false;
        }
        return isValid;
    }

    public final void setupViews() {

        btn_cancel.setText(session.getJsonValue("cancel"));
        btn_submit.setText(session.getJsonValue("add"));
        et_mobile.setHint(session.getJsonValue("mobile_number_star"));
        et_mobile.setInputType(3, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_block.setHint(session.getJsonValue("visiting_appart_number_star"));
        et_company_other.setHint(session.getJsonValue("other_company_name_star"));
        et_company_other.setMaxLength(AppConstants.COMPANY_NAME_MAX_LENGTH);
        tv_visit_from.setText(session.getJsonValue("please_select_company"));
        et_vehical_number.setHint(session.getJsonValue("vehicle_number"));
        et_vehical_number.setMaxLengthWithAllCap(AppConstants.VEHICLE_NUMBER_MAX_LENGTH);
        user_profile_image.setImageDrawable(getDrawable(R.drawable.delivery_courier));
        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);

        et_name.setIconVisibility(this, false, true);
        et_mobile.setIconVisibility(this, false, true);
        et_vehical_number.setIconVisibility(this, false, true);
        et_company_other.setIconVisibility(this, false, true);

        // The stored code is stripped of characters such as "+", "-" and "." before parsing, so
        // "+44" becomes 44. Any other non-digit left in it makes Integer.parseInt throw.
        if (session.getStringValue(AppConstants.KEY_COUNTRY_CODE) != null && session.getStringValue(AppConstants.KEY_COUNTRY_CODE).trim().length() > 0)
            addCabActivityCcp.setCountryForPhoneCode(Integer.parseInt(session.getStringValue(AppConstants.KEY_COUNTRY_CODE).replaceAll("[-+.^:,]", "")));

        // Tapping the apartment field opens the member picker in visitor mode with no preselected
        // user; the result goes to onBlockResult.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent memberIntent = new Intent(AddDeliveryBoyActivity.this, SelectMemberActivity.class);
                memberIntent.putExtra("flg", AppConstants.FLAG_VISITOR);
                memberIntent.putExtra("userId", "");
                memberLauncher.launch(memberIntent);
            }
        });

        // The listener is set on the inner EditText of the wrapper view, since that is the view
        // that gains and loses focus.
        et_mobile.getEditText().setOnFocusChangeListener((this::onMobileFocusChanged));

        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The photo is encoded only when photoStatus is 1, so the default courier drawable
                // is never sent. For "other", the typed company name replaces the sub-type name
                // just before posting.
                if (validateInput()) {
                    if (photoStatus == 1)
                        extraInfo = getImageBase64(user_profile_image);
                    if (selectedSubType.getVisitorSubTypeName().equalsIgnoreCase("other"))
                        visitorSubTypeName = et_company_other.getText();
                    submitDelivery();
                }
            }
        });
    }

    // Prefills the form from an earlier visit of the entered mobile number.
    public final void fetchPreviousVisitor() {
        // Shows the loading dialog during the lookup. The company id and language id are each
        // passed twice in the order the API method takes them.
        progressHelper.showLoading();
        apiService.fetchPreviousVisitors("getPrvData", session.getSecondaryCode(),
                AppConstants.VISITOR_TYPE_DELIVERY, et_mobile.getText(), session.getCompanyId(), session.getCompanyId(),
                session.getLanguageId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<PrevVisitorResponse>() {
                    @Override
                    public void onNext(PrevVisitorResponse response) {
                        runOnUiThread(() -> handleResponse(response));
                    }

                    private void handleResponse(PrevVisitorResponse response) {
                        progressHelper.hideLoading();
                        // Only a success status, compared case-insensitively, prefills anything;
                        // other statuses leave the typed values as they are.
                        if (response != null) {
                            if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                et_name.setText2(response.getVisitorName());
                                // Moves the cursor to the end of the prefilled name so further
                                // typing appends to it.
                                et_name.setSelection(et_name.getText().length());

                                // A profile string longer than 5 characters is loaded into the
                                // image and sets photoStatus to 1, so a submit re-encodes the
                                // loaded image.
                                if (response.getVisitorProfile() != null && response.getVisitorProfile().length() > 5) {
                                    AppUtils.loadPaddedLogo(AddDeliveryBoyActivity.this, user_profile_image, response.getVisitorProfile());
                                    photoStatus = 1;
                                }

                                if (response.getVehicleNumber() != null && response.getVehicleNumber().length() > 2) {
                                    et_vehical_number.setText2(response.getVehicleNumber());
                                }

                                // A stored visit-from value over 2 characters fills the
                                // other-company field and marks the sub-type with the returned id
                                // in the adapter. selectedSubType and visitorSubTypeName are set
                                // only in onSubTypeClicked.
                                if (response.getVisitFrom() != null && response.getVisitFrom().length() > 2) {
                                    et_company_other.setText2(response.getVisitFrom());
                                    companyAdapter.selectById(response.getVisitorSubTypeId());
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> handleError());
                    }

                    // A failed lookup only hides the loading dialog and shows no message; the user
                    // can fill the form by hand.
                    private void handleError() {
                        progressHelper.hideLoading();
                    }
                });
    }

    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        // Asks for camera and storage permissions and opens ClickImageActivity only from
        // onGranted; no callback is given for a refusal.
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent cameraIntent = new Intent(AddDeliveryBoyActivity.this, ClickImageActivity.class);
                cameraLauncher.launch(cameraIntent);
            }
        });
    }

    // Encodes the shown image as a JPEG in Base64.
    public static String getImageBase64(CircularImageView view) {
        // The cast assumes the view holds a BitmapDrawable or nothing. With no drawable, the
        // view's drawing cache is rendered and used as the bitmap.
        Bitmap bitmap;
        BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
        if (drawable == null) {
            view.buildDrawingCache();
            bitmap = view.getDrawingCache();
            view.buildDrawingCache(false);
        } else
            bitmap = drawable.getBitmap();

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 70 keeps the upload smaller than a lossless image would.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT inserts line breaks every 76 characters, so the string sent in extraInfo
        // is multi-line.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen the same way Cancel does; the event is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
