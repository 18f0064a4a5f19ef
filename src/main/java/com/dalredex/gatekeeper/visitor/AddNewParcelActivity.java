/*
 * Collects a parcel's details (a visitor name and mobile, delivery company, parcel count, remark,
 * destination unit and a photo) and posts them to the server. onCreate builds the API client from
 * stored session settings, fills a horizontal company list from the sub types passed in the
 * intent, and calls initViews, which labels the fields with localized strings and wires every
 * listener. Leaving the mobile field fetches the previous visit for that number to prefill the
 * name and company. The camera and member pickers return through activity-result launchers that
 * set photoTaken, unitId and userId, which submit checks before it encodes the photo and calls
 * addParcel.
 */
package com.dalredex.gatekeeper.visitor;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.PrevVisitorResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexButton;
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

public class AddNewParcelActivity extends AppCompatActivity {

    @BindView(R.id.addParcelActivityCcp)
    public CountryCodePicker addParcelActivityCcp;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_number_of_parcel)
    public SpsEditText et_number_of_parcel;
    @BindView(R.id.et_remark)
    public SpsEditText et_remark;
    @BindView(R.id.et_block)
    public EditText et_block;
    @BindView(R.id.tv_visit_from)
    public DalredexTextView tv_visit_from;
    @BindView(R.id.et_company_other)
    public SpsEditText et_company_other;
    @BindView(R.id.et_tempreture)
    public SpsEditText et_tempreture;
    @BindView(R.id.tv_ch_mask)
    public DalredexTextView tv_ch_mask;
    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;
    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;
    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.recy_visit_from)
    public RecyclerView recy_visit_from;
    @BindView(R.id.rb_no)
    public RadioButton rb_no;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    /**
     * Last number a lookup was made for; the focus listener compares against it so leaving the
     * field again with the same number does not refetch.
     */
    public String previousMobile="";
    /**
     * Filled with the Base64 JPEG just before submitting; empty until then.
     */
    public String visitorPhoto = "";
    /**
     * 1 once a photo has come back from the camera screen, 0 otherwise; submit refuses to proceed
     * without it. Nothing here sets it back to 0.
     */
    public int photoTaken = 0;
    /**
     * Both stay empty until a company is tapped in the list; submitParcelData sends them as the
     * visitor sub type.
     */
    public String visitorSubTypeName = "";
    public String visitorSubTypeId = "";
    public AppPreferences session;
    /**
     * Set together with userId from the member picker result; an empty userId blocks submission.
     */
    public String unitId;
    public GatekeeperApi apiService;
    public AppUtils progressHelper;
    public String userId = "";
    public CompanyAdapter companyAdapter;
    /**
     * Starts empty and is replaced by the intent's sub types only when that list is non-empty; the
     * adapter shows this same list and onSubTypeSelected indexes into it.
     */
    public List<Visitor_Type_Response.VisitorSubType> subTypes = new ArrayList<>();
    public Visitor_Type_Response.VisitorMainType visitorMainType;
    /**
     * Chooses what happens after a successful submit: open the parcel list when true, return a
     * result to the caller when false.
     */
    public boolean isFromDashboard = false;
    public ActivityResultLauncher<Intent> clickImageLauncher;
    public ActivityResultLauncher<Intent> selectMemberLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_parcel);
        ButterKnife.bind(this);
        session = new AppPreferences(this);
        progressHelper = new AppUtils(this);
        // The client is built from the base URL and key stored in preferences, so it must be
        // created after session.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull makes onCreate throw if the theme provides no action bar.
        Objects.requireNonNull(actionBar).setTitle("" + session.getJsonValue("add_new_parcel"));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Without extras the company list and initViews are skipped, leaving the form unlabelled
        // and with no submit, cancel, picker or lookup listeners.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromDashboard = extras.getBoolean("isFromDashboard", false);
            visitorMainType = (Visitor_Type_Response.VisitorMainType) extras.getSerializable("visitorList");
            if (visitorMainType != null && visitorMainType.getVisitorSubType() != null && visitorMainType.getVisitorSubType().size() > 0) {
                subTypes = visitorMainType.getVisitorSubType();
            }

            recy_visit_from.setHasFixedSize(true);
            recy_visit_from.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            companyAdapter = new CompanyAdapter(this, subTypes);
            companyAdapter.clearSelection();
            recy_visit_from.setAdapter(companyAdapter);
            companyAdapter.setItemClickListener(this::onSubTypeSelected);

            initViews();
        }
        // Registered in onCreate because AndroidX allows registerForActivityResult only before the
        // activity is started; initViews and iv_camera launch them later.
        clickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        selectMemberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMemberResult);
    }

    /**
     * The clicked flag is toggled from subType's state as read after clearSelection has run.
     * selectedSubType is set on every tap whatever the toggle gives, so validation sees a company
     * as chosen once any item has been tapped. Picking the item named 'other' shows the free-text
     * company field, and any other name hides it.
     */
    private void onSubTypeSelected(int position, Visitor_Type_Response.VisitorSubType subType) {
        companyAdapter.clearSelection();
        subTypes.get(position).setClicked(!subType.isClicked());
        companyAdapter.refresh();

        et_company_other.setVisibility(subType.getVisitorSubTypeName().equalsIgnoreCase("other") ? View.VISIBLE : View.GONE);
        selectedSubType = subType;
        visitorSubTypeName = subType.getVisitorSubTypeName();
        visitorSubTypeId = subType.getVisitorSubTypeId();
    }

    public Visitor_Type_Response.VisitorSubType selectedSubType;

    /**
     * The camera screen returns the saved file path in the 'onPhotoTaken' extra; Glide loads it
     * into the round preview, and that loaded image is what encodeImageToBase64 later reads.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String photoPath = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(this).load(photoPath).into(user_profile_image);
            photoTaken = 1;
        }
    }

    /**
     * A non-empty unitId means a unit was chosen: its display text comes from the 'userList' extra
     * and both ids are kept. An empty or absent unitId clears the ids and the field, so validation
     * then fails on the unit. A cancelled picker leaves everything as it was.
     */
    private void onMemberResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("unitId") != null && result.getData().getStringExtra("unitId").length() > 0) {
                et_block.setText(result.getData().getStringExtra("userList"));
                unitId = result.getData().getStringExtra("unitId");
                userId = result.getData().getStringExtra("userId");
            } else {
                unitId = "";
                userId = "";
                et_block.getText().clear();
            }
        }
    }

    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        // Camera and storage permissions are requested together, and the camera screen opens only
        // from onGranted; the callback defines no handling for denial.
        PermissionHelper.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(AddNewParcelActivity.this, ClickImageActivity.class);
                clickImageLauncher.launch(intent);
            }
        });
    }

    /**
     * Handles a result for request code 111 the same way as onPhotoResult: it loads the returned
     * path and marks the photo as taken.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            String photoPath = data.getStringExtra("onPhotoTaken");
            Glide.with(this).load(photoPath).into(user_profile_image);
            photoTaken = 1;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity; the call still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void initViews() {
        et_mobile.setHint("" + session.getJsonValue("mobile_number_star"));
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_number_of_parcel.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_number_of_parcel.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        // The count starts at 1, so the count check in validateForm passes unless the user changes
        // it.
        et_number_of_parcel.setText2("1");
        et_number_of_parcel.setHint("" + session.getJsonValue("no_of_parcel"));
        et_remark.setHint("" + session.getJsonValue("remark"));
        et_remark.setMaxLength(AppConstants.REMARK_MAX_LENGTH);
        et_block.setHint("" + session.getJsonValue("visiting_appart_number_star"));
        et_name.setHint(session.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);
        tv_visit_from.setHint("" + session.getJsonValue("comapany_name"));
        et_company_other.setHint("" + session.getJsonValue("other_company_name_star"));
        et_company_other.setMaxLength(AppConstants.COMPANY_NAME_MAX_LENGTH);
        et_tempreture.setHint("" + session.getJsonValue("temperature"));
        et_tempreture.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        tv_ch_mask.setText("" + session.getJsonValue("wear_mask"));
        rb_yes.setText("" + session.getJsonValue("yes"));
        rb_no.setText("" + session.getJsonValue("no"));
        btn_cancel.setText("" + session.getJsonValue("cancel"));
        btn_submit.setText("" + session.getJsonValue("add"));

        et_name.setIconVisibility(this, false, true);
        et_mobile.setIconVisibility(this, false, true);
        et_number_of_parcel.setIconVisibility(this, false, true);
        et_company_other.setIconVisibility(this, false, true);
        et_remark.setIconVisibility(this, false, true);
        et_tempreture.setIconVisibility(this, false, true);

        // Symbols are stripped before parsing, e.g. '+91' becomes 91 and selects that dial code; a
        // blank value leaves the picker's default, and any other non-digit left after stripping
        // makes parseInt throw.
        if (session.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE) != null && session.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).trim().length() > 0) {
            addParcelActivityCcp.setCountryForPhoneCode(Integer.parseInt(session.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).replaceAll("[-+.^:,]", "")));
        }
        // Tapping the unit field opens the member picker with the visitor flag and an empty
        // userId; the choice comes back through onMemberResult.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(AddNewParcelActivity.this, SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                selectMemberLauncher.launch(intent);
            }
        });

        // The lookup runs when focus leaves the field, only for more than 7 trimmed characters and
        // only when the text differs, ignoring case, from the last number looked up; e.g.
        // '98765432' triggers it once, and leaving again with the same text does not.
        et_mobile.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (et_mobile.getEditText().getText().toString().trim().length() > 7&&!previousMobile.equalsIgnoreCase(et_mobile.getEditText().getText().toString())) {
                    previousMobile=et_mobile.getEditText().getText().toString();
                    fetchPreviousVisitor();
                }
            }
        });


        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in order: form fields, then a chosen unit (userId), then a photo;
                // only when all pass is the image encoded and sent.
                if (validateForm()) {
                    if (userId != null && userId.length() > 0) {
                        if (photoTaken == 1) {
                            visitorPhoto = encodeImageToBase64(user_profile_image);
                            submitParcelData();
                        } else {
                            AppUtils.showCustomToast(AddNewParcelActivity.this, "" + session.getJsonValue("validation_parcel_pic"), AppConstants.TOAST_ERROR);
                        }
                    } else {
                        et_block.setError(session.getJsonValue("visiting_appart_number"));
                        et_block.requestFocus();
                    }
                }
            }
        });
    }

    public final boolean validateForm() {
        boolean isValid = true;
        // Each failed check marks its field, but only the first failure takes focus, because later
        // checks request focus only while isValid is still true; e.g. a 7-digit mobile and an
        // empty name both show errors while focus stays on the mobile field.
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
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
        // A missing company shows its toast only when it is the first failure, unlike the field
        // errors, which always show.
        if (selectedSubType == null) {
            if (isValid) {
                recy_visit_from.requestFocus();
                AppUtils.showCustomToast(AddNewParcelActivity.this, "" + session.getJsonValue("please_select_any_company"), AppConstants.TOAST_ERROR);
            }
            isValid = false;
        }
        if (selectedSubType != null && selectedSubType.getVisitorSubTypeName().equalsIgnoreCase("other") && (et_company_other.getText().isEmpty() || et_company_other.getText().trim().length() < 1)) {
            et_company_other.setTextError(session.getJsonValue("please_enter_any_other_comapny_name"));
            if (isValid) {
                et_company_other.requestFocus();
            }
            isValid = false;
        }
        // Text that is not a whole int, e.g. "2+" from the phone keypad or anything above
        // 2147483647, counts as 0 and is rejected.
        if (et_number_of_parcel.getText().isEmpty() || et_number_of_parcel.getText().trim().length() < 1 || parseCount(et_number_of_parcel.getText()) < 1) {
            et_number_of_parcel.setTextError(session.getJsonValue("no_of_parcel"));
            if (isValid) {
                et_number_of_parcel.requestFocus();
            }
            isValid = false;
        }
        // The unit field is filled only from the member picker, so an empty field means no unit
        // was chosen.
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
     * Parses the whole text as an int and returns 0 when it is not one, so callers can treat bad
     * input as a count below 1.
     */
    private static int parseCount(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void submitParcelData() {
        // For the 'other' company the typed name is sent instead of the sub type name; the sub
        // type id is sent either way.
        String companyName = visitorSubTypeName;
        if (visitorSubTypeName.equalsIgnoreCase("other")) {
            companyName = et_company_other.getText();
        }
        progressHelper.showLoading();
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views directly.
        apiService.addParcel("addParcel", session.getSecondaryCode(), visitorPhoto, et_number_of_parcel.getText(), unitId, userId, session.getCompanyId(), et_remark.getText(), visitorSubTypeId, et_name.getText(), addParcelActivityCcp.getSelectedCountryCodeWithPlus(), et_mobile.getText(), companyName, session.getCompanyId(), session.getPageNumber() + "", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), session.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e1) {
                        // A failed request only hides the loader; no message is shown and the form
                        // stays as filled.
                        progressHelper.hideLoading();
                    }

                    @Override
                    public void onNext(CommenResponce responce) {
                        progressHelper.hideLoading();
                        if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(AddNewParcelActivity.this, responce.getMessage(), AppConstants.TOAST_SUCCESS);
                            // Local photo files are deleted only after the server reports success.
                            AppUtils.deleteFilesInPrimaryStorage();


                            // From the dashboard the parcel list is opened; otherwise the result
                            // -1, which equals RESULT_OK, goes back to the caller. The activity
                            // finishes in both cases.
                            if (isFromDashboard) {
                                Intent it = new Intent(AddNewParcelActivity.this, ParcelActivity.class);
                                startActivity(it);
                            } else {
                                Intent it = new Intent();
                                setResult(-1, it);
                            }
                            finish();
                        } else {
                            // Any non-success status keeps the form open and shows the server
                            // message.
                            AppUtils.showCustomToast(AddNewParcelActivity.this, responce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }

    public final void fetchPreviousVisitor() {
        progressHelper.showLoading();
        // Results are not observed on the main thread, so UI updates are posted with runOnUiThread
        apiService.fetchPreviousVisitors("getPrvData", session.getSecondaryCode(), AppConstants.VISITOR_TYPE_DELIVERY, et_mobile.getText(), session.getCompanyId(), session.getCompanyId(), session.getLanguageId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<PrevVisitorResponse>() {
                    // On a success status the name is filled and the cursor put at its end; a
                    // previous company longer than 2 characters is copied into the 'other' field
                    // and its id selected in the list.
                    private void handleResponse(PrevVisitorResponse response) {
                        progressHelper.hideLoading();
                        if (response != null && response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            et_name.setText2(response.getVisitorName());
                            et_name.setSelection(et_name.getText().length());
                            if (response.getVisitFrom() != null && response.getVisitFrom().length() > 2) {
                                et_company_other.setText2(response.getVisitFrom());
                                companyAdapter.selectById(response.getVisitorSubTypeId());
                            }
                        }
                    }

                    @Override
                    public void onNext(PrevVisitorResponse response) {
                        runOnUiThread(() -> handleResponse(response));
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e1) {
                        // Hiding the loader is the only reaction to a failed lookup; the form
                        // keeps what the user typed.
                        runOnUiThread(() -> progressHelper.hideLoading());
                    }
                });
    }

    /**
     * Takes the bitmap behind the image view, or its drawing cache when it has no drawable,
     * compresses it to JPEG at quality 70 and returns it Base64-encoded with Android's DEFAULT
     * flags, which wrap the output in lines. A drawable that is not a BitmapDrawable makes the
     * cast throw.
     */
    public static String encodeImageToBase64(CircularImageView ib_user_image) {
        Bitmap bm;
        BitmapDrawable drawable = (BitmapDrawable) ib_user_image.getDrawable();
        if (drawable == null) {
            ib_user_image.buildDrawingCache();
            bm = ib_user_image.getDrawingCache();
            ib_user_image.buildDrawingCache(false);
        } else {
            bm = drawable.getBitmap();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

}
