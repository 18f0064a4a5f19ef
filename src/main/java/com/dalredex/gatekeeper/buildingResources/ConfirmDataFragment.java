/*
 * Shows a read-only summary of a building resource entered on earlier screens, then submits it to
 * the server as a new or edited record. onCreateView binds the views, sets the labels from stored
 * JSON strings, builds the API client and stores this instance in AppState. It then copies values
 * from AppState.basicDetailsFragment and AppState.identityDocFragment into its string fields.
 * addResource and updateResource turn those fields into multipart text parts plus image file
 * parts, so they depend on populateFields having run first. A success status finishes the host
 * activity; any other status shows the server's message as an error toast.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A non-null buildingResource marks edit mode: its emp id and old file names are what
 * updateResource sends back.
 */
public class ConfirmDataFragment extends Fragment {
    /**
     * Built in onCreateView from the stored base URL and key, so it is null until the view exists.
     */
    public GatekeeperApi apiService;
    public AppPreferences sessionPrefs;
    public AppUtils progressLoader;
    public BuildingResourceResponse.BuildingResource buildingResource;
    /**
     * Snapshot of the form that populateFields writes and both request builders read; each starts
     * as an empty string until populateFields overwrites it.
     */
    public String employeeType = "", employeeCategory = "", fullName = "", mobileNumber = "", countryCode = "", blockNumber = "", address = "", workingUnit = "", profilePath = "", idProofPath = "", idProofBackPath="", unitFlag = "";

    @BindView(R.id.img_staff)
    public CircularImageView img_staff;

    @BindView(R.id.txt_emp_full_name)
    public DalredexTextView txt_emp_full_name;

    @BindView(R.id.emp_mobile)
    public DalredexTextView emp_mobile;

    @BindView(R.id.tv_emp_add)
    public DalredexTextView tv_emp_add;

    @BindView(R.id.txt_emp_type)
    public DalredexTextView txt_emp_type;

    @BindView(R.id.txt_working_unit)
    public DalredexTextView txt_working_unit;

    @BindView(R.id.lyt_unit)
    public LinearLayout lyt_unit;

    @BindView(R.id.btn_click_doc_front)
    public TextView btn_click_doc_front;

    @BindView(R.id.btn_click_doc_back)
    public TextView btn_click_doc_back;

    @BindView(R.id.tvFullname)
    public DalredexTextView tvFullname;

    @BindView(R.id.tvMobile)
    public DalredexTextView tvMobile;

    @BindView(R.id.tvEmployeeaddress)
    public DalredexTextView tvEmployeeaddress;

    @BindView(R.id.tvEmployeeType)
    public DalredexTextView tvEmployeeType;

    @BindView(R.id.tvVisitingApartmentNumber)
    public DalredexTextView tvVisitingApartmentNumber;

    @BindView(R.id.tvIdentity_document)
    public DalredexTextView tvIdentity_document;


    /**
     * Edit entry point: the given record supplies the ids and existing file names that
     * updateResource needs.
     */
    public ConfirmDataFragment(BuildingResourceResponse.BuildingResource buildingResource) {
        this.buildingResource = buildingResource;
    }

    /**
     * Leaves buildingResource null, which means add mode. Android also uses this no-arg
     * constructor when it recreates a fragment, so a record passed to the other constructor is not
     * restored that way.
     */
    public ConfirmDataFragment() {
    }


    /**
     * Opens the front ID image full screen in a child dialog, titled with the name currently typed
     * in the basic details form. It reads the path live from AppState rather than from the
     * idProofPath snapshot.
     */
    @OnClick(R.id.btn_click_doc_front)
    public void DocFront() {
        FragmentManager fm = getChildFragmentManager();
        FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment(AppState.basicDetailsFragment.editFullName.getText(),AppState.identityDocFragment.frontImagePath);
        fullScreenImageFragment.show(fm, "img");
    }

    /**
     * Same as DocFront, but for the back ID image path held in AppState.
     */
    @OnClick(R.id.btn_click_doc_back)
    public void DocBack() {
        FragmentManager fm = getChildFragmentManager();
        FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment(AppState.basicDetailsFragment.editFullName.getText(),AppState.identityDocFragment.backImagePath);
        fullScreenImageFragment.show(fm, "img");
    }

    /**
     * Shows the profile image full screen; bound to a click on the staff avatar.
     */
    @OnClick(R.id.img_staff)
    public void Profile() {
        FragmentManager fm = getChildFragmentManager();
        FullScreenImageFragment fullScreenImageFragment = new FullScreenImageFragment(AppState.basicDetailsFragment.editFullName.getText(),AppState.identityDocFragment.profileImagePath);
        fullScreenImageFragment.show(fm, "img");
    }


    /**
     * Order matters: ButterKnife.bind must run before setLabels and populateFields because both
     * write to bound views, and sessionPrefs must exist before setLabels and before the API client
     * is built.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_data, container, false);
        ButterKnife.bind(this, view);
        progressLoader = new AppUtils(requireActivity());
        sessionPrefs = new AppPreferences(requireActivity());
        setLabels();
        apiService = ApiClient.create(GatekeeperApi.class, sessionPrefs.getFullBaseUrl(), sessionPrefs.getKey());
        // Stores this instance in shared AppState, replacing whatever was stored there before,
        // each time a view is created.
        AppState.confirmDataFragment = this;
        // Both branches end in populateFields, since refreshFields only delegates to it.
        if (buildingResource != null) {
            refreshFields();
        } else {
            populateFields();
        }
        return view;
    }


    /**
     * Pulls every value from the other form fragments held in AppState and fills the summary
     * views. Both fragments must already be set in AppState, or these reads fail.
     */
    public void populateFields() {
        employeeCategory = AppState.basicDetailsFragment.selectedEmpTypeId;
        employeeType = AppState.basicDetailsFragment.selectedEmpTypeName;
        profilePath = AppState.identityDocFragment.profileImagePath;
        idProofPath = AppState.identityDocFragment.frontImagePath;
        idProofBackPath = AppState.identityDocFragment.backImagePath;
        fullName = AppState.basicDetailsFragment.editFullName.getText().trim();
        mobileNumber = AppState.basicDetailsFragment.editMobileNo.getText().toString().trim();
        countryCode = AppState.basicDetailsFragment.addResourceActivityCcp.getSelectedCountryCodeWithPlus();
        address = AppState.basicDetailsFragment.editAddress.getText().toString().trim();
        blockNumber = AppState.basicDetailsFragment.et_block.getText().toString().trim();
        // workingUnit holds the selected user ids; it is later sent as the unit id part, not shown
        // on screen.
        workingUnit = AppState.basicDetailsFragment.selectedUserIds;
        unitFlag = AppState.basicDetailsFragment.empTypeRadioValue;
        AppUtils.loadPaddedLogo(requireActivity(),img_staff,profilePath);
        txt_emp_full_name.setText("" + fullName);
        // Country code and number are joined with no separator, e.g. "+44" and "7700900000"
        // display as "+447700900000".
        emp_mobile.setText(countryCode+mobileNumber);
        tv_emp_add.setText("" + address);
        txt_emp_type.setText("" + employeeType);
        // The unit row displays the block number, not workingUnit.
        txt_working_unit.setText("" + blockNumber);
        // Only radio value "1" shows the unit row. Any other value hides it.
        if (AppState.basicDetailsFragment.empTypeRadioValue.equalsIgnoreCase("1")) {
            lyt_unit.setVisibility(View.VISIBLE);
        } else {
            lyt_unit.setVisibility(View.GONE);
        }
        // Any non-empty front path shows the front button; null or "" hides it.
        if (idProofPath != null && idProofPath.length() > 0) {
            btn_click_doc_front.setVisibility(View.VISIBLE);
        } else {
            btn_click_doc_front.setVisibility(View.GONE);
        }
        // The back button needs a path longer than 4 characters: "a.jpg" (5) shows it, while
        // "abcd" (4) or null hides it.
        if (idProofBackPath != null && idProofBackPath.length() > 4) {
            btn_click_doc_back.setVisibility(View.VISIBLE);
        } else {
            btn_click_doc_back.setVisibility(View.GONE);
        }

    }

    /**
     * Kept as a separate entry point for edit mode, but it does exactly what populateFields does.
     */
    public void refreshFields() {
        populateFields();
    }


    /**
     * Sends a new resource built from the snapshot fields. The profile image is always attached,
     * while each ID image is attached only if its file exists.
     */
    public void addResource() {
        // The "action" part tells the endpoint which operation to perform.
        RequestBody action = RequestBody.create( MediaType.parse("text/plain"), "addNewResource");
        RequestBody secondary_code = RequestBody.create( MediaType.parse("text/plain"), sessionPrefs.getSecondaryCode());
        RequestBody language_id = RequestBody.create( MediaType.parse("text/plain"), sessionPrefs.getLanguageId());
        RequestBody employeeFlag = RequestBody.create( MediaType.parse("text/plain"), unitFlag);
        RequestBody employeeTypeRequest = RequestBody.create( MediaType.parse("text/plain"), employeeCategory);
        RequestBody fullNameRequest = RequestBody.create( MediaType.parse("text/plain"), fullName);
        RequestBody mobileNumberRequest = RequestBody.create( MediaType.parse("text/plain"), mobileNumber);
        RequestBody countryCodeRequest = RequestBody.create( MediaType.parse("text/plain"), countryCode);
        RequestBody addressRequest = RequestBody.create( MediaType.parse("text/plain"), address);
        RequestBody unitIdRequest = RequestBody.create( MediaType.parse("text/plain"), workingUnit);
        RequestBody userId = RequestBody.create( MediaType.parse("text/plain"), sessionPrefs.getCompanyId());
        // The "token" part carries whatever string is stored under KEY_EMP_NAME, or blank if
        // nothing is stored.
        RequestBody token = RequestBody.create( MediaType.parse("text/plain"), sessionPrefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        // The page number is sent as text, e.g. 2 becomes "2".
        RequestBody page_no = RequestBody.create( MediaType.parse("text/plain"), "" + sessionPrefs.getPageNumber());
        // Unlike the ID proofs, the profile file is attached without an existence check.
        File file_profile = new File(profilePath);
        RequestBody filePropile = RequestBody.create( MediaType.parse("multipart/form-data"), file_profile);
        MultipartBody.Part profilImage = MultipartBody.Part.createFormData("emp_profile", file_profile.getName(), filePropile);

        File file_id_proof = new File(idProofPath);
        File file_id_proof_back = new File(idProofBackPath);
        MultipartBody.Part idProofImage = null;
        // When a file is missing on disk, null is passed for its part instead of an empty file.
        if (file_id_proof.exists()) {
            RequestBody fileIdProof = RequestBody.create( MediaType.parse("multipart/form-data"), file_id_proof);
            idProofImage = MultipartBody.Part.createFormData("emp_id_proof", file_id_proof.getName(), fileIdProof);
        }
        MultipartBody.Part idProofImageBack = null;
        if (file_id_proof_back.exists()) {
            RequestBody fileIdProof = RequestBody.create( MediaType.parse("multipart/form-data"), file_id_proof_back);
            // The back image uses the form name "emp_id_proof1"; the front uses "emp_id_proof".
            idProofImageBack = MultipartBody.Part.createFormData("emp_id_proof1", file_id_proof_back.getName(), fileIdProof);
        }

        // The loader is shown before subscribing, and onNext and onError each hide it.
        progressLoader.showLoading();
        // The request runs on the io scheduler and callbacks arrive on the main thread, so the
        // toasts and finish() touch the UI safely from there.
        apiService.addNewResource(action, secondary_code, countryCodeRequest, mobileNumberRequest, employeeFlag, employeeTypeRequest, fullNameRequest, idProofImage,idProofImageBack, profilImage, addressRequest, unitIdRequest, userId, page_no, token, language_id)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loader is hidden before the isAdded check so it closes even if the
                        // fragment has left. Every error shows the stored
                        // "check_internet_connection" text, whatever the cause.
                        progressLoader.hideLoading();
                        if (!isAdded()) return;
                        AppUtils.showCustomToast(requireActivity(), "" + sessionPrefs.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(CommenResponce CommenResponce) {
                        progressLoader.hideLoading();
                        // On success the whole host activity closes. On failure the user stays
                        // here with the server's message. A response that arrives once the
                        // fragment has left its activity is dropped.
                        if (!isAdded()) return;
                        if (CommenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(requireActivity(), CommenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                            requireActivity().finish();
                        } else {
                            AppUtils.showCustomToast(requireActivity(), CommenResponce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }


    /**
     * Sends an edit of the existing record. buildingResource is read directly, so this only works
     * in edit mode. Images that are still remote URLs are not re-uploaded.
     */
    public void updateResource() {
        List<String> userIds = new ArrayList<>();
        String details;
        // Collect ids of workingUserIds that are not in selectedUserIdList
        if (AppState.basicDetailsFragment.selectedUserIdList != null ){
            if (AppState.basicDetailsFragment.selectedUserIdList.size() > 0) {
                for (String userId : AppState.basicDetailsFragment.workingUserIds) {
                    if (!AppState.basicDetailsFragment.selectedUserIdList.contains(userId)) {
                        userIds.add(userId);
                    }
                }
            }
        }
        details = TextUtils.join(",", userIds);
        RequestBody action = RequestBody.create( MediaType.parse("text/plain"), "editResource");
        RequestBody emp_id = RequestBody.create(MediaType.parse("text/plain"), buildingResource.getEmpId());
        RequestBody language_id = RequestBody.create(MediaType.parse("text/plain"), sessionPrefs.getLanguageId());
        // The old file names go with every edit, whether or not a new image replaces them.
        RequestBody existing_files = RequestBody.create(MediaType.parse("text/plain"), buildingResource.getEmpProfileOld());
        RequestBody existing_files_id_proof= RequestBody.create(MediaType.parse("text/plain"), buildingResource.getEmp_id_proof_old());
        RequestBody existing_files_id_proof1= RequestBody.create(MediaType.parse("text/plain"), buildingResource.getEmp_id_proof_old1());

        RequestBody secondary_code = RequestBody.create(MediaType.parse("text/plain"), sessionPrefs.getSecondaryCode());
        RequestBody employeeFlag = RequestBody.create(MediaType.parse("text/plain"), unitFlag);

        RequestBody employeeTypeRequest = RequestBody.create(MediaType.parse("text/plain"), employeeCategory);
        RequestBody fullNameRequest = RequestBody.create(MediaType.parse("text/plain"), fullName);
        RequestBody mobileNumberRequest = RequestBody.create(MediaType.parse("text/plain"), mobileNumber);
        RequestBody countryCodeRequest = RequestBody.create(MediaType.parse("text/plain"), countryCode);
        RequestBody addressRequest = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody unitIdRequest = RequestBody.create(MediaType.parse("text/plain"), workingUnit);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), sessionPrefs.getCompanyId());
        // The company id is sent twice, as two separate parts.
        RequestBody userId1 = RequestBody.create(MediaType.parse("text/plain"), sessionPrefs.getCompanyId());
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), sessionPrefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        RequestBody page_no = RequestBody.create(MediaType.parse("text/plain"), "" + sessionPrefs.getPageNumber());
        // The "resource_id" part carries the comma-joined ids computed above.
        RequestBody resource_id = RequestBody.create(MediaType.parse("text/plain"), details);

        MultipartBody.Part profilImage = null;
        File file_profile;
        if (!profilePath.contains("http://") && !profilePath.contains("https://")) {
            file_profile = new File(profilePath);
            RequestBody filePropile = RequestBody.create( MediaType.parse("multipart/form-data"), file_profile);
            profilImage = MultipartBody.Part.createFormData("emp_profile", file_profile.getName(), filePropile);
        }

        File file_id_proof;
        MultipartBody.Part idProofImage = null;
        // Besides the URL test, the path must be non-null and not blank after trimming, so "  "
        // sends no part.
        if (idProofPath != null && !idProofPath.contains("http://") && !idProofPath.contains("https://") && idProofPath.trim().length() >= 1) {
            file_id_proof = new File(idProofPath);
            RequestBody fileIdProof = RequestBody.create( MediaType.parse("multipart/form-data"), file_id_proof);
            idProofImage = MultipartBody.Part.createFormData("emp_id_proof", file_id_proof.getName(), fileIdProof);
        }

        MultipartBody.Part idProofImageBack = null;
        File file_id_proof_back;
        if (idProofBackPath != null && !idProofBackPath.contains("http://") && !idProofBackPath.contains("https://") && idProofBackPath.trim().length() >= 1) {
            file_id_proof_back = new File(idProofBackPath);
            RequestBody fileIdProof = RequestBody.create( MediaType.parse("multipart/form-data"), file_id_proof_back);
            idProofImageBack = MultipartBody.Part.createFormData("emp_id_proof1", file_id_proof_back.getName(), fileIdProof);
        }

        progressLoader.showLoading();
        // Uses the same threading and callback handling as addResource, including finishing the
        // activity on success.
        apiService.editResource(action, emp_id, secondary_code, countryCodeRequest, mobileNumberRequest, employeeFlag, employeeTypeRequest, fullNameRequest, idProofImage, idProofImageBack,profilImage,existing_files,existing_files_id_proof,existing_files_id_proof1, addressRequest, unitIdRequest, userId, userId1, token, page_no,resource_id,language_id)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in addResource, the loader closes before the isAdded check, and every
                        // error shows the connection message.
                        progressLoader.hideLoading();
                        if (!isAdded()) return;
                        AppUtils.showCustomToast(requireActivity(), "" + sessionPrefs.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(CommenResponce CommenResponce) {
                        progressLoader.hideLoading();
                        if (!isAdded()) return;
                        if (CommenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(requireActivity(), CommenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                            requireActivity().finish();
                        } else {
                            AppUtils.showCustomToast(requireActivity(), CommenResponce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }


    /**
     * Fills the static captions from JSON strings held in prefs. It needs sessionPrefs and the
     * bound views, so it only runs after both exist.
     */
    public void setLabels() {
        tvFullname.setText(""+sessionPrefs.getJsonValue("full_name"));
        tvMobile.setText(""+sessionPrefs.getJsonValue("mobile_number"));
        tvEmployeeaddress.setText(""+sessionPrefs.getJsonValue("employee_address"));
        tvEmployeeType.setText(""+sessionPrefs.getJsonValue("radio_employee_type"));
        tvVisitingApartmentNumber.setText(""+sessionPrefs.getJsonValue("visiting_appart_number"));
        tvIdentity_document.setText(""+sessionPrefs.getJsonValue("identity_doc"));
        btn_click_doc_front.setText(""+sessionPrefs.getJsonValue("view_document_front"));
        btn_click_doc_back.setText(""+sessionPrefs.getJsonValue("view_document_back"));
    }

}
