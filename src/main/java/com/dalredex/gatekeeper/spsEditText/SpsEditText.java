/*
 * A composite input widget that inflates a text field, a progress bar and search, voice and QR
 * icons into itself, then fills the field from typing, speech recognition or a QR scan. Voice and
 * QR clicks first pass through PermissionHelper. Speech runs through a SpeechRecognizer that
 * reports back to this same object as its RecognitionListener, with the listening flag deciding
 * whether the next toggle starts or stops it. QR scans launch QrCodeActivity through a headless
 * CallbackFragment that hands the result back and then removes itself. Final speech results and
 * the IME Done action both fire the hidden search icon's click listener, so callers hook their
 * search action there.
 */
package com.dalredex.gatekeeper.spsEditText;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.AppPreferences;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.utility.DalredexEditText;
import com.github.johnkil.print.PrintView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.permission.PermissionCallback;

public class SpsEditText extends RelativeLayout implements RecognitionListener {
    /**
     * Extra key that the QR callback reads from the returned Intent to get the scanned text.
     */
    public static String resultExtraKey = "ResultQrCode";
    /**
     * Static and reassigned in every init, so each new instance reloads the font asset and
     * replaces the shared value.
     */
    public static Typeface iconTypeface;
    public DalredexEditText editText;
    public PrintView searchIcon;
    public PrintView voiceIcon;
    public ProgressBar progressBar;
    /**
     * True from the moment toggleListening starts recognition until onEndOfSpeech or onResults
     * clears it.
     */
    public boolean listening = false;
    public SpeechRecognizer speechRecognizer;
    public Context context;
    public TextChangeListener textChangeListener;
    /**
     * Set through setInputType; when true, final speech results keep only their digits.
     */
    public boolean digitsOnly = false;
    public InputMethodManager inputMethodManager;
    public AppPreferences helper;
    public ImageView qrIcon;

    public SpsEditText(Context context) {
        super(context);
        init(context, null);
    }

    public SpsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Every constructor ends here, with a null attrs from the one-argument form. The layout must
     * be inflated into this view before the findViewById lookups, which search the inflated
     * children.
     */
    public final void init(final Context context, AttributeSet attrs) {
        helper = new AppPreferences(context);
        this.context = context;

        iconTypeface = Typeface.createFromAsset(context.getAssets(), "holo-icon-font.ttf");
        View container = inflate(context, R.layout.sps_layout, this);

        progressBar = container.findViewById(R.id.cProgress);
        editText = container.findViewById(R.id.mText);
        searchIcon = container.findViewById(R.id.iSearch);
        voiceIcon = container.findViewById(R.id.iVoice);
        qrIcon = container.findViewById(R.id.iQr);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        searchIcon.setIconFont(iconTypeface);
        voiceIcon.setIconFont(iconTypeface);

        voiceIcon.setOnClickListener(v -> requestMicPermission(context, v));

        // The search icon stays hidden but is still used as a click target through callOnClick.
        searchIcon.setVisibility(GONE);
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorDone(v, actionId, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is null until setOnChangeTextListener is called, so the check stops
                // a NullPointerException on early edits.
                if (textChangeListener != null)
                    textChangeListener.onChanged();

            }
        });
        qrIcon.setOnClickListener(v -> requestCameraPermission(context, v));
        if (attrs != null) {
            // Reads index 3 as the hint and index 2 as a boolean of the SpsEditText styleable;
            // recycle returns the shared array to the framework.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpsEditText, 0, 0);

            CharSequence hint = a.getString(3);
            editText.setHint(hint);

            boolean singleLine = a.getBoolean(2, false);
            // Single-line is set when the attribute is false, which is the default, and multi-line
            // when it is true.
            editText.setSingleLine(!singleLine);

            a.recycle();
        }
    }

    public String getEnteredText() {
        return editText.getText().toString();
    }

    public void setAllEnabled(boolean b) {
        editText.setEnabled(b);
        qrIcon.setEnabled(b);
        voiceIcon.setEnabled(b);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setText2(String text) {
        editText.setText(text);
    }

    public DalredexEditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setIconVisibility(Context context, boolean qrVisibility, boolean voiceVisibility) {
        if (voiceVisibility) {
            voiceIcon.setVisibility(VISIBLE);
        } else {
            voiceIcon.setVisibility(GONE);
        }
        if (qrVisibility) {
            qrIcon.setVisibility(VISIBLE);
        } else {
            qrIcon.setVisibility(GONE);
        }
    }

    /**
     * Asks for camera and storage access and passes no rationale. On grant it hides the keyboard
     * and starts QrCodeActivity with request code 107. A non-null result Intent then has its
     * resultExtraKey string written into the field.
     */
    private void requestCameraPermission(final Context context, final View view) {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.requestPermissions(context, permission, null, null, new PermissionCallback() {
            @Override
            public void onGranted() {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                Intent i = new Intent(context, QrCodeActivity.class);
                // The cast needs the view to sit in a FragmentActivity, or a ClassCastException is
                // thrown.
                launchForResult(
                        (FragmentActivity) SpsEditText.this.getContext(),
                        i,
                        107,
                        (requestCode, resultCode, data) -> {
                            if (data != null)
                                getEditTextOf(SpsEditText.this).setText(data.getStringExtra(resultExtraKey));
                        }
                );
            }
        });

    }

    // Delivers the activity result through a headless fragment added to the host activity
    public static void launchForResult(FragmentActivity from, Intent intent, int requestCode, ResultCallback callback) {
        Fragment fragmentSafe = new CallbackFragment(callback);
        FragmentManager fm = from.getSupportFragmentManager();

        fm.beginTransaction().add(fragmentSafe, "FRAGMENT_TAG").commit();
        // The fragment must be attached before startActivityForResult, which throws
        // IllegalStateException on a detached fragment, so the add is executed at once instead of
        // waiting for the queue.
        fm.executePendingTransactions();
        fragmentSafe.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks for microphone access with the micro_per rationale. On grant it starts or stops
     * listening if the microphone is available. Otherwise it shows a dismiss-only dialog whose
     * texts come from the preferences keys warnning_mic and ok.
     */
    private void requestMicPermission(final Context context, final View view) {
        String[] permission = {Manifest.permission.RECORD_AUDIO};
        PermissionHelper.requestPermissions(context, permission, context.getResources().getString(R.string.micro_per), null, new PermissionCallback() {
            @Override
            public void onGranted() {
                if (AppUtils.isMicrophoneAvailable(SpsEditText.this.getContext())) {
                    toggleListeningFrom(SpsEditText.this, context);
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog((Context) Objects.requireNonNull(context), 0);
                    confirmDialog.setContentText(getHelperOf(SpsEditText.this).getJsonValue("warnning_mic"));
                    confirmDialog.setConfirmText(getHelperOf(SpsEditText.this).getJsonValue("ok"));
                    confirmDialog.setCancelable(true);
                    confirmDialog.setConfirmClickListener(ConfirmDialog::dismiss);
                    confirmDialog.show();
                }
            }
        });

    }

    /**
     * Static accessors that let the anonymous permission and result callbacks reach this
     * instance's members.
     */
    public static InputMethodManager getInputMethodManager(SpsEditText spsEditText) {
        return spsEditText.inputMethodManager;
    }

    public static DalredexEditText getEditTextOf(SpsEditText spsEditText) {
        return spsEditText.editText;
    }

    public static void toggleListeningFrom(SpsEditText spsEditText, Context ctx) {
        spsEditText.toggleListening(ctx);
    }

    public static AppPreferences getHelperOf(SpsEditText spsEditText) {
        return spsEditText.helper;
    }

    /**
     * Done on the soft keyboard acts like a search click. Returning false leaves the editor's own
     * handling in place.
     */
    private boolean onEditorDone(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            searchIcon.callOnClick();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The headset button toggles speech just as the voice icon does, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            toggleListening(context);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float v) {
        // Maps the sound level to a bar value: 2.4 rounds to 2, giving 8*2+20 = 36; 0 gives 20; -2
        // gives 4.
        int rms = Math.round(v);
        progressBar.setProgress(8 * rms + 20);
    }

    @Override
    public void onBufferReceived(byte[] bytes) {
    }

    @Override
    public void onEndOfSpeech() {
        // Clears listening so the next toggle starts a new session.
        voiceIcon.setIconColor(Color.GRAY);
        listening = false;
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onError(int i) {
        progressBar.setVisibility(GONE);
        voiceIcon.setIconColor(Color.GRAY);
    }

    @Override
    public void onResults(Bundle bundle) {
        // Takes the first hypothesis from the result list. With digitsOnly, "room 4 0 2" becomes
        // "402"; otherwise the text is kept as spoken. The search click then follows.
        voiceIcon.setIconColor(Color.GRAY);
        listening = false;
        progressBar.setVisibility(GONE);
        ArrayList<String> arrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (digitsOnly) {
            editText.setText(arrayList.get(0).replaceAll("[^\\d]+", ""));
        } else {
            editText.setText(arrayList.get(0));
        }
        searchIcon.callOnClick();
    }

    @Override
    public void onPartialResults(Bundle bundle) {
        // Each partial hypothesis replaces the field text while speech goes on. Partial results
        // are not digit-filtered, so the final result in onResults may narrow the text.
        ArrayList<String> arrayList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        editText.setText(arrayList.get(0));
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }


    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Starts recognition when idle and stops it when listening. The permission request is
     * asynchronous, so the rest of this call still runs right after it.
     */
    public final void toggleListening(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestRecordAudioPermission();
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if (!listening) {
            voiceIcon.setIconColor(Color.RED);
            progressBar.setVisibility(VISIBLE);
            // Destroys any earlier recognizer before making a new one, so only one instance stays
            // bound to the recognition service.
            if (speechRecognizer != null) speechRecognizer.destroy();
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
            speechRecognizer.setRecognitionListener(this);
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Asks for free-form speech in the device's default language, with partial results
            // delivered to onPartialResults.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            intent.putExtra("calling_package", GateKeeper.getInstance().getPackageName());
            speechRecognizer.startListening(intent);
        } else {
            voiceIcon.setIconColor(Color.GRAY);
            progressBar.setVisibility(GONE);
            // Stopping only ends audio capture. The final hypotheses still arrive through
            // onResults or onError.
            speechRecognizer.stopListening();
        }
    }


    /**
     * Runtime permissions exist from API 23 (M), so older versions skip the request. Request code
     * 231 goes to the host's permission callback, and the stored context must be an Activity for
     * the cast.
     */
    public final void requestRecordAudioPermission() {
        //check API version, do nothing if API version < 23!
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.M) {

            //Android is 6.0 or higher, so we must ask runtime permission
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 231);
        }
    }

    public void setInputType(int inputType, boolean digits) {
        digitsOnly = digits;
        editText.setInputType(inputType);
        // Puts the cursor after the existing text once the input type changes.
        editText.setSelection(editText.getText().length());
    }

    public void setMaxLength(int maxLength) {

        // Replaces every filter on the field, so when this and setMaxLengthWithAllCap are both
        // called, the later call's filters are the ones in effect.
        InputFilter[] inputFilter = new InputFilter[]
                {
                        new InputFilter.LengthFilter(maxLength), symbolFilter
                };
        editText.setFilters(inputFilter);
    }


    public void setMaxLengthWithAllCap(int maxLength) {

        // Same limits as setMaxLength, with AllCaps added so typed letters are stored in upper
        // case.
        InputFilter[] inputFilter = new InputFilter[]
                {
                        new InputFilter.LengthFilter(maxLength), symbolFilter, new InputFilter.AllCaps()
                };

        editText.setFilters(inputFilter);
    }

    // Drops typed input that is contained in the list of blocked symbols
    public final InputFilter symbolFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Checks whether the whole inserted text appears as a substring of the symbol string.
            // A single "#" is dropped, and so is the run "()" because it appears in that string.
            // "a#" is not a substring, so it is inserted unchanged. Returning null keeps the input
            // as typed.
            if (source != null && "~#^|$%&*!()?@^+-.,_".contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    public void setOnChangeTextListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public interface TextChangeListener {
        void onChanged();
    }

    public void setSelection(int length) {
        editText.setSelection(length);

    }

    public void setTextError(String msg) {
        editText.setError(msg);
    }

    /**
     * Headless fragment that carries one activity result back to a ResultCallback.
     */
    public static class CallbackFragment extends Fragment {
        public final ResultCallback callback;

        /**
         * @param callback May be null.
         */
        public CallbackFragment(ResultCallback callback) {
            this.callback = callback;
        }

        /**
         * Used by the framework when it recreates the fragment, and in that case no callback is
         * set.
         */
        public CallbackFragment() {
            this(null);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Delivers the result first, then removes this fragment so repeated launches do not
            // pile up fragments under the same tag.
            if (callback != null) callback.onResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
            requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    public interface ResultCallback {
        void onResult(int requestCode, int resultCode, Intent data);
    }
}
