/*
 * Runs the OTP step of mobile login as a full-screen dialog. The number and country code are shown
 * read-only, and the code goes to the host GatekeeperLoginActivity through verifyLogin. A
 * 30-second countdown starts when the view is created, and the resend button appears when it runs
 * out. Pressing resend asks the activity to log in again and restarts the countdown. Pressing Done
 * and filling every OTP cell both run a Saripaar validation of the mobile field, and then a code
 * of four or more characters is verified. The host must be a GatekeeperLoginActivity, because each
 * call into it casts requireActivity().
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
import android.widget.ImageButton;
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

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import com.mukesh.OnOtpCompletionListener;

public class OTPDialogFragment extends DialogFragment implements Validator.ValidationListener {

    public String mobileNumber, countryCode;
    public Validator validator;
    public AppPreferences strings;
    /**
     * Built in onCreateView from the base URL and key held in AppPreferences.
     */
    public GatekeeperApi authApi;
    /**
     * Held so that a restart or view teardown can cancel the running timer.
     */
    private CountDownTimer countDownTimer;

    public OTPDialogFragment(String mobileNumber, String countryCode) {
        this.mobileNumber = mobileNumber;
        this.countryCode = countryCode;
    }
    public OTPDialogFragment(){

    }


    @BindView(R.id.tv_coundown_otp)
    public TextView tv_coundown;
    @BindView(R.id.btn_resend_register)
    public AppCompatTextView btn_resend_register;

    /**
     * Saripaar applies this rule to the read-only number. One under 8 or over 10 characters fails
     * validation, and the code is never checked.
     */
    @BindView(R.id.et_mobile_register)
    @Length(min = 8, max = 10, message = "Enter valid mobile number")
    public TextInputEditText mobile;

    @BindView(R.id.ib_truemobile_register)
    public ImageButton truebtn;

    @BindView(R.id.tv_country_code)
    public TextInputEditText tv_country_code;

    @BindView(R.id.done_btn)
    public Button done_btn;

    @BindView(R.id.cancel_bt)
    public Button cancel_bt;

    @BindView(R.id.otp_view)
    public OtpView otp_view;

    @BindView(R.id.tvOtpVerification)
    public TextView tvOtpVerification;
    @BindView(R.id.tvRelixWeWillAutomaticallyOtp)
    public TextView tvRelixWeWillAutomaticallyOtp;
    @BindView(R.id.tvPleaseEnterOtpBelow)
    public TextView tvPleaseEnterOtpBelow;

    @OnClick(R.id.btn_resend_register)
    public void Btn_resend_register(){
        // Hides the button until the next countdown ends. Any partly typed code is left in place.
        btn_resend_register.setVisibility(View.GONE);
        GatekeeperLoginActivity activity = (GatekeeperLoginActivity) requireActivity();
        activity.loginWithMobile(false);
        startCountdown();
    }

    @OnClick(R.id.cancel_bt)
    public void iv_close(){
        dismiss();
    }

    public final void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(30000, 1000) { // 30 seconds countdown

            public void onTick(long millisUntilFinished) {
                // For example, 12400 ms left gives 0 minutes and 12 seconds, shown as 00:12.
                String time = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                tv_coundown.setText(time);
            }

            public void onFinish() {
                // Show the resend button once the timer runs out
                truebtn.setVisibility(View.GONE);
                btn_resend_register.setVisibility(View.VISIBLE);
                // Written explicitly so the label ends at zero rather than at the last ticked
                // second.
                tv_coundown.setText("00:00");
            }
        }.start();
    }


    public void setLocalizedTexts(){
        // Concatenating with "" makes each argument a String. A null lookup would therefore show
        // as the word null.
        tvOtpVerification.setText(strings.getJsonValue("otp_verification") + "");
        tvRelixWeWillAutomaticallyOtp.setText(strings.getJsonValue("relax_we_will_automatically_validate_otp") + "");
        tvPleaseEnterOtpBelow.setText(strings.getJsonValue("please_enter_OTP_below") + "");
        btn_resend_register.setText(strings.getJsonValue("resend_code") + "");
        cancel_bt.setText(strings.getJsonValue("cancel") + "");
        // This label is replaced by the verify label in onViewCreated, which runs afterwards.
        done_btn.setText(strings.getJsonValue("done") + "");
    }

    /**
     * Shows a code received from outside the dialog and verifies it straight away, with no
     * validation or length check. The text sent is read back from the OTP view, so it is whatever
     * the view holds after setText.
     */
    public void fillOtp(String otp){
        otp_view.setText(otp);
        String text = Objects.requireNonNull(otp_view.getText()).toString();
        GatekeeperLoginActivity activity = (GatekeeperLoginActivity) requireActivity();
        activity.verifyLogin(text);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_dialog, container, false);
        strings = new AppPreferences(requireActivity());
        // Relies on strings, so the preferences object is created first.
        authApi = ApiClient.create(GatekeeperApi.class, strings.getFullBaseUrl(), strings.getKey());
        // Must come before setLocalizedTexts, because its views are null until ButterKnife assigns
        // them.
        ButterKnife.bind(this, view);
        setLocalizedTexts();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window exists by onStart, so full-screen size and a transparent background are
            // applied here.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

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
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Errors on text inputs show inline on the field. Any other error view falls back to an
        // error toast with the same message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(requireActivity());
            // Display error messages
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(requireActivity(), message, AppConstants.TOAST_ERROR);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        String otp = Objects.requireNonNull(otp_view.getText()).toString();

        // For example, "123" gets the invalid-code toast, while "1234" goes to verifyLogin.
        if (otp.trim().length() > 3) {
            GatekeeperLoginActivity activity = (GatekeeperLoginActivity) requireActivity();
            activity.verifyLogin(otp);
        } else {
            AppUtils.showCustomToast(requireActivity(), strings.getJsonValue("enter_valid_OTP") + "", AppConstants.TOAST_ERROR);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The number is displayed but locked. It is still the field the validator checks.
        mobile.setText(this.mobileNumber);
        tv_country_code.setText(countryCode);
        mobile.setEnabled(false);
        mobile.setFocusable(false);
        // The validator reads this fragment's annotated fields, which are bound by this point.
        validator = new Validator(this);
        validator.setValidationListener(this);

        done_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                validator.validate();
            }
        });

        done_btn.setText(strings.getJsonValue("verify") + "");

        // Start Countdown when the dialog opens
        startCountdown();
        // Filling the last OTP cell runs the same validation as Done, so a complete code is
        // submitted without a button press.
        otp_view.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                validator.validate();
            }
        });
    }
}
