/*
 * Signs a gatekeeper in by mobile number in two stages. First the number is validated and sent to
 * the backend login call. On a "200" reply, a one-time code is obtained either through Firebase
 * phone auth or through an SMS that the Play services SMS Retriever delivers to a broadcast
 * receiver. In the Firebase path, the verification callbacks store the verification id and resend
 * token that verifyEnteredOtp later needs to build a credential, and a successful Firebase sign-in
 * forwards the same code to the backend verify call. A successful verify reply is copied into
 * AppPreferences, then the dashboard opens and this screen finishes. The isFirebase intent extra,
 * true by default, picks the path.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.schedulers.RxSchedulers;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.contryCodePicker.CountryCodePicker;
import com.dalredex.gatekeeper.fragment.OTPDialogFirebaseFragment;
import com.dalredex.gatekeeper.fragment.OTPDialogFragment;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.LoginResponce;
import com.dalredex.gatekeeper.service.OtpReceivedInterface;
import com.dalredex.gatekeeper.service.SmsBroadcastReceiver;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class GatekeeperLoginActivity extends AppCompatActivity implements Validator.ValidationListener, OtpReceivedInterface {

    public GatekeeperApi apiService;
    public OTPDialogFragment otpDialog;
    public OTPDialogFirebaseFragment firebaseOtpDialog;
    public Validator validator;
    public AppUtils progressHelper;
    /**
     * fcmToken is filled asynchronously by the messaging token task and later sent to the verify
     * call; it stays null if no non-empty token arrives. otpCode keeps the last code the SMS
     * receiver passed in.
     */
    public String fcmToken, otpCode;
    public FirebaseAuth firebaseAuth;
    /**
     * Written only by onCodeSent; a non-null token lets a later forced request in
     * startPhoneVerification go through the resend path.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Must be set by onCodeSent before verifyEnteredOtp can build a credential from the typed
     * code.
     */
    public String verificationId;
    /**
     * Selects Firebase phone auth (true) or the SMS Retriever flow; onCreate may override it from
     * the isFirebase extra, and both backend calls also receive it.
     */
    public boolean firebaseLogin = true;

    /**
     * Shared by verifyPhoneNumber and verifyPhoneWithResend, so both request types report through
     * the same three callbacks.
     */
    public final PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
            // getSmsCode is null when Firebase verifies the number without reading an SMS, so only
            // a real code is filled into the Firebase OTP dialog; the credential itself is not
            // used for sign-in here.
            String smsCode = credential.getSmsCode();

            if (smsCode != null) {
                firebaseOtpDialog.fillOtp(smsCode);
            }
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            Log.e("###@@", "onVerificationFailed: " + e.getMessage());
            // The failure is only logged and shown as a warning toast; nothing retries the
            // request.
            AppUtils.showCustomToast(GatekeeperLoginActivity.this, "" + e.getMessage(), AppConstants.TOAST_WARNING);
        }

        @Override
        public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
            // The id is needed by verifyEnteredOtp and the token by a later forced resend.
            storeVerificationId(GatekeeperLoginActivity.this, verificationId);
            storeResendToken(GatekeeperLoginActivity.this, token);
            super.onCodeSent(verificationId, token);
        }
    };

    @BindView(R.id.back_img)
    public ImageView back_img;
    @BindView(R.id.tv_society_name)
    public TextView tv_society_name;
    @BindView(R.id.etLoginMobile_Email)
    @Pattern(regex = "^[1-9][0-9]{9}$", message = "Invalid Mobile Number")
    public EditText etLoginMobileEmail;
    @BindView(R.id.input_LoginMobileEmail)
    public TextInputLayout inputLoginMobileEmail;

    @BindView(R.id.sign_in)
    public Button signIn;
    public AppPreferences prefs;

    public SmsBroadcastReceiver smsReceiver;

    @BindView(R.id.loginActivityCcp)
    public CountryCodePicker loginActivityCcp;

    @BindView(R.id.loginActivityLlTermsAndConditions)
    public LinearLayout loginActivityLlTermsAndConditions;

    @BindView(R.id.ch_policy)
    public CheckBox ch_policy;

    @BindView(R.id.loginActivityByCont)
    public DalredexTextView loginActivityByCont;

    @BindView(R.id.loginActivityTvTerms1)
    public DalredexTextView loginActivityTvTerms1;


    @OnClick(R.id.sign_in)
    public void BtnLogin() {
        // Saripaar checks the annotated rules and answers through onValidationSucceeded or
        // onValidationFailed, so tapping the button never calls the backend directly.
        validator.validate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // From API 27 the activity method turns the screen on; older versions need the window
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_gatekeeper_login);

        // Binding must follow setContentView because it looks up every bound view in the inflated
        // layout.
        ButterKnife.bind(this);

        // Created before anything that reads labels, the base URL or the key below.
        prefs = new AppPreferences(this);

        inputLoginMobileEmail.setHint(prefs.getJsonValue("gatekeeper_mobile_number") + "");
        signIn.setText(prefs.getJsonValue("login") + "");

        progressHelper = new AppUtils(this);

        validator = new Validator(this);
        validator.setValidationListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Missing extras or a missing key keep the Firebase login.
            firebaseLogin = extras.getBoolean("isFirebase", true);
        }

        firebaseAuth = FirebaseAuth.getInstance();
        System.gc();
        // Built from the stored base URL and key; loginWithMobile rebuilds it for the test number.
        apiService = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());

        try {
            // Both the success and complete listeners store a successful token in fcmToken and
            // under the "token" preference; failure and cancellation are ignored, which leaves
            // fcmToken null.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(this::saveFcmToken)
                    .addOnFailureListener(GatekeeperLoginActivity::onTokenFailure)
                    .addOnCanceledListener(GatekeeperLoginActivity::onTokenCanceled)
                    .addOnCompleteListener(this::storeFcmTokenFromTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Glide.with(GatekeeperLoginActivity.this)
                    .load(R.drawable.back_image)
                    .into(back_img);
        } catch (Exception e) {
            Log.e("@@", String.valueOf(e.getMessage()));
        }

        smsReceiver = new SmsBroadcastReceiver();
        smsReceiver.setOnOtpListeners(this);

        // Registered here and again in onRestart, and unregistered in onStop. The receiver
        // forwards a code to onOtpReceived.
        registerSmsReceiver();


        tv_society_name.setText(prefs.getAccountId());

        loginActivityByCont.setText(prefs.getJsonValue("i_agree_to_dalredex"));
        // This plain text is replaced straight away by setTermsLink, which sets the same string as
        // a clickable span.
        loginActivityTvTerms1.setText(prefs.getJsonValue("terms_conditions_privacy"));


        setTermsLink(loginActivityTvTerms1);

    }

    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        filter.addAction("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        filter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        // From API 33 a receiver declares whether other apps may reach it; the SMS Retriever
        // broadcast comes from Play services, so it is exported.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(smsReceiver, filter, android.content.Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsReceiver, filter);
        }
    }

    @Override
    public void onOtpReceived(String otp) {
        otpCode = otp;
        // Fills the dialog created by showOtpDialog; in the SMS flow that dialog is opened before
        // the retriever starts listening.
        otpDialog.fillOtp(otp);

    }

    @Override
    public void onOtpTimeout() {

    }

    @Override
    public void onRestart() {
        // Needed because onStop unregistered the receiver.
        super.onRestart();
        if (smsReceiver != null) {
            registerSmsReceiver();
        }
    }

    @Override
    public void onStop() {

        // unregisterReceiver throws for a receiver that isn't registered; the catch lets onStop
        // still reach super.onStop.
        try {
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }


    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Each error belongs to one view; getCollatedErrorMessage joins the messages of every rule
        // that view failed.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Text fields show the message inline; any other view gets a toast instead.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                AppUtils.showCustomToast(this, message, AppConstants.TOAST_ERROR);
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        boolean check = ch_policy.isChecked();
        // The policy checkbox is a second gate after pattern validation; only when it is ticked
        // does the login request start, with isForce true so that an OTP dialog is opened.
        if (check) {

            loginWithMobile(true);

        } else {
            AppUtils.showCustomToast(this, prefs.getJsonValue("please_agree_to_are_user_policy_to_continue"), AppConstants.TOAST_ERROR);
            ch_policy.requestFocus();
        }
    }

    private void saveFcmToken(@NonNull String token) {
        // An empty token is not stored, so fcmToken keeps its previous value.
        if (!TextUtils.isEmpty(token)) {
            fcmToken = token;
            prefs.applyString("token", token);
            Log.d("TAG", "retrieve token successful");
        } else {
            Log.w("TAG", "token should not be null...");
        }
    }

    public static void onTokenFailure(Exception e) {
    }

    public static void onTokenCanceled() {
    }

    private void storeFcmTokenFromTask(@NonNull Task<String> task) {
        if (!task.isSuccessful()) return; // the failure listener above already took it
        fcmToken = task.getResult();
        prefs.applyString("token", fcmToken);
    }

    /**
     * Writes into the given instance; the callback ignores the returned value.
     */
    public static String storeVerificationId(GatekeeperLoginActivity instance, String verificationId) {
        instance.verificationId = verificationId;
        return verificationId;
    }

    public static PhoneAuthProvider.ForceResendingToken storeResendToken(
            GatekeeperLoginActivity instance,
            PhoneAuthProvider.ForceResendingToken token) {
        instance.resendToken = token;
        return token;
    }

    /**
     * Static entry point that just opens the SMS-flow OTP dialog on the given activity.
     */
    public static void openOtpDialog(GatekeeperLoginActivity instance) {
        instance.showOtpDialog();
    }

    /**
     * Static entry point used by the login reply to start Firebase verification.
     */
    public static void proceedWithOtp(
            GatekeeperLoginActivity instance,
            boolean isForce) {
        instance.startPhoneVerification(isForce);
    }

    public void startSmsRetriever2() {
        // Play services listens for one matching SMS for up to five minutes and delivers it as a
        // broadcast to smsReceiver.
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        Task<Void> task = client.startSmsRetriever();

        task.addOnSuccessListener(GatekeeperLoginActivity::onSmsRetrieverStarted);

        task.addOnFailureListener(this::onSmsRetrieverFailure);
    }

    public static void onSmsRetrieverStarted(Void unused) {
    }

    private void onSmsRetrieverFailure(Exception e) {
        // Only a failed start tells the user anything; a successful start is silent.
        AppUtils.showCustomToast(GatekeeperLoginActivity.this, "Error", AppConstants.TOAST_ERROR);
    }

    public final void setTermsLink(TextView textView) {
        if (textView != null) {
            // The builder starts empty and receives only the terms text, so the span runs from
            // length minus terms length up to length, which covers the whole text: for a
            // 30-character string it is [0, 30).
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(prefs.getJsonValue("terms_conditions_privacy"));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A tap anywhere on the terms text opens TermAndConditions.
                    startActivity(new Intent(GatekeeperLoginActivity.this, TermAndConditions.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link black, underlined and bold instead of the default link style.
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            };
            spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - prefs.getJsonValue("terms_conditions_privacy").length(), spannableStringBuilder.length(), 0);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    public void verifyLogin(String otp) {
        // Hidden again in each of the subscriber callbacks below.
        progressHelper.showLoading();
        // Sends the picked country code, the number, the FCM token, stored secondary code, page
        // number, login mode, the code and the language id; the fourth argument is always empty.
        apiService.verifyGatekeeperOtp("gatekeeper_verify",
                        loginActivityCcp.getSelectedCountryCodeWithPlus(),
                        etLoginMobileEmail.getText().toString(),
                        "",
                        fcmToken,
                        prefs.getSecondaryCode(),
                        prefs.getPageNumber() + "",
                        firebaseLogin, otp, prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new Subscriber<LoginResponce>() {
                    @Override
                    public void onCompleted() {
                        progressHelper.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides loading and logs; the user sees no message.
                        progressHelper.hideLoading();
                        Log.e("##", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(LoginResponce responce) {
                        progressHelper.hideLoading();
                        // Results are observed on the background scheduler, so preference writes,
                        // toasts and navigation are moved onto the main thread here.
                        runOnUiThread(() -> {

                            // An exact, case-sensitive match against STATUS_SUCCESS, unlike the
                            // case-insensitive "200" check in loginWithMobile.
                            if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                                prefs.setPrimaryCode(responce.getStartTime());
                                prefs.setUserName(responce.getEndTime());
                                prefs.applyInt("IntervalTime", responce.getIntervalDuration());
                                prefs.setRefreshInterval(responce.getEye_attempt());
                                prefs.setRememberMe(responce.isEye_attendace());
                                prefs.setActive(responce.isQr_attendace());
                                prefs.setLoggedIn(responce.isChild_security_menu_hide());
                                // True only for a non-null value other than "0": "1" gives true,
                                // while "0" or null gives false.
                                prefs.setSmsEnabled(responce.getResident_in_out() != null && !responce.getResident_in_out().equalsIgnoreCase("0"));
                                prefs.setLoggedIn(responce.isChild_security_menu_hide());
                                prefs.markSyncPending();
                                prefs.setSecondaryCode(responce.getSocietyId());
                                prefs.setCompanyId(responce.getEmpId());
                                prefs.applyString(AppConstants.KEY_EMP_NAME, responce.getEmpName());
                                prefs.applyString(AppConstants.KEY_EMP_EMAIL, responce.getEmpEmail());
                                prefs.applyString(AppConstants.KEY_EMP_MOBILE, responce.getEmpMobile());
                                // Taken from the picker, not from the reply.
                                prefs.applyString(AppConstants.KEY_COUNTRY_CODE, loginActivityCcp.getSelectedCountryCodeWithPlus());
                                prefs.applyString("profile", responce.getEmpProfile());
                                prefs.applyString("societyName", responce.getSociety_name());
                                prefs.applyString("societyAddress", responce.getSociety_address());
                                prefs.applyString("societyContact", responce.getSecretary_mobile());
                                prefs.applyString("societyEmail", responce.getSecretary_email());
                                prefs.applyString("societyLogo", responce.getSocieaty_logo());
                                Log.e("@@", "run: "+responce.getSocieaty_logo() );
                                AppUtils.showCustomToast(GatekeeperLoginActivity.this, responce.getMessage(), AppConstants.TOAST_SUCCESS);
                                Intent intent = new Intent(GatekeeperLoginActivity.this, DashboardActivity.class);
                                intent.putExtra("from", "1");
                                startActivity(intent);
                                // Finishing removes the login screen, so Back from the dashboard
                                // does not return here.
                                finish();
                            }else {
                                AppUtils.showCustomToast(GatekeeperLoginActivity.this,responce.getMessage(), AppConstants.TOAST_ERROR);
                            }
                        });
                    }
                });
    }

    public final void verifyPhoneWithResend(
            String countryCode, String phoneNumber) {
        // The number is the country code plus the digits, e.g. "+91" and "9876543210" give
        // "+919876543210"; Firebase waits up to 60 seconds for automatic retrieval, and the stored
        // resend token turns this into a resend of the earlier request.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(firebaseAuth)
                        .setPhoneNumber(countryCode + phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(verificationCallbacks)
                        .setForceResendingToken(resendToken)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public final void verifyPhoneNumber(String countryCode, String phoneNumber) {
        // Same request as above without a resend token, so Firebase treats it as a fresh
        // verification.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(firebaseAuth)
                        .setPhoneNumber(countryCode + phoneNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(verificationCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public final void startPhoneVerification(boolean isForce) {
        // First tap: isForce is true but resendToken is null, so verifyPhoneNumber runs. After
        // onCodeSent has stored a token, another forced call uses verifyPhoneWithResend; a
        // non-forced call always uses verifyPhoneNumber.
        if (isForce && resendToken != null) {
            verifyPhoneWithResend(
                    loginActivityCcp.getSelectedCountryCodeWithPlus(),
                    Objects.requireNonNull(etLoginMobileEmail.getText()).toString());
        } else {
            verifyPhoneNumber(
                    loginActivityCcp.getSelectedCountryCodeWithPlus(),
                    Objects.requireNonNull(etLoginMobileEmail.getText()).toString());
        }
        // Only forced calls create and show a new non-cancelable Firebase dialog; a non-forced
        // call leaves firebaseOtpDialog as it is for onVerificationCompleted to fill.
        if (isForce) {
            firebaseOtpDialog = new OTPDialogFirebaseFragment(etLoginMobileEmail.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus());
            firebaseOtpDialog.show(getSupportFragmentManager(), "otp_dialog");
            firebaseOtpDialog.setCancelable(false);
        }
    }

    public final void signInWithOtp(PhoneAuthCredential credential, String code) {
        // Activity-scoped listeners are removed when the activity stops. On failure both run: the
        // complete listener shows the message and the failure listener only hides loading.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> onSignInComplete(code, task))
                .addOnFailureListener(this, this::onSignInFailure);
    }

    public void verifyEnteredOtp(String code) {
        progressHelper.showLoading();
        try {
            // Pairs the verificationId from onCodeSent with the typed code; any exception here
            // hides loading and shows its message in a plain toast.
            PhoneAuthCredential credential =
                    PhoneAuthProvider.getCredential(verificationId, code);
            signInWithOtp(credential, code);

        } catch (Exception e) {
            e.printStackTrace();
            progressHelper.hideLoading();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void onSignInComplete(String code, Task<AuthResult> task) {
        progressHelper.hideLoading();
        // A successful Firebase sign-in passes the same code on to the backend verify call.
        if (task.isSuccessful()) {
            verifyLogin(code);
        } else {
            // An invalid credential, such as a wrong code, gets the localized text; every other
            // failure gets the fixed English message.
            AppUtils.showCustomToast(
                    GatekeeperLoginActivity.this,
                    task.getException() instanceof FirebaseAuthInvalidCredentialsException
                            ? prefs.getJsonValue("enterWrongotp")

                            : "Something is wrong, we will fix it soon...",
                    1
            );
        }
    }
    private void onSignInFailure(Exception e) {
        progressHelper.hideLoading();
    }

    public final void showOtpDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fresh dialog for each call, made non-cancelable so the user must leave through the
        // dialog itself.
        otpDialog = new OTPDialogFragment(etLoginMobileEmail.getText().toString(), loginActivityCcp.getSelectedCountryCodeWithPlus());
        otpDialog.setCancelable(false);
        otpDialog.show(ft, "PayBillDialogFragment");
    }

    public void loginWithMobile(boolean isForce) {
        // Hidden again in onError or onNext of the request below.
        progressHelper.showLoading();
        // A fixed test number switches the app to a preset backend and society
        if (Objects.requireNonNull(etLoginMobileEmail.getText()).toString().equalsIgnoreCase("9000000001")) {
            prefs.applyString("countryId", "101");
            prefs.setSecondaryCode("1");
            prefs.setBaseUrl("https:/demo.example/app/");
            prefs.setKey("YOUR_API_KEY");
            prefs.setAccountId("Demo Residency");
            prefs.setPlanCode("101");
            apiService = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        }

        // Uses whichever client is current, including one just rebuilt for the test number.
        if (apiService != null)
            apiService.loginGatekeeper("gatekeeper_login_new",
                    loginActivityCcp.getSelectedCountryCodeWithPlus(),
                    etLoginMobileEmail.getText().toString(),
                    prefs.getPageNumber() + "",
                    firebaseLogin, prefs.getSecondaryCode(), prefs.getLanguageId()).subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(new Subscriber<CommenResponce>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.showCustomToast(GatekeeperLoginActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                            progressHelper.hideLoading();
                        }

                        @Override
                        public void onNext(CommenResponce responce) {

                            progressHelper.hideLoading();
                            // Case-insensitive match on "200"; any other status shows the server
                            // message as an error.
                            if (responce.getStatus().equalsIgnoreCase("200")) {
                                AppUtils.showCustomToast(GatekeeperLoginActivity.this, responce.getMessage() + "", AppConstants.TOAST_SUCCESS);
                                // firebaseLogin true starts Firebase verification, with a dialog
                                // when forced. firebaseLogin false with isForce true opens the SMS
                                // dialog and the retriever. firebaseLogin false with isForce false
                                // does nothing beyond the success toast.
                                if (firebaseLogin) {
                                    proceedWithOtp(GatekeeperLoginActivity.this,isForce);
                                } else {
                                    if (isForce) {
                                        openOtpDialog(GatekeeperLoginActivity.this);
                                        startSmsRetriever2();
                                    }
                                }

                            } else {
                                AppUtils.showCustomToast(GatekeeperLoginActivity.this, responce.getMessage() + "", AppConstants.TOAST_ERROR);
                            }
                        }
                    });
    }




}
