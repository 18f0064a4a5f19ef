/*
 * Shows a full-screen dialog form that records a visitor's entry and posts it to the server.
 * onCreateView binds the views, localized labels, validator and API client. onViewCreated either
 * prefills the form for a known visitor or hooks a mobile-number lookup for a new one, and it
 * loads the parking areas and slots. The submit button runs the field annotations through the
 * Validator, whose success callback takes one of three paths: an existing visitor's entry (sent
 * through an OTP dialog first when needed), or a new guest with or without a vehicle. Shared
 * fields such as parkingSlotId, photoState, userId and the block, floor and unit ids carry picker
 * and lookup results into that request.
 */
package com.dalredex.gatekeeper.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.adapter.ParkVehicleAdapter;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.GetParkingResponce;
import com.dalredex.gatekeeper.networkResponce.Parkinglist;
import com.dalredex.gatekeeper.networkResponce.PrevVisitorResponse;
import com.dalredex.gatekeeper.networkResponce.Societyparking;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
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

import rx.Observable;
import app.rx.ResponseSubscriber;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.ApiClient;
import app.network.GatekeeperApi;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;

import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;

/**
 * Acts as a DialogFragment and also as the Saripaar validation listener, so the annotated fields
 * below are checked when btn_submit calls validate().
 */
public class AddNewVisitorFragment extends DialogFragment implements Validator.ValidationListener {

    @BindView(R.id.input_mobile)
    public TextInputLayout input_mobile;
    @BindView(R.id.input_addnewvisitingApartmentNo)
    public TextInputLayout input_addnewvisitingApartmentNo;
    @BindView(R.id.input_addnewNoOfVisitorStar)
    public TextInputLayout input_addnewNoOfVisitorStar;
    @BindView(R.id.input_addnewVisitingReason)
    public TextInputLayout input_addnewVisitingReason;

    @BindView(R.id.input_addnewtemparature)
    public TextInputLayout input_addnewtemparature;
    @BindView(R.id.input_vehiclenostar)
    public TextInputLayout input_vehiclenostar;
    @BindView(R.id.ch_mask)
    public TextView ch_mask;
    @BindView(R.id.rb_yes)
    public RadioButton rb_yes;
    @BindView(R.id.tb_no)
    public RadioButton tb_no;
    @BindView(R.id.tvVisitorDetails)
    public TextView tvVisitorDetails;
    @BindView(R.id.switch_vehicle)
    public SwitchCompat switch_vehicle;
    @BindView(R.id.cb_car)
    public RadioButton cb_car;
    @BindView(R.id.cb_bike)
    public RadioButton cb_bike;
    @BindView(R.id.tv_vehi_no)
    public TextView tv_vehi_no;

    /**
     * Must be exactly ten digits with a nonzero first digit. For example, 9876543210 passes,
     * 0123456789 fails the pattern, and 98765 fails both rules.
     */
    @BindView(R.id.et_mobile)
    @Length(min = 10, max = 10, message = "Mobile number must be 10 digit")
    @Pattern(regex = "^[1-9][0-9]{9}$",message = "Invalid Mobile Number")
    public EditText etMobile;

    @BindView(R.id.et_No_of_Visitors)
    @Min(value = 1, message = "More than 0")
    public EditText etNoOfVisitors;

    @BindView(R.id.et_block)
    @NotEmpty
    public EditText et_block;
    @BindView(R.id.et_reason)
    public EditText etReason;
    @BindView(R.id.spEditText)
    public SpsEditText etFullName;
    @BindView(R.id.et_vehicle_no)
    public EditText et_vehicle_no;
    @BindView(R.id.edt_tempt)
    public EditText edt_tempt;

    @BindView(R.id.ib_sms_button)
    public ImageButton ib_sms_button;
    @BindView(R.id.btn_cancel)
    public Button btn_cancel;
    @BindView(R.id.btn_submit)
    public Button btn_submit;

    @BindView(R.id.user_profile_image_add_new_visitor)
    public CircularImageView user_profile_image;
    @BindView(R.id.iv_camera)
    public RelativeLayout iv_camera;
    @BindView(R.id.card_temp)
    public CardView card_temp;
    @BindView(R.id.parking_cardview)
    public CardView parking_cardview;

    @BindView(R.id.recy_park_list)
    public RecyclerView recyclerView;
    @BindView(R.id.spinner)
    public Spinner spinner;

    /**
     * Set through setListener. It is called after a successful existing-visitor entry, and after a
     * successful no-vehicle guest add when source is InActivity. The vehicle path never calls it.
     */
    public VisitorSavedListener listener ;                             //  for refresh list of visitor  , on successfully added


    @BindView(R.id.tvParkingSlot)
    public TextView tvParkingSlot;

    @BindView(R.id.parking_que)
    public LinearLayout parking_que;

    /**
     * Built again on each parking response; its select listener writes parkingSlotId.
     */
    public ParkVehicleAdapter parkVehicleAdapter;


    public AppPreferences sessionStore;


    public AppUtils uiHelper;
    public GatekeeperApi apiService;
    public Validator validator;
    /**
     * When false, an existing visitor who holds an OTP is routed to OTPVerifyExVisitorFragment
     * instead of straight to the entry request.
     */
    public boolean otpVerified = false;

    /**
     * userId comes from the constructor's visitor or from the member picker. profileImage holds
     * the Base64 JPEG built by encodeImage, or stays empty when no photo is sent.
     */
    public String userId = "", profileImage = "", profileImageName = "";



    /**
     * Backs the ParkVehicleAdapter. It is cleared and refilled in place with the chosen society's
     * slots that match the car or bike radio.
     */
    public List<Parkinglist> parkingList ;
    public String parkingSlotId  = "0";
    /**
     * Mirrors switch_vehicle through setParkingVisible; the vehicle number is sent only while this
     * is true.
     */
    public boolean parkingVisible = false;
    /**
     * Is 0 while the default avatar shows. It becomes 1 once a camera photo or a previous
     * visitor's profile image has been loaded, which makes submit encode and send the image.
     */
    public int photoState = 0;
    /**
     * When true, et_block stays editable for an existing visitor, and the InActivity tab refresh
     * after an existing or no-vehicle entry is skipped.
     */
    public boolean blockEditable = false ;

    public StaffVisitorList visitor;
    /**
     * existingVisitor combined with guestFlag false selects the existing-visitor entry path.
     * guestFlag is also passed through to addNewVisitorGuest.
     */
    public boolean existingVisitor, guestFlag;
    /**
     * A source of InActivity means the host is InOutNewActivity and is refreshed in place; any
     * other value makes a successful save open InOutNewActivity again.
     */
    public String guestTypeSource, source;
    public String guestSubType ;

    /**
     * Target block, floor and unit ids, copied from the visitor in the constructor or replaced by
     * the member picker. They stay null until one of those sets them.
     */
    public String blockId  ;
    public String floorId  ;
    public String unitId  ;
    /**
     * Bound to switch_vehicle in loadParkingList. It shows or hides the parking card and keeps
     * parkingVisible in step; submit reads that flag to decide whether to send the vehicle number.
     */
    private void setParkingVisible(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            parking_cardview.setVisibility(View.VISIBLE);
            parkingVisible = true;
        } else {
            parking_cardview.setVisibility(View.GONE);
            parkingVisible = false;
        }
    }
    /**
     * Implemented by the caller so it can reload its visitor list after a save.
     */
    public interface VisitorSavedListener {
        void onSaved();
    }

    /**
     * Used when the system recreates the fragment. In that case visitor is null and
     * existingVisitor is false, so the new-visitor layout is shown.
     */
    public AddNewVisitorFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the launch options. The visitor's user id, block, floor, unit and image name are
     * copied only when its userId is non-null and non-empty. Otherwise userId and profileImageName
     * stay empty strings and the ids stay null.
     */
    public AddNewVisitorFragment(String guest_sub_type,StaffVisitorList visitorNew, boolean existingVisitor, boolean guestFlag, String guestTypeSource, String source , boolean _otpVerified , boolean _blockEditable ) {
        this.visitor = visitorNew;
        this.existingVisitor = existingVisitor;
        this.guestTypeSource = guestTypeSource;
        this.source = source;
        this.otpVerified = _otpVerified;
        this.guestFlag = guestFlag;
        this.blockEditable = _blockEditable;
        guestSubType = guest_sub_type;
        if (visitorNew != null && visitorNew.getUserId() != null) {
            if (visitorNew.getUserId().length() > 0) {
                this.userId = visitorNew.getUserId();

                blockId = visitorNew.getBlockId() ;
                floorId = visitorNew.getFloorId() ;
                unitId = visitorNew.getUnitId() ;

                this.profileImageName = visitorNew.getProfileImgName() ;
            }
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before the dialog's content is set, which happens
        // after onCreateDialog returns.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_new_visitor, container, false);
        // Binding must come before bindLabels and every view access below, since each @BindView
        // field is null until now.
        ButterKnife.bind(this, view);
        sessionStore = new AppPreferences(requireActivity());
        bindLabels();

        // Forces upper case and caps the vehicle number at 15 characters.
        et_vehicle_no.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(15)});
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The client is built from the stored base URL and key; loadParkingList and
        // fetchPreviousVisitor use this instance.
        apiService = ApiClient.create(GatekeeperApi.class, sessionStore.getFullBaseUrl(), sessionStore.getKey());
        // showLoading and hideLoading on this helper bracket the submit and lookup requests.
        uiHelper = new AppUtils(requireActivity());

        user_profile_image.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.user_default));
        return view;
    }

    /**
     * Fills visible texts and hints from the localized strings kept in preferences. Appending an
     * empty string turns each value into a String, so a null lookup shows the text null instead of
     * failing.
     */
    public void bindLabels() {

        tvVisitorDetails.setText(sessionStore.getJsonValue("visitor_details")+"");
        input_mobile.setHint(sessionStore.getJsonValue("mobile_number_star")+"");
        input_addnewvisitingApartmentNo.setHint(sessionStore.getJsonValue("visiting_appart_number_star")+"");
        input_addnewNoOfVisitorStar.setHint(sessionStore.getJsonValue("no_of_visitors")+"");
        input_addnewVisitingReason.setHint(sessionStore.getJsonValue("visiting_reason")+"");

        input_addnewtemparature.setHint(sessionStore.getJsonValue("temperature")+"");
        input_vehiclenostar.setHint(sessionStore.getJsonValue("vehicle_number_star")+"");
        ch_mask.setText(sessionStore.getJsonValue("wear_mask")+"");
        rb_yes.setText(sessionStore.getJsonValue("yes")+"");
        tb_no.setText(sessionStore.getJsonValue("no")+"");
        switch_vehicle.setText(sessionStore.getJsonValue("visitor_have_vehicle")+"");
        tv_vehi_no.setText(sessionStore.getJsonValue("vehicle_number")+"");
        tvParkingSlot.setText(sessionStore.getJsonValue("parking_slot")+"");
        btn_cancel.setText(sessionStore.getJsonValue("cancel")+"");
        btn_submit.setText(sessionStore.getJsonValue("add")+"");

        // Cancel only dismisses; nothing is sent and the listener is not called.
        btn_cancel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Registered only for new visitors. Leaving the mobile field starts the previous-visitor
     * lookup with whatever text the field holds, even fewer than ten digits.
     */
    private void onMobileFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            fetchPreviousVisitor();
        }
    }

    /**
     * Assigned in onViewCreated. iv_camera launches ClickImageActivity through it, and
     * onPhotoResult receives the outcome.
     */
    public ActivityResultLauncher<Intent> cameraLauncher;

    @OnClick(R.id.iv_camera)
    public void iv_camera() {

        // ClickImageActivity is launched only from onGranted, after the helper reports the camera
        // and storage permissions as granted.
        PermissionHelper.requestPermissions(requireActivity(),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null, null,
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(requireActivity(), ClickImageActivity.class);
                        cameraLauncher.launch(intent);
                    }
                }
        );
    }

    /**
     * ClickImageActivity returns the photo in the onPhotoTaken extra, which Glide loads into the
     * avatar; photoState 1 then makes submit encode that image. A cancelled or empty result leaves
     * both the avatar and photoState unchanged.
     */
    private void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == AppCompatActivity.RESULT_OK && result.getData() != null) {
            String photo = result.getData().getStringExtra("onPhotoTaken");
            Glide.with(requireActivity()).load(photo).into(user_profile_image);
            photoState = 1;
        }
    }

    public ActivityResultLauncher<Intent> memberLauncher;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hint and icon setup rely on sessionStore, which onCreateView created.
        etFullName.setHint(sessionStore.getJsonValue("full_name"));
        etFullName.setIconVisibility(requireActivity(), false, true);
        // Starts the parking request and wires switch_vehicle before the form is prefilled.
        loadParkingList();
        Log.e("## GuestSubType", String.valueOf(guestSubType));
        // A known visitor gets a locked name and mobile, mask yes preselected and the temperature
        // card shown. A new visitor gets an editable block field, no temperature card and the
        // mobile lookup.
        if (existingVisitor && visitor != null) {
            // Each field is enabled to take its text and then disabled, which locks the prefilled
            // name and number.
            etFullName.setEnabled(true);
            etFullName.setText2(visitor.getName());
            etFullName.setEnabled(false);
            etMobile.setEnabled(true);
            etMobile.setText(visitor.getMobile());
            etMobile.setEnabled(false);
            rb_yes.setChecked(true);
            card_temp.setVisibility(View.VISIBLE);
            etReason.setText(visitor.getVisitingReason());
            // A missing or empty visitor count falls back to 1, which satisfies the @Min rule on
            // this field.
            if (visitor.getNumberOfVisitor() != null && visitor.getNumberOfVisitor().length() > 0) {
                etNoOfVisitors.setText(visitor.getNumberOfVisitor());
            } else {
                etNoOfVisitors.setText("1");
            }
            Log.e("@@", visitor.getProfileImg());

            AppUtils.loadPaddedLogo(requireActivity(), user_profile_image, visitor.getProfileImg());

            et_block.setVisibility(View.VISIBLE);
            et_block.setText(visitor.getDesBlock());
            // The apartment can be changed only when blockEditable is true.
            et_block.setEnabled(blockEditable);

        } else {
            et_block.setVisibility(View.VISIBLE);
            et_block.setEnabled(true);
            card_temp.setVisibility(View.GONE);
            etMobile.setOnFocusChangeListener((view1, hasFocus) -> onMobileFocusChanged(view1, hasFocus));
        }
        // Opens SelectMemberActivity in visitor mode with an empty userId; the chosen apartment
        // comes back through onMemberResult.
        et_block.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(requireActivity(), SelectMemberActivity.class);
                intent.putExtra("flg", AppConstants.FLAG_VISITOR);
                intent.putExtra("userId", "");


                memberLauncher.launch(intent);

            }
        });
        // Both launchers are assigned at the end of view setup. The camera and apartment click
        // handlers read these fields only when clicked.
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
        memberLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onMemberResult);
    }

    /**
     * Accepts the picked apartment only when all seven extras are present and the four ids are
     * non-blank. The block text then becomes blockName-floorName-unitName (A, 2 and 204 give
     * A-2-204), and the ids replace the old ones. Any other returned data clears the block text
     * but keeps the previous ids.
     */
    private void onMemberResult(ActivityResult result) {
        if (result.getResultCode() == AppCompatActivity.RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("blockId") != null && result.getData().getStringExtra("blockName") != null
                    && result.getData().getStringExtra("floorName") != null && result.getData().getStringExtra("unitName") != null
                    && result.getData().getStringExtra("floorId") != null && result.getData().getStringExtra("unitId") != null
                    && result.getData().getStringExtra("userId") != null) {
                if (Objects.requireNonNull(result.getData().getStringExtra("blockId")).trim().length() > 0 && Objects.requireNonNull(result.getData().getStringExtra("floorId")).trim().length() > 0 && Objects.requireNonNull(result.getData().getStringExtra("unitId")).trim().length() > 0 && Objects.requireNonNull(result.getData().getStringExtra("userId")).trim().length() > 0) {
                    et_block.setText(result.getData().getStringExtra("blockName") + "-" + result.getData().getStringExtra("floorName") + "-" + result.getData().getStringExtra("unitName"));
                    blockId  = result.getData().getStringExtra("blockId");
                    floorId = result.getData().getStringExtra("floorId");
                    unitId  = result.getData().getStringExtra("unitId");
                    userId  = result.getData().getStringExtra("userId");
                } else {
                    et_block.getText().clear();
                }
            } else {
                et_block.getText().clear();
            }

        }
    }

    /**
     * Fetches the society parking areas on the io scheduler and fills the spinner and slot list on
     * the main thread. Spinner positions follow the order of getSocietyparking, which
     * onItemSelected relies on to find a society's slots.
     */
    public final void loadParkingList() {
        Log.e("##", sessionStore.getSecondaryCode());
        // A new list is created on each call. The adapter built in onNext shares this instance, so
        // later clear and add calls change what it shows.
        parkingList = new ArrayList<>();
        apiService.fetchParkingList("getParkingList",
                sessionStore.getSecondaryCode(),
                sessionStore.getPageNumber() + "",
                sessionStore.getCompanyId(),sessionStore.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<GetParkingResponce>() {
                    @Override
                    public void onNext(GetParkingResponce responce) {
                        // A response that arrives after the dialog is hidden or dismissed is
                        // dropped.
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {

                                // Only status 200 with a non-null society list fills the parking
                                // UI. Any other status leaves the spinner empty and shows no
                                // message.
                                if (responce.getStatus().equalsIgnoreCase("200")) {
                                    if (responce.getSocietyparking() != null) {
                                        // Holds one display name per society, in the same order as
                                        // the response.
                                        String[] plants = new String[responce.getSocietyparking().size()];

                                        for (int i = 0; i < responce.getSocietyparking().size(); i++) {
                                            plants[i] = responce.getSocietyparking().get(i).getSocieatyParkingName();
                                        }

                                        ArrayAdapter<String> aa = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item, plants);
                                        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        spinner.setAdapter(aa);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        // Starts with the shared list empty; slots appear only
                                        // after the spinner fires onItemSelected.
                                        parkVehicleAdapter = new ParkVehicleAdapter(requireActivity(), parkingList);
                                        recyclerView.setHasFixedSize(true);
                                        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
                                        recyclerView.setLayoutManager(horizontalLayoutManager);
                                        // Choosing a slot replaces parkingSlotId, which otherwise
                                        // stays "0" and goes back to "0" when the slots are
                                        // refilled. The vehicle branch of submit treats "0" as no
                                        // slot chosen.
                                        parkVehicleAdapter.setSelectListener((slotId, position) -> {
                                            parkVehicleAdapter.setSelectedPosition(position);
                                            parkingSlotId = slotId;


                                        });
                                        recyclerView.setAdapter(parkVehicleAdapter);

                                        // Each selection refilters parkingList for the chosen
                                        // society: type 1 slots when bike is checked, type 0 slots
                                        // when car is checked. If neither radio is checked, the
                                        // list is left as it was.
                                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                                                if (responce.getSocietyparking().get(position).getParkinglist() != null) {


                                                    if (cb_bike.isChecked()) {
                                                        parkingList.clear();
                                                        for (int j = 0; j < responce.getSocietyparking().get(position).getParkinglist().size(); j++) {

                                                            if (responce.getSocietyparking().get(position).getParkinglist().get(j).getParkingType().equalsIgnoreCase("1")) {
                                                                parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(j));
                                                            }

                                                        }
                                                        parkingSlotId = "0";
                                                        parkVehicleAdapter.setParkings(parkingList);
                                                    }
                                                    if (cb_car.isChecked()) {
                                                        parkingList.clear();
                                                        for (int j = 0; j < responce.getSocietyparking().get(position).getParkinglist().size(); j++) {
                                                            if (responce.getSocietyparking().get(position).getParkinglist().get(j).getParkingType().equalsIgnoreCase("0")) {
                                                                parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(j));
                                                            }
                                                        }
                                                        parkingSlotId = "0";
                                                        parkVehicleAdapter.setParkings(parkingList);
                                                    }

                                                    // The radio listeners are replaced on each selection
                                                    // so they capture the current position. Switching
                                                    // between car and bike later refilters that same
                                                    // society's slots. An uncheck event is ignored; only
                                                    // the newly checked radio refills the list.
                                                    cb_bike.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                        if (isChecked) {
                                                            parkingList.clear();
                                                            for (int j = 0; j < responce.getSocietyparking().get(position).getParkinglist().size(); j++) {
                                                                if (responce.getSocietyparking().get(position).getParkinglist().get(j).getParkingType().equalsIgnoreCase("1")) {
                                                                    parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(j));
                                                                }
                                                            }
                                                            parkingSlotId = "0";
                                                            parkVehicleAdapter.setParkings(parkingList);
                                                        }
                                                    });

                                                    cb_car.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                                        if (isChecked) {
                                                            parkingList.clear();
                                                            for (int j = 0; j < responce.getSocietyparking().get(position).getParkinglist().size(); j++) {
                                                                if (responce.getSocietyparking().get(position).getParkinglist().get(j).getParkingType().equalsIgnoreCase("0")) {
                                                                    parkingList.add(responce.getSocietyparking().get(position).getParkinglist().get(j));
                                                                }

                                                            }
                                                            parkingSlotId = "0";
                                                            parkVehicleAdapter.setParkings(parkingList);

                                                        }
                                                    });


                                                }
                                            }


                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });

                                    }
                                }
                            });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    // Any failure shows the connection toast, provided the dialog is still
                    // visible.
                    @Override
                    public void onError(Throwable e) {
                        if (isVisible())
                            requireActivity().runOnUiThread(() -> {
                                AppUtils.showCustomToast(requireActivity(), sessionStore.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                            });
                    }
                });
        // Wired right away, before the response arrives, so the parking card follows the switch
        // even if the request fails.
        switch_vehicle.setOnCheckedChangeListener((buttonView, isChecked) -> setParkingVisible(buttonView, isChecked));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full screen and clears its background, so only the
            // layout's own drawing shows.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Runs after the annotated fields pass and picks one request: allowExVisitorEntry for an
     * existing non-guest visitor, or addNewVisitorGuest with or without vehicle checks. Each path
     * runs its own extra checks first; when one fails it shows a toast or field error and returns
     * without sending anything.
     */
    @Override
    public void onValidationSucceeded() {
        Observable<CommenResponce> call;
        // A new client is built for each submit from the current base URL and key.
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, sessionStore.getFullBaseUrl(), sessionStore.getKey());

        if (existingVisitor && !guestFlag) {


            String vehicleNumber = "";

            // vehicleNumber stays empty unless the parking card is shown.
            if (parkingVisible) {
                vehicleNumber = et_vehicle_no.getText().toString().trim();
            }

            // A checked vehicle switch needs a number of more than three characters: MH1 is
            // refused, MH12 is accepted. Unlike the new-visitor vehicle path, no parking slot is
            // required here.
            if (switch_vehicle.isChecked() && et_vehicle_no.getText().toString().trim().length() <= 3) {
                AppUtils.showCustomToast(requireActivity(),(sessionStore.getJsonValue("vehicle_number_validation")+""), AppConstants.TOAST_ERROR);
                return;
            }
            boolean isBike = cb_bike.isChecked();

            String vehicleType;


            // Car sends 0; bike, or neither radio checked, sends 1.
            if (cb_car.isChecked()) {
                vehicleType = "0";
            } else {
                vehicleType = "1";
            }
            // If encoding throws, the error is only printed and profileImage keeps its previous
            // value, which is empty unless an earlier submit set it.
            try {
                // The default avatar is not uploaded unless a new photo was taken
                if (!visitor.getProfileImg().contains("visitor_default.png") || photoState == 1) {
                    profileImage = encodeImage(user_profile_image);
                } else {
                    profileImage = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An OTP that is missing, or shorter than three characters after trimming, ends the
            // submit with only a log entry.
            if (visitor.getOtp() != null && visitor.getOtp().trim().length() > 2) {
                // Without prior verification, the collected values go to
                // OTPVerifyExVisitorFragment, shown as a non-cancelable child dialog. Cancelling
                // it calls returnToInOut. On this path this fragment sends nothing itself.
                if (!otpVerified) {

                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    OTPVerifyExVisitorFragment editNameDialogFragment = new OTPVerifyExVisitorFragment(visitor, etFullName.getText(), "", etMobile.getText().toString(), profileImage, etNoOfVisitors.getText().toString(), etReason.getText().toString(), parkingSlotId, vehicleNumber, vehicleType, "", edt_tempt.getText().toString(), rb_yes.isChecked());
                    editNameDialogFragment.setCancelable(false);
                    editNameDialogFragment.show(ft, "PayBillDialogFragment");
                    editNameDialogFragment.setCancelListener(this::returnToInOut);

                    return;
                }
                if (api == null) return;
                // Sends the trimmed name, mobile, count and reason together with the stored
                // visitor id, user id and country code. The slot, vehicle and mask values come
                // from the form.
                call = api.allowExVisitorEntry("allowEntryExVisitor",
                        visitor.getId(),
                        sessionStore.getSecondaryCode(),
                        visitor.getUserId(),
                        etFullName.getEnteredText().trim(),
                        visitor.getCountry_code(),
                        etMobile.getText().toString().trim(),
                        profileImage, etNoOfVisitors.getText().toString().trim(),

                        etReason.getText().toString().trim(),
                        "1",
                        parkingVisible,
                        parkingSlotId,
                        vehicleNumber,
                        vehicleType,
                        "",
                        sessionStore.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        sessionStore.getCompanyId(),
                        edt_tempt.getText().toString(),
                        sessionStore.getPageNumber() + "",
                        rb_yes.isChecked(),
                        sessionStore.getLanguageId());
            } else {
                Log.e("@@", ":  otp is null for ex visitor");
                return;
            }


            // On success, hides the loader and refreshes InOutNewActivity's tabs only for source
            // InActivity with a fixed block; it then dismisses and calls the listener. A failure
            // status shows the server message and keeps the dialog open.
            call.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                @Override
                public void onNext(CommenResponce responce) {
                    if (!isVisible()) return;
                    requireActivity().runOnUiThread(() -> {
                        uiHelper.hideLoading();
                        if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                            AppUtils.showCustomToast(requireActivity(),responce.getMessage(), AppConstants.TOAST_SUCCESS);
                            if (source.equalsIgnoreCase("InActivity")){
                                if (!blockEditable){
                                    ((InOutNewActivity) requireActivity()).refreshAllTabs();
                                }
                            }
                            dismiss();
                            if (listener != null) {
                                listener.onSaved();
                            }

                        } else {
                            AppUtils.showCustomToast(requireActivity(),responce.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    });
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!isVisible()) return;
                    requireActivity().runOnUiThread(() -> {
                        uiHelper.hideLoading();
                        AppUtils.showCustomToast(requireActivity(),""+sessionStore.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    });
                }
            });
        } else {

            // For new guests, the vehicle switch decides whether a vehicle number and parking slot
            // are required.
            if (!switch_vehicle.isChecked()) {

                // Unlike @NotEmpty, this check trims the text, so a block text made only of spaces
                // is refused here.
                if (et_block.getText().toString().trim().length() <= 0) {
                    AppUtils.showCustomToast(requireActivity(),sessionStore.getJsonValue("select_apartment"), AppConstants.TOAST_ERROR);
                    return;
                }
                // Only a taken or looked-up photo is encoded. Otherwise profileImage is sent as it
                // stands, which is empty by default.
                if (photoState == 1) {
                    profileImage = encodeImage(user_profile_image);
                }

                String vehicleNumber = "";
                // Unlike the existing-visitor path, the number is sent untrimmed.
                if (parkingVisible) {
                    vehicleNumber = et_vehicle_no.getText().toString();
                } else {
                    vehicleNumber = "";
                }

                boolean isBike = cb_bike.isChecked();

                String vehicleType;
                if (cb_car.isChecked()) {
                    vehicleType = "0";
                } else {
                    vehicleType = "1";
                }
                // Both conditions catch a name that is empty after trimming. The field is cleared,
                // marked with the localized error and given its hint again before returning.
                if (etFullName.getText().trim().equalsIgnoreCase("") || etFullName.getText().trim().length() <= 0) {

                    etFullName.setFocusable(true);
                    etFullName.setText2("");
                    etFullName.setTextError(sessionStore.getJsonValue("enter_full_name"));
                    etFullName.setHint(sessionStore.getJsonValue("full_name"));
                    return;
                }

                // The loader is shown only after every local check passes, so an early return
                // leaves no spinner showing.
                uiHelper.showLoading();
                Log.e("## new User ID", userId);
                if (api == null) return;
                // Sends the page number twice (as the first argument and again as a string), the
                // picked ids and block text, and the visitor details. profileImageName comes only
                // from the constructor's visitor.
                call = api.addNewVisitorGuest(String.valueOf(sessionStore.getPageNumber()),
                        "addNewVisitorGuest",
                        guestSubType,
                        sessionStore.getSecondaryCode(),


                        floorId,
                        blockId,
                        unitId,
                        et_block.getText().toString(),
                        userId,
                        sessionStore.getCompanyId(),

                        etFullName.getText(),
                        "", etMobile.getText().toString(), "",
                        etNoOfVisitors.getText().toString(),
                        profileImage,
                        profileImageName,
                        parkingVisible,
                        guestFlag,
                        parkingSlotId,
                        vehicleNumber,
                        vehicleType,
                        sessionStore.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                        "",
                        guestTypeSource,
                        "" + sessionStore.getPageNumber(),
                        etReason.getText().toString(), "",
                        sessionStore.getLanguageId()
                );

                call.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce responce) {
                        if (!isVisible()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                            if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(requireActivity(),responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                // For InActivity, refreshes AppState.activeFragment when it is
                                // visible and the block is fixed, then calls the listener and
                                // dismisses. Any other source dismisses and opens InOutNewActivity
                                // without calling the listener.
                                if (source.equalsIgnoreCase("InActivity")) {
                                    if (!blockEditable){
                                        if (AppState.activeFragment != null && AppState.activeFragment.isVisible()) {
                                            AppState.activeFragment.refreshList();
                                        }
                                    }

                                    if (listener != null) {
                                        listener.onSaved();
                                    }
                                    dismiss();
                                } else {
                                    dismiss();
                                    Intent i = new Intent(requireActivity(), InOutNewActivity.class);
                                    startActivity(i);
                                }
                            } else {
                                AppUtils.showCustomToast(requireActivity(),responce.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });

                    }

                    @Override
                    public void onCompleted() {
                    }

                    // On this path a failure only hides the loader and logs the message; no toast
                    // is shown.
                    @Override
                    public void onError(Throwable throwable) {
                        if (!isVisible()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                            String msg = String.valueOf(throwable.getMessage());
                            Log.e("##", msg);
                        });
                    }
                });
            } else {

                // The vehicle path checks, in order, a number longer than three characters, a
                // chosen slot, an apartment and then the name. The first failure shows its message
                // and stops the submit.
                if (et_vehicle_no.getText().toString().trim().length() <= 3) {
                    AppUtils.showCustomToast(requireActivity(),sessionStore.getJsonValue("vehicle_number_validation"), AppConstants.TOAST_ERROR);
                    return;
                }
                if (parkingSlotId.equalsIgnoreCase("0")) {
                    AppUtils.showCustomToast(requireActivity(),sessionStore.getJsonValue("select_parking_slot"), AppConstants.TOAST_ERROR);
                    return;
                }
                if (et_block.getText().toString().trim().length() <= 0) {
                    AppUtils.showCustomToast(requireActivity(),sessionStore.getJsonValue("select_apartment"), AppConstants.TOAST_ERROR);
                    return;
                }
                if (photoState == 1) {
                    profileImage = encodeImage(user_profile_image);
                }

                // This path runs only with the switch checked, which set parkingVisible to true,
                // so the entered number is sent untrimmed.
                String vehicleNumber = "";
                if (parkingVisible) {
                    vehicleNumber = et_vehicle_no.getText().toString();
                } else {
                    vehicleNumber = "";
                }

                boolean isBike = cb_bike.isChecked();

                String vehicleType;
                if (cb_car.isChecked()) {
                    vehicleType = "0";
                } else {
                    vehicleType = "1";
                }
                Log.e("## new User ID", userId);
                if (etFullName.getText().trim().equalsIgnoreCase("") || etFullName.getText().trim().length() <= 0) {

                    etFullName.setFocusable(true);
                    etFullName.setText2("");
                    etFullName.setTextError(sessionStore.getJsonValue("enter_full_name"));
                    return;
                }

                uiHelper.showLoading();
                if (api == null) return;
                call = api.addNewVisitorGuest(String.valueOf(sessionStore.getPageNumber()),
                        "addNewVisitorGuest",
                        guestSubType,
                        sessionStore.getSecondaryCode(),


                        floorId,
                        blockId,
                        unitId,
                        et_block.getText().toString(),
                        userId,
                        sessionStore.getCompanyId(),

                        etFullName.getText(),
                        "", etMobile.getText().toString().trim(), "",
                        etNoOfVisitors.getText().toString(),
                        profileImage,
                        profileImageName,
                        parkingVisible,
                        guestFlag,
                        parkingSlotId,
                        vehicleNumber,
                        vehicleType,
                        sessionStore.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), "",
                        guestTypeSource,
                        "" + sessionStore.getPageNumber(),
                        etReason.getText().toString(), "",
                        sessionStore.getLanguageId()
                );

                // On success, refreshes InOutNewActivity's tabs for source InActivity whatever
                // blockEditable is, and never calls the listener.
                call.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onNext(CommenResponce responce) {

                        if (!isVisible()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                            if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(requireActivity(),responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                if (source.equalsIgnoreCase("InActivity")) {
                                    ((InOutNewActivity) requireActivity()).refreshAllTabs();
                                    dismiss();
                                } else {
                                    dismiss();
                                    Intent i = new Intent(requireActivity(), InOutNewActivity.class);
                                    startActivity(i);
                                }
                            } else {
                                AppUtils.showCustomToast(requireActivity(),responce.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isVisible()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                            AppUtils.showCustomToast(requireActivity(),sessionStore.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });
                    }
                });
            }


        }

    }

    /**
     * Called when the OTP dialog is cancelled. Inside InOutNewActivity it refreshes the tabs and
     * dismisses; from any other source it dismisses and opens that activity. The listener is not
     * called.
     */
    private void returnToInOut() {
        if (source.equalsIgnoreCase("InActivity")) {
            ((InOutNewActivity) requireActivity()).refreshAllTabs();
            dismiss();
        } else {
            dismiss();
            Intent i = new Intent(requireActivity(), InOutNewActivity.class);
            startActivity(i);
        }
    }



    /**
     * Turns the avatar into a Base64 JPEG at quality 70. A BitmapDrawable supplies its bitmap
     * directly; with no drawable, the view's drawing cache is used instead. A drawable of any
     * other class makes the cast throw ClassCastException. Base64.DEFAULT inserts line breaks into
     * long output.
     */
    public static String encodeImage(CircularImageView circularImageView) {
        Bitmap bitmap;

        // Get the bitmap from the drawable object
        Drawable drawable = circularImageView.getDrawable();
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        if (bitmapDrawable == null) {
            // Get the bitmap from the CircularImageView
            circularImageView.buildDrawingCache();
            bitmap = circularImageView.getDrawingCache();
            circularImageView.buildDrawingCache(false);
        } else {
            bitmap = bitmapDrawable.getBitmap();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);

        byte[] b = baos.toByteArray();

        String base64EncodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        return base64EncodedImage;
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Shows each failed rule on its EditText, or as a toast for any other view.
        // getCollatedErrorMessage joins all messages for one view, for example both mobile rules.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(requireActivity());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(requireActivity(),message, AppConstants.TOAST_ERROR);
            }

        }
    }

    /**
     * Looks up an earlier guest by the typed mobile number and, on success, fills the name and
     * moves the cursor to its end. A profile value longer than five characters is loaded into the
     * avatar and sets photoState to 1, so submit uploads that image.
     */
    public final void fetchPreviousVisitor() {
        uiHelper.showLoading();
        apiService.fetchPreviousVisitors("getPrvData",
                sessionStore.getSecondaryCode(),
                AppConstants.VISITOR_TYPE_GUEST,
                etMobile.getText().toString(),
                sessionStore.getCompanyId(),
                sessionStore.getCompanyId(),
                sessionStore.getLanguageId(),
                sessionStore.getLanguageId(),
                sessionStore.getAccessBlock()
        )
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<PrevVisitorResponse>() {
                    @Override
                    public void onNext(PrevVisitorResponse response) {
                        if (!isVisible()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                            if (response != null) {
                                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    etFullName.setText2(response.getVisitorName());
                                    etFullName.setSelection(etFullName.getText().length());
                                    if (response.getVisitorProfile() != null && response.getVisitorProfile().length() > 5) {
                                        AppUtils.loadPaddedLogo(requireActivity(), user_profile_image, response.getVisitorProfile());
                                        photoState = 1;
                                    }
                                }
                            }

                        });
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Checks isAdded rather than isVisible, so the loader is hidden even while
                        // the dialog is not showing. No message is shown on failure.
                        if (!isAdded()) return;
                        requireActivity().runOnUiThread(() -> {
                            uiHelper.hideLoading();
                        });

                    }
                });
    }


    /**
     * Must be called before a save for the listener to be told about it; a null listener is
     * skipped at call time.
     */
    public void setListener(VisitorSavedListener visitorSavedListener) {
        this.listener = visitorSavedListener ;
    }

    /**
     * Runs the annotation rules on etMobile, etNoOfVisitors and et_block; the result arrives at
     * onValidationSucceeded or onValidationFailed.
     */
    @OnClick(R.id.btn_submit)
    public void btn_submit(){
        validator.validate();
    }
}
