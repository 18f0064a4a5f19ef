/*
 * Shows a full-screen dialog for recording a cab or delivery visitor from a named company, and
 * posts the entry to the server. The caller fills the public String fields before the dialog is
 * shown, and setupViews copies them into the form, choosing the delivery or taxi title and image
 * from visitType. Submitting first runs a manual name and vehicle check and then the
 * annotation-based Validator. Its success callback encodes any captured photo and calls
 * submitEntry. submitEntry sends the request and, on a success status, refreshes the host,
 * notifies listener and dismisses the dialog.
 */
package com.dalredex.gatekeeper.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.permission.PermissionCallback;
import app.listener.AllowListener;
import app.schedulers.RxSchedulers;
import app.rx.ResponseSubscriber;
import androidx.core.content.ContextCompat;

public class AddExpCabDeliveryFragment extends DialogFragment implements Validator.ValidationListener {
    /**
     * These inputs are assigned from outside; inside this class only encodedPhoto is written, and
     * it is rewritten on every successful validation. visitType must be non-null before the view
     * is created, because setupViews and btn_submit call equalsIgnoreCase on it.
     */
    public String gateName, visitorName, visitorMobile, vehicleNumber, companyName, flatNumber, visitType,
            encodedPhoto = "", companyLogoUrl, blockNumber, societyId;
    /**
     * Set to 1 once ClickImageActivity returns a photo and 0 otherwise. onValidationSucceeded
     * encodes the profile image only when the flag is 1, so the default courier or taxi drawing is
     * not sent.
     */
    public int photoTakenFlag = 0;
    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;

    @NotEmpty
    @BindView(R.id.et_block)
    public EditText et_block;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    @BindView(R.id.edt_tempt)
    public EditText edt_tempt;
    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.company_logo)
    public CircularImageView company_logo;
    @BindView(R.id.txt_input_vehicle_no)
    public TextInputLayout txt_input_vehicle_no;
    @BindView(R.id.txt_titile)
    public TextView txt_titile;
    @BindView(R.id.card_temp)
    public CardView card_temp;
    /**
     * The name field has no validation annotation; btn_submit checks it for blankness by hand.
     */
    @BindView(R.id.spEditText)
    public SpsEditText etFullName;
    /**
     * Both rules require ten digits, and the pattern also rules out a leading zero. So 9876543210
     * passes, 0987654321 fails only the pattern, and the nine-digit 987654321 fails both, each
     * rule adding its own message.
     */
    @Pattern(regex = "^[1-9][0-9]{9}$", message = "Invalid Mobile Number")
    @Length(min = 10, max = 10, message = "Mobile Number must be 10 digit")
    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R.id.btn_submit)
    public Button btn_submit;

    /**
     * While this is false, a successful submit casts the host activity to InOutNewActivity to
     * refresh its tabs. It must therefore be true whenever the dialog is hosted by any other
     * activity.
     */
    public boolean fromInOutScreen = false;
    public GatekeeperApi apiService;
    /**
     * Optional callback; onAllowed fires after a successful submit and before dismiss.
     */
    public AllowListener listener;
    public AppUtils dialogHelper;
    /**
     * Besides the translated labels from getJsonValue, this object supplies the base URL, key,
     * codes and IDs that go into the request.
     */
    public AppPreferences translator;
    public Validator validator;


    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        dismiss();
    }

    /**
     * The name is checked first and stops the flow when blank. A vehicle number is required only
     * for non-delivery types. Only when both checks pass does validator.validate run, which calls
     * back onValidationSucceeded or onValidationFailed. For example, a taxi entry with a name but
     * no vehicle sets the vehicle error and never reaches the validator.
     */
    @OnClick(R.id.btn_submit)
    public void btn_submit() {


        if (etFullName.getText().trim().length() < 1) {
            etFullName.setHint(translator.getJsonValue("full_name"));
            if (etFullName.getText().trim().length() < 1) {
                etFullName.setTextError(translator.getJsonValue("full_name"));
                etFullName.requestFocus();
                return;
            }
        } else if (!visitType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)
                && et_vehicle_no.getText().toString().trim().length() < 1) {
            et_vehicle_no.setError(translator.getJsonValue("vehicle_number"));
            et_vehicle_no.requestFocus();
            return;
        }
        validator.validate();
    }

    /**
     * Requests camera and storage permissions and, once they are granted, opens ClickImageActivity
     * with request code 111, the code that onActivityResult checks for.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {


        PermissionHelper.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                startActivityForResult(intent, 111);
            }
        });


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_exp_cab_delivery, container, false);
        ButterKnife.bind(this, view);
        validator = new Validator(this);
        validator.setValidationListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * A window feature has to be requested before the dialog's content is set, so the title is
     * removed here on the fresh dialog rather than in onStart.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The full-screen size and transparent background are applied when the dialog starts, so only
     * the layout's own content is visible over the host screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Requires a non-null activity and the caller's fields already set. It builds the preferences,
     * the loading helper and the API client, then fills the labels and values. The filters force
     * vehicle input to upper case and a maximum of 15 characters.
     */
    public final void setupViews() {
        translator = new AppPreferences(getActivity());
        dialogHelper = new AppUtils(getActivity());
        et_vehicle_no.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});
        btn_submit.setText(translator.getJsonValue("add"));
        btn_cancel.setText(translator.getJsonValue("cancel"));
        apiService = ApiClient.create(GatekeeperApi.class, translator.getFullBaseUrl(), translator.getKey());
        translator = new AppPreferences(getActivity());
        dialogHelper = new AppUtils(getActivity());
        et_vehicle_no.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});
        apiService = ApiClient.create(GatekeeperApi.class, translator.getFullBaseUrl(), translator.getKey());
        dialogHelper = new AppUtils(getActivity());




        etFullName.setHint(translator.getJsonValue("full_name"));

       etMobile.setHint(translator.getJsonValue("mobile_number_star"));

        et_block.setHint(translator.getJsonValue("visiting_appart_number"));

        etFullName.setText2(visitorName);
        etFullName.setHint(translator.getJsonValue("full_name"));
        etFullName.setIconVisibility(getActivity(),false,true);

        if (visitorName != null && visitorName.length() > 0) {
            etFullName.setText2(visitorName);
        }
        if (visitorMobile != null && visitorMobile.length() > 0) {

            etMobile.setText(visitorMobile);
        }
        // Block and vehicle values are copied without a null check; a null value leaves the field
        // empty.
        et_block.setText(blockNumber);
        et_vehicle_no.setText(vehicleNumber);
        // rb_yes starts checked, so the request sends true for it unless the selection is changed.
        rb_yes.setChecked(true);

        AppUtils.loadCircularLogoImage(getActivity(), company_logo, companyLogoUrl);

        // Delivery visits get the vehicle hint without a star, matching btn_submit, which skips
        // the vehicle check for deliveries. Every other type is handled as a taxi and shows the
        // starred hint.
        if (visitType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) { /*delivery*/

            txt_input_vehicle_no.setHint(getString(R.string.vehicle_number));
            et_vehicle_no.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.grey_20));
            txt_titile.setText(companyName + " " + translator.getJsonValue("delivery_visitor_details"));
            user_profile_image.setImageDrawable(getContext().getDrawable(R.drawable.delivery_courier));
        } else {
            txt_input_vehicle_no.setHint(translator.getJsonValue("vehicle_number_star"));
            et_vehicle_no.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.grey_20));
            txt_titile.setText(companyName + " " + translator.getJsonValue("texi_visitor_details"));
            user_profile_image.setImageDrawable(getContext().getDrawable(R.drawable.taxi_driver));
        }
    }

    /**
     * Only request 111 with RESULT_OK and non-null data is handled. The onPhotoTaken extra is
     * parsed as a URI and shown in the profile image, and that image is what onValidationSucceeded
     * later encodes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String stringUrl = data.getStringExtra("onPhotoTaken");
                    Uri uri = Uri.parse(stringUrl);
                    user_profile_image.setImageURI(uri);
                    photoTakenFlag = 1;
                }
            }
        }
    }

    /**
     * Takes the bitmap currently shown in the view, or the view's drawing cache when there is no
     * drawable, and compresses it to JPEG at quality 70. The bytes are returned as Base64 with the
     * DEFAULT flag, which inserts line breaks. It expects the drawable to be a BitmapDrawable or
     * to be absent.
     */
    public static String encodeImageToBase64(CircularImageView profileImage) {
        BitmapDrawable drawable = (BitmapDrawable) profileImage.getDrawable();

        Bitmap bmp;
        if (drawable == null) {
            profileImage.buildDrawingCache();
            bmp = profileImage.getDrawingCache();
            profileImage.buildDrawingCache(false);
        } else {
            bmp = drawable.getBitmap();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);

    }

    /**
     * Runs only after every annotated rule has passed. For non-delivery types the vehicle number
     * is checked again, and a blank one produces a toast and a field error instead of a
     * submission.
     */
    @Override
    public void onValidationSucceeded() {
        if (photoTakenFlag == 1) {
            encodedPhoto = encodeImageToBase64(user_profile_image);
        } else {
            encodedPhoto = "";
        }

        if (visitType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
            submitEntry();

        } else {
            if (!et_vehicle_no.getText().toString().trim().equalsIgnoreCase(""))
                submitEntry();
            else {
                AppUtils.showCustomToast(getActivity(), translator.getJsonValue("please_enter_vehicle_number"), AppConstants.TOAST_ERROR);
                et_vehicle_no.setError(translator.getJsonValue("vehicle_number"));
            }
        }
    }


    /**
     * The loading indicator shown here is hidden in both onError and onNext, so every outcome
     * clears it. The request is subscribed on the IO scheduler and observed on the main thread.
     */
    public void submitEntry() {
        dialogHelper.showLoading();
        // Form values are read at the moment of the call and trimmed, except the temperature text.
        // The page number is turned into a String by concatenating it with an empty string.
        apiService.allowNewVisitorEntryWithType("allowEntryExVisitor", gateName, flatNumber, societyId, etFullName.getText().trim(),
                visitType, "", etMobile.getText().toString().trim(), et_vehicle_no.getText().toString().trim(), translator.getSecondaryCode(), encodedPhoto,
                translator.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), translator.getCompanyId(), edt_tempt.getText().toString(), ""+translator.getPageNumber(),
                rb_yes.isChecked(),translator.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())

                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onError(final Throwable throwable) {
                        // With observeOn already on the main thread, runOnUiThread runs the block
                        // at once. getActivity must still return the host activity when the
                        // response arrives.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogHelper.hideLoading();
                                AppUtils.showCustomToast(getActivity(), throwable.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onNext(final CommenResponce response) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialogHelper.hideLoading();
                                // Only a status that matches STATUS_SUCCESS, ignoring case, closes
                                // the dialog. Any other status shows the server message as an
                                // error and keeps the form open for another try.
                                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (!fromInOutScreen) {
                                        ((InOutNewActivity) getActivity()).refreshAllTabs();
                                    }
                                    if (listener != null) {
                                        listener.onAllowed();
                                    }
                                    dismiss();

                                } else {
                                    AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Each failed rule reports the view it belongs to. An EditText gets the collated message
     * inline, and any other view produces a toast. For example, with an empty block and a bad
     * mobile number, both fields show their own errors and nothing is sent.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(getActivity(), message, AppConstants.TOAST_ERROR);

            }
        }

    }
}
