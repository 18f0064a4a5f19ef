/*
 * Runs the guard's main screen after login: it builds a two-page tab pager, keeps an on/off duty
 * flag in AppPreferences, and walks the user through setup prompts for device admin, default
 * launcher, accessibility, overlay and auto-start. onCreate builds the screen only when
 * prefs.isSyncPending() is true; otherwise it clears preferences and moves to FilterActivity.
 * Language strings are fetched before setupTabs when missing or flagged stale, and labels are read
 * through prefs.getJsonValue. Going on duty passes through LockPinDialogFragment, whose callback
 * sets the online flag, loads app access and runs checkDeviceStatus, which in turn starts
 * LoginTask and checkVersion. Server replies arrive on a background scheduler and are moved to the
 * UI thread with runOnUiThread.
 */
package com.dalredex.gatekeeper.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.AutoStartHelper;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.askPermission.WindowPopUpFragment;
import com.dalredex.gatekeeper.blinkeye.CameraActivity;
import com.dalredex.gatekeeper.dashBoard.DashBoardFragment;
import com.dalredex.gatekeeper.dashBoard.FirstFragment;
import com.dalredex.gatekeeper.dashBoard.SetDefaultLauncher;
import com.dalredex.gatekeeper.mPIN.LockPinDialogFragment;
import com.dalredex.gatekeeper.networkResponce.AppAccessResponse;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.networkResponce.LoginStatusResponse;
import com.dalredex.gatekeeper.networkResponce.MemberResponce;
import com.dalredex.gatekeeper.networkResponce.VersionResponce;
import com.dalredex.gatekeeper.qrAttendance.QRAttendanceActivity;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;
import com.dalredex.gatekeeper.service.AppHelper;
import com.dalredex.gatekeeper.utility.DemoDeviceAdmin;
import com.dalredex.gatekeeper.utility.DalredexTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.firestore.FirebaseFirestore;
import com.mukesh.OtpView;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.ConfirmDialog;
import app.common.DeviceInfo;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import androidx.activity.result.contract.ActivityResultContracts;

import chatmodel.ChatUser;

import app.base.BaseActivity;

import app.logging.ResponseLogger;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.rx.ResponseSubscriber;

import app.schedulers.RxSchedulers;

import androidx.appcompat.view.ContextThemeWrapper;


import app.permission.PermissionCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/** Main dashboard activity shown after login.
 *
 * Hosts a ViewPager2 + TabLayout with FirstFragment and DashBoardFragment, the on/off
 * duty toggle (confirmed with the lock PIN), device admin and accessibility checks,
 * Firestore chat-user sync and in-app update handling.
 */
public class DashboardActivity extends BaseActivity {

    /**
     * Off-duty label; the off drawable with white text on it is how the screen shows the guard as
     * offline, and allowStaffExit, onAccessibilityToggled and updateTabLabels all restyle it.
     */
    @BindView(R.id.all_resources)
    public DalredexTextView OFFTxt;
    /**
     * On-duty label; styled with the on drawable and white text while prefs.isOnline() is true,
     * otherwise left with no background and primary-colour text.
     */
    @BindView(R.id.my_resources)
    public DalredexTextView ONTxt;
    /**
     * Created only in setupTabs, so it stays null until language values are ready;
     * checkDeviceStatus, LoginTask and onBackPressed all test it for null before use.
     */
    public DashBoardFragment dashBoardFragment;
    /**
     * Also created in setupTabs; resumeFirstFragment skips the refresh while this is still null.
     */
    public FirstFragment firstFragment;
    /**
     * Built only in the sync-pending branch of onCreate and used by allowStaffExit; the other
     * requests in this class each build their own client.
     */
    public GatekeeperApi api;
    /**
     * Loaded only in the sync-pending branch of onCreate; allowStaffExit plays slideInLeft on the
     * off label and onAccessibilityToggled plays slideInRight on the on label, each making the
     * other label visible again when the slide ends.
     */
    public Animation slideInLeft, slideInRight;
    /**
     * Looked up again on every checkDeviceStatus run, then used for the isAdminActive test against
     * adminComponent.
     */
    public DevicePolicyManager devicePolicyManager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.profile)
    public ImageView profile;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.photos_viewpager)
    public ViewPager2 photosViewpager;
    /**
     * Created in onCreate and replaced in checkDeviceStatus by an instance built on the
     * application object.
     */
    public AppPreferences prefs;
    public ArrayList<String> deviceInfoList;

    @BindView(R.id.header)
    public RelativeLayout header;
    @BindView(R.id.head)
    public AppBarLayout head;

    /**
     * Holds the most recently shown PIN dialog; checkDeviceStatus dismisses it if it is still
     * visible when the device lock status is "0".
     */
    public LockPinDialogFragment lockPinDialog;
    /**
     * Titles indexed by page position in setTabTitle, so it must hold at least one entry per
     * adapter page; each setupTabs call appends two empty titles to it.
     */
    public final List<String> tabTitles = new ArrayList<>();
    /**
     * Component of DemoDeviceAdmin, used both for the isAdminActive check and as
     * EXTRA_DEVICE_ADMIN when asking the user to activate it.
     */
    public ComponentName adminComponent;
    /**
     * Registered at the end of onCreate and launched from checkDeviceStatus with the
     * add-device-admin intent.
     */
    public ActivityResultLauncher<Intent> adminLauncher;
    @BindView(R.id.linearDash)
    public RelativeLayout linearDash;
    @BindView(R.id.tv_n_count)
    public TextView tv_n_count;
    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult to
     * recognise the update flow's result.
     */
    public int updateRequestCode = 1;
    /**
     * Created in checkDeviceStatus; showUpdateSnackbar does nothing while it is still null.
     */
    public AppUpdateManager appUpdateManager;
    public Typeface appTypeface = null;
    /**
     * The confirm dialog most recently built by showOfflineDialog; onOfflineRetry dismisses this
     * field.
     */
    public ConfirmDialog confirmDialog;
    /**
     * Built once in onCreate as a bottom sheet with no title and no cancel by back or outside
     * touch.
     */
    public BottomSheetDialog internetDialog;
    public AppUtils appUtils;
    /**
     * Toolbar title: the app name from the language strings while offline, the title-cased
     * employee name while online.
     */
    @BindView(R.id.txt_mac)
    public DalredexTextView txt_mac;
    @BindView(R.id.framelayout_notification)
    public FrameLayout framelayoutNotification;
    @BindView(R.id.profile_lock)
    public ImageView profile_lock;

    @BindView(R.id.profile_qr_code)
    public ImageView profile_qr_code;
    /**
     * Filled each time LoginTask builds the PIN-creation dialog; the add button compares it with
     * confirmPinView.
     */
    public OtpView pinView;
    /**
     * Its text is what submitNewPin sends to the server, after the add button has checked that it
     * equals pinView.
     */
    public OtpView confirmPinView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);

        // Activity.setTurnScreenOn exists from API 27; older releases get the same effect from the
        // FLAG_TURN_SCREEN_ON window flag.
        if (Build.VERSION.SDK_INT >= 27) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        setContentView(R.layout.activity_dashboard);
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout and stay null before it.
        ButterKnife.bind(this);
        appUtils = new AppUtils(this);
        prefs = new AppPreferences(this);
        AppUtils.setCrashlyticsKeys(this);
        // Static reference through which other classes can reach this running instance.
        AppState.dashboardActivity = this;
        adminComponent = new ComponentName(this, DemoDeviceAdmin.class);

        // Finishes any activities left in AppState so they do not stay behind the dashboard in the
        // back stack.
        if (AppState.firstStaleActivity != null) {
            AppState.firstStaleActivity.finish();
        }
        if (AppState.secondStaleActivity != null) {
            AppState.secondStaleActivity.finish();
        }
        // Device details are gathered once per creation and written to the log at four levels
        // under one tag.
        deviceInfoList = new DeviceInfo(this).getInfoList();
        Log.e("@@##", deviceInfoList.toString());
        Log.i("@@##", deviceInfoList.toString());
        Log.d("@@##", deviceInfoList.toString());
        Log.v("@@##", deviceInfoList.toString());
        // Everything that builds the dashboard depends on this flag; when it is false the else
        // branch wipes preferences and restarts at FilterActivity.
        if (prefs.isSyncPending()) {
            // The client uses the base URL and key stored in preferences, so it only works after
            // those were saved earlier in the flow.
            api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
            slideInLeft = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left);
            slideInRight = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right);
            // Runs before the tabs exist because it needs only preferences, not any view.
            saveUserToFirestore();

            // On a freshly created instance the field is always null here, so the dialog is built
            // on every onCreate.
            if (internetDialog == null) {
                internetDialog = new BottomSheetDialog(this);
                internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                internetDialog.setContentView(R.layout.my_customdialog_internet);
                internetDialog.setCancelable(false);
            }

            // Font for language index 1 is applied to the unread-notification badge.
            appTypeface = AppUtils.loadFontForLanguage(this, 1);
            tv_n_count.setTypeface(appTypeface);

            // Tapping the notification area opens GuardNotification only while on duty; off duty
            // it shows the go-online prompt instead.
            framelayoutNotification.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onNotificationClicked();
                }
            });

            // A launch with extra "from" equal to "4" shows a non-cancelable SOS dialog; a missing
            // extra defaults to "" and shows nothing.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String from = extras.getString("from", "");
                if (from.equalsIgnoreCase("4")) {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Transparent window background so only the dialog_sos_view layout is visible.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_sos_view);
                    TextView tv_user_name = dialog.findViewById(R.id.tv_userName);
                    ImageView close = dialog.findViewById(R.id.close_dialog);
                    TextView tv_time = dialog.findViewById(R.id.tv_time);
                    // Concatenating with "" turns a missing "otime" extra into the text "null"
                    // rather than throwing.
                    tv_time.setText("" + extras.getString("otime"));
                    close.setOnClickListener(v -> dismissDialog(dialog, v));
                    // Builds "name  for  (title)" from the sos_by and sos_title extras; for
                    // example sos_by "A" and sos_title "Fire" give "A  for  (Fire)".
                    tv_user_name.setText(extras.getString("sos_by") + "  for  (" + extras.getString("sos_title") + ")");
                    dialog.show();
                }
            }

            // Xiaomi/Redmi: ask once for the pop-up window permission
            if (!prefs.isOverlayPromptShown()) {
                // The flag is set right after the prompt, so it appears at most once per install
                // for these brands; openOverlaySettingsForBrand sends them to the
                // WindowPopUpFragment branch.
                if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Redmi")) {
                    openOverlaySettingsForBrand();
                    prefs.setOverlayPromptShown(true);
                }
            }

            // A pending camera launch first asks for camera and storage permissions; only after
            // they are granted does it open QR attendance or the camera screen, chosen by
            // prefs.isQrAttendance().
            if (AppConstants.pendingCameraLaunch != null) {
                PermissionHelper.requestPermissions(
                        this,
                        new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getString(R.string.camera_storege_per),
                        null,
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent;
                                if (prefs.isQrAttendance()) {
                                    intent = new Intent(getApplicationContext(), QRAttendanceActivity.class);
                                } else {
                                    intent = new Intent(getApplicationContext(), CameraActivity.class);
                                }
                                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is built on
                                // the application context rather than this activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
            // load app values
            if (prefs.getVersionCode() != 71) {
                // When the stored version code is not 71, the versionCall marker is removed so
                // checkVersion will call the server again today, language values are reloaded
                // (which also builds the tabs), and 71 is stored.
                prefs.removePreference(this, "versionCall");
                loadLanguageValues();
                prefs.setVersionCode(71);
                if (prefs.getVersionCode() > 0) {
                    // With both lock and launcher configured and device lock status "0", a restart
                    // is flagged in preferences.
                    if (prefs.isLockConfigured() && prefs.isLauncherConfigured()) {
                        String deviceLockStatus = prefs.getStringValueOrBlank(AppConstants.KEY_DEVICE_LOCK);
                        if (deviceLockStatus.equalsIgnoreCase("0")) {
                            prefs.setRestartRequired(true);
                        }
                    }
                }
            } else {
                // Stored code already matches: the cached language JSON is reused when present and
                // no update was flagged by checkVersion, otherwise it is fetched;
                // loadLanguageValues calls setupTabs itself on success and on error.
                prefs.setVersionCode(71);
                prefs.setVersionUpToDate(true);
                if (!AppConstants.languageUpdateRequired) {
                    String languageValue = prefs.getNullableString(AppConstants.KEY_LANGUAGE_VALUES);
                    // A value of only whitespace counts as missing, so it triggers a fetch rather
                    // than building tabs with blank labels.
                    if (languageValue != null && languageValue.trim().length() > 0) {
                        setupTabs();
                    } else {
                        loadLanguageValues();
                    }
                } else {
                    loadLanguageValues();
                }
            }
        } else {
            // Without a pending sync, stored state is wiped and the flow restarts at
            // FilterActivity; finish removes this screen from the back stack, though the rest of
            // onCreate still runs.
            prefs.clearAll();
            prefs.clearAll();
            startActivity(new Intent(this, FilterActivity.class));
            finish();
        }

        // Set in both branches of onCreate; the QR button always opens QRAttendanceActivity, while
        // its visibility is driven by setQrCodeVisible from the login-status reply.
        profile_qr_code.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, QRAttendanceActivity.class);
                startActivity(intent);
            }
        });

        // Runs on every creation of the activity, whichever branch was taken above.
        AppUtils.deleteFilesInPrimaryStorage();
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it is done in onCreate; the returned result is only logged.
        adminLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Log.e("TAG", "onCreate: ");
                }
            }
        });
    }


    /**
     * FragmentStateAdapter over a fixed list of fragment instances; the title argument of
     * addFragment is ignored because titles live in tabTitles. Fragments must be added before the
     * adapter is set on the pager, since getItemCount reads the list size directly.
     */
    public static class TabsAdapter extends FragmentStateAdapter {

        public final List<Fragment> fragments = new ArrayList<>();

        public TabsAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public void addFragment(@NonNull Fragment fragment, String title) {
            fragments.add(fragment);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance itself, so the pager shows exactly the fragments
            // setupTabs keeps references to in firstFragment and dashBoardFragment.
            return fragments.get(position);
        }

    }

    /**
     * Notifications are reachable only on duty; the offline branch leads through showOfflineDialog
     * to the PIN dialog.
     */
    public void onNotificationClicked() {
        if (prefs.isOnline()) {
            Intent notification = new Intent(this, GuardNotification.class);
            startActivity(notification);
        } else {
            showOfflineDialog();
        }
    }

    /**
     * Takes the guard off duty on the server with the allowExitStaff action, sending company id
     * twice, the secondary code, employee name, page number as a string and language id. On
     * success the online flag is cleared and the off label slides in; on a network error only the
     * off styling is applied and the online flag is left unchanged.
     */
    public final void allowStaffExit() {
        appUtils.showLoading();
        api.allowStaffExit("allowExitStaff",
                prefs.getCompanyId(), "0",
                prefs.getSecondaryCode(),
                prefs.getCompanyId(),
                prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME),
                "", prefs.getPageNumber() + "",
                false, prefs.getLanguageId()).
                subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.background())
                .subscribe(new ResponseSubscriber<CommenResponce>() {

                    @Override
                    public void onError(Throwable e) {
                        // Results arrive on the background scheduler, so every view change is
                        // wrapped in runOnUiThread.
                        runOnUiThread(() -> {
                            appUtils.hideLoading();
                            OFFTxt.setBackground(getResources().getDrawable(R.drawable.building_resource_selected_tab_off));
                            OFFTxt.setTextColor(getResources().getColor(R.color.white));
                            ONTxt.setBackground(null);
                            ONTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                            AppUtils.showCustomToast(DashboardActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                        });
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        runOnUiThread(() -> {
                            appUtils.hideLoading();
                            // A null or non-success status shows the server message and returns
                            // before any state or styling changes.
                            if (response.getStatus() == null || !response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                AppUtils.showCustomToast(DashboardActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);
                                return;
                            }
                            txt_mac.setTextWithMarquee(getString(R.string.app_name));
                            // The offline state is written to preferences before the animation, so
                            // later onOnClick and onOffClick calls already see the guard as
                            // offline.
                            prefs.setOnline(false);
                            AppUtils.showCustomToast(DashboardActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);
                            OFFTxt.setBackground(getResources().getDrawable(R.drawable.building_resource_selected_tab_off));
                            OFFTxt.setTextColor(getResources().getColor(R.color.white));
                            OFFTxt.startAnimation(slideInLeft);

                            // The on label is hidden while the off label slides in; the listener
                            // below makes it visible again when the slide ends.
                            ONTxt.setVisibility(View.INVISIBLE);
                            ONTxt.setBackground(null);
                            ONTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
                            slideInLeft.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    ONTxt.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                        });
                    }
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Non-cancelable prompt with localized title, text and yes/no buttons; "no" just dismisses,
     * "yes" leads to the lock PIN dialog. The notification tap, showDeviceLock and
     * showAttendanceRequired all end here.
     */
    public void showOfflineDialog() {
        confirmDialog = new ConfirmDialog(this, 1);
        confirmDialog.setTitleText(prefs.getJsonValue("you_are_offline") + "");
        confirmDialog.setContentText(prefs.getJsonValue("please_go_online") + "");
        confirmDialog.setCancelText(prefs.getJsonValue("no") + "");
        confirmDialog.setConfirmText(prefs.getJsonValue("yes") + "");

        confirmDialog.setCancelable(false);
        confirmDialog.setCancelClickListener(Dialog::dismiss);
        confirmDialog.setConfirmClickListener(this::onOfflineRetry);
        confirmDialog.show();
    }

    /**
     * Dismisses the dialog stored in the field, which is the one showOfflineDialog has just shown,
     * then opens the PIN dialog.
     */
    private void onOfflineRetry(ConfirmDialog confirmDialog) {
        this.confirmDialog.dismiss();
        showLockPinDialog();
    }

    /**
     * Indefinite snackbar anchored on linearDash whose RESTART action calls completeUpdate; it
     * appears only after checkDeviceStatus has created appUpdateManager.
     */
    public final void showUpdateSnackbar() {
        if (appUpdateManager != null) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.linearDash),
                    prefs.getJsonValue("an_update_has_just_been_downloaded"),
                    Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction("RESTART", this::onRestartClicked);
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();
        }
    }

    private void onRestartClicked(View view) {
        appUpdateManager.completeUpdate();
    }

    /**
     * Posting through runOnUiThread lets background callers request the first-page refresh.
     */
    public void refreshFirstFragment() {
        runOnUiThread(this::resumeFirstFragment);
    }

    private void resumeFirstFragment() {
        if (firstFragment != null) {
            firstFragment.onResumeMethod();
        }
    }

    /**
     * Static close handler for the SOS dialog built in onCreate; the view argument is not used.
     */
    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Builds the pager: refreshes labels, wires the profile and on/off buttons, creates both
     * fragments, sets the adapter and attaches the tab mediator. It is called from onCreate when
     * cached language values exist or from loadLanguageValues, and each call creates new fragments
     * and a new adapter.
     */
    public final void setupTabs() {
        refreshTabLabels();
        profile.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, ProfileActivity.class);
                startActivity(intent);
            }
        });
        ONTxt.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onOnClick();
            }
        });

        OFFTxt.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onOffClick();
            }
        });

        firstFragment = new FirstFragment();
        dashBoardFragment = new DashBoardFragment();

        TabsAdapter adapter = new TabsAdapter(this);
        // Fragments go into the adapter before setAdapter, and tabTitles gets a matching entry per
        // page so setTabTitle can index it by position.
        adapter.addFragment(firstFragment, "");
        adapter.addFragment(dashBoardFragment, "");
        tabTitles.add("");
        tabTitles.add("");
        photosViewpager.setAdapter(adapter);
        // TabLayoutMediator for mediating between TabLayout and ViewPager2
        new TabLayoutMediator(tabLayout, photosViewpager, (tab, position) -> setTabTitle(tab, position)).attach();
        // Keep both pages alive
        photosViewpager.setOffscreenPageLimit(2);
    }

    /**
     * Offline opens the PIN dialog to go on duty; online calls allowStaffExit, so tapping ON while
     * already on duty takes the guard off duty.
     */
    public void onOnClick() {
        if (!prefs.isOnline()) {
            showLockPinDialog();
        } else {
            allowStaffExit();
        }
    }

    /**
     * Mirror of onOnClick: online goes off duty, offline opens the PIN dialog, so both labels act
     * as the same toggle.
     */
    public void onOffClick() {
        if (prefs.isOnline()) {
            allowStaffExit();
        } else {
            showLockPinDialog();
        }
    }

    /**
     * The first page is refreshed before the PIN dialog is shown; the callback receives true once
     * the dialog reports success, which onAccessibilityToggled turns into the on-duty state.
     */
    public final void showLockPinDialog() {
        refreshFirstFragment();
        lockPinDialog = new LockPinDialogFragment();
        lockPinDialog.show(getSupportFragmentManager(), "");
        lockPinDialog.setUpInterface(this::onAccessibilityToggled);
    }

    /**
     * True sets the guard online, shows the employee name, slides the on label in and runs the
     * attendance prompt, app-access load and device check. False only restores off styling and
     * leaves the online flag as it was.
     */
    private void onAccessibilityToggled(boolean isToggled) {
        if (isToggled) {
            prefs.setOnline(true);
            txt_mac.setTextWithMarquee(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
            ONTxt.setBackground(getResources().getDrawable(R.drawable.building_resource_selected_tab_on));
            ONTxt.setTextColor(getResources().getColor(R.color.white));
            ONTxt.startAnimation(slideInRight);
            OFFTxt.setVisibility(View.INVISIBLE);
            OFFTxt.setBackground(null);
            OFFTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
            slideInRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    OFFTxt.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // In eye or QR attendance mode the prompt appears only when
            // isAccessibilityServiceEnabled returns true, that is when EYEAccessibilityService is
            // not in the enabled list; once the permissions are granted, a non-cancelable dialog
            // points to accessibility settings.
            try {
                if (prefs.isEyeAttendance() || prefs.isQrAttendance()) {
                    if (isAccessibilityServiceEnabled("com.dalredex.gatekeeper/com.dalredex.gatekeeper.service.EYEAccessibilityService")) {
                        PermissionHelper.requestPermissions(
                                this,
                                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                null,
                                null,
                                new PermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        runOnUiThread(() -> {
                                            // Showing a dialog on a finishing activity throws a
                                            // window-token exception, so the prompt is skipped in
                                            // that case.
                                            if (!DashboardActivity.this.isFinishing()) {
                                                new AlertDialog.Builder(DashboardActivity.this).
                                                        setTitle(prefs.getJsonValue("access_need")).
                                                        setMessage(prefs.getJsonValue("accessibility_allow") + " " + getString(R.string.service_attendence)).
                                                        setCancelable(false).
                                                        setPositiveButton(prefs.getJsonValue("ok"), (dialog, which) -> {
                                                            Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                                            startActivity(i);
                                                        }).show();
                                            }
                                        });
                                    }
                                });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After going on duty the app-access whitelist is refreshed and the device check chain
            // runs again.
            loadAppAccess();
            scheduleDeviceStatusCheck();
        } else {
            OFFTxt.setBackground(getResources().getDrawable(R.drawable.building_resource_selected_tab_off));
            OFFTxt.setTextColor(getResources().getColor(R.color.white));

            ONTxt.setBackground(null);
            ONTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Posts checkDeviceStatus to the UI thread; used after going on duty and from
     * onDashboardVisible.
     */
    public void scheduleDeviceStatusCheck() {
        runOnUiThread(this::checkDeviceStatus);
    }

    /**
     * Runs the setup chain in order: device admin, default launcher, Notifier accessibility check,
     * auto-start, overlay permission and accessibility prompt; each step runs only when the one
     * before it is satisfied, so the user finishes one step per pass. It then starts LoginTask and
     * checkVersion, and finally queries the in-app update state.
     */
    private void checkDeviceStatus() {
        // Preferences are rebuilt on the application object before use.
        prefs = new AppPreferences(GateKeeper.getInstance());
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);

        Log.e("DeviceAdminActive==", "" + adminComponent);
        if (prefs.isSyncPending()) {
            Log.e("##", "OnResume");
            AppUtils.setLocale(prefs.getPageNumber(), this);
            String deviceLockStatus = prefs.getStringValueOrBlank(AppConstants.KEY_DEVICE_LOCK);
            // The chain runs only while device lock status is "0"; an open PIN dialog is closed
            // first so it does not cover the system screens opened below.
            if (deviceLockStatus.equalsIgnoreCase("0")) {
                if (lockPinDialog != null && lockPinDialog.isVisible()) {
                    lockPinDialog.dismiss();
                }
                // Without an active device admin the system activation screen is launched and the
                // rest of the chain waits for a later pass.
                if (!devicePolicyManager.isAdminActive(adminComponent)) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                    intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Disable app");
                    adminLauncher.launch(intent);
                } else {
                    SetDefaultLauncher setDefaultLauncher = new SetDefaultLauncher(this);
                    // True means the launcher step is done and the dashboard hides its
                    // default-launcher view; false makes the fragment show that view instead.
                    if (setDefaultLauncher.launchHomeOrClearDefaultsDialog()) {
                        if (dashBoardFragment != null) {
                            dashBoardFragment.hideDefaultLauncherView();
                        }
                        // Passes when isAccessibilityServiceEnabled returns true, that is when the
                        // Notifier service is not found in the enabled list.
                        if (isAccessibilityServiceEnabled("com.dalredex.gatekeeper/com.dalredex.gatekeeper.service.Notifier")) {
                            // Auto-start is required unless the manufacturer is the one named
                            // here; without it the auto-start settings screen opens.
                            if (AutoStartHelper.getInstance().isAutoStartEnabled(this) || Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                                // On API 23 and later for other manufacturers, overlay permission
                                // comes first; only with it granted does the accessibility dialog
                                // appear, in the variant that does not dismiss explicitly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                                    if (!Settings.canDrawOverlays(DashboardActivity.this)) {
                                        requestOverlayPermission();
                                    } else {
                                        if (isAccessibilityServiceEnabled("com.dalredex.gatekeeper/com.dalredex.gatekeeper.service.Notifier")) {
                                            runOnUiThread(this::showLockAccessibilityDialogOnly);
                                        }
                                    }
                                } else {
                                    // Older releases and the named manufacturer skip the overlay
                                    // step and go straight to the accessibility dialog that
                                    // dismisses itself before opening settings.
                                    if (isAccessibilityServiceEnabled("com.dalredex.gatekeeper/com.dalredex.gatekeeper.service.Notifier")) {
                                        runOnUiThread(this::showLockAccessibilityDialog);
                                    }
                                }
                            } else {
                                if (!DashboardActivity.this.isFinishing()) {
                                    AutoStartHelper.getInstance().openAutoStartSettings(DashboardActivity.this);
                                }
                            }
                        }
                    } else {
                        if (dashBoardFragment != null) {
                            dashBoardFragment.showDefaultLauncherView();
                        }
                    }

                }
            }
            // On duty, login status is refreshed and the version is checked with isLogin false;
            // checkVersion calls the server at most once per day.
            if (prefs.isOnline()) {
                new LoginTask().execute();
                checkVersion(false);
            }
        } else {
            // Without a pending sync, checkVersion(true) clears preferences and restarts at
            // FilterActivity on error, on a non-200 reply or when no update is needed; an
            // available update shows the update dialog instead.
            checkVersion(true);
        }
        // A new update manager is created on each pass; its success listener decides whether to
        // start the update flow.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(this::onAppUpdateInfo);
    }

    /**
     * The package: URI opens the overlay setting for this app rather than the list of all apps.
     */
    public void requestOverlayPermission() {
        // Check if the version is M (API level 23) or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * API 23 and later only. The two brands checked first get WindowPopUpFragment, whose listener
     * opens their permission editor; others get the system overlay setting, where only the
     * non-oneplus branch catches a failure to start the settings screen.
     */
    public final void openOverlaySettingsForBrand() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String brand = Build.BRAND;
            if (!brand.equalsIgnoreCase("xiaomi") && !brand.equalsIgnoreCase("Redmi")) {
                if (brand.equalsIgnoreCase("oneplus")) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())));
                } else {
                    try {
                        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                WindowPopUpFragment fragment = new WindowPopUpFragment();
                fragment.show(getSupportFragmentManager(), "windowPopUpFragment");
                fragment.setOnPermissionListener(this::openMiuiPermissionEditor);
            }
        }
    }

    /**
     * Opens the vendor permission editor by explicit class name, with this package in
     * extra_pkgname; nothing happens when the listener passes false.
     */
    private void openMiuiPermissionEditor(boolean open) {
        if (open) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
        }
    }

    // Returns false when the given service is listed as enabled, true otherwise
    public boolean isAccessibilityServiceEnabled(String serviceName) {
        // Starts at 0 so a missing ACCESSIBILITY_ENABLED setting skips the list and returns true.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of component names; for
        // "a/b:com.dalredex.gatekeeper/com.dalredex.gatekeeper.service.Notifier" the splitter
        // yields two entries and the second matches the Notifier name, so the method returns
        // false.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();
                    // Comparison ignores case; a null setting value falls through to returning
                    // true.
                    if (accessibilityService.equalsIgnoreCase(serviceName)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Non-cancelable prompt whose OK dismisses the dialog before opening accessibility settings;
     * used on the branch without the overlay step.
     */
    private void showLockAccessibilityDialog() {
        if (!DashboardActivity.this.isFinishing()) {
            DashboardActivity activity = this;
            new AlertDialog.Builder(activity).
                    setTitle(prefs.getJsonValue("access_need")).
                    setMessage(prefs.getJsonValue("accessibility_allow") + " " + getString(R.string.service_lock)).
                    setCancelable(false).
                    setPositiveButton(prefs.getJsonValue("ok"), activity::dismissAndOpenAccessibility).show();
        }
    }

    /**
     * Same prompt as showLockAccessibilityDialog, but OK opens settings without an explicit
     * dismiss; used after the overlay permission is confirmed.
     */
    private void showLockAccessibilityDialogOnly() {
        if (!DashboardActivity.this.isFinishing()) {
            DashboardActivity activity = this;
            new AlertDialog.Builder(activity).
                    setTitle(prefs.getJsonValue("access_need")).
                    setMessage(prefs.getJsonValue("accessibility_allow") + " " + getString(R.string.service_lock)).
                    setCancelable(false).
                    setPositiveButton(prefs.getJsonValue("ok"), activity::openAccessibilitySettings).show();
        }
    }

    /**
     * Inner AsyncTask so it can reach the activity's fields and views; doInBackground only starts
     * the subscription, and the request itself runs on RxSchedulers.io.
     */
    public class LoginTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            checkLogin();
            return null;
        }

        public String getDeviceId() {
            return AppUtils.getAndroidId(DashboardActivity.this);
        }

        /**
         * Builds a fresh client from stored URL and key and sends check_login_new with the
         * FCM-style "token" preference, Android ID, device model, brand, page number, the literal
         * "71" and language id.
         */
        public void checkLogin() {
            GatekeeperApi api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
            if (api != null) {
                api.checkLoginStatus("check_login_new",
                                prefs.getSecondaryCode(),
                                prefs.getCompanyId(),
                                prefs.getStringValueOrBlank("token"),
                                getDeviceId(),
                                Build.MODEL, Build.BRAND, prefs.getPageNumber() + "", "71",
                                prefs.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.background())
                        .subscribe(new ResponseSubscriber<LoginStatusResponse>() {

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(LoginStatusResponse loginStatusResponse) {
                                runOnUiThread(() -> {
                                    // Status "200" applies every server setting below; any other
                                    // status clears preferences and sends the user back to
                                    // FilterActivity, which logs them out.
                                    if (loginStatusResponse.getStatus().equalsIgnoreCase("200")) {
                                        prefs.setHideChat(loginStatusResponse.isHideChat());
                                        prefs.setChildSecurityMenuHidden(loginStatusResponse.isChild_security_menu_hide());
                                        prefs.setResourceApproval(loginStatusResponse.isAdd_resource_by_gatekeeper());
                                        prefs.setAccessBlock(loginStatusResponse.getAccessBlocks());
                                        // unread notification count
                                        if (loginStatusResponse.getStatus() != null && loginStatusResponse.getStatus().equalsIgnoreCase("200")) {
                                            if (loginStatusResponse.getReadStatus() != null) {
                                                if (!loginStatusResponse.getReadStatus().equalsIgnoreCase("0")) {
                                                    tv_n_count.setVisibility(View.VISIBLE);
                                                    tv_n_count.setText("" + loginStatusResponse.getReadStatus());
                                                } else {
                                                    tv_n_count.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            tv_n_count.setVisibility(View.GONE);
                                        }
                                        // Without a lock MPIN on the server, a non-cancelable
                                        // dialog asks for a new 4-digit PIN and its confirmation.
                                        if (!loginStatusResponse.getIs_lock_mpin_genrated()) {
                                            Dialog dialog = new Dialog(DashboardActivity.this);
                                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.setCancelable(false);
                                            dialog.setContentView(R.layout.dialog_pin_set);
                                            pinView = dialog.findViewById(R.id.etSetPin);
                                            confirmPinView = dialog.findViewById(R.id.etSetConfirmPin);
                                            Button btn_cancel = dialog.findViewById(R.id.btn_cemergency_ancel);
                                            Button btn_add = dialog.findViewById(R.id.btn_emergency_add);
                                            TextView tvPleaseRemePin = dialog.findViewById(R.id.tvPleaseRemePin);
                                            TextView lineOne = dialog.findViewById(R.id.txt_line_one);
                                            TextView lineTwo = dialog.findViewById(R.id.txt_line_two);
                                            tvPleaseRemePin.setText(prefs.getJsonValue("please_remember_mpin_this_will_help_to_login") + "");
                                            lineOne.setText(prefs.getJsonValue("create_a_4_digit_pin") + "");
                                            lineTwo.setText(prefs.getJsonValue("confirm_your_4_digit_pin") + "");
                                            btn_cancel.setText(prefs.getJsonValue("cancel") + "");
                                            btn_add.setText(prefs.getJsonValue("add") + "");
                                            btn_add.setOnClickListener(v -> {
                                                // Length is checked after trimming and the two
                                                // entries must match; "1234" and "1234" submit,
                                                // "123" or "1234" with "1243" show an error toast
                                                // and keep the dialog open.
                                                if (pinView.getText().toString().trim().length() == 4) {
                                                    if (confirmPinView.getText().toString().trim().equalsIgnoreCase(pinView.getText().toString().trim())) {
                                                        submitNewPin(dialog);
                                                    } else {
                                                        AppUtils.showCustomToast(DashboardActivity.this, prefs.getJsonValue("confirm_pin_is_not_match") + "", AppConstants.TOAST_ERROR);

                                                    }
                                                } else {
                                                    AppUtils.showCustomToast(DashboardActivity.this,  prefs.getJsonValue("please_enter_4_digit_pin") + "", AppConstants.TOAST_ERROR);
                                                }
                                            });
                                            btn_cancel.setOnClickListener(view -> dismissPinDialog(dialog, view));
                                            dialog.show();
                                        }
                                        // Attendance settings are stored before the block below,
                                        // which reads isEyeAttendance and isQrAttendance to decide
                                        // whether to prompt.
                                        prefs.setStartTime(loginStatusResponse.getStartTime());
                                        prefs.setEndTime(loginStatusResponse.getEndTime());
                                        prefs.setEyeAttempt(loginStatusResponse.getEye_attempt());
                                        prefs.setEyeAttendance(loginStatusResponse.isEye_attendace());
                                        prefs.setQrAttendance(loginStatusResponse.isQr_attendace());

                                        // The QR button in the toolbar follows the server's self
                                        // QR attendance setting.
                                        setQrCodeVisible(loginStatusResponse.isQrAttendaceSelf());

                                        try {
                                            // The same attendance accessibility prompt as in
                                            // onAccessibilityToggled, shown here only while on
                                            // duty.
                                            if (prefs.isOnline()) {
                                                try {
                                                    if (prefs.isEyeAttendance() || prefs.isQrAttendance()) {
                                                        if (isAccessibilityServiceEnabled("com.dalredex.gatekeeper/com.dalredex.gatekeeper.service.EYEAccessibilityService")) {
                                                            PermissionHelper.requestPermissions(
                                                                    DashboardActivity.this,
                                                                    new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                    null,
                                                                    null,
                                                                    new PermissionCallback() {
                                                                        @Override
                                                                        public void onGranted() {
                                                                            runOnUiThread(() -> {
                                                                                if (!DashboardActivity.this.isFinishing()) {
                                                                                    new AlertDialog.Builder(DashboardActivity.this).
                                                                                            setTitle(prefs.getJsonValue("access_need")).
                                                                                            setMessage(prefs.getJsonValue("accessibility_allow") + " " + getString(R.string.service_attendence)).
                                                                                            setCancelable(false).
                                                                                            setPositiveButton(prefs.getJsonValue("ok"), (dialog, which) -> {
                                                                                                Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                                                                                startActivity(i);
                                                                                            }).show();
                                                                                }
                                                                            });
                                                                        }
                                                                    });
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Interval, MPIN and device lock status are stored, then
                                        // device lock status is read back to set the lock icon.
                                        prefs.applyInt("IntervalTime", loginStatusResponse.getIntervalDuration());
                                        prefs.applyString(AppConstants.KEY_MPIN, loginStatusResponse.getMpin());
                                        prefs.applyString(AppConstants.KEY_DEVICE_LOCK, loginStatusResponse.getDevice_lock());
                                        String deviceLockStatus = prefs.getStringValueOrBlank(AppConstants.KEY_DEVICE_LOCK);
                                        // "0" shows the locked icon; any other value, including a
                                        // blank one, hides the icon.
                                        if (deviceLockStatus.equalsIgnoreCase("0")) {
                                            profile_lock.setImageResource(R.drawable.ic_lock);
                                            profile_lock.setVisibility(View.VISIBLE);

                                        } else {
                                            profile_lock.setImageResource(R.drawable.ic_unlock);
                                            profile_lock.setVisibility(View.GONE);
                                        }
                                        // SMS is enabled for any resident_in_out value except "0";
                                        // a missing value disables it.
                                        if (loginStatusResponse.getResident_in_out() != null) {
                                            prefs.setSmsEnabled(!loginStatusResponse.getResident_in_out().equalsIgnoreCase("0"));
                                        } else {
                                            prefs.setSmsEnabled(false);
                                        }
                                        // Event scan is stored as true when the value is "0" or
                                        // missing, so "1" gives false.
                                        if (loginStatusResponse.getEvent_scan() != null) {
                                            prefs.setEventScan(loginStatusResponse.getEvent_scan().equalsIgnoreCase("0"));
                                        } else {
                                            prefs.setEventScan(true);
                                        }
                                        // The dashboard page receives the counts and the whole
                                        // reply once it exists.
                                        if (dashBoardFragment != null) {
                                            dashBoardFragment.setCountInOut(loginStatusResponse);
                                            dashBoardFragment.checkLoginSuccess(loginStatusResponse);
                                        }
                                    } else {
                                        prefs.clearAll();
                                        startActivity(new Intent(DashboardActivity.this, FilterActivity.class));
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }

        /**
         * Cancel just closes the PIN-creation dialog; the server is asked again on the next login
         * check.
         */
        private void dismissPinDialog(Dialog dialog, View view) {
            dialog.dismiss();
        }

        /**
         * Sends the confirmation field's text as the new lock MPIN; on success the dialog closes,
         * on a failed status or network error it stays open with a toast, and the loader is hidden
         * in every case.
         */
        public void submitNewPin(Dialog dialog) {
            appUtils.showLoading();
            GatekeeperApi api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
            if (api != null) {
                api.setNewLockMpin("setNewLockMpin", prefs.getSecondaryCode(), prefs.getCompanyId(), Objects.requireNonNull(confirmPinView.getText()).toString(),
                        prefs.getPageNumber() + "", prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME), prefs.getLanguageId())
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.background())
                        .subscribe(new ResponseSubscriber<CommenResponce>() {
                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                    appUtils.hideLoading();
                                    AppUtils.showCustomToast(DashboardActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);

                                });
                            }

                            @Override
                            public void onNext(CommenResponce commenResponce) {
                                runOnUiThread(() -> {
                                    appUtils.hideLoading();
                                    // The status is compared against AppConstants.STATUS_SUCCESS;
                                    // the server message is shown in both outcomes.
                                    if (commenResponce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                        dialog.dismiss();
                                        AppUtils.showCustomToast(DashboardActivity.this, commenResponce.getMessage(), AppConstants.TOAST_SUCCESS);
                                    } else {
                                        AppUtils.showCustomToast(DashboardActivity.this, commenResponce.getMessage(), AppConstants.TOAST_ERROR);
                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * Null check keeps this call harmless if it runs before the views are bound.
     */
    public void setQrCodeVisible(boolean visible) {
        if (profile_qr_code != null) {
            profile_qr_code.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * In Play Core, 2 is UpdateAvailability.UPDATE_AVAILABLE and 1 is AppUpdateType.IMMEDIATE.
     * Device lock status is set to "1" before the flow starts, so later device checks skip the
     * lock chain; a failure to start is shown as a toast.
     */
    private void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2
                && appUpdateInfo.isUpdateTypeAllowed(1)) {
            try {
                prefs.applyString(AppConstants.KEY_DEVICE_LOCK, "1");
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, this, updateRequestCode);
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens SOSAlertActivity on top of the dashboard.
     */
    public void openSosAlert() {
        Intent intent = new Intent(DashboardActivity.this, SOSAlertActivity.class);
        startActivity(intent);
    }

    /** The dashboard page became visible: run the duty, device and login checks. */
    public void onDashboardVisible() {
        // Runs the full device, login and version chain each time the dashboard page reports
        // itself visible.
        scheduleDeviceStatusCheck();
    }

    /** A tile was tapped while the device is locked (off duty): ask the guard to go on duty. */
    public void showDeviceLock() {
        // Off-duty taps on locked tiles get the same go-online prompt as other off-duty actions.
        showOfflineDialog();
    }

    /** A tile was tapped before attendance was marked (off duty): ask the guard to go on duty. */
    public void showAttendanceRequired() {
        showOfflineDialog();
    }

    /** The lock PIN was accepted and the profile stored again: redraw the first page. */
    public void onPinVerified() {
        refreshFirstFragment();
    }

    /** Logged out remotely or by the server: back to the start of the first run. */
    public void handleLogout() {
        // Wrapped in runOnUiThread so server callbacks on other threads can trigger the logout.
        runOnUiThread(() -> {
            prefs.clearAll();
            startActivity(new Intent(DashboardActivity.this, FilterActivity.class));
            finish();
        });
    }

    /**
     * OK handler for showLockAccessibilityDialogOnly; opens accessibility settings and leaves the
     * dialog to close itself.
     */
    private void openAccessibilitySettings(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        startActivity(i);
    }

    /**
     * OK handler for showLockAccessibilityDialog; dismisses before opening accessibility settings.
     */
    private void dismissAndOpenAccessibility(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        startActivity(i);
    }

    /**
     * Only the in-app update request is handled here; RESULT_OK from it brings up the restart
     * snackbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == updateRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showUpdateSnackbar();
            }
        }
    }

    /**
     * Upserts this guard as a chat user in Firestore at
     * Society/{secondaryCode}/{CHAT_ROLE}/{chatUserId}; set replaces the whole document. The chat
     * id is secondary code, company id and mobile joined with no separator, for example "S1" +
     * "22" + "900" gives "S122900". On success the same object is cached in preferences under
     * "userData".
     */
    public final void saveUserToFirestore() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Timestamp is formatted in the device's default locale and time zone as yyyy-MM-dd
        // HH:mm:ss.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String currentDateAndTime = sdfDate.format(new Date());

        // Stored first because the object below and the document path both read it back from
        // preferences.
        prefs.setChatUserId(prefs.getSecondaryCode() + prefs.getCompanyId() + prefs.getStringValueOrBlank(AppConstants.KEY_EMP_MOBILE));

        ChatUser user = new ChatUser();
        user.setChatId(prefs.getChatUserId());
        user.setUserId(prefs.getChatUserId());
        user.setProfile(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_MOBILE));
        user.setUserType(AppConstants.CHAT_ROLE);
        user.setChatType(AppConstants.CHAT_ROLE);
        user.setUserToken(prefs.getStringValueOrBlank("token"));
        user.setName(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME));
        user.setUpdatedAt(currentDateAndTime);
        // Marked online on every save, regardless of the on/off duty flag.
        user.setOnline(true);

        db.collection("Society").document(prefs.getSecondaryCode()).collection(AppConstants.CHAT_ROLE)
                .document(prefs.getChatUserId())
                .set(user)
                .addOnSuccessListener(aVoid -> onUserSaved(user, aVoid))
                .addOnFailureListener(e -> logSaveError(e));
    }

    /**
     * Failures are only logged; the cached "userData" object is left unchanged.
     */
    public static void logSaveError(Exception e) {
        Log.e("##", "Error adding document" + e.getLocalizedMessage());
    }

    private void onUserSaved(ChatUser user, Void aVoid) {
        Log.e("##", "User Created/Updated");
        prefs.saveObject("userData", user);
    }

    /**
     * Looks the title up by page position, so tabTitles must have an entry for every page the
     * adapter reports.
     */
    private void setTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles.get(position));
    }

    /**
     * Posts updateTabLabels to the UI thread so it is callable from any thread.
     */
    public void refreshTabLabels() {
        runOnUiThread(this::updateTabLabels);
    }

    /**
     * Label text comes from the language JSON; concatenating with "" turns a missing key into the
     * text "null". The styling branch mirrors the duty flag so the screen matches preferences
     * after a restart.
     */
    private void updateTabLabels() {
        OFFTxt.setText(prefs.getJsonValue("off") + "");
        ONTxt.setText(prefs.getJsonValue("on") + "");
        if (!prefs.isOnline()) {
            txt_mac.setTextWithMarquee(prefs.getJsonValue("app_name") + "");
            OFFTxt.setBackground(getResources().getDrawable(R.drawable.building_resource_selected_tab_off));
            OFFTxt.setTextColor(getResources().getColor(R.color.white));

            ONTxt.setBackground(null);
            ONTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            txt_mac.setTextWithMarquee(AppUtils.toTitleCase(prefs.getStringValueOrBlank(AppConstants.KEY_EMP_NAME)));
            ONTxt.setBackground(getResources().getDrawable(R.drawable.building_resource_selected_tab_on));
            ONTxt.setTextColor(getResources().getColor(R.color.white));

            OFFTxt.setBackground(null);
            OFFTxt.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Non-cancelable dialog whose only button opens the store page, so it stays until the user
     * taps update.
     */
    public void showUpdateDialog(String _version) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AppTheme));
        builder.setTitle("" + prefs.getJsonValue("update_available"));
        builder.setMessage(prefs.getJsonValue("a_new_version_of_Gatekeeper_is_available") + " " + _version + getString(R.string.youAreNotUpdatedMessage1));
        builder.setCancelable(false);
        builder.setPositiveButton("" + prefs.getJsonValue("update"), (dialog, which) -> openPlayStoreUpdate(dialog, which));
        builder.show();
    }

    private void openPlayStoreUpdate(DialogInterface dialog, int which) {
        dialog.cancel();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    /**
     * Only while device lock status is "0"; the dialog has no buttons and cannot be cancelled, and
     * it is kept in AppConstants.restartDialog, the only reference to it.
     */
    public void showRestartDialog() {
        String deviceLockStatus = prefs.getStringValueOrBlank(AppConstants.KEY_DEVICE_LOCK);
        if (deviceLockStatus.equalsIgnoreCase("0")) {
            Dialog dialogRestart = new Dialog(this);
            dialogRestart.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogRestart.setCancelable(false);
            dialogRestart.setContentView(R.layout.dialog_restart);

            Objects.requireNonNull(dialogRestart.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            dialogRestart.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DalredexTextView tv_restart = dialogRestart.findViewById(R.id.tv_restart);
            tv_restart.setText(prefs.getJsonValue("restart_msg") + "");
            dialogRestart.show();

            AppConstants.restartDialog = dialogRestart;
        }
    }

    /**
     * super is not called, so back never leaves the dashboard; it only asks the dashboard page to
     * hide its floating element.
     */
    @Override
    public void onBackPressed() {
        if (dashBoardFragment != null) {
            dashBoardFragment.hideFloating();
        }
    }

    /**
     * Fetches all members for the society; a "200" reply is cached whole under "memberResponce"
     * along with the empty-visitor-entry flag, and any error shows the connection toast.
     */
    public void loadMembers() {
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class, prefs.getFullBaseUrl(), prefs.getKey());
        if (api != null) {
            api.fetchAllMembers("getMembersAll", prefs.getSecondaryCode(), prefs.getPageNumber() + "",
                    prefs.getCompanyId(), prefs.getLanguageId(), prefs.getAccessBlock())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new ResponseSubscriber<MemberResponce>() {
                        @Override
                        public void onNext(MemberResponce response) {
                            runOnUiThread(() -> {
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    prefs.saveObject("memberResponce", response);
                                    prefs.setEmptyEntryAllowed(response.isEmptyAllowVisitor());
                                }
                            });
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                String message = "" + e.getMessage();
                                Objects.requireNonNull(message);
                                Log.e("gg", message);
                                AppUtils.showCustomToast(DashboardActivity.this, prefs.getJsonValue("check_internet_connection") + "", AppConstants.TOAST_ERROR);
                            });
                        }
                    });
        }
    }

    /**
     * Loads app access rules from the common base URL with the shared key. On success it updates
     * the child-security-menu and restart flags and saves one AppHelper per package under
     * "whiteHosts"; an empty or missing app list leaves the previously saved list in place.
     */
    public void loadAppAccess() {
        GatekeeperApi api = ApiClient.create(GatekeeperApi.class,
                AppConstants.COMMON_BASE_URL, AppConstants.API_KEY);
        if (api != null) {
            api.fetchAppAccess("appAccess", prefs.getSecondaryCode(),
                    prefs.getLanguageId())
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.background())
                    .subscribe(new ResponseSubscriber<AppAccessResponse>() {
                        @Override
                        public void onError(Throwable e) {
                        }
                        @Override
                        public void onNext(AppAccessResponse response) {
                            runOnUiThread(() -> {
                                new ResponseLogger().toJson(response);
                                if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                                    prefs.setChildSecurityMenuHidden(response.isChild_security_menu_hide());
                                    prefs.setRestartRequired(response.isRestart_status());

                                    List<AppHelper> appHostList = new ArrayList<>();
                                    if (response.getApp() != null && response.getApp().size() > 0) {
                                        for (AppAccessResponse.App appResponse : response.getApp()) {
                                            AppHelper host = new AppHelper(appResponse.getAppPackageName(), appResponse.isOpen());
                                            appHostList.add(host);
                                        }
                                        prefs.saveAppHelpers("whiteHosts", appHostList);
                                    }
                                }
                            });
                        }
                        @Override
                        public void onCompleted() {
                        }
                    });
        }
    }

    /**
     * Calls the version service at most once per calendar day: the dd-MM-yyyy date is compared
     * with "versionCall" and stored before the request, so a failed call is not retried on the
     * same day.
     */
    public void checkVersion(boolean isLogin) {
        Calendar mcurrentTime = Calendar.getInstance();
        String callDate = "" + new SimpleDateFormat("dd-MM-yyyy").format(mcurrentTime.getTime());
        String versionCall = prefs.getStringValueOrBlank("versionCall");
        if (!callDate.equalsIgnoreCase(versionCall)) {
            prefs.applyString("versionCall", callDate);

            GatekeeperApi api = ApiClient.create(GatekeeperApi.class, AppConstants.VERSION_BASE_URL, AppConstants.API_KEY);
            if (api != null) {
                api.fetchAppVersion("2", "getVersion",
                                prefs.getPageNumber() + "", "").subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.background())
                        .subscribe(new ResponseSubscriber<VersionResponce>() {

                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                    // With isLogin true a failed request also logs the user out to
                                    // FilterActivity.
                                    if (isLogin) {
                                        prefs.clearAll();
                                        prefs.clearAll();
                                        startActivity(new Intent(DashboardActivity.this, FilterActivity.class));
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onNext(VersionResponce response) {
                                runOnUiThread(() -> {
                                    new ResponseLogger().toJson(response);
                                    if (response.getStatus().equalsIgnoreCase("200")) {
                                        int installedVersion = 71;
                                        // Both values are parsed as integers: version_name "72"
                                        // against 71 shows the update dialog, "71" or lower counts
                                        // as up to date.
                                        int latestVersion = Integer.parseInt(response.getVersion_name());
                                        int languageVersion = Integer.parseInt(response.getLanguageVersion());
                                        if (installedVersion >= latestVersion) {
                                            Log.e("##", "run: no update");
                                            // Up to date with isLogin true still clears
                                            // preferences and restarts at FilterActivity;
                                            // loadAppAccess then runs in either case.
                                            if (isLogin) {
                                                prefs.clearAll();
                                                prefs.clearAll();
                                                startActivity(new Intent(DashboardActivity.this, FilterActivity.class));
                                                finish();
                                            }
                                            loadAppAccess();
                                        } else {
                                            showUpdateDialog(response.getVersion_name());
                                        }

                                        prefs.applyBoolean(AppConstants.KEY_PACKAGE_GET_GATEKEEPER, response.isPackage_get_gatekeeper());

                                        // Language strings are stale when none were recorded
                                        // (value 0 or below) or the server's version is higher;
                                        // for example a stored 3 against a server 4 sets the flag
                                        // and reloads. The static flag is also read by onCreate on
                                        // the next creation.
                                        AppConstants.languageUpdateRequired = prefs.getLanguageVersion() <= 0 || prefs.getLanguageVersion() < languageVersion;
                                        prefs.setLanguageVersion(languageVersion);
                                        if (AppConstants.languageUpdateRequired) {
                                            loadLanguageValues();
                                        }
                                    } else {
                                        if (isLogin) {
                                            prefs.clearAll();
                                            prefs.clearAll();
                                            startActivity(new Intent(DashboardActivity.this, FilterActivity.class));
                                            finish();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * Skipped once the activity is destroyed. Results are observed on the main thread, so views
     * are touched directly; the JSON is committed synchronously before setupTabs, and setupTabs
     * also runs on error, so the tabs appear even when no strings could be fetched.
     */
    public final void loadLanguageValues() {
        if (!this.isDestroyed()) {
            appUtils.showLoading();
            GatekeeperApi api = ApiClient.create(GatekeeperApi.class,
                    AppConstants.COMMON_BASE_URL, AppConstants.API_KEY);
            if (api != null) {
                api.fetchLanguageValues("getLanguageValuesGatekeeper", prefs.getLanguageId())
                        .subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread()).subscribe(new ResponseSubscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                appUtils.hideLoading();
                                Toast.makeText(DashboardActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                setupTabs();
                            }

                            @Override
                            public void onNext(Object response) {
                                Log.e("%%%%%%", "onNext: " + new ResponseLogger().toJson(response));
                                appUtils.hideLoading();
                                // commitString writes before setupTabs reads the labels through
                                // prefs.getJsonValue.
                                prefs.commitString(AppConstants.KEY_LANGUAGE_VALUES, new ResponseLogger().toJson(response));
                                setupTabs();
                            }
                        });
            }
        }
    }
}
