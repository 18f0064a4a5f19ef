/*
 * Shows a full-screen four-digit PIN pad and checks the entered digits against the SOS PIN saved
 * in preferences. Digit presses append to codeString through getStringCode, and every change to it
 * is mirrored in the four dot images by setDotImagesState. On the fourth digit CheckMPIN compares
 * the code, reports the outcome through the optional LockInterface and dismisses the dialog only
 * on a match. preferenceManager is created in onCreateView and must exist before onViewCreated and
 * any click handler run. Alongside the pad, the current Firebase messaging token is fetched and
 * stored under the "token" key.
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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;

public class SOSPinDialogFragment extends DialogFragment {

    /**
     * Number of digits in a PIN and number of dot images; codeString is kept at or below this
     * length between clicks.
     */
    private static final int MAX_LENGHT = 4;

    public AppUtils tools;
    @BindView(R.id.btn0)
    public Button btn0;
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
    @BindView(R.id.tvPin)
    public TextView tvPin;
    @BindViews({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3,
            R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8,
            R.id.btn9, R.id.btn_clear})
    public List<View> btnNumPads;
    @BindViews({R.id.dot_1, R.id.dot_2, R.id.dot_3, R.id.dot_4})
    public List<ImageView> dots;
    /**
     * Last messaging token received in onViewCreated; null until a fetch succeeds.
     */
    public String tokenStr;
    public AppPreferences preferenceManager;
    /**
     * Optional listener set through setUpInterface; it may stay null, so each call on it is
     * guarded.
     */
    private LockInterface lockInterface;
    /**
     * Digits entered so far, never longer than MAX_LENGHT once onClick returns.
     */
    private String codeString = "";

    public SOSPinDialogFragment() {
        // Required empty public constructor
    }

    // checks the entered pin against the stored SOS pin
    private void CheckMPIN(String res) {

        System.gc();

        // The comparison ignores case; on a match the listener hears true and the dialog closes.
        if (res.equalsIgnoreCase(preferenceManager.getStringValueOrBlank("sos_m_pin"))) {
            if (lockInterface != null)
                lockInterface.lockinter(true);
            dismiss();
        } else {
            // On a mismatch the dialog stays open and codeString keeps its four digits until
            // onClick resets it on the next press.
            AppUtils.showCustomToast(getActivity(), preferenceManager.getJsonValue("invalidMPINtryAgain"), AppConstants.TOAST_ERROR);
            if (lockInterface != null)
                lockInterface.lockinter(false);
        }

    }

    //region operator
    private void getStringCode(int actionId) {
        // Ids other than the ten digit buttons fall through and leave codeString unchanged.
        switch (actionId) {
            case R.id.btn0:
                codeString += "0";
                break;
            case R.id.btn1:
                codeString += "1";
                break;
            case R.id.btn2:
                codeString += "2";
                break;
            case R.id.btn3:
                codeString += "3";
                break;
            case R.id.btn4:
                codeString += "4";
                break;
            case R.id.btn5:
                codeString += "5";
                break;
            case R.id.btn6:
                codeString += "6";
                break;
            case R.id.btn7:
                codeString += "7";
                break;
            case R.id.btn8:
                codeString += "8";
                break;
            case R.id.btn9:
                codeString += "9";
                break;
        }
    }

    private String removeLastChar(String s) {
        // Null and empty input are returned as they are; otherwise the last character is dropped,
        // e.g. "123" becomes "12".
        return (s == null || s.length() == 0)
                ? s
                : (s.substring(0, s.length() - 1));
    }

    /**
     * Index i in dots must match digit position i, which relies on the bound order dot_1 to dot_4
     * and on codeString never exceeding MAX_LENGHT when this runs.
     */
    private void setDotImagesState() {
        for (int i = 0; i < codeString.length(); i++) {
            dots.get(i).setImageResource(R.drawable.ic_black_enable);
        }

        // Example: with "12" entered, dots 0 and 1 get the enabled image and dots 2 and 3 the
        // disabled one; at four digits this branch is skipped.
        if (codeString.length() < MAX_LENGHT) {
            for (int i = codeString.length(); i < MAX_LENGHT; i++)
                dots.get(i).setImageResource(R.drawable.ic_greay_dicable);
        }
    }
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style on a light Holo theme; onStart then stretches the window to fill the
        // screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features have to be requested before the dialog's content is set, which is why
        // this happens while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_pin_dialog, container, false);
        ButterKnife.bind(this, view);
        // Created here so it exists before onViewCreated and the click handlers read from it.
        preferenceManager = new AppPreferences(GateKeeper.getInstance());
        tools = new AppUtils(getActivity());
           return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // safety check
        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is shown embedded rather than
        // as a dialog.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The token arrives asynchronously; on success both the success listener and the
        // completion listener store it under "token", while failure and cancellation leave
        // tokenStr and the stored value unchanged.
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
            // A failed task returns early, so whatever token was stored before is kept.
            if (!task.isSuccessful()) {
                return;
            }
            tokenStr = task.getResult();
            preferenceManager.applyString("token", tokenStr);
        });

        tvPin.setText(""+preferenceManager.getJsonValue("please_enter_4_digit_pin"));
    }

    /**
     * Must be called before the user completes a PIN, or CheckMPIN has nobody to report the result
     * to.
     */
    public void setUpInterface(LockInterface lockInterface) {
        this.lockInterface = lockInterface;
    }


  /**
   * Resets the prompt text and the digit labels from resources; needs the views bound and
   * preferenceManager set.
   */
  public void SetNumbers(){

      tvPin.setText(""+preferenceManager.getJsonValue("please_enter_4_digit_pin"));

      btn0.setText(""+getString(R.string._0));
      btn1.setText(""+getString(R.string._1));
      btn2.setText(""+getString(R.string._2));
      btn3.setText(""+getString(R.string._3));
      btn4.setText(""+getString(R.string._4));
      btn5.setText(""+getString(R.string._5));
      btn6.setText(""+getString(R.string._6));
      btn7.setText(""+getString(R.string._7));
      btn8.setText(""+getString(R.string._8));
      btn9.setText(""+getString(R.string._9));


  }

    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3,
            R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8,
            R.id.btn9})
    public void onClick(Button btn) {
        // Worked case: after a wrong "1234" the code is still four digits, so pressing 5 makes
        // "12345"; the length check then clears it and re-adds just "5".
        getStringCode(btn.getId());
        if (codeString.length() == MAX_LENGHT) {
            CheckMPIN(codeString);
        } else if (codeString.length() > MAX_LENGHT) {
            codeString = "";
            getStringCode(btn.getId());
        }
        // Runs after every press so the dots reflect the final codeString, including after the
        // reset case.
        setDotImagesState();
    }

    @OnClick(R.id.btn_clear)
    public void onClear() {
        // On an empty code this does nothing, so repeated clear presses have no effect.
        if (codeString.length() > 0) {
            codeString = removeLastChar(codeString);
            setDotImagesState();
        }
    }

    /**
     * Callback for the PIN result: true after a match, false after a mismatch.
     */
    public interface LockInterface {
        public void lockinter(boolean isCorect);
    }


}
