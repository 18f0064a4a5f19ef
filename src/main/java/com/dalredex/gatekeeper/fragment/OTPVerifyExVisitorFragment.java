/*
 * Full-screen dialog that checks an OTP for an expected visitor and then records that visitor's
 * entry. The constructor captures the visitor record and the entry details. onCreateView binds the
 * views, fills in localized labels and builds the API client. onViewCreated shows the target
 * mobile number and starts a 60-second countdown. verifyOtp compares the typed code with the OTP
 * held in the visitor record and, on a match, posts allowEntryExVisitor. Resend asks the server
 * for a new code and restarts the countdown. Cancel and a successful entry both dismiss the dialog
 * and then call CancelListener, so a listener must be set before either can happen.
 */
package com.dalredex.gatekeeper.fragment;

import app.schedulers.RxSchedulers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.StaffVisitorList;
import com.mukesh.OtpView;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import rx.Subscriber;

public class OTPVerifyExVisitorFragment extends DialogFragment {


    @BindView(R.id.tv_coundown_otp)
    public TextView tv_coundown;

    @BindView(R.id.btn_resend_register)
    public AppCompatTextView btn_resend_register;

    @BindView(R.id.et_mobile_register)
    public TextView tv_v_mobile;


    @BindView(R.id.done_btn)
    public Button done_btn;

    @BindView(R.id.otp_view)
    public OtpView otp_view;
    @BindView(R.id.tvOtpVerification)
    public TextView tvOtpVerification;

    @BindView(R.id.tvPleaseEnterOtpBelow)
    public TextView tvPleaseEnterOtpBelow;

    @BindView(R.id.cancel_bt)
    public Button cancel_bt;
    /**
     * Progress indicator, created in onViewCreated; verifyOtp and the resend callbacks use it.
     */
    public AppUtils loader;
    /**
     * Source of localized strings, the base URL, the key and the codes sent with each request;
     * created in onCreateView.
     */
    public AppPreferences session;

    /**
     * Supplies the id, user id, mobile number and expected OTP. onViewCreated reads it, so the
     * fragment must be built with the argument constructor.
     */
    public StaffVisitorList visitor;
    /**
     * These values are not read here; they are passed unchanged to both the entry request and the
     * resend request.
     */
    public String unitId;
    public String visitorId;
    public String visitorType;
    public String vehicleNo;
    public String company;
    public String purpose;
    public String staffId;
    public String gateNo;
    public String remark;
    public String entryTime;
    public boolean isReentry;
    public String deviceToken;


    public OTPVerifyExVisitorFragment() {

    }

    /**
     * The only way to supply the visitor and entry details; the no-argument constructor leaves
     * them all null.
     */
    public OTPVerifyExVisitorFragment(StaffVisitorList visitor, String unitId, String visitorId, String visitorType, String vehicleNo, String company, String purpose, String staffId, String gateNo, String remark, String entryTime, String deviceToken, final boolean isReentry) {
        this.visitor = visitor;
        this.unitId = unitId;
        this.visitorId = visitorId;
        this.visitorType = visitorType;
        this.vehicleNo = vehicleNo;
        this.company = company;
        this.purpose = purpose;
        this.staffId = staffId;
        this.gateNo = gateNo;
        this.remark = remark;
        this.entryTime = entryTime;
        this.deviceToken = deviceToken;
        this.isReentry = isReentry;
        // The entered values and the cancel listener live only in this instance, so it is kept
        // when the screen is re-created for a configuration change.
        setRetainInstance(true);
    }

    /**
     * Created in onCreateView from the stored base URL and key, so it is rebuilt each time the
     * view is created.
     */
    public GatekeeperApi apiService;

    /**
     * At most one timer runs at a time: startCountdown cancels the old one before it makes a new
     * one, and onDestroyView cancels it and sets the field to null.
     */
    private CountDownTimer countDownTimer;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // A window feature has to be requested before the dialog gets its content, which is why it
        // is done here and not in onCreateView.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.alert_otp_verifiy_dialog, container, false);
        // Binding has to come before any use of the annotated fields below.
        ButterKnife.bind(this, view);
        session = new AppPreferences(requireActivity());
        tvOtpVerification.setText("" + session.getJsonValue("otp_verification"));
        tvPleaseEnterOtpBelow.setText("" + session.getJsonValue("please_enter_OTP_below"));

        btn_resend_register.setText("" + session.getJsonValue("resend_code"));

        cancel_bt.setText("" + session.getJsonValue("cancel"));
        done_btn.setText("" + session.getJsonValue("verify"));

        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();


        Dialog dialog = getDialog();

        if (dialog != null) {

            // The layout is set in onStart because the dialog window only has its final parameters
            // once it is shown; the transparent background means only the inflated layout is
            // drawn.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The number shown is the visitor's new mobile number, placed between two localized
        // phrases.
        tv_v_mobile.setText(session.getJsonValue("otp_is_already_sended_to_this")+" "+ visitor.getVisitor_mobile_new()+" "+session.getJsonValue("mobile_number"));

        loader = new AppUtils(getActivity());
        // The verify button is wired here in code; the generated binding only looks this button up
        // and gives it no listener.
        done_btn.setOnClickListener(view1 -> verifyOtp());
        done_btn.setText("" + session.getJsonValue("verify"));

        // Started when the view is created, so the timer counts down from 60 seconds each time the
        // dialog is shown.
        startCountdown();
    }

    public CancelListener cancelListener;


    public interface CancelListener {
        void cancel();
    }

    public void setCancelListener(final CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Dismisses the dialog and then tells the listener; cancelListener is called without a null
     * check, so it must already be set.
     */
    @OnClick(R.id.cancel_bt)
    public void iv_close() {
        dismiss();
        cancelListener.cancel();
    }

    /**
     * Both conditions must hold before the network call: the code must be more than 3 characters
     * long after trimming, and it must equal the visitor's OTP, ignoring case. For example, "12"
     * fails the length check and "1234" against a stored "1234" passes. A failure only shows the
     * "enter valid OTP" toast.
     */
    public final void verifyOtp() {

        String otpValue = Objects.requireNonNull(otp_view.getText()).toString();


        if (otpValue.trim().length() > 3 && otpValue.equalsIgnoreCase(visitor.getOtp())) {

            loader.showLoading();
            // This request mixes the constructor fields with values taken from the session. Its
            // result arrives on a background scheduler, so every UI change below is posted with
            // runOnUiThread.
            apiService.allowExVisitorEntry("allowEntryExVisitor", visitor.getId(),
                    session.getSecondaryCode(), visitor.getUserId(), unitId, visitorId,
                    visitorType, vehicleNo, company, purpose,
                    "1", false, staffId, gateNo, remark, entryTime, session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                    session.getCompanyId(),
                    deviceToken,""+session.getPageNumber(),isReentry,session.getLanguageId())
                    .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    // The error is shown only while the dialog is visible; otherwise the failure
                    // is ignored and the loader is not touched.
                    if (isVisible()){
                        requireActivity().runOnUiThread(() -> {

                            loader.hideLoading();
                            AppUtils.showCustomToast(getActivity(), ""+session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                        });

                    }



                }

                @Override
                public void onNext(CommenResponce response) {
                    if (isVisible()){

                        requireActivity().runOnUiThread(() -> {

                            loader.hideLoading();
                            // On success the dialog closes and the listener runs. On any other
                            // status the dialog stays open with the server's message, so the user
                            // can try the code again.
                            if (response.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_SUCCESS);
                                dismiss();
                                cancelListener.cancel();
                            } else {
                                AppUtils.showCustomToast(getActivity(), response.getMessage(), AppConstants.TOAST_ERROR);
                            }

                        });

                    }

                }
            });


        } else {

            AppUtils.showCustomToast(getActivity(), ""+session.getJsonValue("enter_valid_OTP"), AppConstants.TOAST_ERROR);
        }


    }

    /**
     * The resend control is hidden while a request is in flight, so it cannot be tapped again. It
     * comes back either on a network error or when the restarted countdown finishes.
     */
    @OnClick(R.id.btn_resend_register)
    public void Btn_resend_register() {


        btn_resend_register.setVisibility(View.GONE);

        apiService.resendVisitorOtp("resendOtpExptVisitor", visitor.getId(),
                session.getSecondaryCode(), visitor.getUserId(), unitId, session.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), visitorId,
                visitorType, vehicleNo, company, purpose,
                "1", false, staffId, gateNo, remark,""+session.getPageNumber(), entryTime,session.getLanguageId())
                .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.background()).subscribe(new Subscriber<CommenResponce>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                Activity activity = getActivity();
                // A null activity means the fragment has been detached, so there is no UI left to
                // update.
                if (activity == null) return;
                activity.runOnUiThread(() -> {

                    loader.hideLoading();
                    // The control is made visible again on failure, so the user can retry at once
                    // instead of waiting.
                    btn_resend_register.setVisibility(View.VISIBLE);
                    AppUtils.showCustomToast(getActivity(), ""+session.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                });



            }

            @Override
            public void onNext(CommenResponce response) {

                Activity activity = getActivity();
                if (activity == null) return;
                // Any response that reaches onNext restarts the countdown, whatever status it
                // carries.
                activity.runOnUiThread(() -> onResendSuccess());
            }

            private void onResendSuccess() {
                loader.hideLoading();
                // With no view, the labels the timer writes to are no longer shown, so no new
                // countdown is started.
                if (getView() == null) return;
                startCountdown();
            }
        });


    }

    /**
     * Cancelling any earlier timer first stops two timers from writing to the same label after a
     * resend.
     */
    public final void startCountdown() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs for 60000 ms and ticks every 1000 ms, so the label counts down roughly once a
        // second.
        countDownTimer = new CountDownTimer(60000, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {

                // Formats the time as mm:ss. For example, 45500 ms gives 0 minutes and 45 seconds,
                // shown as "00:45".
                String sb = String.format(Locale.getDefault(), "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                tv_coundown.setText(sb);
            }

            // When the timer ends, the label is forced to 00:00 and the resend control appears.
            public void onFinish() {
                btn_resend_register.setVisibility(View.VISIBLE);
                tv_coundown.setText("00:00");
            }
        }.start();


    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away so that no tick updates a destroyed
        // view. Setting the field to null makes the next startCountdown begin with a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

}
