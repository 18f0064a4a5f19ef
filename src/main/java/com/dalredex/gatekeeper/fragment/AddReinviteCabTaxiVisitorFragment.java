/*
 * Re-invites a delivery or taxi visitor as a full-screen dialog, starting from a stored
 * StaffVisitorList record. onCreateView binds the views and builds the preferences, validator and
 * API client, and onViewCreated then reads them while filling the form from the record, so that
 * order must hold. The user may retake the photo (request 111) or pick another unit (request 212),
 * and onActivityResult writes those results into the shared id and photo fields. Submit runs a
 * type-specific check, then annotation validation, whose success handler checks unit and company,
 * encodes any new photo, posts addNewVisitorCabDelivery, and on success opens InOutNewActivity and
 * closes.
 */
package com.dalredex.gatekeeper.fragment;

import android.Manifest;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.rx.ResponseSubscriber;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Objects;

import app.schedulers.RxSchedulers;

import app.permission.PermissionCallback;

/**
 * The Saripaar validator reads the annotations on the fields below. etMobile must be exactly 10
 * digits with a non-zero first digit, so "9876543210" passes and "0123456789" fails the pattern;
 * et_block and etv_select_comapny must not be empty.
 */
public class AddReinviteCabTaxiVisitorFragment extends DialogFragment implements Validator.ValidationListener {

    @BindView(R.id.spEditText)
    public SpsEditText etFullName;
    @BindView(R.id.et_mobile)
    @Length(min = 10, max = 10, message = "Mobile Number must be 10 digit")
    @Pattern(regex= "^[1-9][0-9]{9}$", message = "Invalid Mobile Number")
    public EditText etMobile;
    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;
    @BindView(R.id.etv_select_comapny)
    @NotEmpty
    public EditText etv_select_comapny;
    @BindView(R.id.etv_other_comapny)
    public EditText etv_other_comapny;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;
    @BindView(R.id.img_company)
    public CircularImageView img_company;

    @BindView(R.id.txt_input_vehicle_no)
    public TextInputLayout txt_input_vehicle_no;
    @BindView(R.id.input_mobile)
    public TextInputLayout input_mobile;
    @BindView(R.id.input_cabvisitingApartmentNo)
    public TextInputLayout input_cabvisitingApartmentNo;
    @BindView(R.id.input_cabCampanyNameStar)
    public TextInputLayout input_cabCampanyNameStar;
    @BindView(R.id.input_cabOtherCampNameStar)
    public TextInputLayout input_cabOtherCampNameStar;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R.id.btn_submit)
    public Button btn_submit;
    @BindView(R.id.lyt_companyDetails)
    public LinearLayout lyt_companyDetails;

    @BindView(R.id.et_block)
    @NotEmpty
    public EditText et_block;
    @BindView(R.id.txt_titile)
    public TextView txt_titile;

    @BindView(R.id.card_other)
    public CardView card_other;

    /**
     * Created in onCreateView with this fragment as listener, so validate() calls back
     * onValidationSucceeded or onValidationFailed.
     */
    public Validator validator;
    public String visitorType;
    public GatekeeperApi apiService;
    public AppPreferences languageStore;
    public AppUtils loadingHelper;
    /**
     * When true, an empty other-company field blocks submit and its trimmed text replaces
     * visitFrom before sending.
     */
    public boolean otherCompanyRequired =false;
    /**
     * visitFrom comes from the record; an empty value blocks submit, and "other" (any case)
     * selects the branch that may substitute the typed company name.
     */
    public String visitFrom ="", visitorSubTypeId ="";
    public String blockId, floorId, unitId, userId ="", photoBase64 = "", purpose;
    public String profileImgName;
    /**
     * Set to 1 only by a successful camera result; only then is the shown image re-encoded into
     * photoBase64, which otherwise stays "".
     */
    public int photoTakenFlag = 0;
    public StaffVisitorList visitor;


    /**
     * Gives the anonymous response subscribers access to loadingHelper so they can hide the
     * spinner.
     */
    public static AppUtils getLoadingHelper(AddReinviteCabTaxiVisitorFragment a) {
        return a.loadingHelper;
    }

    /**
     * Used when the system re-creates the dialog; visitor is then null and onViewCreated reads it
     * back from the arguments.
     */
    public AddReinviteCabTaxiVisitorFragment() {
    }

    /** The visitor is kept in the arguments too, so a dialog that the system re-creates still has it. */
    public AddReinviteCabTaxiVisitorFragment(StaffVisitorList visitor) {
        this.visitor = visitor;
        Bundle args = new Bundle();
        args.putSerializable("visitor", visitor);
        setArguments(args);
    }

    /**
     * Uses the drawable's bitmap, or the view's drawing cache when there is no drawable, then
     * compresses it as JPEG at quality 70 and Base64-encodes it with DEFAULT flags, which wrap the
     * output with line breaks.
     */
    public static String encodeImageToBase64(CircularImageView imageView) {
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap;
        if (drawable == null) {
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        dismiss();
    }

    /**
     * The delivery type needs a full name, and every other type is treated as taxi and needs a
     * vehicle number. Only after that check passes does the annotation validation run, and its
     * callbacks finish the submit.
     */
    @OnClick(R.id.btn_submit)
    public void btn_submit() {
        if (visitorType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
            if (etFullName.getText().trim().length() < 1) {
                etFullName.setTextError(languageStore.getJsonValue("full_name") + "");
                etFullName.requestFocus();
                return;
            }
        } else { // taxi
            if (et_vehicle_no.getText().toString().trim().length() < 1) {
                et_vehicle_no.setError(languageStore.getJsonValue("please_enter_vehicle_number") + "");
                et_vehicle_no.requestFocus();
                return;
            }
        }

        validator.validate();
    }

    /**
     * On grant, ClickImageActivity is started from this fragment, so its result comes back to this
     * fragment's onActivityResult under request code 111.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                startActivityForResult(intent, 111);
            }
        });
    }

    /**
     * Needs languageStore, so it may only run after onCreateView has created it.
     */
    public void applyLocalizedHints() {
        input_mobile.setHint(languageStore.getJsonValue("mobile_number_star") + "");
        input_cabvisitingApartmentNo.setHint(languageStore.getJsonValue("visiting_appart_number_star") + "");
        input_cabCampanyNameStar.setHint(languageStore.getJsonValue("comapany_name") + "");
        input_cabOtherCampNameStar.setHint(languageStore.getJsonValue("other_company_name_star") + "");
        btn_cancel.setText(languageStore.getJsonValue("cancel") + "");
        btn_submit.setText(languageStore.getJsonValue("add") + "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the photo URI arrives as a string in the "onPhotoTaken" extra; setting
        // the flag makes submit upload this image.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri photoUri = Uri.parse(data.getStringExtra("onPhotoTaken"));
                user_profile_image.setImageURI(photoUri);
                photoTakenFlag = 1;
            }
        } else if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            if (data.getStringExtra("userId") != null && data.getStringExtra("userId").length() > 0) {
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
                et_block.getText().clear();
            }

        }
    }

    /**
     * The title bar must be turned off here, before the dialog's content is set.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_other_visitor, container, false);
        ButterKnife.bind(this, view);
        // Upper-cases input and caps it at 15 characters, so typing "ab12cd" shows "AB12CD".
        et_vehicle_no.setFilters(new InputFilter[]{new InputFilter.AllCaps(),new InputFilter.LengthFilter(15)});

        validator = new Validator(this);
        validator.setValidationListener(this);
        languageStore = new AppPreferences(requireActivity());
        applyLocalizedHints();
        // The API client uses the base URL and key held in preferences.
        apiService = ApiClient.create(GatekeeperApi.class, languageStore.getFullBaseUrl(),languageStore.getKey());
        loadingHelper = new AppUtils(getActivity());

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The window exists only from onStart, so it is sized here: full screen with a transparent
     * background, leaving only the layout's own visuals visible.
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

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(getActivity(), message, AppConstants.TOAST_ERROR);
            }
        }
        // The other-company field has no annotation, so its required check is repeated here by
        // hand.
        if (otherCompanyRequired && etv_other_comapny.getText().toString().trim().equalsIgnoreCase("")) {
            etv_other_comapny.setError(languageStore.getJsonValue("required") + "");
        }

    }

    /**
     * Runs only after annotation validation has passed. It stops with a toast if no unit user or
     * no company is set, then sends the request.
     */
    @Override
    public void onValidationSucceeded() {
        if (!(userId !=null && userId.length()>0)) {
            AppUtils.showCustomToast(getActivity(), "" + languageStore.getJsonValue("select_delivery_boy_visiting_units"), AppConstants.TOAST_ERROR);
            return;
        }

        if (visitFrom.equalsIgnoreCase("")) {
            AppUtils.showCustomToast(getActivity(), "" + languageStore.getJsonValue("select_delivery_boy_from_company"), AppConstants.TOAST_ERROR);
            return;
        }
        // only a photo taken with the camera is uploaded
        if(photoTakenFlag==1){
            photoBase64 = encodeImageToBase64(user_profile_image);
        }

        String vehicleNo = et_vehicle_no.getText().toString().trim();

        // Both branches send the same arguments; they differ only in that this one may first
        // replace visitFrom with the typed company name.
        if (visitFrom.equalsIgnoreCase("other")) {
            if (otherCompanyRequired && etv_other_comapny.getText().toString().trim().equalsIgnoreCase("")) {
                etv_other_comapny.setError(languageStore.getJsonValue("required") + "");
                AppUtils.showCustomToast(getActivity(), "" + languageStore.getJsonValue("please_enter_other_company"), AppConstants.TOAST_ERROR);
                return;
            } else if(otherCompanyRequired){
                visitFrom = etv_other_comapny.getText().toString().trim();
            }
            // The spinner is hidden again in onError or onNext.
            loadingHelper.showLoading();
            apiService.addNewVisitorCabDelivery("addNewVisitorCabDelivery", languageStore.getSecondaryCode(), visitorSubTypeId, floorId, blockId, unitId, et_block.getText().toString(), userId, languageStore.getCompanyId(), etFullName.getText(), "", etMobile.getText().toString(), "1", photoBase64, false, purpose, vehicleNo,
                    "0", languageStore.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), "", visitorType, languageStore.getPageNumber() + "", profileImgName, visitFrom,languageStore.getLanguageId())
                    .subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            getLoadingHelper(AddReinviteCabTaxiVisitorFragment.this).hideLoading();
                            Log.e("##", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onNext(CommenResponce commenResponce) {
                            getLoadingHelper(AddReinviteCabTaxiVisitorFragment.this).hideLoading();
                            // An answer that comes after the dialog has closed is dropped.
                            if (!isAdded()) return;
                            requireActivity().runOnUiThread(() -> {
                                // Success opens InOutNewActivity and closes this dialog. Any other
                                // status shows the server's message and leaves the form open.
                                if (commenResponce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(getActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    Intent intent = new Intent(getActivity(), InOutNewActivity.class);
                                    startActivity(intent);
                                    dismiss();
                                } else {
                                    AppUtils.showCustomToast(getActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                            });
                        }
                    });
        } else {
            loadingHelper.showLoading();
            apiService.addNewVisitorCabDelivery("addNewVisitorCabDelivery", languageStore.getSecondaryCode(), visitorSubTypeId, floorId, blockId, unitId, et_block.getText().toString(), userId, languageStore.getCompanyId(), etFullName.getText(), "", etMobile.getText().toString(), "1", photoBase64, false, purpose, vehicleNo,
                    "0", languageStore.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), "", visitorType, languageStore.getPageNumber() + "", profileImgName, visitFrom,languageStore.getLanguageId())
                    .subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            getLoadingHelper(AddReinviteCabTaxiVisitorFragment.this).hideLoading();
                            Log.e("##", String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onNext(CommenResponce commenResponce) {
                            getLoadingHelper(AddReinviteCabTaxiVisitorFragment.this).hideLoading();
                            // An answer that comes after the dialog has closed is dropped.
                            if (!isAdded()) return;
                            requireActivity().runOnUiThread(() -> {
                                if (commenResponce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                    AppUtils.showCustomToast(getActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);

                                    Intent intent = new Intent(getActivity(), InOutNewActivity.class);
                                    startActivity(intent);
                                    dismiss();
                                } else {
                                    AppUtils.showCustomToast(getActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Reads languageStore, so it depends on onCreateView having run first. It fills every field
     * and the ids from the visitor record.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        etFullName.setHint(getString(R.string.full_name));
        etFullName.setIconVisibility(getActivity(), false, true);

        // After re-creation the field is null, so the record is read back from the arguments set
        // by the one-argument constructor.
        if (visitor == null) visitor = (StaffVisitorList) requireArguments().getSerializable("visitor");
        visitFrom = visitor.getVisit_from();
        visitor.getVisit_logo();
        visitorSubTypeId = visitor.getVisitor_sub_type_id();
        etv_select_comapny.setText("" + visitor.getVisit_from());

        visitorType = visitor.getVisitorType();

        et_block.setText("" + visitor.getDesBlock());
        blockId = visitor.getBlockId();
        floorId = visitor.getFloorId();
        unitId = visitor.getUnitId();
        userId = visitor.getUserId();
        etMobile.setText("" + visitor.getMobile());
        et_vehicle_no.setText("" + visitor.getVehicle_no());
        etFullName.setText2("" + visitor.getName());

        // Name and mobile cannot be edited here, so they are sent exactly as stored.
        etFullName.setEnabled(false);
        etMobile.setEnabled(false);


        // Shows the company logo from the record and makes the company section visible.
        Glide.with(requireActivity()).load(visitor.getVisit_logo()).into(img_company);
        img_company.setVisibility(View.VISIBLE);
        lyt_companyDetails.setVisibility(View.VISIBLE);

        // A delivery visitor gets the delivery title and placeholder with an optional vehicle
        // number; any other type gets the taxi title and placeholder, and its vehicle hint carries
        // the star that matches the check in btn_submit.
        if (visitorType.equalsIgnoreCase(AppConstants.VISITOR_TYPE_DELIVERY)) {
            txt_titile.setText(languageStore.getJsonValue("delivery_visitor_details") + "");
            txt_input_vehicle_no.setHint(languageStore.getJsonValue("vehicle_number") + "");
            user_profile_image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.delivery_courier));
        } else { // taxi
            txt_input_vehicle_no.setHint(languageStore.getJsonValue("vehicle_number_star") + "");
            txt_titile.setText(languageStore.getJsonValue("texi_visitor_details") + "");
            user_profile_image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.taxi_driver));
        }

        // Loads the stored profile photo over the type placeholder set just above.
        Glide.with(requireActivity()).load(visitor.getProfileImg()).into(user_profile_image);
        profileImgName = visitor.getProfileImgName();
        // Tapping the unit field opens SelectMemberActivity with the visitor flag and an empty
        // userId; its result returns under request code 212.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent;
                if (et_block.getText().toString().trim().equalsIgnoreCase("") && et_block.getText().toString().trim().length() == 0) {
                    intent = new Intent(getActivity(), SelectMemberActivity.class);
                } else {
                    intent = new Intent(getActivity(), SelectMemberActivity.class);
                }
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");
                startActivityForResult(intent, 212);
            }

        });

    }

}
