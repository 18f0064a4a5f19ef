/*
 * Shows a full-screen dialog that assigns a daily visitor to a unit with a valid-till date, daily
 * in and out times and chosen weekdays, then submits it to the gatekeeper API. onViewCreated
 * builds the preferences, the API client, the validator and all listeners. The add button runs
 * Saripaar validation, whose success callback checks the remaining fields in order before sending
 * the request. The apartment choice comes back from SelectMemberActivity through an
 * activity-result launcher, which fills unitId and userId. Chip toggles keep selectedDays in step
 * with the checked weekdays, and a successful save resets the form, closes the dialog and notifies
 * the listener.
 */
package com.dalredex.gatekeeper.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

public class WorkingHomeDailyVisitorDetails extends DialogFragment implements Validator.ValidationListener {

    /**
     * Set only by the two-argument constructor and passed unchanged to the API request.
     */
    public String societyId, ownerId;
    /**
     * Starts empty and stays empty until the member picker returns a non-empty userId.
     */
    public String userId = "";
    public String unitId;
    public AppPreferences prefs;
    public GatekeeperApi api;

    @BindView(R.id.et_valid_till)
    public EditText et_valid_till;
    /**
     * Saripaar checks only the two time fields; the valid-till date and apartment are checked by
     * hand in onValidationSucceeded.
     */
    @NotEmpty
    @BindView(R.id.et_start_time)
    public EditText et_start_time;
    @NotEmpty
    @BindView(R.id.et_out_time)
    public EditText et_out_time;

    public Validator validator;

    @BindView(R.id.et_block)
    public EditText et_block;
    @BindView(R.id.btn_add_unit)
    public Button btn_add_unit;

    @BindView(R.id.cancel_bt)
    public Button cancel_bt;

    @BindView(R.id.weekdays)
    public ChipGroup weekdays;

    @BindView(R.id.add_unit_lyt)
    public LinearLayout add_unit_lyt;

    @BindView(R.id.txt_titile)
    public TextView txt_titile;

    @BindView(R.id.loading)
    public LinearLayout loading;

    /**
     * Holds the text of each checked weekday chip in the order it was checked; only the chip
     * listeners change it.
     */
    public final ArrayList<String> selectedDays = new ArrayList<>();
    public OnUnitAddedListener listener;

    public ActivityResultLauncher<Intent> memberPickerLauncher;

    public WorkingHomeDailyVisitorDetails() {
    }

    /**
     * The host sets this to hear about a successful save; without a listener the save still runs.
     */
    public void setListener(OnUnitAddedListener listener) {
        this.listener = listener;
    }

    public WorkingHomeDailyVisitorDetails(String societyId, String ownerId) {
        this.societyId = societyId;
        this.ownerId = ownerId;
    }

    /**
     * validate() reports through onValidationSucceeded or onValidationFailed, so the request is
     * never sent from here directly.
     */
    @OnClick(R.id.btn_add_unit)
    public void btn_add_unit() {
        validator.validate();
    }

    /**
     * Opens the member picker in daily-visitor mode with an empty userId; the result arrives in
     * onMemberSelected.
     */
    @OnClick(R.id.et_block)
    public void et_block() {
        Intent intent = new Intent(getActivity(), SelectMemberActivity.class);
        intent.putExtra("flg", AppConstants.FLAG_DAILY_VISITOR);
        intent.putExtra("userId", "");
        memberPickerLauncher.launch(intent);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, so it is
        // done as the dialog is created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the view itself; binding here fills the
        // @BindView fields that setupViews uses next.
        View rootView = inflater.inflate(R.layout.fragment_working_home_daily_visitor_details, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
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
            // Full-screen size with a transparent window background lets the layout draw its own
            // surface; this is applied in onStart, after the dialog window has been set up.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Text fields show the error inline; any other view falls back to a toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            // getCollatedErrorMessage joins every rule message for that view into one string.
            String message = error.getCollatedErrorMessage(getActivity());
            if (view instanceof EditText) {
                EditText field = (EditText) view;
                field.setError(message);
            } else {
                AppUtils.showCustomToast(getActivity(), message, AppConstants.TOAST_ERROR);
            }
        }
    }


    @Override
    public void onValidationSucceeded() {
        // The checks run in a fixed order and stop at the first failure: apartment, valid-till
        // date, start before out time, then at least one weekday.
        if (et_block.getText() != null && et_block.getText().toString().trim().length() > 0) {
            if (et_valid_till.getText() != null && et_valid_till.getText().toString().trim().length() > 0) {
                // Both strings are in the 12-hour form the pickers write, such as 09:00 AM and
                // 05:30 PM; the request is sent only when AppUtils.isTimeBefore returns true.
                if (AppUtils.isTimeBefore(et_start_time.getText().toString(), et_out_time.getText().toString())) {
                    if (selectedDays.size() > 0) {
                        // Swapping the form for the spinner keeps the add button out of reach
                        // while the request is in flight.
                        loading.setVisibility(View.VISIBLE);
                        add_unit_lyt.setVisibility(View.GONE);
                        // Strip the surrounding brackets of the list's string form
                        String days = selectedDays.toString().trim();
                        // For example [Mon, Wed] becomes "Mon, Wed", the comma-separated form sent
                        // as days.
                        days = days.substring(1, days.length() - 1);
                        // The request runs on the background scheduler and its callbacks on the
                        // main thread, so they can touch views directly; the page number is sent
                        // as a string.
                        api.addUnitToDailyVisitor("addUnitinDailyVisitorMulti", societyId, prefs.getSecondaryCode(), userId, unitId, et_block.getText().toString(),
                                        et_valid_till.getText().toString(), et_start_time.getText().toString(),
                                        et_out_time.getText().toString(), days, prefs.getCompanyId(),
                                        ownerId, prefs.getPageNumber() + "",
                                        prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), prefs.getLanguageId())
                                .subscribeOn(app.schedulers.RxSchedulers.background())
                                .observeOn(app.schedulers.RxSchedulers.mainThread())
                                .subscribe(new app.rx.ResponseSubscriber<CommenResponce>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        add_unit_lyt.setVisibility(View.VISIBLE);
                                        loading.setVisibility(View.GONE);
                                        // Any failure, whatever its cause, restores the form and
                                        // reports a connection problem.
                                        AppUtils.showCustomToast(getActivity(), prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                                    }

                                    @Override
                                    public void onNext(CommenResponce commenResponce) {
                                        if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                            et_block.setText("");
                                            et_valid_till.setText("");
                                            et_start_time.setText("");
                                            et_out_time.setText("");
                                            // Unchecking each chip fires its listener, which
                                            // removes that day from selectedDays, so the list
                                            // empties along with the chips; chips already
                                            // unchecked fire nothing.
                                            for (int i = 0; i < weekdays.getChildCount(); i++) {
                                                Chip day = (Chip) weekdays.getChildAt(i);
                                                day.setChecked(false);
                                            }
                                            add_unit_lyt.setVisibility(View.VISIBLE);
                                            dismiss();
                                            loading.setVisibility(View.GONE);
                                            // The success toast shows the server's own message.
                                            AppUtils.showCustomToast(getActivity(), commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                            if (listener != null) {
                                                listener.onUnitAdded(true);
                                            }
                                        } else {
                                            // On a non-success status the entered values stay in
                                            // place, so the user can resubmit after reading the
                                            // server message.
                                            add_unit_lyt.setVisibility(View.VISIBLE);
                                            loading.setVisibility(View.GONE);
                                            AppUtils.showCustomToast(getActivity(), commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                        }
                                    }
                                });
                    } else {
                        AppUtils.showCustomToast(getActivity(), "Select Weekdays", AppConstants.TOAST_ERROR);
                    }
                } else {
                    AppUtils.showCustomToast(getActivity(), prefs.getJsonValue("start_time_need_smaller_then_end_time") + "", AppConstants.TOAST_ERROR);
                }
            } else {
                et_valid_till.setError(prefs.getJsonValue("please_select_valid_till_date") + "");
                et_valid_till.requestFocus();
            }
        } else {
            et_block.setError(prefs.getJsonValue("pelease_select_valid_apartment_num") + "");
            et_block.requestFocus();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();

        // Registered in onViewCreated, so et_block() can launch the picker only once the view
        // exists.
        memberPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onMemberSelected
        );
    }

    private void onMemberSelected(ActivityResult result) {
        // A cancelled picker, or one that returns no data, leaves the current apartment, unitId
        // and userId unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            if (result.getData().getStringExtra("userId") != null
                    && Objects.requireNonNull(result.getData().getStringExtra("userId")).length() > 0) {
                // The field shows the picker's userList text, while unitId and userId go to the
                // request.
                et_block.setText(result.getData().getStringExtra("userList"));
                unitId = result.getData().getStringExtra("unitId");
                userId = result.getData().getStringExtra("userId");
                Log.e("@@", "onCreate: " + userId);

            } else {
                // An OK result with an empty userId clears the earlier choice, so an old unit is
                // not submitted.
                unitId = "";
                userId = "";
                et_block.getText().clear();
            }
        }
    }

    /**
     * Each child of the weekdays group must be a Chip, or the cast fails.
     */
    public void setupDayListeners() {
        for (int i = 0; i < weekdays.getChildCount(); i++) {
            Chip day = (Chip) weekdays.getChildAt(i);
            // The chip's text is added on check and removed on uncheck; remove drops one matching
            // entry.
            day.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedDays.add(buttonView.getText().toString());
                } else {
                    selectedDays.remove(buttonView.getText().toString());
                }
                Log.e("**** Selected Day - ", selectedDays.toString());
            });
        }
    }

    public final void setupViews() {
        // prefs and api are created here before any click handler or validation callback can run,
        // since those use them without a null check.
        prefs = new AppPreferences(requireActivity());
        api = ApiClient.create(GatekeeperApi.class,
                prefs.getFullBaseUrl(),
                prefs.getKey());
        applyLabels();
        // The validator reports back to this fragment and checks its @NotEmpty fields on
        // validate().
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Cancel only dismisses, and the entered values are discarded with the dialog.
        cancel_bt.setOnClickListener(this::onCancelClicked);

        Calendar calendar = Calendar.getInstance();
        // The default valid-till date is one calendar month from now, shown as dd-MM-yyyy; the
        // same date in yyyy-MM-dd is what the date picker opens on.
        calendar.add(Calendar.MONTH, 1);
        Date date = calendar.getTime();
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(date);
        String dateToSend = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);

        et_valid_till.setText(formattedDate);
        et_valid_till.setOnClickListener(v -> showDatePicker(dateToSend, v));

        et_out_time.setOnClickListener(this::showOutTimePicker);
        et_start_time.setOnClickListener(this::showStartTimePicker);
        setupDayListeners();
    }

    /**
     * Every label and hint comes from localized strings stored in AppPreferences, so prefs must
     * exist first.
     */
    public final void applyLabels() {
        txt_titile.setText(prefs.getJsonValue("daily_visitor_working_unit_titile") + "");
        et_block.setHint(prefs.getJsonValue("visiting_appart_number_star") + "");
        et_valid_till.setHint(prefs.getJsonValue("valid_till_date") + "");
        et_start_time.setHint(prefs.getJsonValue("select_in_time_star") + "");
        et_out_time.setHint(prefs.getJsonValue("select_out_time_star") + "");
        btn_add_unit.setText(prefs.getJsonValue("add_new_unit") + "");
        cancel_bt.setText(prefs.getJsonValue("cancel") + "");
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void showDatePicker(String dateToSend, View v) {
        // The picker opens on the default date computed in setupViews, and the chosen date returns
        // through onValidTillDateSelected.
        DateSelectDialogFragment dialog = new DateSelectDialogFragment(dateToSend,
                false,
                true,
                this::onValidTillDateSelected);
        dialog.show(getChildFragmentManager(), "Select Date");
    }

    private void onValidTillDateSelected(String selectedDate) {
        // The picker's date goes through AppUtils.toDisplayDate before it is shown.
        et_valid_till.setText(AppUtils.toDisplayDate(selectedDate));
        et_valid_till.setTag("1");
    }

    private void showStartTimePicker(View view) {
        final Calendar calendar = Calendar.getInstance();

        // Opens on the current time in 12-hour mode; the chosen value is written by
        // onStartTimeSet.
        TimePickerDialog start_time_picker_dialog = new TimePickerDialog(
                getActivity(), this::onStartTimeSet,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        start_time_picker_dialog.setTitle("Select Time");
        start_time_picker_dialog.show();
    }

    private void onStartTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        // Converts the 24-hour picker value to a zero-padded 12-hour string; for example 13:05
        // gives 01:05 PM and 9:07 gives 09:07 AM.
        String hr = selectedHour < 12 ? (selectedHour < 10 ? "0" + selectedHour : selectedHour + "") : ((selectedHour - 12) < 10 ? "0" + (selectedHour - 12) : ((selectedHour - 12)) + "");
        String min = selectedMinute < 10 ? "0" + selectedMinute : selectedMinute + "";
        String time = hr + ":" + min + " " + (selectedHour < 12 ? "AM" : "PM");
        et_start_time.setText(time);
    }

    private void showOutTimePicker(View view) {
        final Calendar calendar = Calendar.getInstance();

        TimePickerDialog TimePickerDialog = new TimePickerDialog(
                getActivity(), this::onOutTimeSet, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        TimePickerDialog.setTitle("Select Time");
        TimePickerDialog.show();
    }

    private void onOutTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
        // Same conversion as onStartTimeSet, so 18:30 gives 06:30 PM; the result feeds the
        // start-before-out check.
        String hr = selectedHour < 12 ? (selectedHour < 10 ? "0" + selectedHour : selectedHour + "") : ((selectedHour - 12) < 10 ? "0" + (selectedHour - 12) : ((selectedHour - 12)) + "");
        String min = selectedMinute < 10 ? "0" + selectedMinute : selectedMinute + "";
        String time = hr + ":" + min + " " + (selectedHour < 12 ? "AM" : "PM");
        et_out_time.setText(time);
    }

    /**
     * Called with true after the server reports success; this class makes no other call.
     */
    public interface OnUnitAddedListener {
        void onUnitAdded(boolean isAdded);
    }
}
