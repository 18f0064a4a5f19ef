/*
 * Runs a full-screen dialog for parcels at the gate, in one of two modes: logging a new parcel, or
 * marking an existing parcel as received when editMode is true and parcel is set. Views are bound
 * first, and setupViews then builds the validator, API client and progress helper. The submit
 * button runs Saripaar validation, and its success callback picks submitNewParcel or
 * submitReceivedParcel. Both need a photo from ClickImageActivity (request 111) and send it as
 * Base64 JPEG over an Rx call that runs on the io scheduler and reports on the main thread. Unit
 * and user ids come from SelectMemberActivity (request 212) in add mode, or from parcel in edit
 * mode.
 */
package com.dalredex.gatekeeper.fragment;

import app.schedulers.RxSchedulers;

import rx.Subscriber;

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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.adapter.SelectComapnyAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.ParcelResponse;
import com.dalredex.gatekeeper.networkResponce.Visitor_Type_Response;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.Min;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.permission.PermissionCallback;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static app.common.AppConstants.KEY_EMP_NAME;
import static app.common.AppConstants.STATUS_SUCCESS;
import static app.common.AppConstants.TOAST_ERROR;
import static app.common.AppConstants.TOAST_SUCCESS;

/**
 * Saripaar reads the annotations on the bound fields below and reports back through
 * onValidationFailed or onValidationSucceeded, because this class is registered as the listener in
 * setupViews.
 */
public class AddNewParcelFragment extends DialogFragment implements Validator.ValidationListener {
    public Validator validator;

    /**
     * Filled only by the member picker result or from parcel in edit mode, so an empty value means
     * no unit has been chosen.
     */
    @NotEmpty
    @BindView(R.id.et_block)
    public EditText et_block;

    @NotEmpty
    @Min(value = 1, message = "Should be greater than 0")
    @BindView(R.id.et_no_of_parcel)
    public EditText et_no_of_parcel;

    /**
     * The regex needs exactly ten digits with a non-zero first digit: 9876543210 passes, but
     * 0123456789 fails the pattern while still meeting the length rule.
     */
    @Pattern(message = "Invalid Mobile Number", regex = "^[1-9][0-9]{9}$")
    @Length(min = 10, max = 10, message = "Mobile Number must be 10 digit")
    @BindView(R.id.et_mobile)
    public EditText etMobile;

    /**
     * Carries no Saripaar annotation; onValidationSucceeded checks it for blank text by hand.
     */
    @BindView(R.id.spEditText)
    public SpsEditText etFullName;

    /**
     * Gets its text only when the company chooser's Done accepts a pick, or from parcel in edit
     * mode.
     */
    @NotEmpty
    @BindView(R.id.etv_select_comapny)
    public EditText etv_select_comapny;

    @BindView(R.id.et_remark)
    public EditText et_remark;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;

    @BindView(R.id.btn_submit)
    public Button btn_submit;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;

    @BindView(R.id.img_company)
    public CircularImageView img_company;

    @BindView(R.id.etv_other_comapny)
    public EditText etv_other_comapny;

    @BindView(R.id.card_other)
    public CardView card_other;

    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;

    @BindView(R.id.rb_no)
    public RadioButton rb_no;

    @BindView(R.id.edt_tempt)
    public EditText edt_tempt;

    @BindView(R.id.card_temp)
    public CardView card_temp;

    @BindView(R.id.ch_mask)
    public TextView ch_mask;

    @BindView(R.id.txt_titile)
    public TextView txt_titile;

    @BindView(R.id.input_mobile)
    public TextInputLayout input_mobile;

    @BindView(R.id.input_parcel)
    public TextInputLayout input_parcel;

    @BindView(R.id.input_remark)
    public TextInputLayout input_remark;

    @BindView(R.id.input_visitingApartmentNo)
    public TextInputLayout input_visitingApartmentNo;

    @BindView(R.id.input_companyname)
    public TextInputLayout input_companyname;

    @BindView(R.id.input_outher_companyname)
    public TextInputLayout input_outher_companyname;

    @BindView(R.id.input_temprature)
    public TextInputLayout input_temprature;

    /**
     * Tentative choice inside the company chooser dialog; these are copied into companyName,
     * companyLogo and visitorSubTypeId only when Done is pressed.
     */
    public String selectedCompanyName = "";
    public String selectedCompanyLogo = "";
    public String selectedCompanyId = "";

    @BindView(R.id.lyt_companyDetails)
    public LinearLayout lyt_companyDetails;

    /**
     * photoState stays 0 until a photo result arrives, then becomes 1; both submit methods refuse
     * to send while it is 0.
     */
    public String photoBase64 = "";
    public int photoState = 0;
    /**
     * Set to true when Done confirms the "other" entry; submitNewParcel then sends the typed name
     * instead of the chosen one.
     */
    public boolean otherCompanySelected = false;
    public String companyName = "";
    public String companyLogo = "";
    /**
     * Boxed Boolean that is unboxed in setupViews and onValidationSucceeded, so the caller must
     * assign it before the view is created.
     */
    public Boolean editMode;
    public AppUtils progressDialog;
    public AppPreferences sessionManager;
    /**
     * Needed in edit mode: its collect-master id, sub-type id and user id drive the update
     * request.
     */
    public ParcelResponse.Parcel parcel;
    public String visitorSubTypeId = "";
    public String userId = "";
    /**
     * Assigned only by a valid member picker result, and sent with addParcel.
     */
    public String unitId;
    public GatekeeperApi apiService;
    /**
     * Supplies the company list for the chooser; only used when it has at least one sub-type.
     */
    public Visitor_Type_Response.VisitorMainType visitorMainType;
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();
    /**
     * Compared case-insensitively after a successful request to decide which host activity gets
     * refreshed.
     */
    public String sourceScreen = "";

    public AddNewParcelFragment() {

    }

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {

        dismiss();

    }

    /**
     * Asks for camera and storage permissions and, only once they are granted, opens
     * ClickImageActivity under request code 111, which onActivityResult handles.
     */
    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                startActivityForResult(intent, 111);

            }
        });

    }

    /**
     * Add-mode request: refuses without a photo, then posts "addParcel" with the unit and user
     * from the member picker and the confirmed company.
     */
    public final void submitNewParcel() {

        if (photoState == 0) {
            // The "+ \"\"" turns whatever getJsonValue returns into a String for the toast.
            AppUtils.showCustomToast(getActivity(), sessionManager.getJsonValue("validation_parcel_pic") + "", TOAST_ERROR);

        } else {

            // "Other" company: the typed name replaces the selected one
            if (otherCompanySelected) {
                companyName = etv_other_comapny.getText().toString().trim();
            }

            // Encodes whatever image the view currently shows, so the captured photo must already
            // be set by onActivityResult.
            photoBase64 = encodeImageToBase64(user_profile_image);
            progressDialog.showLoading();

            // The arguments are positional and must follow the order of GatekeeperApi.addParcel;
            // the page number is turned into text by appending "". The work runs on the io
            // scheduler, and results come back on the main thread because the callbacks touch
            // views.
            apiService.addParcel("addParcel", sessionManager.getSecondaryCode(), photoBase64, et_no_of_parcel.getText().toString(), unitId, userId, sessionManager.getCompanyId(), et_remark.getText().toString(), visitorSubTypeId, etFullName.getText(), "", etMobile.getText().toString(), companyName, sessionManager.getCompanyId(), sessionManager.getPageNumber() + "", sessionManager.getStringValueOrBlank(KEY_EMP_NAME), sessionManager.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<CommenResponce>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.hideLoading();
                    // Every failure, whatever its cause, is shown as the connection message.
                    AppUtils.showCustomToast(getActivity(), "" + sessionManager.getJsonValue("check_internet_connection"), TOAST_ERROR);
                }

                @Override
                public void onNext(CommenResponce responce) {
                    progressDialog.hideLoading();
                    if (responce.getStatus().equalsIgnoreCase(STATUS_SUCCESS)) {
                        AppUtils.showCustomToast(getActivity(), responce.getMessage(), TOAST_SUCCESS);
                        // Unless the dialog came from the Dashboard, the host is cast to
                        // ParcelActivity so that its list shows the new parcel.
                        if (!sourceScreen.equalsIgnoreCase("Dashboard")) {
                            ((ParcelActivity) getActivity()).reloadParcels();
                        }
                        // The dialog closes only on success; on a rejected status it stays open
                        // with the entered data so the user can retry.
                        dismiss();
                    } else {
                        AppUtils.showCustomToast(getActivity(), responce.getMessage(), TOAST_ERROR);

                    }
                }
            });
        }
    }

    /**
     * Edit-mode request: posts "parcelReceivedFromDb" for the parcel's collect-master id, adding
     * the temperature text and the mask answer to the fields of the add flow.
     */
    public final void submitReceivedParcel() {

        if (photoState == 0) {
            AppUtils.showCustomToast(getActivity(), sessionManager.getJsonValue("validation_parcel_pic") + "", TOAST_ERROR);
        } else {
            Log.e("##", userId);

            photoBase64 = encodeImageToBase64(user_profile_image);
            progressDialog.showLoading();


            // rb_yes.isChecked() is the mask answer, which defaults to yes from setupViews. The
            // company is sent as the text of the company field, which edit mode fills from parcel.
            apiService.updateParcel("parcelReceivedFromDb", parcel.getParcelCollectMasterId(), sessionManager.getSecondaryCode(), photoBase64, et_no_of_parcel.getText().toString(), userId, sessionManager.getCompanyId(), et_remark.getText().toString(), sessionManager.getStringValueOrBlank(KEY_EMP_NAME), visitorSubTypeId, etFullName.getText(), "", etMobile.getText().toString(), etv_select_comapny.getText().toString(), edt_tempt.getText().toString(), sessionManager.getPageNumber() + "", rb_yes.isChecked(), sessionManager.getLanguageId()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<CommenResponce>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    progressDialog.hideLoading();
                    AppUtils.showCustomToast(getActivity(), "" + sessionManager.getJsonValue("check_internet_connection"), TOAST_ERROR);
                }

                @Override
                public void onNext(CommenResponce responce) {
                    progressDialog.hideLoading();
                    if (responce.getStatus().equalsIgnoreCase(STATUS_SUCCESS)) {
                        AppUtils.showCustomToast(getActivity(), responce.getMessage(), TOAST_SUCCESS);

                        // Only "InActivity" and "ParcelActivity" trigger a host refresh; any other
                        // source just closes the dialog.
                        if (sourceScreen.equalsIgnoreCase("InActivity")) {
                            ((InOutNewActivity) getActivity()).refreshAllTabs();
                        } else if (sourceScreen.equalsIgnoreCase("ParcelActivity")) {
                            ((ParcelActivity) getActivity()).reloadParcels();
                        }

                        dismiss();
                    } else {
                        AppUtils.showCustomToast(getActivity(), responce.getMessage(), TOAST_ERROR);
                    }
                }
            });
        }
    }

    /**
     * Takes the bitmap from the view's BitmapDrawable, or renders the view through its drawing
     * cache when it has no drawable. It then compresses to JPEG at quality 70 and Base64-encodes
     * with DEFAULT flags, which insert line breaks into the output.
     */
    public static String encodeImageToBase64(CircularImageView imgView) {
        Bitmap bm;
        BitmapDrawable drawable = (BitmapDrawable) imgView.getDrawable();
        if (drawable == null) {
            // Builds the cache so getDrawingCache returns a bitmap of the view's current
            // rendering.
            imgView.buildDrawingCache();
            bm = imgView.getDrawingCache();
            imgView.buildDrawingCache(false);
        } else {
            bm = drawable.getBitmap();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the camera screen and request 212 the member picker; both are ignored
        // unless the result is RESULT_OK.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {

            // A missing result leaves photoState unchanged, so submitting is still blocked.
            if (data == null) {
                return;
            } else {

                // ClickImageActivity returns the photo location as a URI string under
                // "onPhotoTaken"; showing it in the image view is what encodeImageToBase64 later
                // reads.
                Uri contentURI = Uri.parse(data.getStringExtra("onPhotoTaken"));
                user_profile_image.setImageURI(contentURI);
                photoState = 1;


            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 212) {

            // Every name and id extra must be present, and the four ids must be non-blank;
            // otherwise the block field is cleared, so @NotEmpty fails on the next submit.
            if (data.getStringExtra("blockId") == null || data.getStringExtra("blockName") == null || data.getStringExtra("floorName") == null || data.getStringExtra("unitName") == null || data.getStringExtra("floorId") == null || data.getStringExtra("unitId") == null || data.getStringExtra("userId") == null || data.getStringExtra("blockId").trim().length() <= 0 || data.getStringExtra("floorId").trim().length() <= 0 || data.getStringExtra("unitId").trim().length() <= 0 || data.getStringExtra("userId").trim().length() <= 0) {
                et_block.getText().clear();


            } else {
                // Builds the label shown to the user: block "A", floor "1" and unit "101" display
                // as "A-1-101".
                String blockName = data.getStringExtra("blockName") + "-" + data.getStringExtra("floorName") + "-" + data.getStringExtra("unitName");
                et_block.setText(blockName);
                String blockId = data.getStringExtra("blockId");
                String floorId = data.getStringExtra("floorId");
                // unitId and userId are the values that submitNewParcel sends.
                unitId = data.getStringExtra("unitId");
                userId = data.getStringExtra("userId");
            }

        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar. Window features must be requested before any content is set, and
        // the fragment's view has not been attached yet at this point.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_parcel, container, false);
        // Binding has to come before applyLocalizedText, which writes to the bound views.
        ButterKnife.bind(this, view);

        // Created here so the labels can be localized now; setupViews creates a fresh instance
        // later.
        sessionManager = new AppPreferences(getContext());
        applyLocalizedText();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Makes the dialog window fill the screen. The transparent background leaves only the
            // layout's own drawing visible. The window exists by onStart, which is why this is
            // done here.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // EditText fields show their error inline; any other view's error appears as a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(getActivity(), message, TOAST_ERROR);
            }
        }

        // The other-company field has no annotation, so when "other" is chosen its blank state is
        // flagged here alongside Saripaar's errors.
        if (otherCompanySelected && etv_other_comapny.getText().toString().trim().equalsIgnoreCase("")) {
            etv_other_comapny.setError(sessionManager.getJsonValue("required") + "");
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The order matters: the name check comes first, and edit mode skips the other-company
        // check because the chooser is not wired up in that mode.
        if (etFullName.getText().trim().equalsIgnoreCase("")) {
            etFullName.setTextError(sessionManager.getJsonValue("required") + "");
        } else if (editMode) {
            submitReceivedParcel();
        } else if (otherCompanySelected && etv_other_comapny.getText().toString().trim().equalsIgnoreCase("")) {
            etv_other_comapny.setError(sessionManager.getJsonValue("required") + "");
            AppUtils.showCustomToast(getActivity(), "" + sessionManager.getJsonValue("please_enter_any_other_comapny_name"), TOAST_ERROR);
        } else {
            submitNewParcel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // Submit only starts validation; the request itself is sent from onValidationSucceeded.
        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                validator.validate();
            }
        });
    }

    /**
     * Prepares the validator, API client and progress helper, then sets the fields up for edit or
     * add mode; it runs from onViewCreated, after binding.
     */
    public final void setupViews() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        sessionManager = new AppPreferences(Objects.requireNonNull(getActivity()));
        // The API client is built from the stored base URL and key, so both must be in preferences
        // before the dialog opens.
        apiService = ApiClient.create(GatekeeperApi.class, sessionManager.getFullBaseUrl(), sessionManager.getKey());
        progressDialog = new AppUtils(getActivity());

        // The mask answer starts as yes.
        rb_yes.setChecked(true);
        etFullName.setHint("" + sessionManager.getJsonValue("full_name"));
        etFullName.setIconVisibility(getActivity(), false, true);

        // In edit mode the fields are filled from the parcel and the block field is locked. No
        // chooser listener is set, so the company cannot be changed.
        if (editMode && parcel != null) {
            lyt_companyDetails.setVisibility(View.VISIBLE);
            etv_select_comapny.setText(parcel.getDeliveryCompany());
            etv_select_comapny.setClickable(false);
            et_block.setText(parcel.getUnitName());
            et_block.setClickable(false);
            et_block.setEnabled(false);
            et_no_of_parcel.setText(parcel.getNoOfParcel());
            etMobile.setText(parcel.getDeliveryBoyNumber());

            // The update request sends these ids from the parcel; the member picker is not needed
            // in this mode.
            visitorSubTypeId = parcel.getVisitorSubTypeId();

            userId = parcel.getUserId();
            AppUtils.loadPaddedLogo(getActivity(), img_company, parcel.getDeliveryCompanylogo());

        } else {
            // The default empty list is replaced only when the main type has sub-types; otherwise
            // the chooser opens with an empty grid.
            if (visitorMainType != null && visitorMainType.getVisitorSubType() != null && visitorMainType.getVisitorSubType().size() > 0) {
                visitorSubTypes = visitorMainType.getVisitorSubType();
            }
            etv_select_comapny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new chooser dialog is built on each tap. It cannot be cancelled by back or
                    // an outside touch, so only Done with a pick or Cancel closes it.
                    final Dialog datePickerDialog = new Dialog(getActivity());
                    datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    datePickerDialog.getWindow().setGravity(Gravity.CENTER);
                    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    datePickerDialog.setContentView(R.layout.select_company_dialog);
                    datePickerDialog.setCancelable(false);

                    RecyclerView list_select_comapny = datePickerDialog.findViewById(R.id.company_list);
                    Button done = datePickerDialog.findViewById(R.id.done_btn);
                    Button cancel = datePickerDialog.findViewById(R.id.cancel_bt);
                    TextView txt_titile = datePickerDialog.findViewById(R.id.txt_titile);
                    txt_titile.setText("" + sessionManager.getJsonValue("select_company_for_visitor"));
                    done.setText("" + sessionManager.getJsonValue("ok"));
                    cancel.setText("" + sessionManager.getJsonValue("cancel"));

                    list_select_comapny.setHasFixedSize(true);
                    // Companies are laid out three per row.
                    list_select_comapny.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    SelectComapnyAdapter adapter = new SelectComapnyAdapter(getActivity(), visitorSubTypes);
                    adapter.clearSelection();
                    list_select_comapny.setAdapter(adapter);
                    adapter.setSelectListener(new SelectComapnyAdapter.OnCompanySelectListener() {
                        @Override
                        public void onSelected(int position, String categoryName, boolean isSelected, String categoryLogo, String categoryId) {
                            // A selection stores the tentative values and marks that item clicked.
                            // A deselection clears both the tentative and the confirmed company
                            // values, so Done then asks the user to pick again.
                            if (isSelected) {
                                selectedCompanyName = categoryName;
                                selectedCompanyLogo = categoryLogo;
                                selectedCompanyId = categoryId;
                                adapter.clearSelection();
                                visitorSubTypes.get(position).setClicked(true);
                            } else {
                                companyName = "";
                                companyLogo = "";
                                visitorSubTypeId = "";
                                selectedCompanyName = "";
                                selectedCompanyLogo = "";
                                selectedCompanyId = "";
                                adapter.clearSelection();

                            }

                            adapter.refresh();
                        }
                    });

                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Done copies the tentative pick into the confirmed fields. An empty
                            // pick shows a toast and keeps the chooser open. "other", matched
                            // without regard to case, reveals the typed-name card and sets the
                            // flag; any other company hides that card and clears the flag.
                            companyName = selectedCompanyName;
                            companyLogo = selectedCompanyLogo;
                            visitorSubTypeId = selectedCompanyId;
                            if (companyName.equalsIgnoreCase("")) {
                                Toast.makeText(getActivity(), "" + sessionManager.getJsonValue("please_select_any_company"), Toast.LENGTH_SHORT).show();

                            } else if (companyName.equalsIgnoreCase("other")) {
                                datePickerDialog.dismiss();
                                lyt_companyDetails.setVisibility(View.VISIBLE);
                                etv_select_comapny.setText(companyName);

                                AppUtils.loadPaddedLogo(getActivity(), img_company, companyLogo);
                                card_other.setVisibility(View.VISIBLE);
                                otherCompanySelected = true;
                            } else {
                                otherCompanySelected = false;
                                datePickerDialog.dismiss();
                                lyt_companyDetails.setVisibility(View.VISIBLE);
                                etv_select_comapny.setText(companyName);
                                card_other.setVisibility(View.GONE);
                                AppUtils.loadPaddedLogo(getActivity(), img_company, companyLogo);

                            }


                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // Cancel closes the chooser without copying anything, so the confirmed
                            // company stays as it was.
                            datePickerDialog.dismiss();

                            adapter.clearSelection();

                        }
                    });
                    datePickerDialog.show();
                }
            });
        }


        // Opens the member picker under request code 212, which onActivityResult uses to set the
        // unit and user. This listener is installed in both modes, but edit mode disables the
        // field.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_PARCEL);
                intent.putExtra("userId", "");
                startActivityForResult(intent, 212);
            }
        });

    }

    /**
     * Each label is looked up by key in the stored strings; appending "" makes each value a
     * String, so a null lookup shows as "null".
     */
    public void applyLocalizedText() {
        txt_titile.setText(sessionManager.getJsonValue("parcel_details") + "");
        input_mobile.setHint(sessionManager.getJsonValue("mobile_number_star") + "");
        input_parcel.setHint(sessionManager.getJsonValue("no_of_parcel") + "");
        input_remark.setHint(sessionManager.getJsonValue("remark") + "");
        input_visitingApartmentNo.setHint(sessionManager.getJsonValue("visiting_appart_number_star") + "");
        input_companyname.setHint(sessionManager.getJsonValue("comapany_name") + "");
        input_outher_companyname.setHint(sessionManager.getJsonValue("other_company_name_star") + "");
        input_temprature.setHint(sessionManager.getJsonValue("temperature") + "");
        ch_mask.setText(sessionManager.getJsonValue("wear_mask") + "");
        rb_yes.setText(sessionManager.getJsonValue("yes") + "");
        rb_no.setText(sessionManager.getJsonValue("no") + "");

        btn_cancel.setText(sessionManager.getJsonValue("cancel") + "");
        // The submit button reads "add" in both modes.
        btn_submit.setText(sessionManager.getJsonValue("add") + "");
    }
}
