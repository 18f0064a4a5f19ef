/*
 * Shows a full-screen four-digit PIN pad and sends the PIN to the server once four digits are
 * entered. Digit taps append to codeString, the clear key trims it, and setDotImagesState shows
 * its length on four dot images. On the fourth digit, CheckMPIN calls the verify endpoint with the
 * stored device token and profile values from AppPreferences. A successful reply is copied into
 * preferences, DashboardActivity is told, the LockInterface listener gets true and the dialog
 * closes; a rejected PIN or request error gives the listener false and shows a toast.
 * preferenceManager and tools are created in onCreateView, so every later callback depends on that
 * having run.
 */
package com.dalredex.gatekeeper.mPIN;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.networkResponce.LoginResponce;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

public class LockPinDialogFragment extends DialogFragment {
    /**
     * PIN length and also the number of dot images; reaching it triggers verification, and the dot
     * loop fills exactly this many slots.
     */
    private static final int MAX_LENGHT = 4;
    @BindView(R.id.btn1)
    public Button btn1;
    @BindView(R.id.btn2)
    public Button btn2;
    @BindView(R.id.btn3)
    public Button btn3;
    @BindView(R.id.btn4)
    public Button btn4;
    @BindView(R.id.btn5)
    public Button btn5;
    @BindView(R.id.btn6)
    public Button btn6;
    @BindView(R.id.btn7)
    public Button btn7;
    @BindView(R.id.btn8)
    public Button btn8;
    @BindView(R.id.btn9)
    public Button btn9;
    @BindView(R.id.btn0)
    public Button btn0;
    @BindView(R.id.tvPin)
    public TextView tvPin;
    /**
     * Dot images in dot_1 to dot_4 order; setDotImagesState indexes them by digit position, so the
     * list must hold MAX_LENGHT entries.
     */
    @BindViews(value = {R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4})
    public List<ImageView> dots;
    /**
     * All eleven keypad views, the ten digits plus the clear key.
     */
    @BindViews(value = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn_clear})
    public List<View> btnNumPads;
    public GatekeeperApi call;
    /**
     * Device token from FirebaseMessaging, null until one of the token callbacks stores it;
     * CheckMPIN sends whatever value it holds at that moment.
     */
    public String tokenStr;
    public AppUtils tools;
    public AppPreferences preferenceManager;
    /**
     * Optional listener set through setUpInterface; every call site checks it for null.
     */
    private LockInterface lockInterface;
    /**
     * Digits entered so far; its length decides both which dots are filled and when verification
     * fires.
     */
    private String codeString = "";

    public LockPinDialogFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with a light theme, together with the title removal in onCreateDialog
        // and the full-size window in onStart, makes the pad cover the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_pin_dialog, container, false);
        ButterKnife.bind(this, view);

        // Both helpers are built here, before onViewCreated and any click, because the token
        // callbacks, the prompt text and CheckMPIN all use them.
        preferenceManager = new AppPreferences(GateKeeper.getInstance());
        tools = new AppUtils(getActivity());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null, so the window is only stretched to full screen when a dialog
        // exists.
        if (dialog != null) {

            dialog.getWindow().
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The token request is asynchronous, so the PIN pad is usable before tokenStr is set.
            // On success, both the success listener and the complete listener store the same token
            // under the "token" preference key; the failure and cancel listeners do nothing.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> {
                        if (!TextUtils.isEmpty(token)) {
                            tokenStr = token;
                            preferenceManager.applyString("token", token);
                            Log.d("TAG", "retrieve token successful");
                        } else {
                            Log.w("TAG", "token should not be null...");
                        }
                    }).addOnFailureListener(e -> {
            }).addOnCanceledListener(() -> {
            }).addOnCompleteListener(task -> {
                // A failed or cancelled task has no result to read
                if (task.isSuccessful()) {
                    tokenStr = task.getResult();
                    preferenceManager.applyString("token", tokenStr);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The prompt text is looked up by key through AppPreferences rather than read from string
        // resources.
        tvPin.setText("" + preferenceManager.getJsonValue("please_enter_4_digit_pin"));
    }

    /**
     * Resets the prompt and the ten digit labels; it touches bound views, so it only works after
     * onCreateView has bound them.
     */
    public void SetNumbers() {

        tvPin.setText(preferenceManager.getJsonValue("please_enter_4_digit_pin") + "");


        btn0.setText(getString(R.string._0) + "");
        btn1.setText(getString(R.string._1) + "");
        btn2.setText(getString(R.string._2) + "");
        btn3.setText(getString(R.string._3) + "");
        btn4.setText(getString(R.string._4) + "");
        btn5.setText(getString(R.string._5) + "");
        btn6.setText(getString(R.string._6) + "");
        btn7.setText(getString(R.string._7) + "");
        btn8.setText(getString(R.string._8) + "");
        btn9.setText(getString(R.string._9) + "");
    }

    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9})

    public void onClick(Button button) {
        // Appends first, then decides by the new length. Example: after the PIN 1234 was sent and
        // rejected, codeString stays "1234"; pressing 5 gives "12345", which exceeds MAX_LENGHT,
        // so the code is cleared and restarted as "5". A PIN is therefore sent only when the
        // length lands exactly on 4.
        getStringCode(button.getId());
        if (codeString.length() == MAX_LENGHT) {
            CheckMPIN(codeString);
        } else if (codeString.length() > MAX_LENGHT) {
            codeString = "";
            getStringCode(button.getId());
        }
        // Runs after any reset, so the dots never see a length above MAX_LENGHT.
        setDotImagesState();

    }

    @OnClick(R.id.btn_clear)
    public void onClear() {
        // Clear on an empty code does nothing, leaving the dots unchanged.
        if (codeString.length() > 0) {
            codeString = removeLastChar(codeString);
            setDotImagesState();

        }

    }


    /**
     * Maps a digit button id to its digit and appends it; an id not listed leaves codeString
     * unchanged.
     */
    private void getStringCode(int btnId) {
        switch (btnId) {
            case R.id.btn1:
                codeString = codeString + "1";
                break;
            case R.id.btn2:
                codeString = codeString + "2";
                break;
            case R.id.btn3:
                codeString = codeString + "3";
                break;
            case R.id.btn4:
                codeString = codeString + "4";
                break;
            case R.id.btn5:
                codeString = codeString + "5";
                break;
            case R.id.btn6:
                codeString = codeString + "6";
                break;
            case R.id.btn7:
                codeString = codeString + "7";
                break;
            case R.id.btn8:
                codeString = codeString + "8";
                break;
            case R.id.btn9:
                codeString = codeString + "9";
                break;
            case R.id.btn0:
                codeString = codeString + "0";
                break;
        }
    }

    /**
     * Drops the final character, so "123" becomes "12"; null or empty input is returned unchanged.
     */
    private static String removeLastChar(String str) {
        if (str == null || str.length() == 0) return str;
        return str.substring(0, str.length() - 1);
    }


    /**
     * Fills the first codeString.length() dots and greys the rest. Example: with "12", dots 0 and
     * 1 are filled and dots 2 and 3 are greyed. A length above MAX_LENGHT would index past the
     * four dots, which onClick prevents by resetting first.
     */
    private void setDotImagesState() {
        for (int i = 0; i < codeString.length(); i++) {
            dots.get(i).setImageResource(R.drawable.ic_black_enable);
        }
        if (codeString.length() < MAX_LENGHT) {
            for (int k = codeString.length(); k < MAX_LENGHT; k++) {
                dots.get(k).setImageResource(R.drawable.ic_greay_dicable);
            }

        }
    }

    /**
     * Shows the loading indicator, then builds a client from the stored base URL and key and posts
     * the PIN with the device token and stored profile values. The request runs on the io
     * scheduler and its result is handled on the main thread. If ApiClient.create returns null, no
     * request is made.
     */
    private void CheckMPIN(String Mpin) {

        tools.showLoading();
        gc();
        call = ApiClient.create(GatekeeperApi.class, preferenceManager.getFullBaseUrl(), preferenceManager.getKey());

        if (call != null) {
            call.verifyGatekeeperMpin("gatekeeper_verify_mpin", preferenceManager.getSecondaryCode(), tokenStr, preferenceManager.getStringValueOrBlank(AppConstants.KEY_EMP_MOBILE), preferenceManager.getStringValueOrBlank(AppConstants.KEY_COUNTRY_CODE), preferenceManager.getPageNumber() + "", Mpin, preferenceManager.getLanguageId(), preferenceManager.getStringValueOrBlank(AppConstants.KEY_EMP_NAME)).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<LoginResponce>() {

                @Override

                public void onCompleted() {


                }


                @Override

                public void onError(Throwable e) {

                    // Once the dialog is no longer shown, only the loading indicator is hidden,
                    // because requireActivity throws when the fragment is detached.
                    if (!isVisible()) {
                        tools.hideLoading();
                        return;
                    }
                    requireActivity().runOnUiThread(() -> {
                        tools.hideLoading();
                        if (lockInterface != null) {
                            lockInterface.lockinter(false);
                        }
                        AppUtils.showCustomToast(getActivity(), "" + preferenceManager.getJsonValue("check_internet_connection"), AppConstants.TOAST_ERROR);
                    });

                }


                @Override

                public void onNext(LoginResponce responce) {

                    // A reply that arrives after the dialog is hidden changes no preferences and
                    // notifies no one.
                    if (!isVisible()) {
                        tools.hideLoading();
                        return;
                    }
                    requireActivity().runOnUiThread(() -> {
                        tools.hideLoading();
                        // Only STATUS_SUCCESS counts as an accepted PIN; any other status is
                        // treated as a rejection and shows the server's message.
                        if (responce.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                            // The session values are copied from the response into preferences
                            // before any callback runs, so code started by onPinVerified or the
                            // listener can already read them.
                            preferenceManager.setPrimaryCode(responce.getStartTime());
                            preferenceManager.setUserName(responce.getEndTime());

                            preferenceManager.applyInt("IntervalTime", responce.getIntervalDuration());
                            preferenceManager.setRefreshInterval(responce.getEye_attempt());
                            preferenceManager.setRememberMe(responce.isEye_attendace());
                            preferenceManager.setActive(responce.isQr_attendace());

                            preferenceManager.setPlanCode(responce.getCountryId());
                            // The entered PIN itself is kept under the "sos_m_pin" key.
                            preferenceManager.applyString("sos_m_pin", Mpin);
                            // Stored as true only for a non-null value other than "0", ignoring
                            // case: "1" gives true, while "0" or null give false.
                            preferenceManager.setSmsEnabled(responce.getResident_in_out() != null && !responce.getResident_in_out().equalsIgnoreCase("0"));
                            preferenceManager.setLoggedIn(responce.isChild_security_menu_hide());
                            preferenceManager.markSyncPending();
                            preferenceManager.setSecondaryCode(responce.getSocietyId());
                            preferenceManager.setCompanyId(responce.getEmpId());

                            preferenceManager.applyString(AppConstants.KEY_EMP_NAME, responce.getEmpName());
                            preferenceManager.applyString(AppConstants.KEY_EMP_EMAIL, responce.getEmpEmail());
                            preferenceManager.applyString(AppConstants.KEY_EMP_MOBILE, responce.getEmpMobile());
                            preferenceManager.applyString("profile", responce.getEmpProfile());
                            preferenceManager.applyString("societyName", responce.getSociety_name());
                            preferenceManager.applyString("societyAddress", responce.getSociety_address());
                            preferenceManager.applyString("societyContact", responce.getSecretary_mobile());
                            preferenceManager.applyString("societyEmail", responce.getSecretary_email());
                            preferenceManager.applyString("societyLogo", responce.getSocieaty_logo());

                            AppUtils.showCustomToast(getActivity(), responce.getMessage(), AppConstants.TOAST_SUCCESS);
                            // DashboardActivity is notified before the listener and dismiss; the
                            // dialog must be hosted by DashboardActivity, or the cast throws
                            // ClassCastException.
                            preferenceManager.setFirstTime(true);

                            ((DashboardActivity) requireActivity()).onPinVerified();

                            if (lockInterface != null) {
                                lockInterface.lockinter(true);


                            }
                            // Closing the dialog comes last, so the callbacks above still have an
                            // attached activity.
                            dismiss();


                        } else {

                            // On rejection the dialog stays open and codeString keeps the four
                            // digits; the next tap restarts entry as described in onClick.
                            if (lockInterface != null) {
                                lockInterface.lockinter(false);
                            }
                            AppUtils.showCustomToast(getActivity(), responce.getMessage(), AppConstants.TOAST_ERROR);

                        }
                    });
                }

            });

        }
    }


    /**
     * Requests a collection through Runtime.gc, which the JVM treats only as a hint; the request
     * does not depend on it.
     */
    private void gc()//Garbage Collector
    {
        Runtime garbage = Runtime.getRuntime();
        garbage.gc();
    }

    /**
     * Must be called before a PIN is entered for the caller to learn the result; passing null
     * stops notifications.
     */
    public void setUpInterface(LockInterface lockInterface) {
        this.lockInterface = lockInterface;


    }

    /**
     * Result callback: true after an accepted PIN, false after a rejected PIN or a request error.
     */
    public interface LockInterface {

        void lockinter(boolean flag);
    }

}
