/*
 * Shows a dialog for adding a child security entry or editing an existing one, then sends the
 * entry to the server as a multipart request. The child name, exit time and place come from this
 * dialog, the apartment comes from SelectMemberActivity (request 212) and the photo comes from
 * ClickImageActivity (request 111). onCreateView binds the views, builds the session and API
 * client, loads the place grid and pre-fills the form in mode "1", and onViewCreated adds the Add
 * button's checks. The result callbacks, the adapter callback and the form share field state that
 * submitChild reads, and the PlaceListener is told whether the list should refresh.
 */
package com.dalredex.gatekeeper.childSecurity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.adapter.ChildPlaceAdapter;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.logging.ResponseLogger;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.permission.PermissionCallback;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.ChildPlaceResponse;
import com.dalredex.gatekeeper.networkResponce.ChildSecurityResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.spsEditText.SpsEditText;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddKidDialog extends DialogFragment {
    /**
     * Created in onCreateView; every localized label, toast and request value is read through it,
     * so nothing that uses it may run before the view is created.
     */
    public AppPreferences session;
    @BindView(R.id.etApartment)
    public EditText etApartment;
    @BindView(R.id.inputChooseApartment)
    public TextInputLayout inputChooseApartment;
    @BindView(R.id.llData)
    public LinearLayout llData;
    @BindView(R.id.etExitTime)
    public EditText etExitTime;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(R.id.btnAdd)
    public Button btnAdd;
    @BindView(R.id.spEditText)
    public SpsEditText etChildName;
    @BindView(R.id.llBtnData)
    public LinearLayout llBtnData;
    @BindView(R.id.btnSelectTime)
    public Button btnSelectTime;
    @BindView(R.id.btnTimeCancel)
    public Button btnTimeCancel;
    @BindView(R.id.llBtnsTime)
    public LinearLayout llBtnsTime;
    @BindView(R.id.timePicker)
    public TimePicker timePicker;
    @BindView(R.id.childProfile)
    public com.mikhaellopez.circularimageview.CircularImageView childProfile;
    @BindView(R.id.spinnerValidTill)
    public Spinner spinnerValidTill;
    @BindView(R.id.inputExitTime)
    public TextInputLayout inputExitTime;
    @BindView(R.id.tvValidTillTitle)
    public TextView tvValidTillTitle;
    /**
     * Set only by the SelectMemberActivity result (request 212); submitChild sends them as the
     * block, user and flat ids.
     */
    public String blockId, userId, unitId;
    /**
     * Read from the picker in btnTime; after a time is accepted, hour holds the 12-hour value
     * rather than the 24-hour one.
     */
    public int hour;
    public int minute;
    public AppUtils helper;
    /**
     * Set when the camera screen returns a photo, or at once in edit mode where the stored photo
     * counts; the Add checks refuse to submit while it is false.
     */
    public boolean hasPhoto = false;
    public String photoPath;
    /**
     * Stays null unless a new photo file was turned into a part, so the request then carries no
     * new image.
     */
    public MultipartBody.Part photoPart = null;
    public GatekeeperApi apiService;
    /**
     * Receives true after a save with status "200" and false after an error or any other status.
     */
    public PlaceListener listener;
    /**
     * Place Name
     */
    @BindView(R.id.tv_place)
    public DalredexTextView tv_place;

    /**
     * Empty until a place is tapped in the grid; the Add check needs more than one character after
     * trimming, so an empty or one-character id blocks submission.
     */
    public String selectedPlaceId = "";
    @BindView(R.id.recy_place)
    public RecyclerView recy_place;

    /**
     * Built once, on the first place response that has items; later responses do not replace it.
     */
    public ChildPlaceAdapter placeAdapter;


    /**
     * Callback to the host; refreshList is true only when the server accepted the entry.
     */
    public interface PlaceListener {
        void onResult(boolean refreshList);
    }


    /**
     * "1" (any case) together with a non-null child selects edit behaviour; the value itself is
     * sent as the flags field.
     */
    public String mode;
    public ChildSecurityResponse.Child child;

    public AddKidDialog() {
        // Empty constructor is required for DialogFragment
    }

    public AddKidDialog(String mode, ChildSecurityResponse.Child child) {
        this.mode = mode;
        this.child = child;
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        dismiss();
    }

    /**
     * Accepts the picker time only if it is not earlier than now. With the clock at 14:30, a pick
     * of 13:50 fails on the hour, 14:20 fails because the hour is equal and the minute is earlier,
     * and 14:30 or 15:05 are accepted.
     */
    @OnClick(R.id.btnSelectTime)
    public void btnTime() {
        Calendar calendar = Calendar.getInstance();
        if (Build.VERSION.SDK_INT >= 23) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }

        if (hour < calendar.get(Calendar.HOUR_OF_DAY)) {
            AppUtils.showCustomToast(getActivity(), "" + session.getJsonValue("you_can_not_select_past_time"), AppConstants.TOAST_WARNING);
            return;
        } else if (minute >= calendar.get(Calendar.MINUTE) || hour > calendar.get(Calendar.HOUR_OF_DAY)) {
            // selected time is not in the past
        } else {
            AppUtils.showCustomToast(getActivity(), "" + session.getJsonValue("you_can_not_select_past_time"), AppConstants.TOAST_WARNING);
            return;
        }

        // Turns the 24-hour value into 12-hour text: 15:05 becomes "03:05 PM", 12:10 stays "12:10
        // PM" and 9:00 becomes "09:00 AM".
        String am_pm;
        if (hour > 12) {
            hour = hour - 12;
            am_pm = "PM";

        } else if (hour == 12) {
            am_pm = "PM";

        } else {
            am_pm = "AM";
        }
        new StringBuilder().append(twoDigits(hour)).append(":").append(twoDigits(minute)).append(" ").append(am_pm);

        etExitTime.setText(twoDigits(hour) + ":" + twoDigits(minute) + " " + am_pm);

        // Hides the picker panel and shows the form, button row and photo again.
        llBtnsTime.setVisibility(View.GONE);
        timePicker.setVisibility(View.GONE);
        llBtnData.setVisibility(View.VISIBLE);
        llData.setVisibility(View.VISIBLE);
        childProfile.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the picker without changing the exit time field or the hour and minute fields.
     */
    @OnClick(R.id.btnTimeCancel)
    public void btnTimeCancel() {
        llBtnsTime.setVisibility(View.GONE);
        timePicker.setVisibility(View.GONE);
        llBtnData.setVisibility(View.VISIBLE);
        llData.setVisibility(View.VISIBLE);
        childProfile.setVisibility(View.VISIBLE);

    }

    /**
     * Left-pads with one zero below ten, so 7 gives "07" and 10 gives "10".
     */
    public final String twoDigits(int n) {
        return (n >= 10) ? String.valueOf(n) : ("0" + n);
    }

    /**
     * Asks for camera and storage permissions and opens the camera screen under request 111 only
     * from the granted callback.
     */
    @OnClick(R.id.childProfile)
    public void childProfile() {
        String[] permissionArray = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


        PermissionHelper.requestPermissions(getActivity(), permissionArray, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent i = new Intent(getActivity(), ClickImageActivity.class);
                startActivityForResult(i, 111);
            }
        });
    }

    /**
     * Handles the two screens this dialog starts: 111 for the child photo and 212 for the
     * apartment chosen in the member picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The same path string is used for the preview here and later as the upload file
                // in submitChild.
                String path = data.getStringExtra("onPhotoTaken");
                Uri u = Uri.parse(path);
                childProfile.setImageURI(u);
                this.photoPath = path;
                this.hasPhoto = true;
            }
        } else if (requestCode == 212 && resultCode == Activity.RESULT_OK) {


            // A missing or empty userId clears the apartment text, and the Add check then stops on
            // the apartment field.
            if (data.getStringExtra("userId") != null && (data.getStringExtra("userId").length() > 0)) {
                // Shows the selection as "block - unit" and keeps the ids that submitChild sends.
                etApartment.setText(data.getStringExtra("blockName") + " - " + data.getStringExtra("unitName"));
                blockId = data.getStringExtra("blockId");
                String floorId = data.getStringExtra("floorId");
                unitId = data.getStringExtra("unitId");
                userId = data.getStringExtra("userId");

            } else {
                etApartment.getText().clear();
            }
        }
    }

    /**
     * Removes the title bar here because a window feature has to be requested before the dialog
     * gets its content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    /**
     * The order matters: views are bound and apiService is built before loadChildTypes uses them
     * and before the edit pre-fill writes into the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_kid_security_dialog, container, false);
        ButterKnife.bind(this, view);
        session = new AppPreferences(requireActivity());
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        helper = new AppUtils(getActivity());
        inputChooseApartment.setHint("" + session.getJsonValue("select_apartment_child_security"));
        inputExitTime.setHint("" + session.getJsonValue("exit_time"));
        tvValidTillTitle.setText("" + session.getJsonValue("valid_till"));
        btnTimeCancel.setText("" + session.getJsonValue("cancel"));
        btnSelectTime.setText("" + session.getJsonValue("select"));
        btnCancel.setText("" + session.getJsonValue("cancel"));
        btnAdd.setText("" + session.getJsonValue("add"));
        tv_place.setText(session.getJsonValue("approve_for"));
        loadChildTypes();

        // In edit mode the button reads "update", and the name, photo, spinner value and exit time
        // are filled in from the existing child.
        if ("1".equalsIgnoreCase(mode) && child != null) {
            btnAdd.setText("" + session.getJsonValue("update"));
            // The stored photo meets the photo check, so editing does not force a new picture;
            // photoPath stays null unless one is taken.
            hasPhoto = true;
            etChildName.setText2(child.getChildName());
            AppUtils.loadCircularUserImage(getContext(), childProfile, child.getChildPhoto());

            selectSpinnerValue(spinnerValidTill, child.getValidTill());

            // The stored exit time needs at least five space-separated tokens; the fourth and
            // fifth are taken as the clock time and its AM/PM marker.
            String arr[] = child.getExitTime().split(" ");

            etExitTime.setText(arr[3] + " " + arr[4]);
            String time = AppUtils.convertTo24Hour(arr[3] + " " + arr[4]);
            // The 24-hour result is split on ':' so the picker opens at the stored hour and
            // minute.
            String parts[] = Objects.requireNonNull(time).split(":");

            int getHour = Integer.parseInt(parts[0]);
            int getMinute = Integer.parseInt(parts[1]);

            timePicker.setIs24HourView(false);
            if (Build.VERSION.SDK_INT >= 23) {
                timePicker.setHour(getHour);
                timePicker.setMinute(getMinute);
            } else {
                timePicker.setCurrentHour(getHour);
                timePicker.setCurrentMinute(getMinute);
            }
        } else {
            btnAdd.setText("" + session.getJsonValue("add"));
            // In add mode the field starts with the current time in the same "hh:mm a" form that
            // btnTime writes.
            String timeStamp = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date());
            etExitTime.setText(timeStamp);
        }
        // Neither field takes typed input: the apartment comes from the member picker and the exit
        // time from the time picker.
        etApartment.setInputType(InputType.TYPE_NULL);
        etApartment.setFocusable(false);
        etExitTime.setClickable(false);
        etExitTime.setInputType(InputType.TYPE_NULL);
        etApartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the member picker with the visitor flag and an empty userId; the choice
                // comes back under request 212.
                Intent i = new Intent(getActivity(), SelectMemberActivity.class);
                i.putExtra("flg", AppConstants.FLAG_VISITOR);
                i.putExtra("userId", "");
                startActivityForResult(i, 212);
            }
        });
        return view;
    }

    /**
     * Sizes the dialog window to full width and content height, centres it and gives it a
     * transparent background.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        display.getHeight();
        display.getWidth();
        if (dialog != null) {
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setGravity(Gravity.CENTER);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etChildName.setHint("" + session.getJsonValue("full_name"));
        etChildName.setIconVisibility(getActivity(), false, true);

        // Checks run in a fixed order: name, apartment, photo, exit time, place. The first failure
        // stops the chain; name and apartment errors are set on the field itself, and the others
        // show as toasts.
        btnAdd.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (!etChildName.getText().trim().isEmpty() && etChildName.getText().length() > 0) {

                    if (!etApartment.getText().toString().trim().isEmpty() && etApartment.getText().toString().length() > 0) {
                        if (hasPhoto) {
                            if (!etExitTime.getText().toString().trim().isEmpty() && etExitTime.getText().toString().trim().length() > 0) {


                                // Only this last check leads to the network call.
                                if (selectedPlaceId != null && selectedPlaceId.trim().length() > 1) {
                                    submitChild();
                                } else {
                                    AppUtils.showCustomToast(requireActivity(), "" + AddKidDialog.this.session.getJsonValue("please") + " " + AddKidDialog.this.session.getJsonValue("select") + " " + AddKidDialog.this.session.getJsonValue("approve_for"), AppConstants.TOAST_ERROR);
                                }

                            } else {
                                AppUtils.showCustomToast(getContext(), "" + session.getJsonValue("please_select_time"), AppConstants.TOAST_ERROR);
                            }
                        } else {
                            AppUtils.showCustomToast(getContext(), "" + session.getJsonValue("please_add_child_image"), AppConstants.TOAST_ERROR);
                        }
                    } else {
                        etApartment.requestFocus();
                        etApartment.setError("" + session.getJsonValue("please_enter_resident_apartment"));
                    }
                } else {
                    etChildName.requestFocus();
                    etChildName.setTextError("" + session.getJsonValue("please_enter_child_name"));
                }
            }
        });
    }

    /**
     * Wraps each form and session value as a text/plain part for the addChildSecurity call, adds
     * an optional photo part and reports the outcome to the listener.
     */
    public final void submitChild() {
        RequestBody methodName = RequestBody.create(MediaType.parse("text/plain"), "addChildSecurity");
        RequestBody secondaryCode = RequestBody.create(MediaType.parse("text/plain"), session.getSecondaryCode());
        RequestBody flatId = RequestBody.create(MediaType.parse("text/plain"), unitId);
        RequestBody languageId = RequestBody.create(MediaType.parse("text/plain"), session.getLanguageId());
        RequestBody blockId = RequestBody.create(MediaType.parse("text/plain"), this.blockId);
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), this.userId);
        // The user type field is filled from the value stored under KEY_EMP_NAME, or blank.
        RequestBody userType = RequestBody.create(MediaType.parse("text/plain"), session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        RequestBody compId = RequestBody.create(MediaType.parse("text/plain"), session.getCompanyId());
        RequestBody childName = RequestBody.create(MediaType.parse("text/plain"), etChildName.getText().trim());

        // Sends the exit time exactly as shown, in 12-hour form such as "02:30 PM".
        RequestBody exitTime = RequestBody.create(MediaType.parse("text/plain"), etExitTime.getText().toString().trim()); // you have to get time in 12 hour format i.e 02:30 PM
        RequestBody flags = RequestBody.create(MediaType.parse("text/plain"), mode);
        RequestBody edit_page_no = RequestBody.create(MediaType.parse("text/plain"), "" + session.getPageNumber());

        RequestBody childSecurityId;
        RequestBody childPhotoOldImg;
        // In edit mode the old photo name and the record id travel with the request; in add mode
        // both are sent as a single space.
        if (mode.equalsIgnoreCase("1") && child != null) {
            childPhotoOldImg = RequestBody.create(MediaType.parse("text/plain"), child.getChildPhotoOld());
            childSecurityId = RequestBody.create(MediaType.parse("text/plain"), child.getChildSecurityId());

        } else {
            childPhotoOldImg = RequestBody.create(MediaType.parse("text/plain"), " ");
            childSecurityId = RequestBody.create(MediaType.parse("text/plain"), " ");

        }
        RequestBody add_for = RequestBody.create(MediaType.parse("text/plain"), selectedPlaceId);

        // The file is sent as the "child_photo" form field; if building the part throws, the error
        // is printed and photoPart keeps its earlier value.
        if (hasPhoto && photoPath != null) {
            try {
                File file = new File(photoPath);
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                photoPart = MultipartBody.Part.createFormData("child_photo", file.getName(), reqFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The loading indicator shown here is hidden in onError or onNext.
        helper.showLoading();
        apiService.addChildSecurity(methodName, childSecurityId, flags, secondaryCode, flatId, blockId, userId, userType, compId, childName, exitTime, edit_page_no, childPhotoOldImg, photoPart, languageId, add_for).
                subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path acts only while the dialog is visible: it logs the error,
                        // shows the connection toast, hides loading and reports false.
                        if (isVisible()) {
                            getActivity().runOnUiThread(() -> {
                                Log.e("***Error - ", String.valueOf(e.getMessage()));
                                AppUtils.showCustomToast(getActivity(), "" + session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                                helper.hideLoading();
                                if (listener != null) {
                                    listener.onResult(false);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        if (isVisible()) {
                            getActivity().runOnUiThread(() -> {
                                helper.hideLoading();
                                new ResponseLogger().log(response);
                                // Success is the string "200", compared without case; the dialog
                                // is dismissed before the success toast and the true callback.
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    dismiss();
                                    AppUtils.showCustomToast(getContext(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                                    if (listener != null) {
                                        listener.onResult(true);
                                    }
                                } else {
                                    AppUtils.showCustomToast(getContext(), response.getMessage(), AppConstants.TOAST_ERROR);
                                    if (listener != null) {
                                        listener.onResult(false);
                                    }

                                }
                            });

                        }
                    }

                });
    }

    /**
     * Fetches the list of places a child may be approved for and shows it as a grid; a failed
     * request is ignored, and the grid then stays empty.
     */
    public final void loadChildTypes() {
        apiService.fetchChildAllowTypes("getChildAllowType", session.getSecondaryCode(), session.getCompanyId(), "", session.getLanguageId()).
                subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ChildPlaceResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ChildPlaceResponse response) {
                        // Returns if the fragment is no longer attached, since the runOnUiThread
                        // call below needs the activity.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(() -> {
                            new ResponseLogger().log(response);
                            // A null or empty list leaves the grid unfilled, so no place can be
                            // chosen and the Add check stops at the place step.
                            if (response == null || response.getChildTypes() == null || response.getChildTypes().size() <= 0)
                                return;

                            // The adapter, a three-column grid and the selection callback are set
                            // up only once.
                            if (placeAdapter == null) {
                                placeAdapter = new ChildPlaceAdapter(response.getChildTypes(), getActivity());
                                recy_place.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                                recy_place.setAdapter(placeAdapter);
                                bindPlaceSelection();

                            }
                            // Each non-empty response is also cached in the session under
                            // "childPlaceResponse".
                            session.saveObject("childPlaceResponse", response);
                        });

                    }


                });


    }

    /**
     * The adapter's callback gives both the place id and its position, which setSelectedPlace
     * needs.
     */
    public final void bindPlaceSelection() {
        placeAdapter.setOnPlaceSelectedListener(this::setSelectedPlace);
    }

    /**
     * Stores the id that submitChild sends as add_for and tells the adapter which position to
     * highlight.
     */
    private void setSelectedPlace(String placeId, int pos) {

        selectedPlaceId = placeId;
        placeAdapter.setSelectedPosition(pos);

    }

    /**
     * Must be called before a submission ends for the host to hear the result; with no listener
     * set the outcome only shows as a toast.
     */
    public void setListener(PlaceListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the first item whose text matches, ignoring case; when nothing matches, the spinner
     * keeps its current selection.
     */
    public final void selectSpinnerValue(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

}
