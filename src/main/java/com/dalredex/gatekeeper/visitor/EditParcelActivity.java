/*
 * Shows an existing parcel delivery for editing, filled from a ParcelResponse.Parcel passed in the
 * intent extras, and sends the edited record to the server. onCreate binds the views, builds the
 * API client from stored settings, fills the form and registers the photo launcher. The camera
 * icon asks for permissions and opens ClickImageActivity, whose result shows the photo and sets
 * photoFlag. Submit runs validateForm, then requires a user id from the parcel and a taken photo,
 * encodes the photo to Base64 and calls submitParcel. submitParcel finishes the activity with
 * RESULT_OK when the server reports success.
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
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.ParcelResponse;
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
import androidx.activity.result.contract.ActivityResultContracts;
import app.base.BaseActivity;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

public class EditParcelActivity extends BaseActivity {


    @BindView(R.id.company_logo)
    public CircularImageView company_logo;
    @BindView(R.id.txt_titile)
    public DalredexTextView txt_titile;
    @BindView(R.id.et_mobile)
    public SpsEditText et_mobile;
    @BindView(R.id.et_name)
    public SpsEditText et_name;
    @BindView(R.id.et_number_of_parcel)
    public SpsEditText et_number_of_parcel;
    @BindView(R.id.et_remark)
    public SpsEditText et_remark;
    @BindView(R.id.tv_ch_mask)
    public DalredexTextView tv_ch_mask;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    @BindView(R.id.rb_no)
    public RadioButton rb_no;
    @BindView(R.id.et_block)
    public EditText et_block;
    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.btn_cancel)
    public DalredexButton btn_cancel;
    @BindView(R.id.btn_submit)
    public DalredexButton btn_submit;
    @BindView(R.id.et_tempreture)
    public SpsEditText et_tempreture;

    @BindView(R.id.editParcelActivityCcp)
    public CountryCodePicker editParcelActivityCcp;

    /**
     * Shows and hides the loading indicator around the update call.
     */
    public AppUtils dialogHelper;
    /**
     * Source of localized labels looked up by key and of stored settings such as base URL, key,
     * company id, page number and language id.
     */
    public AppPreferences languageHelper;
    public GatekeeperApi apiService;
    /**
     * Stays empty until the submit handler encodes the displayed photo; submitParcel sends
     * whatever it holds at that moment.
     */
    public String imageBase64 = "";
    /**
     * Stays 0 until onPhotoResult receives a photo, then becomes 1; the submit handler refuses to
     * go on while it is 0.
     */
    public int photoFlag = 0;
    /**
     * Registered in onCreate; iv_camera launches ClickImageActivity through it, and its result
     * arrives in onPhotoResult.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * Taken from the parceldata extra; populateForm fills the form from it, and submitParcel takes
     * the master id, sub type id and delivery company from it.
     */
    public ParcelResponse.Parcel parcel;
    /**
     * Copied from the parcel in populateForm; a null or empty value blocks submission and marks
     * the unit field instead.
     */
    public String userId ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it
        // and throws if one is missing.
        setContentView(R.layout.activity_edit_parcel);
        ButterKnife.bind(this);
        // Preferences are created first because the API client, the title and populateForm all
        // read values from them.
        languageHelper = new AppPreferences(this);
        dialogHelper = new AppUtils(this);
        // The client is built once here from the stored base URL and key.
        apiService = ApiClient.create(GatekeeperApi.class, languageHelper.getFullBaseUrl(), languageHelper.getKey());
        Objects.requireNonNull(getSupportActionBar()).setTitle(languageHelper.getJsonValue("add_new_parcel") + "");
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        // Without extras populateForm does not run, so parcel stays null and this class attaches
        // no submit or cancel listener.
        if (extras != null) {
            parcel = (ParcelResponse.Parcel) extras.getSerializable("parceldata");
            extras.getBoolean("isFromDashboard",false);

            populateForm();
        }

        // registerForActivityResult has to be called before the activity is started, which is why
        // it sits in onCreate.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPhotoResult(result));

    }


    /**
     * Only a successful result carrying data counts; the onPhotoTaken extra is handed to Glide as
     * the image source and photoFlag becomes 1, so a cancelled camera leaves the flag unchanged.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            String stringExtra = data.getStringExtra("onPhotoTaken");
            Glide.with(this).load(stringExtra).into(user_profile_image);
            photoFlag = 1;
        }
    }


    /**
     * Needs parcel to be non-null. The arguments are positional, so their order must match
     * updateParcel's parameter list exactly. Field texts are sent as typed, without trimming.
     */
    public final void submitParcel() {
        // The loading indicator stays up until onError or onNext hides it.
        dialogHelper.showLoading();
        // The call runs on a background scheduler and its callbacks on the main thread, where
        // views and toasts are touched; rb_yes.isChecked() sends the answer to the mask question,
        // and the page number is sent as text.
        apiService.updateParcel("parcelReceivedFromDb", parcel.getParcelCollectMasterId(),
                languageHelper.getSecondaryCode(), imageBase64,
                et_number_of_parcel.getText(), userId, languageHelper.getCompanyId(), et_remark.getText(),
                languageHelper.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), parcel.getVisitorSubTypeId(),
                et_name.getText(), editParcelActivityCcp.getSelectedCountryCodeWithPlus(),
                et_mobile.getText(),  parcel.getDeliveryCompany(), et_tempreture.getText(), languageHelper.getPageNumber() + "", rb_yes.isChecked(),
                languageHelper.getLanguageId())
                .subscribeOn(RxSchedulers.background())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    // Nothing happens on completion; both outcomes are handled in onError and
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, not only a lost connection, hides the loader and shows the
                        // connection message; the form stays open for another try.
                        dialogHelper.hideLoading();
                        AppUtils.showCustomToast(EditParcelActivity.this, languageHelper.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);

                    }

                    @Override
                    public void onNext(CommenResponce commenResponce) {
                        dialogHelper.hideLoading();
                        // Status is compared ignoring case; any status other than success keeps
                        // the activity open and shows the server's message as an error.
                        if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(EditParcelActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                            // On success the files in primary storage are deleted, then RESULT_OK
                            // with an empty intent is returned to the caller before the activity
                            // finishes.
                            AppUtils.deleteFilesInPrimaryStorage();
                            Intent intent1 = new Intent();
                            setResult(Activity.RESULT_OK, intent1);
                            finish();
                        } else {
                            AppUtils.showCustomToast(EditParcelActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });

    }


    // Marks every invalid field; only the mobile field or the first invalid field takes focus.
    public final boolean validateForm() {
        boolean isFormValid = true;

        // The mobile number needs at least 8 characters after trimming: " 1234567 " trims to 7 and
        // fails, "12345678" passes.
        if (et_mobile.getText().isEmpty() || et_mobile.getText().trim().length() < 8) {
            isFormValid = false;
            et_mobile.setTextError(languageHelper.getJsonValue("enter_valid_mobile_number"));
            et_mobile.requestFocus();
        }

        // A name of only spaces fails because its trimmed length is 0.
        if (et_name.getText().isEmpty() || et_name.getText().trim().length() < 1) {
            et_name.setTextError(languageHelper.getJsonValue("enter_full_name"));
            if (isFormValid)
                et_name.requestFocus();
            isFormValid = false;
        }

        // The count must parse to at least 1: "0", "-2" and "abc" all fail, "3" passes.
        if (et_number_of_parcel.getText().isEmpty() || et_number_of_parcel.getText().trim().length() < 1 || parseCount(et_number_of_parcel.getText()) < 1) {
            et_number_of_parcel.setTextError(languageHelper.getJsonValue("no_of_parcel"));
            if (isFormValid)
                et_number_of_parcel.requestFocus();
            isFormValid = false;
        }

        // et_block is a plain EditText, so it uses setError rather than setTextError; populateForm
        // disables it, so its text can only come from the parcel.
        if (et_block.getText().toString().trim().length() < 1) {
            et_block.setError(languageHelper.getJsonValue("visiting_appart_number"));
            if (isFormValid)
                et_block.requestFocus();
            isFormValid = false;
        }
        return isFormValid;
    }

    // Returns 0 for text that is not a whole number, so it fails the count check.
    private static int parseCount(String text) {
        try {
            // Text too large for an int, such as "99999999999", also throws NumberFormatException
            // and so yields 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void populateForm() {
        // Hints, input types, length limits and labels are set from localized keys first; the
        // parcel's values are filled in afterwards.
        et_mobile.setHint(languageHelper.getJsonValue("mobile_number_star") + "");
        et_mobile.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_mobile.setMaxLength(AppConstants.MOBILE_MAX_LENGTH);
        et_number_of_parcel.setInputType(InputType.TYPE_CLASS_PHONE, true);
        et_number_of_parcel.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        // This default of 1 is replaced below by the parcel's own count.
        et_number_of_parcel.setText2("1");
        et_number_of_parcel.setHint(languageHelper.getJsonValue("no_of_parcel") + "");
        et_remark.setHint(languageHelper.getJsonValue("remark") + "");
        et_remark.setMaxLength(AppConstants.REMARK_MAX_LENGTH);
        et_block.setHint(languageHelper.getJsonValue("visiting_appart_number_star") + "");
        et_name.setHint(languageHelper.getJsonValue("full_name_star"));
        et_name.setMaxLength(AppConstants.NAME_MAX_LENGTH);
        et_tempreture.setHint(languageHelper.getJsonValue("temperature") + "");
        et_tempreture.setMaxLength(AppConstants.COUNT_MAX_LENGTH);
        tv_ch_mask.setText(languageHelper.getJsonValue("wear_mask") + "");
        rb_yes.setText(languageHelper.getJsonValue("yes") + "");
        rb_no.setText(languageHelper.getJsonValue("no") + "");
        btn_cancel.setText(languageHelper.getJsonValue("cancel") + "");
        btn_submit.setText(languageHelper.getJsonValue("add") + "");


        et_name.setIconVisibility(this, false, true);
        et_mobile.setIconVisibility(this, false, true);
        et_number_of_parcel.setIconVisibility(this, false, true);
        et_remark.setIconVisibility(this, false, true);
        et_tempreture.setIconVisibility(this, false, true);



        // From here on parcel is dereferenced directly; the unit is shown but the field is
        // disabled, so the unit cannot be changed on this screen.
        txt_titile.setText(parcel.getDeliveryCompany());
        et_block.setText(parcel.getUnitName());
        et_block.setClickable(false);
        et_block.setEnabled(false);
        et_number_of_parcel.setText2(parcel.getNoOfParcel());
        et_mobile.setText2(parcel.getDeliveryBoyNumber());
        // The user id comes only from the parcel; nothing typed in the form changes what
        // submitParcel sends as userId.
        userId=parcel.getUserId();
        AppUtils.loadPaddedLogo(this, company_logo, parcel.getDeliveryCompanylogo());
        // The characters - + . ^ : and , are stripped before parsing, so "+91" becomes 91 and
        // selects that calling code in the picker.
        if (parcel != null && parcel.getCountry_code() != null && parcel.getCountry_code().length() > 0) {
            editParcelActivityCcp.setCountryForPhoneCode(
                    Integer.parseInt(parcel.getCountry_code().replaceAll("[-+.^:,]", "")));
        }

        // Both button listeners are attached here, so they exist only after populateForm has run.
        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in order: form fields, then a user id, then a taken photo; the image
                // is encoded just before submitParcel because that method reads imageBase64.
                if (validateForm()) {
                    if (userId != null && userId.length() > 0) {
                        if (photoFlag == 1) {
                            imageBase64 = encodeImageToBase64(user_profile_image);
                            submitParcel();
                        } else {
                            AppUtils.showCustomToast(EditParcelActivity.this, languageHelper.getJsonValue("validation_parcel_pic") + "", AppConstants.TOAST_ERROR);
                        }
                    } else {
                        // A missing user id is reported on the unit field, with the same message
                        // as an empty unit.
                        et_block.setError(languageHelper.getJsonValue("visiting_appart_number"));
                        et_block.requestFocus();
                    }
                }
            }
        });
    }

    // Falls back to the view's drawing cache when it holds no bitmap drawable.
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
        // The bitmap is compressed in memory as JPEG at quality 70; Base64.DEFAULT breaks the
        // output into lines, and that text is what the server receives.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        // Camera and both storage permissions are requested together with one rationale string;
        // only onGranted is handled, and it launches ClickImageActivity through cameraLauncher so
        // the photo reaches onPhotoResult.
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.camera_storege_per), null, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent clickIntent = new Intent(EditParcelActivity.this, ClickImageActivity.class);
                        cameraLauncher.launch(clickIntent);
                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity, and the result of super is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
