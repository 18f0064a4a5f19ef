/*
 * Settings screen for the guard. onCreate fills read-only profile fields and localized labels from
 * preferences and requests the support contact. onResume shows or hides the notification-access
 * row. Logout and PIN change follow the same pattern: build a client from preferences, show
 * loading, run on io, deliver on the main thread, act only on a success status and otherwise toast
 * the server's message, with a connection toast on network error. The remaining handlers open
 * system settings, the language picker or the store page, or remove cached preference entries.
 */
package com.dalredex.gatekeeper.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.ContactResponse;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;

/**
 * Profile and settings of the guard: the stored profile and society, change of the lock PIN
 * (changeLockMpin, old PIN checked by the server), language change, support contact
 * (fetchSupportContact), permission shortcuts, clearing cached data and log out
 * (logoutGatekeeper). Views and click handlers are bound by ProfileActivity_ViewBinding.
 */
public class ProfileActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate assigns these view fields; the binding class also routes clicks
     * to the public handler methods below.
     */
    public CircularImageView user_profile_image;
    public EditText et_full_name;
    public EditText et_mobile;
    public EditText et_email;
    public Button btn_action;
    public ImageView iv_society_logo;
    public TextView tv_society_name;
    public RadioButton radioEng;
    public RadioButton radioGuj;
    public RadioButton radioHindi;
    public RadioButton radioHiENg;
    public Button buttonLang;
    public TextView tv_app_name;
    public TextView tv_mac;
    public TextView tv_lock_status;
    public TextView tvSupportNumber;
    public TextView tvSupportTime;
    public TextView tvSupportNumberTitle;
    public TextView tvWorkingHors;
    public Button btn_change_pin;
    public Button btn_clear;
    public Button btn_permission;
    public Button btn_s_lang;
    public Button btnPlayStore;
    public TextView tv_type;
    public Button settingActivityBtn_sos_alert;
    public Button settingActivityBtn_not_alert;
    public LinearLayout settingActivityLin_notification_permission;

    public AppPreferences prefs;
    public AppUtils appUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        // Gives this activity the loading indicator that logout and changePin show and hide.
        appUtils = new AppUtils(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(prefs.getJsonValue("settings") + "");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        et_full_name.setText(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        et_mobile.setText(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_MOBILE));
        et_email.setText(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_EMAIL));
        // The profile fields start read-only. The edit icons call editField, which only enables,
        // focuses and places the cursor in a field.
        et_full_name.setEnabled(false);
        et_mobile.setEnabled(false);
        et_email.setEnabled(false);
        tv_society_name.setText(prefs.getStringValueOrBlank("societyName"));
        tv_type.setText(prefs.getJsonValue("gatekeeper") + "");
        tv_app_name.setText(getString(R.string.app_name));
        // tv_mac shows the device's Android ID.
        tv_mac.setText(AppUtils.getAndroidId(this));
        boolean locked = prefs.isDeviceLockEnabled();
        // The flag selects the label key: true shows "device_lock_on", false shows
        // "device_lock_off".
        tv_lock_status.setText(prefs.getJsonValue(locked ? "device_lock_on" : "device_lock_off") + "");
        String profile = prefs.getStringValueOrBlank("profile");
        // An image is loaded only when the stored value is a web URL; otherwise the image from the
        // layout stays.
        if (AppUtils.isWebUrl(profile)) {
            AppUtils.loadImage(this, user_profile_image, profile);
        }
        String logo = prefs.getStringValueOrBlank("societyLogo");
        if (AppUtils.isWebUrl(logo)) {
            AppUtils.loadImage(this, iv_society_logo, logo);
        }

        btn_action.setText(prefs.getJsonValue("logout") + "");
        btn_change_pin.setText(prefs.getJsonValue("change_pin") + "");
        btn_s_lang.setText(prefs.getJsonValue("change_language") + "");
        tvSupportNumberTitle.setText(prefs.getJsonValue("support_number") + "");
        tvWorkingHors.setText(prefs.getJsonValue("working_hours") + "");

        loadSupportContact();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification-access row shows while the listener service is not allowed.
        boolean allowed = NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName());
        settingActivityLin_notification_permission.setVisibility(allowed ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Failures here are silent. On an error or a status that is not success, the support labels
     * keep their layout text.
     */
    public void loadSupportContact() {
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        if (api == null) {
            return;
        }
        // The arguments are the action name, the page number, the plan code and the language id,
        // in the order the API method declares.
        api.fetchSupportContact("suppoetPrestigeGatekeeper", prefs.getPageNumber() + "", prefs.getPlanCode(), prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ContactResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ContactResponse response) {
                        if (AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus())) {
                            tvSupportNumber.setText(response.getSupportNumber());
                            tvSupportTime.setText(response.getSupportTime());
                        }
                    }
                });
    }

    /** Log out: the server is told, then the stored profile is cleared and the first run starts. */
    public void btn_action() {
        // Only asks for confirmation; logout runs when the user taps "yes".
        new AlertDialog.Builder(this)
                .setTitle(prefs.getJsonValue("logout") + "")
                .setMessage(prefs.getJsonValue("are_you_sure_logout") + "")
                .setNegativeButton(prefs.getJsonValue("no") + "", (dialog, which) -> dialog.dismiss())
                .setPositiveButton(prefs.getJsonValue("yes") + "", (dialog, which) -> logout())
                .show();
    }

    /**
     * Local data is cleared only after the server accepts the logout. On failure the guard stays
     * logged in and the screen stays open.
     */
    public void logout() {
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        if (api == null) {
            return;
        }
        appUtils.showLoading();
        api.logoutGatekeeper("user_logout", prefs.getPageNumber() + "", prefs.getCompanyId(), prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        appUtils.hideLoading();
                        AppUtils.showCustomToast(ProfileActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        appUtils.hideLoading();
                        if (AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus())) {
                            // Preferences are cleared before the first-run screen starts, so it
                            // sees no stored profile.
                            prefs.clearAll();
                            Intent intent = new Intent(ProfileActivity.this, FilterActivity.class);
                            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back
                            // cannot return to screens opened before logout.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            AppUtils.showCustomToast(ProfileActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }

    /** Change the lock PIN: old PIN, new PIN and its confirmation; the server checks the old one. */
    public void btn_change_pin() {
        // A new dialog is built on each tap, and its views are looked up in the dialog's own
        // layout, not the activity's.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_change_pin);
        EditText etOldPin = dialog.findViewById(R.id.et_old_pin);
        EditText etNewPin = dialog.findViewById(R.id.et_new_pin);
        EditText etConfirmPin = dialog.findViewById(R.id.et_confirm_pin);
        Button btnCancel = dialog.findViewById(R.id.btn_pin_cancel);
        Button btnSubmit = dialog.findViewById(R.id.btn_pin_submit);
        etOldPin.setHint(prefs.getJsonValue("old_pin") + "");
        etNewPin.setHint(prefs.getJsonValue("create_a_4_digit_pin") + "");
        etConfirmPin.setHint(prefs.getJsonValue("confirm_your_4_digit_pin") + "");
        btnCancel.setText(prefs.getJsonValue("cancel") + "");
        btnSubmit.setText(prefs.getJsonValue("submit") + "");
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        btnSubmit.setOnClickListener(v -> {
            // Input is trimmed so surrounding spaces do not count toward the length.
            String oldPin = etOldPin.getText().toString().trim();
            String newPin = etNewPin.getText().toString().trim();
            String confirmPin = etConfirmPin.getText().toString().trim();
            // Checks lengths first, then the match. confirmPin needs no length check of its own,
            // since it must equal newPin. For example, new "5678" with confirm "5679" passes the
            // length test but fails the match.
            if (oldPin.length() != 4 || newPin.length() != 4) {
                AppUtils.showCustomToast(this, prefs.getJsonValue("please_enter_4_digit_pin") + "", AppConstants.TOAST_ERROR);
            } else if (!newPin.equals(confirmPin)) {
                AppUtils.showCustomToast(this, prefs.getJsonValue("confirm_pin_is_not_match") + "", AppConstants.TOAST_ERROR);
            } else {
                // The dialog stays open during the request and is dismissed only on success, so
                // the user can correct the entry and retry.
                changePin(dialog, oldPin, newPin);
            }
        });
        dialog.show();
    }

    public void changePin(Dialog dialog, String oldPin, String newPin) {
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        if (api == null) {
            return;
        }
        appUtils.showLoading();
        // The argument order is secondary code, company id, new PIN, page number, old PIN,
        // language id. It must match the API method, or the two PINs would be swapped.
        api.changeLockMpin("changeMpinLock", prefs.getSecondaryCode(), prefs.getCompanyId(), newPin,
                        prefs.getPageNumber() + "", oldPin, prefs.getLanguageId())
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        appUtils.hideLoading();
                        AppUtils.showCustomToast(ProfileActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        appUtils.hideLoading();
                        if (AppConstants.STATUS_SUCCESS.equalsIgnoreCase(response.getStatus())) {
                            // The PIN verified at going on duty is kept under this key.
                            prefs.applyString("sos_m_pin", newPin);
                            dialog.dismiss();
                            AppUtils.showCustomToast(ProfileActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                        } else {
                            AppUtils.showCustomToast(ProfileActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                        }
                    }
                });
    }

    /** Drops the cached server lists; they are fetched again when next needed. */
    public void ClearDb() {
        // Removes these two stored entries by key; nothing else in preferences changes.
        prefs.removePreference(this, "memberResponce");
        prefs.removePreference(this, "visitor_type_response");
        AppUtils.showCustomToast(this, prefs.getJsonValue("data_cleared") + "", AppConstants.TOAST_SUCCESS);
    }

    public void btn_permission() {
        // The package: URI opens this app's own page in the system app settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public void btn_s_lang() {
        Intent intent = new Intent(this, ChooseLanguageActivity.class);
        // Passes isFromSetting=true to the language screen.
        intent.putExtra("isFromSetting", true);
        startActivity(intent);
    }

    public void btn_playStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void ib_sos_help() {
        showHelp("sos_alert_help");
    }

    public void ib_notifi_help() {
        showHelp("notification_alert_help");
    }

    /**
     * Shows the localized text stored under the given key, with a single button that closes the
     * dialog.
     */
    private void showHelp(String key) {
        new AlertDialog.Builder(this)
                .setMessage(prefs.getJsonValue(key) + "")
                .setPositiveButton(prefs.getJsonValue("ok") + "", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void iv_edit_name() {
        editField(et_full_name);
    }

    public void iv_edit_mobile() {
        editField(et_mobile);
    }

    public void iv_edit_email() {
        editField(et_email);
    }

    private void editField(EditText field) {
        field.setEnabled(true);
        field.requestFocus();
        // Puts the cursor after the last character. For the text "abcd" the length is 4, so the
        // selection is set to 4.
        field.setSelection(field.getText().length());
    }

    /** Opens the notification-access settings for NotificationService. */
    public void settingActivityBtn_not_notification() {
        // Opens the system list of notification listeners; onResume updates the row when the user
        // comes back.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
