/*
 * Collects a delivery or cab visitor's details in a full-screen dialog and posts them to the
 * server through addNewVisitorCabDelivery. onCreateView binds the views, builds the validator and
 * API client, and sets labels by visitorType; onViewCreated wires the company picker, the unit
 * picker (SelectMemberActivity, request 212) and a previous-visit lookup on the mobile field.
 * Submit runs a type-specific check, then Saripaar validation, then onValidationSucceeded, which
 * needs userId from the 212 result and companyName from the company dialog. visitorType,
 * sourceScreen and visitorMainType are read while the views are created, so they must be assigned
 * before the dialog is shown.
 */
package com.dalredex.gatekeeper.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.SelectComapnyAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.PrevVisitorResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import app.logging.ResponseLogger;

import app.rx.ResponseSubscriber;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;

/**
 * Saripaar reports the results of the annotated fields below to onValidationFailed or
 * onValidationSucceeded; fields without annotations are checked by hand in btn_submit and in those
 * callbacks.
 */
public class AddNewOtherVisitorFragment extends DialogFragment implements Validator.ValidationListener {

    /**
     * Has no validation annotation, so a non-empty name is enforced only for delivery visitors, in
     * btn_submit; its getText result is used as a String directly.
     */
    @BindView(R.id.spEditText)
    public SpsEditText etFullName;
    /**
     * Both rules apply: exactly 10 characters, first digit 1-9, all digits; "9876543210" passes,
     * while "0123456789" fails the pattern.
     */
    @BindView(R.id.et_mobile)
    @Length(max = 10, min = 10, message = "Mobile Number must be 10 digit")
    @Pattern(regex = "^[1-9][0-9]{9}$", message = "Invalid Mobile Number")
    public EditText etMobile;

    /**
     * Shows the unit label from the SelectMemberActivity result; the ids sent to the server are
     * kept separately in blockId, floorId, unitId and userId.
     */
    @BindView(R.id.et_block)
    @NotEmpty
    public EditText et_block;

    /**
     * Filled by onCompanyConfirmed or by the previous-visit lookup; NotEmpty makes a company
     * choice required.
     */
    @BindView(R.id.etv_select_comapny)
    @NotEmpty
    public EditText etv_select_comapny;
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    /**
     * Not annotated; it is required only while otherCompanySelected is true, checked in
     * onValidationFailed and onValidationSucceeded.
     */
    @BindView(R.id.etv_other_comapny)
    public EditText etv_other_comapny;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.img_company)
    public CircularImageView img_company;
    /**
     * Holds the other-company field; made visible only when the confirmed company is "other".
     */
    @BindView(R.id.card_other)
    public CardView card_other;
    @BindView(R.id.lyt_companyDetails)
    public LinearLayout lyt_companyDetails;

    @BindView(R.id.txt_input_vehicle_no)
    public TextInputLayout txt_input_vehicle_no;
    @BindView(R.id.input_cabvisitingApartmentNo)
    public TextInputLayout input_cabvisitingApartmentNo;
    @BindView(R.id.input_mobile)
    public TextInputLayout input_mobile;
    @BindView(R.id.input_cabCampanyNameStar)
    public TextInputLayout input_cabCampanyNameStar;
    @BindView(R.id.input_cabOtherCampNameStar)
    public TextInputLayout input_cabOtherCampNameStar;
    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;
    @BindView(R.id.txt_titile)
    public TextView txt_titile;
    public AppUtils uiHelper;
    public AppPreferences session;
    public Validator validator;
    public GatekeeperApi apiService;
    public String visitorType;
    public String sourceScreen;
    /**
     * Set by onCompanyConfirmed: true when the confirmed company name equals "other" ignoring
     * case, false for any other company.
     */
    public boolean otherCompanySelected = false;
    /**
     * Only userId starts as ""; the other three stay null until a request-212 result supplies
     * them.
     */
    public String blockId, floorId, unitId, userId = "";
    /**
     * Remains "" unless photoTaken is 1 when the form is submitted.
     */
    public String photoBase64 = "";
    /**
     * The selected* fields hold the choice pending inside the company dialog; companyName,
     * companyLogo and visitorSubTypeId hold the value committed by Done and are the ones sent on
     * submit.
     */
    public String selectedCompany, selectedCompanyLogo, selectedCompanyId, companyName = "", companyLogo = "", visitorSubTypeId = "";
    /**
     * Source of visitorSubTypes, the companies listed in the company dialog.
     */
    public Visitor_Type_Response.VisitorMainType visitorMainType;
    /**
     * The same list object is handed to SelectComapnyAdapter, so marking an element clicked here
     * changes what the adapter shows.
     */
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();

    /**
     * 1 means the profile image holds a real photo (captured, or loaded from a previous visit)
     * that must be encoded; 0 means the default drawable is showing and nothing is sent.
     */
    public int photoTaken = 0;

    public AddNewOtherVisitorFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        // Closes the dialog without submitting anything.
        dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        // Delivery visitors must give a name, every other type must give a vehicle number; e.g. a
        // cab with an empty vehicle field shows an error there and validate is not reached.
        if (visitorType != null && visitorType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
            if (etFullName.getText().trim().length() < 1) {
                etFullName.setTextError(session.getJsonValue("full_name"));
                etFullName.requestFocus();
                return;
            }
        } else {
            if (et_vehicle_no.getText().toString().trim().length() < 1) {
                et_vehicle_no.setError(session.getJsonValue("vehicle_number"));
                et_vehicle_no.requestFocus();
                return;
            }
        }

        // Runs the annotation rules; the outcome arrives in onValidationFailed or
        // onValidationSucceeded.
        validator.validate();
    }


    @OnClick(R.id.iv_camera)
    public void iv_camera() {


        // On grant opens ClickImageActivity with request code 111, which onActivityResult matches
        // to show the captured photo.
        PermissionHelper.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null,
                null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // ✅ Permission granted
                        Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                        startActivityForResult(intent, 111);
                    }
                }
        );

    }

    /**
     * Uses the drawable's bitmap when one is set (assuming it is a BitmapDrawable), otherwise
     * falls back to the view's drawing cache; the bitmap is compressed as JPEG at quality 70 and
     * Base64.DEFAULT, which wraps lines, turns the bytes into text.
     */
    public static String encodeImageToBase64(CircularImageView imageView) {

        Bitmap bitmap;
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String base64Image = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return base64Image;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 111: the "onPhotoTaken" extra holds the image path, which is parsed as a URI and
        // shown; photoTaken = 1 makes submit encode it.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String photoPath = data.getStringExtra("onPhotoTaken");
                Uri selectedImageUri = Uri.parse(photoPath);

                user_profile_image.setImageURI(selectedImageUri);
                photoTaken = 1;
            }
        } else if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("userId") != null && Objects.requireNonNull(data.getStringExtra("userId")).length() > 0) {
                et_block.setText(data.getStringExtra("userList"));
                blockId = data.getStringExtra("blockId");
                floorId = data.getStringExtra("floorId");
                unitId = data.getStringExtra("unitId");
                userId = data.getStringExtra("userId");

                Log.e("## blockId", blockId);
                Log.e("## floorId", floorId);
                Log.e("## unitId", unitId);
                Log.e("## userId", userId);


            } else {
                // Clearing the field makes the NotEmpty rule fail on the next submit.
                et_block.getText().clear();
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; the window feature must be requested before content is set, which
        // DialogFragment does after this method returns.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_new_other_visitor, container, false);

        // Must run before any bound field is touched, including the filters and labels below.
        ButterKnife.bind(this, view);

        // Forces upper case and caps length at 15; typing "ka01ab1234" shows "KA01AB1234".
        InputFilter[] filterArray = new InputFilter[2];
        filterArray[0] = new InputFilter.AllCaps();
        filterArray[1] = new InputFilter.LengthFilter(15);
        et_vehicle_no.setFilters(filterArray);

        // Set up form validation with this fragment as the listener
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Preferences are created first because the API client takes its base URL and key from
        // them.
        this.session = new AppPreferences(requireActivity());
        String baseUrl = this.session.getFullBaseUrl();
        this.apiService = ApiClient.create(GatekeeperApi.class, baseUrl, session.getKey());
        this.uiHelper = new AppUtils(getActivity());


        // All visible texts come from session.getJsonValue by key, so labels follow the stored
        // language data.
        txt_titile.setText(session.getJsonValue("visitor_details"));
        btn_cancel.setText(session.getJsonValue("cancel"));
        btn_submit.setText(session.getJsonValue("add"));

        input_mobile.setHint(session.getJsonValue("mobile_number_star"));
        input_cabvisitingApartmentNo.setHint(session.getJsonValue("visiting_appart_number_star"));
        input_cabCampanyNameStar.setHint(session.getJsonValue("comapany_name"));
        input_cabOtherCampNameStar.setHint(session.getJsonValue("other_company_name_star"));

        // Delivery uses an unstarred vehicle hint because the vehicle number is optional for it;
        // each type gets its own title and default image, which is not uploaded while photoTaken
        // is 0.
        if (visitorType != null && visitorType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
            txt_titile.setText(session.getJsonValue("delivery_visitor_details"));
            txt_input_vehicle_no.setHint(session.getJsonValue("vehicle_number"));
            user_profile_image.setImageDrawable(requireContext().getDrawable(R.drawable.delivery_courier));
        } else {
            txt_input_vehicle_no.setHint(session.getJsonValue("vehicle_number_star"));
            txt_titile.setText(session.getJsonValue("texi_visitor_details"));
            user_profile_image.setImageDrawable(requireContext().getDrawable(R.drawable.taxi_driver));
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        // Stretches the dialog window to full screen with a transparent background, so only the
        // layout's own content is drawn.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Errors on EditText fields are shown inline; errors on any other view are shown as a
        // toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                // If the view is not an EditText, show the error using a Toast or other UI element
                AppUtils.showCustomToast(getActivity(), message, AppConstants.TOAST_ERROR);
            }
        }

        // The other-company field has no annotation, so its emptiness is flagged here as well;
        // this path runs only when some annotated field has failed.
        if (otherCompanySelected) {
            if (etv_other_comapny.getText().toString().trim().equalsIgnoreCase("")) {
                etv_other_comapny.setError(session.getJsonValue("required"));
            }

        }
    }

    @SuppressLint({"InflateParams", "NonConstantResourceId", "SetTextI18n"})
    @Override
    public void onValidationSucceeded() {
        // Annotations cannot see the unit ids, so a unit chosen through request 212 is checked
        // here first.
        if (userId == null || userId.length() <= 0) {
            AppUtils.showCustomToast(getActivity(), session.getJsonValue("select_delivery_boy_visiting_units"), AppConstants.TOAST_ERROR);
            return;
        }

        // Requires a company committed through the dialog's Done button; the previous-visit lookup
        // fills the company text but does not set companyName.
        if (companyName == null || companyName.equalsIgnoreCase("")) {
            AppUtils.showCustomToast(getActivity(), session.getJsonValue("select_delivery_boy_from_company"), AppConstants.TOAST_ERROR);
            return;
        }

        // Encodes the image only when it is a real photo; otherwise photoBase64 keeps its current
        // value.
        if (photoTaken == 1) {
            photoBase64 = encodeImageToBase64(user_profile_image);
        }
        String vNumber = et_vehicle_no.getText().toString().trim();

        String purpose;

        // For "other", the typed name replaces companyName and becomes the purpose; e.g. choosing
        // Other and typing "City Couriers" sends "City Couriers".
        if (companyName != null && companyName.equalsIgnoreCase("other")) {

            if (otherCompanySelected) {
                if (etv_other_comapny.getText().toString().trim().equalsIgnoreCase("")) {
                    etv_other_comapny.setError(session.getJsonValue("required"));
                    AppUtils.showCustomToast(getActivity(), session.getJsonValue("please_enter_other_company"), AppConstants.TOAST_ERROR);
                    return;
                }
            }

            if (otherCompanySelected) {
                companyName = etv_other_comapny.getText().toString().trim();
            }

            purpose = companyName;

            uiHelper.showLoading();
            // The unit ids come from the 212 result, visitorSubTypeId from the company choice or
            // lookup, and the guard name from preferences; purpose goes in second to last, the
            // language id last.
            apiService.addNewVisitorCabDelivery("addNewVisitorCabDelivery", session.getSecondaryCode(), visitorSubTypeId, floorId,
                            blockId, unitId, et_block.getText().toString(), userId, session.getCompanyId(),
                            etFullName.getText(), "", etMobile.getText().toString(), "1", photoBase64,
                            false, "", vNumber, "0", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                            "", visitorType, session.getPageNumber() + "", "", purpose, session.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Loading is hidden only while the fragment is visible; the error
                            // itself is only logged.
                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> {
                                    uiHelper.hideLoading();
                                    Log.e("##", String.valueOf(e.getMessage()));
                                });
                            }
                        }

                        @Override
                        public void onNext(CommenResponce resp) {
                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> handleResponse(resp));
                            }
                        }

                        private void handleResponse(CommenResponce resp) {
                            uiHelper.hideLoading();
                            // On success shows the server message, then either opens
                            // InOutNewActivity (when opened from "Dashboard") or refreshes the
                            // host's tabs, casting the host to InOutNewActivity, and closes; on
                            // failure the dialog stays open for another try.
                            if (resp.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(getActivity(), resp.getMessage(), AppConstants.TOAST_SUCCESS);
                                if (sourceScreen != null && sourceScreen.equalsIgnoreCase("Dashboard")) {
                                    Intent intent = new Intent(getActivity(), InOutNewActivity.class);
                                    startActivity(intent);
                                } else {
                                    ((InOutNewActivity) getActivity()).refreshAllTabs();
                                }

                                dismiss();
                            } else {
                                AppUtils.showCustomToast(getActivity(), resp.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        }
                    });
        } else {

            // Any company other than "other" is sent as the purpose unchanged.
            purpose = companyName;
            uiHelper.showLoading();

            apiService.addNewVisitorCabDelivery("addNewVisitorCabDelivery", session.getSecondaryCode(), visitorSubTypeId, floorId,
                            blockId, unitId, et_block.getText().toString(), userId, session.getCompanyId(),
                            etFullName.getText(), "", etMobile.getText().toString(), "1", photoBase64,
                            false, "", vNumber, "0", session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                            "", visitorType, session.getPageNumber() + "", "", purpose, session.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> {
                                    uiHelper.hideLoading();
                                    Log.e("##", String.valueOf(e.getMessage()));
                                });
                            }
                        }

                        @Override
                        public void onNext(CommenResponce responce) {
                            if (isVisible()) {
                                requireActivity().runOnUiThread(() -> handleResponse(responce));
                            }
                        }

                        private void handleResponse(CommenResponce responce) {
                            // This branch also logs the raw response before handling it.
                            new ResponseLogger().log(responce);
                            uiHelper.hideLoading();
                            if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(getActivity(), responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                if (sourceScreen != null && sourceScreen.equalsIgnoreCase("Dashboard")) {
                                    Intent intent = new Intent(getActivity(), InOutNewActivity.class);
                                    startActivity(intent);
                                } else {
                                    ((InOutNewActivity) getActivity()).refreshAllTabs();
                                }

                                dismiss();

                            } else {
                                AppUtils.showCustomToast(getActivity(), responce.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs after onCreateView, so session and the bound views already exist here.
        etFullName.setHint(session.getJsonValue("full_name"));
        etFullName.setIconVisibility(getActivity(), false, true);

        // The list is replaced only by a non-empty sub-type list; otherwise it stays empty and the
        // company dialog shows no entries.
        if (visitorMainType != null && visitorMainType.getVisitorSubType() != null && visitorMainType.getVisitorSubType().size() > 0) {
            visitorSubTypes = visitorMainType.getVisitorSubType();
        }

        etv_select_comapny.setOnClickListener(this::showCompanyDialog);

        // SingleClickListener is used here to launch the unit picker once per tap; the result
        // returns as request 212 with an empty starting userId.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                startActivityForResult(intent, 212);
            }
        });

        // Look up a previous visit once the mobile number field loses focus
        etMobile.setOnFocusChangeListener((v, hasFocus) -> {
            // Fires on every focus loss, even when the number is empty or unchanged.
            if (!hasFocus) {
                fetchPreviousVisitor();
            }

        });


    }

    /**
     * Maps the visitor type to the delivery or cab constant, sends the mobile number with the
     * company id, language id (each twice) and access block, and on success pre-fills the form; it
     * dereferences visitorType, so that field must be set before this runs.
     */
    public final void fetchPreviousVisitor() {

        uiHelper.showLoading();
        String vType = visitorType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY) ? AppConstants.VISITOR_TYPE_DELIVERY : AppConstants.VISITOR_TYPE_CAB;

        apiService.fetchPreviousVisitors("getPrvData", session.getSecondaryCode(), vType,
                        etMobile.getText().toString(), session.getCompanyId(), session.getCompanyId(),
                        session.getLanguageId(), session.getLanguageId(), session.getAccessBlock())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PrevVisitorResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only needs the fragment to be attached to hide the loading indicator.
                        if (!isAdded()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                        });
                    }

                    @Override
                    public void onNext(PrevVisitorResponse responce) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> handleResponse(responce));
                        }
                    }

                    private void handleResponse(PrevVisitorResponse responce) {
                        uiHelper.hideLoading();
                        new ResponseLogger().log(responce);
                        // Each value is applied only when long enough: the profile URL above 5
                        // characters, the rest above 2; e.g. vehicle "MH" is ignored, "MH12" is
                        // filled in.
                        if (responce != null) {
                            if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                etFullName.setText2(responce.getVisitorName());
                                // Moves the cursor to the end of the pre-filled name.
                                etFullName.setSelection(etFullName.getText().length());
                                if (responce.getVisitorProfile() != null && responce.getVisitorProfile().length() > 5) {
                                    AppUtils.loadPaddedLogo(getActivity(), user_profile_image, responce.getVisitorProfile());
                                    // Marks the loaded image as a real photo so submit encodes it
                                    // and sends it again.
                                    photoTaken = 1;
                                }

                                if (responce.getVehicleNumber() != null && responce.getVehicleNumber().length() > 2) {
                                    et_vehicle_no.setText(responce.getVehicleNumber());
                                }

                                if (responce.getVisitFrom() != null && responce.getVisitFrom().length() > 2) {
                                    etv_select_comapny.setText(responce.getVisitFrom());
                                }

                                if (responce.getVisitLogo() != null && responce.getVisitLogo().length() > 2) {
                                    lyt_companyDetails.setVisibility(View.VISIBLE);
                                    AppUtils.loadPaddedLogo(getActivity(), img_company, responce.getVisitLogo());
                                    // The lookup's sub type id is stored directly; companyName is
                                    // left unchanged here.
                                    visitorSubTypeId = responce.getVisitorSubTypeId();
                                }
                            }
                        }

                    }
                });
    }

    @SuppressLint({"InflateParams", "NonConstantResourceId", "ClickableViewAccessibility"})
    private void showCompanyDialog(View view) {

        final Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.select_company_dialog);
        // Not cancelable, so only Done or Cancel close it and the pending choice is always settled
        // by one of them.
        dialog.setCancelable(false);

        RecyclerView rvOtherCompany = dialog.findViewById(R.id.company_list);

        TextView title = dialog.findViewById(R.id.txt_titile);
        TextView tv_no_data = dialog.findViewById(R.id.tv_no_data);

        title.setText(session.getJsonValue("select_company_for_visitor"));
        tv_no_data.setText(session.getJsonValue("no_data"));

        Button btn_done = dialog.findViewById(R.id.done_btn);
        Button btn_cancel = dialog.findViewById(R.id.cancel_bt);
        btn_cancel.setText(session.getJsonValue("cancel"));
        btn_done.setText(session.getJsonValue("ok"));

        rvOtherCompany.setHasFixedSize(true);
        rvOtherCompany.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        SelectComapnyAdapter selectComapnyAdapter = new SelectComapnyAdapter(getActivity(), visitorSubTypes);

        // Clears any clicked marks left from an earlier opening before the list is shown.
        selectComapnyAdapter.clearSelection();

        rvOtherCompany.setAdapter(selectComapnyAdapter);

        selectComapnyAdapter.setSelectListener((position, titlee, isChecked, logo, id) -> onCompanySelected(selectComapnyAdapter, position, titlee, isChecked, logo, id));

        btn_done.setOnClickListener(view1 -> onCompanyConfirmed(dialog, view1));

        btn_cancel.setOnClickListener(view12 -> onCompanyDialogCancel(dialog, selectComapnyAdapter, view12));

        dialog.show();
    }

    /**
     * Checking stores the tapped company as pending and keeps a single selection by clearing all
     * marks before marking this position; unchecking resets the committed company, logo and sub
     * type id.
     */
    private void onCompanySelected(SelectComapnyAdapter adapter, int position, String title, boolean isChecked, String logo, String id) {

        if (isChecked) {
            selectedCompany = title;
            selectedCompanyLogo = logo;
            selectedCompanyId = id;
            adapter.clearSelection();
            // Marks the shared list element, which the adapter reads when refreshed.
            visitorSubTypes.get(position).setClicked(true);
        } else {
            companyName = "";
            companyLogo = "";
            visitorSubTypeId = "";
            adapter.clearSelection();
        }
        adapter.refresh();
    }

    @SuppressLint({"InflateParams", "NonConstantResourceId", "ClickableViewAccessibility"})
    private void onCompanyConfirmed(Dialog dialog, View view) {
        // Commits the pending choice; with nothing chosen a toast appears and the dialog stays
        // open.
        companyName = selectedCompany;
        companyLogo = selectedCompanyLogo;
        visitorSubTypeId = selectedCompanyId;

        if (companyName == null || companyName.equalsIgnoreCase("")) {
            AppUtils.showCustomToast(getActivity(), session.getJsonValue("please_select_any_company"), AppConstants.TOAST_ERROR);
            return;
        }

        // Case-insensitive, so "Other" or "OTHER" also opens the free-text company field.
        boolean isOtherSelected = companyName.equalsIgnoreCase("other");

        dialog.dismiss();

        // Both branches show the company name and logo; only the other-company card and flag
        // differ.
        if (isOtherSelected) {
            lyt_companyDetails.setVisibility(View.VISIBLE);
            etv_select_comapny.setText(companyName);
            AppUtils.loadPaddedLogo(getActivity(), img_company, companyLogo);
            card_other.setVisibility(View.VISIBLE);
            otherCompanySelected = true;
        } else {
            card_other.setVisibility(View.GONE);
            otherCompanySelected = false;

            lyt_companyDetails.setVisibility(View.VISIBLE);
            etv_select_comapny.setText(companyName);
            AppUtils.loadPaddedLogo(getActivity(), img_company, companyLogo);
        }
    }

    @SuppressLint("NonConstantResourceId")
    private static void onCompanyDialogCancel(Dialog dialog, SelectComapnyAdapter adapter, View view) {
        dialog.dismiss();
        adapter.clearSelection();
    }

}
