/*
 * Runs the OTP step of mobile login as a full-screen dialog. The mobile number and country code
 * are shown read-only, and the typed or supplied code goes to the host GatekeeperLoginActivity
 * through verifyEnteredOtp. A 60-second countdown starts when the view is created, and the resend
 * row appears when it ends. Resending asks the activity to log in again and restarts the
 * countdown. Done runs a Saripaar validation of the annotated mobile field and then checks the
 * code length before verifying. The host must be a GatekeeperLoginActivity, because each call into
 * it casts requireActivity().
 */
package com.dalredex.gatekeeper.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mukesh.OtpView;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppPreferences;
import app.common.AppConstants;
import app.common.AppUtils;

public class OTPDialogFirebaseFragment extends DialogFragment implements Validator.ValidationListener {

    /**
     * Set only by the two-argument constructor. With the no-argument constructor both stay null,
     * and the fields display nothing.
     */
    public String mobile, countryCode;

    public Validator validator;
    public AppPreferences strings;
    /**
     * Set when Done is pressed. It is cleared again when validation fails or the code is too
     * short, and it stays set once a code has been sent for verification.
     */
    public boolean submitting = false;

    /**
     * Held so that a restart or view teardown can cancel the running timer.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    public TextView OTPDialogFragTv_coundown_otp;
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    public AppCompatTextView OTPDialogFragBtn_resend_register;
    /**
     * Saripaar applies this rule to the read-only number. A number shorter than 8 or longer than
     * 15 characters fails validation before the code is looked at.
     */
    @BindView(R.id.OTPDialogFragEt_mobile_register)
    @Length(min = 8, max = 15, message = "Enter valid mobile number")
    public TextInputEditText OTPDialogFragEt_mobile_register;

    @BindView(R.id.OTPDialogFragIv_truemobile_register)
    public ImageView OTPDialogFragIv_truemobile_register;

    @BindView(R.id.OTPDialogFragTvCountryCode)
    public TextView OTPDialogFragTvCountryCode;
    @BindView(R.id.OTPDialogFragDone_btn)
    public Button OTPDialogFragDone_btn;
    @BindView(R.id.OTPDialogFragCancel_bt)
    public Button OTPDialogFragCancel_bt;
    @BindView(R.id.OTPDialogFragOtp_view)
    public OtpView OTPDialogFragOtp_view;
    @BindView(R.id.OTPDialogFragLlResend)
    public LinearLayout OTPDialogFragLlResend;
    @BindView(R.id.OTPDialogFragTvOTPVerification)
    public TextView OTPDialogFragTvOTPVerification;
    @BindView(R.id.OTPDialogFragTVRelexWeWillAuto)
    public TextView OTPDialogFragTVRelexWeWillAuto;
    @BindView(R.id.OTPDialogFragTvPleseEnterOTPBelow)
    public TextView OTPDialogFragTvPleseEnterOTPBelow;

    public OTPDialogFirebaseFragment(String mobileNumber, String countryCode) {
        this.mobile = mobileNumber;
        this.countryCode = countryCode;
    }
    public OTPDialogFirebaseFragment(){

    }
    @OnClick(R.id.OTPDialogFragBtn_resend_register)
    public void OTPDialogFragBtn_resend_register(){
        // Clears any partly typed code, so the next code starts in an empty box.
        OTPDialogFragOtp_view.getText().clear();
        OTPDialogFragLlResend.setVisibility(View.GONE);
        GatekeeperLoginActivity activity = (GatekeeperLoginActivity) requireActivity();
        activity.loginWithMobile(false);
        startCountdown();
    }

    @OnClick(R.id.OTPDialogFragCancel_bt)
    public void iv_close(){
        dismiss();
    }

    public final void startCountdown() {
        // Each call cancels the previous timer and starts a new one. Ticks come about once a
        // second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60000, 1000) { // 60 seconds countdown

            public void onTick(long millisUntilFinished) {
                // Formats the time left as minutes:seconds. For example, 45500 ms gives 0 minutes
                // and 45 seconds, shown as 00:45.
                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                OTPDialogFragTv_coundown_otp.setText(time);
            }

            public void onFinish() {
                // Show the resend option once the timer runs out
                OTPDialogFragIv_truemobile_register.setVisibility(View.VISIBLE);
                OTPDialogFragLlResend.setVisibility(View.VISIBLE);
                // Written explicitly so the label ends at zero rather than at the last ticked
                // second.
                OTPDialogFragTv_coundown_otp.setText("00:00");
            }
        }.start();
    }


    public final void setLocalizedTexts(){
        // Each label is looked up by key through AppPreferences.getJsonValue, so strings must
        // exist before this runs.
        OTPDialogFragTvOTPVerification.setText(strings.getJsonValue("otp_verification"));
        OTPDialogFragTVRelexWeWillAuto.setText(strings.getJsonValue("relax_we_will_automatically_validate_otp"));
        OTPDialogFragTvPleseEnterOTPBelow.setText(strings.getJsonValue("please_enter_OTP_below"));
        OTPDialogFragBtn_resend_register.setText(strings.getJsonValue("resend_code"));
        OTPDialogFragCancel_bt.setText(strings.getJsonValue("cancel"));
        OTPDialogFragTVRelexWeWillAuto.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a code that comes from outside the dialog, shows it and verifies it at once. It skips
     * both validation and the length check.
     */
    public void fillOtp(String otp){
        try {
            OTPDialogFragOtp_view.setText(otp);
            GatekeeperLoginActivity activity = (GatekeeperLoginActivity) requireActivity();
            activity.verifyEnteredOtp(otp);
        } catch (Exception e) {
            // Any failure here is printed and otherwise ignored. That includes a host that is not
            // a GatekeeperLoginActivity and a fragment that is no longer attached.
            e.printStackTrace();
        }

    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_dialog_fire, container, false);
        strings = new AppPreferences(requireActivity());
        // Binding must come before the two calls below, because the view fields are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this, view);
        // The OTP box shows six cells.
        OTPDialogFragOtp_view.setItemCount(6);
        setLocalizedTexts();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Objects.requireNonNull(getDialog().getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Only errors on text inputs are shown, as an inline error on that field. Any other error
        // view gets no message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            // Display error messages
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setError(message);
            }
        }
        // Lets the next Done press start a fresh submission.
        submitting = false;
    }

    @Override
    public void onValidationSucceeded() {
        String otp = Objects.requireNonNull(OTPDialogFragOtp_view.getText()).toString();

        // A code with four or more non-blank characters goes to the activity. For example, "123"
        // gets the invalid-code toast, while "1234" is verified even though the box has six cells.
        if (otp.trim().length() > 3) {
            GatekeeperLoginActivity activity = (GatekeeperLoginActivity) requireActivity();
            activity.verifyEnteredOtp(otp);
        } else {
            submitting = false;
            AppUtils.showCustomToast(getActivity(), strings.getJsonValue("enter_valid_OTP"), AppConstants.TOAST_ERROR);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The number is shown but cannot be edited. It is still the field the validator checks.
        OTPDialogFragEt_mobile_register.setText(this.mobile);
        OTPDialogFragEt_mobile_register.setEnabled(false);
        OTPDialogFragEt_mobile_register.setFocusable(false);
        OTPDialogFragTvCountryCode.setText(countryCode);
        // The validator reads this fragment's annotated fields, which binding has filled by this
        // point.
        validator = new Validator(this);
        validator.setValidationListener(this);

        OTPDialogFragDone_btn.setOnClickListener(v -> {
            if (!submitting) {
                submitting = true;
            }
            // Validation runs on every press. Its result arrives in onValidationSucceeded or
            // onValidationFailed.
            validator.validate();
        });

        OTPDialogFragDone_btn.setText(strings.getJsonValue("verify"));

        // Replaces the debounced listener that ButterKnife put on this button. Both only dismiss
        // the dialog.
        OTPDialogFragCancel_bt.setOnClickListener(v -> dismiss());


        // Starts the countdown only after every view it writes to has been bound.
        startCountdown();
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks and the finish callback from writing to views after the
        // view is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
