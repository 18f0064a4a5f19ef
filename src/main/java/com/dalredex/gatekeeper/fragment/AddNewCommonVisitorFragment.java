/*
 * Shows a full-screen dialog that registers a visitor to a common area and sends that entry to the
 * server. Views are bound with ButterKnife, and every label comes from
 * AppPreferences.getJsonValue. visitorType must be set before the view is created, because
 * onViewCreated reads its sub-types for the common-area picker. Leaving the mobile field looks up
 * an earlier visit for that number and pre-fills name, photo, vehicle and area, and the camera
 * icon fills the photo through ClickImageActivity. Submit runs Saripaar validation, then a
 * separate full-name check, then encodes the photo and posts the entry.
 */
package com.dalredex.gatekeeper.fragment;

import app.schedulers.RxSchedulers;

import rx.Subscriber;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Pattern;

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
import app.permission.PermissionCallback;

/**
 * Acts as its own Saripaar listener: validate() calls back either onValidationFailed or
 * onValidationSucceeded.
 */
public class AddNewCommonVisitorFragment extends DialogFragment implements Validator.ValidationListener{
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;

    @BindView(R.id.btn_submit)
    public Button btn_submit;

    @BindView(R.id.spEditText)
    public SpsEditText etFullName;

    @BindView(R.id.et_reason)
    public EditText etReason;

    @BindView(R.id.input_mobile)
    public TextInputLayout input_mobile;


    @NotEmpty
    @BindView(R.id.etv_select_comman_area)
    public EditText etv_select_comman_area;



    /**
     * Both rules must pass. "9876543210" passes; "0123456789" has the right length but fails the
     * pattern because the first digit must be 1-9; "987654321" fails both.
     */
    @Length(min = 10,max = 10, message = "Mobile Number must be 10 digit")
    @Pattern(regex = "^[1-9][0-9]{9}$", message = "Invalid Mobile Number")
    @BindView(R.id.et_mobile)
    public EditText etMobile;

    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;

    @BindView(R.id.user_profile_image)
    public CircularImageView user_profile_image;

    @BindView(R.id.txt_titile)
    public TextView txt_titile;

    @BindView(R.id.tvVehicleNumber)
    public TextInputLayout tvVehicleNumber;

    @BindView(R.id.tvVisitingReason)
    public TextInputLayout tvVisitingReason;

    @BindView(R.id.tvSelectCommonArea)
    public TextInputLayout tvSelectCommonArea;


    @BindView(R.id.img_company)
    public CircularImageView img_company;

    @BindView(R.id.lyt_companyDetails)
    public LinearLayout lyt_companyDetails;

    public GatekeeperApi visitorApi;
    public AppPreferences labelProvider;
    public AppUtils uiHelper;

    public Validator validator;

    /**
     * An empty string means no area is chosen. The picker's OK button and the submitted entry both
     * read these three values.
     */
    public String selectedCompanyId = "";
    public String selectedCompanyLogo = "";
    public String selectedVisitorSubTypeId = "";

    // Set by the caller before the dialog is shown
    public Visitor_Type_Response.VisitorMainType visitorType;

    /**
     * 0 sends an empty image. It becomes 1 when a prefetched profile image is loaded or a camera
     * photo returns.
     */
    public int  hasPhoto=0;
    public String profileImageData="";
    /**
     * Starts empty and is replaced by visitorType's own list when that list is non-empty. The
     * picker marks its selection on these same objects through setClicked.
     */
    public List<Visitor_Type_Response.VisitorSubType> visitorSubTypes = new ArrayList<>();


    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState){
        // The no-title feature has to be requested before the dialog gets content, which is why it
        // is done while the dialog is created.
        Dialog dailogs = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dailogs.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dailogs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_common_visitor,container,false);

        // Binding must come before everything below, since the label, hint and validator setup use
        // the bound fields.
        ButterKnife.bind(this,view);

        uiHelper = new AppUtils(getActivity());
        labelProvider = new AppPreferences(getActivity());
        txt_titile.setText(labelProvider.getJsonValue("visitor_details"));
        btn_submit.setText(labelProvider.getJsonValue("add"));
        btn_cancel.setText(labelProvider.getJsonValue("cancel"));

        input_mobile.setHint(labelProvider.getJsonValue("mobile_number_star"));
        tvVehicleNumber.setHint(labelProvider.getJsonValue("vehicle_number"));
        tvVisitingReason.setHint(labelProvider.getJsonValue("visiting_reason"));
        tvSelectCommonArea.setHint(labelProvider.getJsonValue("select_common_area"));

        // Both requests made later go through this client, which is built from the stored base URL
        // and key.
        visitorApi = ApiClient.create(GatekeeperApi.class,labelProvider.getFullBaseUrl(),labelProvider.getKey());

        // The annotated fields are already bound at this point, so they exist when validate()
        // runs.
        validator = new Validator(this);
        validator.setValidationListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etFullName.setHint(labelProvider.getJsonValue("full_name"));
        etFullName.setIconVisibility(getActivity(),false,true);

        // Forces upper case and caps the vehicle number at 15 characters.
        et_vehicle_no.setFilters(new InputFilter[]{ new InputFilter.AllCaps() , new InputFilter.LengthFilter(15)});


        // visitorType must be non-null here. With null or empty sub-types, the picker shows the
        // default empty list.
        if (visitorType.getVisitorSubType() != null && visitorType.getVisitorSubType().size() > 0) {
            visitorSubTypes = visitorType.getVisitorSubType();
        }

        // Submit is wired here with a single-click guard rather than through an @OnClick method.
        // It only starts validation; the request is sent from onValidationSucceeded.
        btn_submit.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                validator.validate();
            }
        });

        etv_select_comman_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new plain Dialog is built on every tap, with a new adapter over the shared
                // visitorSubTypes list.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_company_dialog);
                dialog.setCancelable(false);

                RecyclerView company_list =  dialog.findViewById(R.id.company_list);
                TextView txt_titile =  dialog.findViewById(R.id.txt_titile);
                TextView tv_no_data =  dialog.findViewById(R.id.tv_no_data);

                Button done_btn =  dialog.findViewById(R.id.done_btn);
                Button cancel_bt =  dialog.findViewById(R.id.cancel_bt);

                txt_titile.setText(labelProvider.getJsonValue("select_company_for_visitor"));
                done_btn.setText(labelProvider.getJsonValue("ok"));
                tv_no_data.setText(labelProvider.getJsonValue("no_data"));
                cancel_bt.setText(labelProvider.getJsonValue("cancel"));


                company_list.setHasFixedSize(true);
                company_list.setLayoutManager(new GridLayoutManager(getActivity(),3));

                final SelectComapnyAdapter adapter = new SelectComapnyAdapter(getActivity(), visitorSubTypes);
                adapter.clearSelection();
                company_list.setAdapter(adapter);

                adapter.setSelectListener(new SelectComapnyAdapter.OnCompanySelectListener() {
                    @Override
                    public void onSelected(int position, String companyId, boolean isSelected , String logo,String subTypeId) {
                        // Selecting stores the item's three values and, after clearSelection(),
                        // marks only that position as clicked. Deselecting resets all three to
                        // empty, which the OK button treats as nothing chosen.
                        if(isSelected)
                        {
                            selectedCompanyId = companyId;
                            selectedCompanyLogo = logo;
                            selectedVisitorSubTypeId = subTypeId;
                            adapter.clearSelection();
                            visitorSubTypes.get(position).setClicked(true);
                        }
                        else
                        {
                            selectedCompanyId = "";
                            selectedCompanyLogo = "";
                            selectedVisitorSubTypeId = "";
                            adapter.clearSelection();
                        }
                        adapter.refresh();
                    }
                });

                done_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty id the picker stays open and shows an error toast.
                        // Otherwise the id itself becomes the field's text, which satisfies
                        // @NotEmpty, and the area's logo is shown.
                        if(selectedCompanyId.equalsIgnoreCase(""))
                        {
                            AppUtils.showCustomToast(getActivity(), labelProvider.getJsonValue("please_select_common"), AppConstants.TOAST_ERROR);
                        }
                        else {
                            dialog.dismiss();
                            lyt_companyDetails.setVisibility(View.VISIBLE);
                            etv_select_comman_area.setText(selectedCompanyId);
                            AppUtils.loadPaddedLogo(getActivity(),img_company,selectedCompanyLogo);
                        }
                    }
                });

                // Cancel only closes the picker. Values already stored by a selection in it are
                // kept.
                cancel_bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Losing focus starts a lookup with whatever text the field holds, including an empty or
        // partial number.
        etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    fetchPreviousVisitor();
                }
            }
        });

    }


    /**
     * Results are observed on a background scheduler, so every UI change is posted back with
     * runOnUiThread. onError hides the loader only while the fragment still has an activity, and
     * onNext acts only while the fragment is visible.
     */
    public final void  fetchPreviousVisitor()
    {
        uiHelper.showLoading();
        visitorApi.fetchPreviousVisitors("getPrvData", labelProvider.getSecondaryCode(), AppConstants.VISITOR_TYPE_COMMON,etMobile.getText().toString(),labelProvider.getCompanyId(),labelProvider.getCompanyId(), labelProvider.getLanguageId() ,labelProvider.getLanguageId(),labelProvider.getAccessBlock()).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<PrevVisitorResponse>() {
            // Empty, so all handling happens in onNext and onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uiHelper.hideLoading();
                    }
                });
            }

            @Override
            public void onNext(final PrevVisitorResponse response) {
                if (isVisible())
                {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uiHelper.hideLoading();
                            // Only a success status fills fields, and each value is applied only
                            // when it is long enough. A profile of 5 characters or fewer is
                            // ignored, as is a vehicle number, area or logo of 2 characters or
                            // fewer. For example, "AB" leaves the vehicle field unchanged, while
                            // "KA01" fills it.
                            if(response!= null && response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS))
                            {
                                etFullName.setText2(response.getVisitorName());
                                // Moves the cursor to the end of the filled name.
                                etFullName.setSelection(etFullName.getText().length());
                                //------------------------ Visitor Profile -------------------------------
                                if(response.getVisitorProfile() != null && response.getVisitorProfile().length() > 5) {
                                    AppUtils.loadPaddedLogo(getActivity(),user_profile_image, response.getVisitorProfile());
                                    // Flags the loaded image so it is encoded and sent on submit.
                                    hasPhoto = 1;
                                }

                                if(response.getVehicleNumber() != null && response.getVehicleNumber().length() > 2) {
                                    et_vehicle_no.setText(response.getVehicleNumber());
                                }
                                if(response.getVisitFrom() != null && response.getVisitFrom().length() > 2) {
                                    etv_select_comman_area.setText(response.getVisitFrom());
                                    // The area text and selectedCompanyId are set together,
                                    // matching what the picker's OK button does.
                                    selectedCompanyId = response.getVisitFrom();
                                }

                                if(response.getVisitLogo() != null && response.getVisitLogo().length() > 2) {
                                    lyt_companyDetails.setVisibility(View.VISIBLE);
                                    AppUtils.loadPaddedLogo(getActivity(),img_company, response.getVisitLogo());
                                    // The sub-type id is taken only when a logo is present, so a
                                    // visit without a logo keeps any sub-type chosen earlier.
                                    selectedVisitorSubTypeId = response.getVisitorSubTypeId();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Stretches the dialog window to fill the screen and clears its background, once the
            // dialog exists in onStart.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed field gets its own message: EditText views show it inline, and any other
        // view type shows it as a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());

            // Display error messages ;)
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(getActivity(), message, AppConstants.TOAST_ERROR);
            }
        }
    }
    @Override
    public void onValidationSucceeded() {
        // The full name has no Saripaar annotation, so it is checked here. Blank or spaces-only
        // text shows the required error, and nothing is sent.
        if(etFullName.getText().trim().equalsIgnoreCase("")){
            etFullName.setTextError(labelProvider.getJsonValue("required"));
            return;
        }

        submitVisitorEntry();
    }

    /**
     * The photo is encoded only when hasPhoto is 1. If encoding throws, the exception is printed
     * and the request still goes out with profileImageData unchanged.
     */
    public void submitVisitorEntry()
    {
        try {
            if(hasPhoto == 0)
            {
                profileImageData = "";
            }
            else {
                profileImageData = encodeImageToBase64(user_profile_image);
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }


        uiHelper.showLoading();
        // Unlike the lookup, this result is observed on the main thread, so the callbacks touch
        // views without runOnUiThread. Name, mobile, reason and vehicle are sent trimmed.
        visitorApi.addCommonVisitorEntry("addNewVisitorCommonEntry", labelProvider.getSecondaryCode(), profileImageData, selectedCompanyId ,etFullName.getText().trim(),"",etMobile.getText().toString().trim(),etReason.getText().toString().trim(),et_vehicle_no.getText().toString().trim(), selectedVisitorSubTypeId,""+labelProvider.getPageNumber(), labelProvider.getCompanyId(), labelProvider.getLanguageId() ).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new Subscriber<CommenResponce>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Once the dialog is no longer visible, errors and responses are ignored.
                if(isVisible()) {
                    uiHelper.hideLoading();
                }
            }

            @Override
            public void onNext(CommenResponce response) {
                if(isVisible()) {
                    uiHelper.hideLoading();
                    // Success shows the server message, closes the dialog and asks the host to
                    // reload its tabs. The host must be an InOutNewActivity, or the cast throws
                    // ClassCastException. Any other status keeps the dialog open and shows the
                    // message as an error toast.
                    if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                        AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                        dismiss();
                        ((InOutNewActivity)requireActivity()).refreshAllTabs();
                    }
                    else {
                        AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                    }
                }
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Uses the drawable's bitmap when there is one, otherwise the view's drawing cache; a non-null
     * drawable must be a BitmapDrawable, or the cast throws. The bitmap is compressed as JPEG at
     * quality 70, and the Base64.DEFAULT output contains line breaks.
     */
    public static String encodeImageToBase64(CircularImageView imageView){

        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = null;
        if(drawable==null){
            imageView.buildDrawingCache();
            bitmap = imageView.getDrawingCache();
            imageView.buildDrawingCache(false);

        }else {
            bitmap = drawable.getBitmap();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();

        String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
        return encodedImage;
    }


    @OnClick(R.id.iv_camera)
    public void iv_camera() {
        // Camera and both storage permissions are requested together. The capture screen opens
        // only from onGranted.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.requestPermissions(getActivity(), permissions, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                // Request code 111 is matched in onActivityResult.
                startActivityForResult(intent,111);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for code 111 is used. The photo's location comes back as a
        // string extra, is shown directly, and is then flagged for upload.
        if(requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            Uri    uri = Uri.parse(data.getStringExtra("onPhotoTaken"));
            user_profile_image.setImageURI(uri);
            hasPhoto = 1;
        }
    }


    /**
     * Asks for the camera alone under request code 1, which onRequestPermissionsResult handles.
     * The parameters match the click listener that the rationale dialog's OK button calls.
     */
    private void requestCameraPermission(DialogInterface dialog, int which) {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since code 1 asks for the camera alone. A denial on
        // Android M or later, when a rationale is available, shows the rationale dialog, whose OK
        // asks again.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                Toast.makeText(getActivity(), "" + labelProvider.getJsonValue("permission_granted_camera"), Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(getActivity(), "" + labelProvider.getJsonValue("permission_denied_camera"), Toast.LENGTH_LONG).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showPermissionRationale((dialog, which) -> requestCameraPermission(dialog, which));
                    }
                }
            }
        }
    }


    /**
     * The "" + prefix turns each label into a String, so a null label shows as "null". OK runs the
     * given listener, and Cancel only closes the dialog.
     */
    public final void showPermissionRationale(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(requireActivity())
                .setMessage("" + labelProvider.getJsonValue("access_permission"))
                .setPositiveButton("" + labelProvider.getJsonValue("ok"), listener)
                .setNegativeButton("" + labelProvider.getJsonValue("cancel"), null)
                .create()
                .show();
    }


}
