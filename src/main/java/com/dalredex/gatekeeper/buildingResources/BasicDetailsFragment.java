/*
 * Runs the basic-details step of a building-resource form: employee type, a building/user radio
 * choice, name, mobile, address and working units. onCreateView binds the views and creates the
 * preference and utility helpers. onViewCreated then builds the API client, stores this instance
 * in AppState.basicDetailsFragment, sets localized labels, and either fills the form from an
 * existing resource (edit) or downloads the employee types (add). The employee-type dialog writes
 * only the temp* fields and copies them into selected* on Done; Cancel copies selected* back into
 * temp*. Tapping the working-units field opens SelectMemberActivity, and onSelectMemberResult
 * stores the block, floor, unit and user ids it returns.
 */
package com.dalredex.gatekeeper.buildingResources;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;
import com.dalredex.gatekeeper.networkResponce.EmployeeTypeResponse;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;
import model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class BasicDetailsFragment extends Fragment {

    @BindView(R.id.addResourceActivityCcp)
    public CountryCodePicker addResourceActivityCcp;
    /**
     * Built in onViewCreated from the session's base URL and key, so it is null until then.
     */
    public GatekeeperApi apiService;
    /**
     * Created in onCreateView, which runs before onViewCreated reads it for the API client and
     * labels.
     */
    public AppPreferences appSession;
    public AppUtils commonUtils;

    @BindView(R.id.editAddress)
    public DalredexEditText editAddress;

    @BindView(R.id.spEditText)
    public SpsEditText editFullName;

    @BindView(R.id.editMobileNo)
    public DalredexEditText editMobileNo;

    @BindView(R.id.emp_typeRadio)
    public RadioGroup emp_typeRadio;

    @BindView(R.id.et_block)
    public EditText et_block;

    @BindView(R.id.image_Emptype)
    public ImageView image_Emptype;

    @BindView(R.id.lin_root)
    public LinearLayout lin_root;

    @BindView(R.id.lyt_cat)
    public LinearLayout lyt_cat;

    @BindView(R.id.lyt_working_unit)
    public LinearLayout lyt_working_unit;
    /**
     * Rebuilt each time the dialog opens; the dialog's search watcher pushes filtered lists into
     * whichever adapter was built last.
     */
    public BuildingResourceUnitAdapter2 employeeTypeAdapter;

    @BindView(R.id.radio_building)
    public RadioButton radio_building;

    @BindView(R.id.radio_user)
    public RadioButton radio_user;

    @BindView(R.id.tvCategory)
    public TextView tvCategory;

    @BindView(R.id.tvEmployeeType)
    public DalredexTextView tvEmployeeType;

    @BindView(R.id.tvEmployeeTypeCat)
    public DalredexTextView tvEmployeeTypeCat;

    @BindView(R.id.tvEmployeeaddress)
    public DalredexTextView tvEmployeeaddress;

    @BindView(R.id.tvFullname)
    public DalredexTextView tvFullname;

    @BindView(R.id.tvMobile)
    public DalredexTextView tvMobile;

    @BindView(R.id.tvVisitingApartmentNumber)
    public DalredexTextView tvVisitingApartmentNumber;
    public ActivityResultLauncher<Intent> selectMemberLauncher;
    /**
     * Raw server list; fetchEmployeeTypes replaces it, and employeeTypeItems holds the same
     * entries as SelectableItem rows for the dialog. Both stay empty in edit mode, because the
     * fetch is skipped there.
     */
    public List<EmployeeTypeResponse.EmployeeType> employeeTypes = new ArrayList();
    public List<SelectableItem> employeeTypeItems = new ArrayList();
    /**
     * "-1" means nothing chosen yet; StaffCat passes this to Integer.parseInt, so it must always
     * hold integer text.
     */
    public String selectedEmpTypeId = "-1";
    public String selectedEmpTypeName = "";
    public String selectedEmpTypeIcon = "";
    // Choice made in the dialog, applied only when it is confirmed
    public String tempEmpTypeId = "-1";
    public String tempEmpTypeName = "";
    public String tempEmpTypeIcon = "";
    public String countryCode;
    /**
     * "0" for building and "1" for user; it starts at "1", which matches the working-units section
     * being shown.
     */
    public String empTypeRadioValue = "1";
    /**
     * The block, floor, unit and user ids come from the picker result; selectedUserIds can hold
     * several ids joined by commas.
     */
    public String selectedBlockId = "";
    public String selectedFloorId = "";
    public String selectedUnitId = "";
    public String selectedUserIds = "";
    /**
     * Filled from the edited resource, while selectedUserIdList is filled from the picker result.
     */
    public List<String> workingUserIds = new ArrayList();
    public List<String> selectedUserIdList = new ArrayList();
    /**
     * Non-null switches onViewCreated to edit mode and changes what the picker is sent.
     */
    public BuildingResourceResponse.BuildingResource buildingResource;

    public BasicDetailsFragment() {
    }

    public BasicDetailsFragment(BuildingResourceResponse.BuildingResource buildingResource) {
        this.buildingResource = buildingResource;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_basic_details, viewGroup, false);
        ButterKnife.bind(this, view);
        this.commonUtils = new AppUtils(requireActivity());
        this.appSession = new AppPreferences(requireActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.apiService = ApiClient.create(GatekeeperApi.class, this.appSession.getFullBaseUrl(), this.appSession.getKey());
        AppState.basicDetailsFragment = this;
        // Joining with "" turns a null lookup into the literal text "null" instead of crashing;
        // every label in this class uses the same pattern.
        this.editFullName.setHint("" + this.appSession.getJsonValue("full_name"));
        this.editFullName.setIconVisibility(requireActivity(), false, true);
        setLabels();
        // Edit mode fills the fields from the resource and skips the employee-type download; add
        // mode only fetches the types.
        if (this.buildingResource != null) {
            populateFromResource();
        } else {
            fetchEmployeeTypes();
        }
        // Registered after populateFromResource has checked a radio button, so that initial check
        // does not reach onEmployeeTypeChanged; populateFromResource sets empTypeRadioValue
        // itself.
        this.emp_typeRadio.setOnCheckedChangeListener((radioGroup, i) -> onEmployeeTypeChanged(radioGroup, i));
        this.et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view2) {
                Intent intent;
                // The result handler only appends, so the list is emptied before each pick.
                BasicDetailsFragment.this.selectedUserIdList.clear();
                // With no resource, the picker starts with no preselected users or units; when
                // editing, it gets the current ids so it can preselect them.
                if (BasicDetailsFragment.this.buildingResource == null) {
                    intent = new Intent(BasicDetailsFragment.this.requireActivity(), SelectMemberActivity.class);
                    intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                    intent.putExtra("userId", "");
                    intent.putExtra("unitId", "");
                } else {
                    intent = new Intent(BasicDetailsFragment.this.requireActivity(), SelectMemberActivity.class);
                    intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                    intent.putExtra("userId", BasicDetailsFragment.this.selectedUserIds);
                    intent.putExtra("unitId", BasicDetailsFragment.this.selectedUnitId);
                    // Sends the field's own text as the unit names when the resource has none.
                    if (BasicDetailsFragment.this.buildingResource == null || BasicDetailsFragment.this.buildingResource.getWorking_units() == null || BasicDetailsFragment.this.buildingResource.getWorking_units().length() <= 0) {
                        intent.putExtra("blockUnitName", BasicDetailsFragment.this.et_block.getText().toString());
                    } else {
                        intent.putExtra("blockUnitName", BasicDetailsFragment.this.buildingResource.getWorking_units());
                    }
                }
                BasicDetailsFragment.this.selectMemberLauncher.launch(intent);
            }
        });
        // Assigned after the click listener is attached; this works because the listener reads the
        // field only when a click happens.
        this.selectMemberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onSelectMemberResult(activityResult));
    }

    /**
     * Shows the employee-type chooser in a non-cancelable dialog with a search box and a list.
     * Picking a row sets only the temp* fields. Done commits them to selected*, updates the icon
     * and label, and records the country code. Cancel restores temp* from selected*, so a reopened
     * dialog starts from the last confirmed choice.
     */
    @OnClick({R.id.relStaffCategory})
    public void StaffCat() {
        final Dialog dialog = new Dialog(requireActivity());
        // Removes the dialog's title bar and gives it a transparent window background, so only the
        // layout's own styling shows.
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.select_area_dialog);
        EditText editText = (EditText) dialog.findViewById(R.id.etSearch);
        SpsEditText spsEditText = (SpsEditText) dialog.findViewById(R.id.spEditText);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.area_list_rv);
        Button button = (Button) dialog.findViewById(R.id.done_btn);
        Button button2 = (Button) dialog.findViewById(R.id.cancel_bt);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linNodataFound);
        TextView textView = (TextView) dialog.findViewById(R.id.tv_title_no_data);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.no_area_found_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        button2.setText("" + this.appSession.getJsonValue("cancel"));
        button.setText("" + this.appSession.getJsonValue("done"));
        editText.setHint("" + this.appSession.getJsonValue("search_employee_type"));
        // Back and outside taps cannot close the dialog, so it only ends through Done or Cancel,
        // which keep temp* and selected* consistent.
        dialog.setCancelable(false);
        spsEditText.setVisibility(8);
        editText.setVisibility(0);
        imageView.setImageResource(R.drawable.menu_building_resource_new);
        textView.setText("" + this.appSession.getJsonValue("no_data"));
        button.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Blocks Done until a row has been picked; a fresh form keeps "-1" until then.
                if (BasicDetailsFragment.this.tempEmpTypeId.equalsIgnoreCase("-1")) {
                    AppUtils.showCustomToast(BasicDetailsFragment.this.requireActivity(), "" + BasicDetailsFragment.this.appSession.getJsonValue("please_select_employee_type"), AppConstants.TOAST_ERROR);
                    return;
                }
                dialog.dismiss();
                BasicDetailsFragment basicDetailsFragment = BasicDetailsFragment.this;
                basicDetailsFragment.selectedEmpTypeId = basicDetailsFragment.tempEmpTypeId;
                BasicDetailsFragment basicDetailsFragment2 = BasicDetailsFragment.this;
                basicDetailsFragment2.selectedEmpTypeName = basicDetailsFragment2.tempEmpTypeName;
                BasicDetailsFragment basicDetailsFragment3 = BasicDetailsFragment.this;
                basicDetailsFragment3.selectedEmpTypeIcon = basicDetailsFragment3.tempEmpTypeIcon;
                BasicDetailsFragment basicDetailsFragment4 = BasicDetailsFragment.this;
                // The country code is read from the picker only here, so it is set only after the
                // dialog is confirmed once.
                basicDetailsFragment4.countryCode = basicDetailsFragment4.addResourceActivityCcp.getSelectedCountryCodeWithPlus();
                AppUtils.loadPaddedLogo(BasicDetailsFragment.this.requireActivity(), BasicDetailsFragment.this.image_Emptype, BasicDetailsFragment.this.selectedEmpTypeIcon);
                AppUtils.hideKeyboard(BasicDetailsFragment.this.requireActivity());
                BasicDetailsFragment.this.tvCategory.setText("" + BasicDetailsFragment.this.selectedEmpTypeName);
            }
        });
        button2.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                BasicDetailsFragment.this.tempEmpTypeId = BasicDetailsFragment.this.selectedEmpTypeId;
                BasicDetailsFragment.this.tempEmpTypeName = BasicDetailsFragment.this.selectedEmpTypeName;
                BasicDetailsFragment.this.tempEmpTypeIcon = BasicDetailsFragment.this.selectedEmpTypeIcon;
                dialog.dismiss();
            }
        });
        if (this.employeeTypeItems != null) {
            recyclerView.setVisibility(0);
            linearLayout.setVisibility(8);
            // The current confirmed id is passed both as an int and as text so the adapter can
            // mark it; an id such as "7" becomes 7, while non-numeric text would make parseInt
            // throw.
            BuildingResourceUnitAdapter2 buildingResourceUnitAdapter2 = new BuildingResourceUnitAdapter2(requireActivity(), this.employeeTypeItems, Integer.parseInt(this.selectedEmpTypeId), this.selectedEmpTypeId);
            this.employeeTypeAdapter = buildingResourceUnitAdapter2;
            buildingResourceUnitAdapter2.setItemClickListener(new BuildingResourceUnitAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(SelectableItem selectableItem) {
                    // Refreshes the list's display, then records the tapped row as the pending
                    // choice.
                    BasicDetailsFragment.this.employeeTypeAdapter.refresh();
                    BasicDetailsFragment.this.tempEmpTypeId = selectableItem.id;
                    BasicDetailsFragment.this.tempEmpTypeName = selectableItem.name;
                    BasicDetailsFragment.this.tempEmpTypeIcon = selectableItem.imageUrl;
                    AppUtils.hideKeyboard(BasicDetailsFragment.this.requireActivity());
                }
            });
            recyclerView.setAdapter(this.employeeTypeAdapter);
        } else {
            recyclerView.setVisibility(8);
            linearLayout.setVisibility(0);
        }
        // Filters the employee types by name as the user types
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Matching ignores case and works on substrings: typing "gu" keeps "Guard" and
                // "Security Guard". No match hides the list and shows the empty panel.
                String string = charSequence.toString();
                if (BasicDetailsFragment.this.employeeTypeItems != null) {
                    List<SelectableItem> arrayList = new ArrayList<>();
                    if (string.length() > 0) {
                        for (int i4 = 0; i4 < BasicDetailsFragment.this.employeeTypeItems.size(); i4++) {
                            if (BasicDetailsFragment.this.employeeTypeItems.get(i4).name.toLowerCase().contains(string.toLowerCase())) {
                                arrayList.add(BasicDetailsFragment.this.employeeTypeItems.get(i4));
                            }
                        }
                        if (arrayList.size() <= 0) {
                            recyclerView.setVisibility(8);
                            linearLayout.setVisibility(0);
                        } else {
                            recyclerView.setVisibility(0);
                            linearLayout.setVisibility(8);
                        }
                    } else {
                        // An empty query hands the adapter the full list object itself rather than
                        // a filtered copy.
                        arrayList = BasicDetailsFragment.this.employeeTypeItems;
                        recyclerView.setVisibility(0);
                        linearLayout.setVisibility(8);
                    }
                    BasicDetailsFragment.this.employeeTypeAdapter.updateItems(arrayList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        dialog.show();
    }

    // Working units are shown only for the user type
    private void onEmployeeTypeChanged(RadioGroup radioGroup, int i) {
        // Any other id leaves both the value and the section visibility unchanged.
        if (i == R.id.radio_building) {
            this.empTypeRadioValue = "0";
            this.lyt_working_unit.setVisibility(8);
        } else if (i == R.id.radio_user) {
            this.empTypeRadioValue = "1";
            this.lyt_working_unit.setVisibility(0);
        }
    }

    /**
     * Acts only on RESULT_OK with data. A missing or empty userId clears the field but keeps the
     * earlier ids. Otherwise the ids are split on commas, dropping blank parts: "12,15," adds "12"
     * and "15", and "12" alone adds just "12".
     */
    private void onSelectMemberResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            if (activityResult.getData().getStringExtra("userId") == null || activityResult.getData().getStringExtra("userId").length() <= 0) {
                this.et_block.getText().clear();
                return;
            }
            this.et_block.setText(activityResult.getData().getStringExtra("userList"));
            this.selectedBlockId = activityResult.getData().getStringExtra("blockId");
            this.selectedFloorId = activityResult.getData().getStringExtra("floorId");
            this.selectedUnitId = activityResult.getData().getStringExtra("unitId");
            String stringExtra = activityResult.getData().getStringExtra("userId");
            this.selectedUserIds = stringExtra;
            if (stringExtra.contains(",")) {
                for (String str : this.selectedUserIds.split(",")) {
                    if (str != null && str.trim().length() > 0) {
                        this.selectedUserIdList.add(str);
                    }
                }
            } else {
                this.selectedUserIdList.add(this.selectedUserIds);
            }
            // Log.e needs a non-null message, so these lines expect the picker to always return
            // these extras.
            Log.e("## blockId", this.selectedBlockId);
            Log.e("## floorId", this.selectedFloorId);
            Log.e("## unitId", this.selectedUnitId);
            Log.e("## userId", this.selectedUserIds);
        }
    }

    /**
     * Shows the loading indicator and runs the request off the main thread, handling the result on
     * the main thread. On success it rebuilds both lists; a null or empty server list leaves them
     * empty. Both a failed status and a network error hide the loader, but show a toast only while
     * the fragment is still attached, because requireActivity throws once it is detached.
     */
    public void fetchEmployeeTypes() {
        this.commonUtils.showLoading();
        this.apiService.fetchEmployeeTypes("getEmployeeType", this.appSession.getSecondaryCode(), this.appSession.getPageNumber() + "", this.appSession.getCompanyId(), this.appSession.getLanguageId()).subscribeOn(RxSchedulers.background()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<EmployeeTypeResponse>() {
            @Override
            public void onNext(EmployeeTypeResponse employeeTypeResponse) {
                BasicDetailsFragment.this.commonUtils.hideLoading();
                if (employeeTypeResponse.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                    // Empties the old list before the field is pointed at the server's list.
                    BasicDetailsFragment.this.employeeTypes.clear();
                    BasicDetailsFragment.this.employeeTypeItems.clear();
                    // The new list may be null, which the next check handles by leaving
                    // employeeTypeItems empty.
                    BasicDetailsFragment.this.employeeTypes = employeeTypeResponse.getEmployeeType();
                    if (BasicDetailsFragment.this.employeeTypes != null && BasicDetailsFragment.this.employeeTypes.size() > 0) {
                        for (int i = 0; i < BasicDetailsFragment.this.employeeTypes.size(); i++) {
                            BasicDetailsFragment.this.employeeTypeItems.add(new SelectableItem(BasicDetailsFragment.this.employeeTypes.get(i).getEmpTypeName(), BasicDetailsFragment.this.employeeTypes.get(i).getEmpTypeId(), BasicDetailsFragment.this.employeeTypes.get(i).getEmpTypeIcon()));
                        }
                        return;
                    }
                    return;
                }
                if (!BasicDetailsFragment.this.isAdded()) {
                    return;
                }
                AppUtils.showCustomToast(BasicDetailsFragment.this.requireActivity(), employeeTypeResponse.getMessage(), AppConstants.TOAST_ERROR);
            }

            @Override
            public void onError(Throwable th) {
                BasicDetailsFragment.this.commonUtils.hideLoading();
                if (!BasicDetailsFragment.this.isAdded()) {
                    return;
                }
                AppUtils.showCustomToast(BasicDetailsFragment.this.requireActivity(), "" + BasicDetailsFragment.this.appSession.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void setLabels() {
        this.tvEmployeeTypeCat.setText("" + this.appSession.getJsonValue("emp_type_star"));
        this.tvCategory.setText("" + this.appSession.getJsonValue("select_employee_type"));
        this.tvEmployeeType.setText("" + this.appSession.getJsonValue("radio_employee_type"));
        this.radio_building.setText("" + this.appSession.getJsonValue("building"));
        this.radio_user.setText("" + this.appSession.getJsonValue("users"));
        this.tvFullname.setText("" + this.appSession.getJsonValue("full_name_star"));
        this.tvMobile.setText("" + this.appSession.getJsonValue("mobile_number_star"));
        this.tvVisitingApartmentNumber.setText("" + this.appSession.getJsonValue("visiting_appart_number_star"));
        this.tvEmployeeaddress.setText("" + this.appSession.getJsonValue("employee_address"));
        // The stored code is stripped of -, +, ., ^, : and commas before parsing: "+44" becomes
        // 44. Any other non-digit left in it would make parseInt throw.
        if (this.appSession.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE) != null && this.appSession.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).trim().length() > 0) {
            this.addResourceActivityCcp.setCountryForPhoneCode(Integer.parseInt(this.appSession.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE).replaceAll("[-+.^:,]", "")));
        }
    }

    // Fills the form from the resource being edited
    public void populateFromResource() {
        // Hides the employee-type section, since the type comes from the resource instead of the
        // dialog.
        this.lyt_cat.setVisibility(8);
        // Writes through AppState.basicDetailsFragment, which onViewCreated pointed at this
        // instance just before calling this method.
        AppState.basicDetailsFragment.selectedEmpTypeId = this.buildingResource.getEmpTypeId();
        AppState.basicDetailsFragment.selectedEmpTypeName = this.buildingResource.getEmp_type_name();
        AppState.basicDetailsFragment.et_block.setText(this.buildingResource.getWorking_units());
        AppState.basicDetailsFragment.selectedUserIds = this.buildingResource.getWorking_user_id();
        AppState.basicDetailsFragment.selectedUnitId = this.buildingResource.getWorking_units_ids();
        this.workingUserIds.clear();
        // Same comma split as the picker result: "3,8" gives "3" and "8". The resource's working
        // user id must be non-null, or contains() throws.
        if (this.buildingResource.getWorking_user_id().contains(",")) {
            for (String str : this.buildingResource.getWorking_user_id().split(",")) {
                if (str != null && str.trim().length() > 0) {
                    this.workingUserIds.add(str);
                }
            }
        } else {
            this.workingUserIds.add(this.buildingResource.getWorking_user_id());
        }
        if (this.buildingResource.getCountry_code() != null && this.buildingResource.getCountry_code().length() > 0) {
            this.addResourceActivityCcp.setCountryForPhoneCode(Integer.parseInt(this.buildingResource.getCountry_code().replaceAll("[-+.^:,]", "")));
        }
        this.editFullName.setText2(this.buildingResource.getEmpName());
        this.editMobileNo.setText(this.buildingResource.getEmpMobile());
        this.editAddress.setText(this.buildingResource.getEmpAddress());
        // Only "0" (any case) selects building and hides the working units; every other value
        // selects user.
        if (this.buildingResource.getEmpType().equalsIgnoreCase("0")) {
            this.radio_building.setChecked(true);
            this.lyt_working_unit.setVisibility(8);
            this.empTypeRadioValue = "0";
        } else {
            this.empTypeRadioValue = "1";
            this.radio_user.setChecked(true);
            this.lyt_working_unit.setVisibility(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points here, so a newer instance that
        // registered itself is not wiped.
        if (AppState.basicDetailsFragment == this) {
            AppState.basicDetailsFragment = null;
        }
    }
}
