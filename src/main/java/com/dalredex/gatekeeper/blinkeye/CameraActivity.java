/*
 * Runs a portrait camera screen that counts preview frames and fills a progress bar. Once a
 * configured number of frames has arrived, it saves the latest frame, compresses it and uploads it
 * with employee and company fields taken from stored preferences. onCreate asks for camera and
 * storage permissions; on grant it reads intent extras, checks the camera and calls initScanner.
 * initScanner starts a ScannerController, builds the view tree in code and creates an orientation
 * listener that onResume enables and onPause and onDestroy disable. onFrameCaptured,
 * saveScreenshot and showRotatedFrame are static, so they reach the progress bar, preferences, API
 * client and current activity through static fields. A successful upload clears the task and opens
 * DashboardActivity; any other outcome resets the progress bar and frame counter so counting
 * starts again.
 */
package com.dalredex.gatekeeper.blinkeye;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;

import app.base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.rx.ResponseSubscriber;
import app.schedulers.RxSchedulers;
import app.permission.PermissionCallback;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import scanner.CameraPreview;
import scanner.CameraUnavailableException;
import scanner.GuideOverlayView;
import scanner.ScannerController;
import scanner.ScannerUtils;

public final class CameraActivity extends BaseActivity {

    /**
     * Static so showRotatedFrame can reach it; each run of buildScannerLayout replaces it, so it
     * always refers to the view from the most recently built layout.
     */
    public static FaceOverlayView faceOverlayView = null;

    // Result codes are handed out one after another from this seed
    public static int resultCodeSeed = 13274384;

    /**
     * Static initializers run in text order, so with the seed at 13274384 this gets 13274384,
     * RESULT_CODE_NEXT gets 13274385 and RESULT_SCAN_NOT_AVAILABLE gets 13274386, leaving the seed
     * at 13274387.
     */
    public static final int RESULT_CODE_BASE = resultCodeSeed++;
    public static final String LOG_TAG = "CameraActivity";
    public static final int RESULT_CODE_NEXT = resultCodeSeed++;
    public static final int RESULT_SCAN_NOT_AVAILABLE = resultCodeSeed++;
    /**
     * Null-checked in rotateOverlay; while it is null, orientation changes still update
     * deviceOrientation but nothing on screen rotates.
     */
    public LinearLayout rotatingLayout;
    public ScannerController scanner;
    public GuideOverlayView overlayView;
    /**
     * Created in initScanner but only enabled in onResume; onPause and onDestroy disable it so no
     * readings arrive while the scanner is paused or released.
     */
    public OrientationEventListener orientationListener;
    public RelativeLayout previewContainer;
    /**
     * handleOrientation compares each newly snapped angle with this value, and onResume replays it
     * to the overlay.
     */
    public int currentRotation;
    /**
     * Set to 1 before the controller is built and passed to its constructor; handleOrientation
     * maps the snapped angles 0, 90, 180 and 270 to 1, 4, 2 and 3.
     */
    public int deviceOrientation;
    public boolean keepApplicationTheme;
    public boolean suppressScan;
    public boolean suppressManual;
    /**
     * True between the runtime camera request (code 11) and its answer; while it is true, onResume
     * skips camera setup and onGranted skips a second request. onSaveInstanceState stores it so a
     * recreated activity keeps it.
     */
    public boolean waitingForPermission;
    /**
     * Becomes true when the noCamera extra is set, the camera check fails, permission is refused
     * or scanner setup throws. Once it is true, the start methods skip scanning, onResume skips
     * camera setup and onActivityResult forwards any non-cancel result.
     */
    public boolean cameraDisabled = false;

    /**
     * Builds the whole screen in code and ends with setContentView, so any window feature must be
     * requested before this runs. The preview and guide overlay share a full-size frame on a black
     * root; the progress bar, blink animation and instruction text sit in a padded vertical strip
     * pinned to the bottom. Because progressBar and rootLayout are static, each call replaces what
     * onFrameCaptured draws into.
     */
    public final void buildScannerLayout() {
        CameraActivity cameraActivity = this;
        rootLayout = new RelativeLayout(cameraActivity);
        // -16777216 is 0xFF000000, opaque black, so areas the preview does not cover stay dark; -1
        // in the params is MATCH_PARENT.
        rootLayout.setBackgroundColor(-16777216);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        FrameLayout frameLayout = new FrameLayout(cameraActivity);
        frameLayout.setId(1);
        int previewWidth = 640;
        int previewHeight = 480;
        // The preview is created at 640 by 480 and kept in a static field that returnToPreview
        // reads for the camera handle.
        previewView = new CameraPreview(this, null, previewWidth, previewHeight);
        // Gravity 48 is TOP, so the preview is anchored to the top edge of the frame.
        previewView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 48));
        frameLayout.addView(previewView);
        cameraActivity.overlayView = new GuideOverlayView(this, null, ScannerUtils.getGuideStyle(this));
        cameraActivity.overlayView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        if (cameraActivity.getIntent() != null) {
            // A value of zero selects the default colour; any other value is made opaque below.
            int guideColor = cameraActivity.getIntent().getIntExtra("io.card.payment.guideColor", 0);
            if (guideColor != 0) {
                // OR-ing with 0xFF000000 sets every alpha bit, so 0x8000FF00 becomes 0xFF00FF00;
                // the warning is logged only when the supplied alpha was not already full.
                int withAlphaChannel = guideColor | -16777216;
                if (guideColor != withAlphaChannel) {
                    Log.w("card.io", "Removing transparency from provided guide color.");
                }
                cameraActivity.overlayView.setGuideColor(withAlphaChannel);
            } else {
                // -16711936 is 0xFF00FF00, the value of Color.GREEN.
                cameraActivity.overlayView.setGuideColor(-16711936);
            }
            boolean hideLogo = cameraActivity.getIntent().getBooleanExtra("io.card.payment.hideLogo", false);
            cameraActivity.overlayView.setLogoHidden(hideLogo);
            String scanInstructions = cameraActivity.getIntent().getStringExtra("io.card.payment.scanInstructions");
            if (scanInstructions != null) {
                cameraActivity.overlayView.setInstructions(scanInstructions);
            }
        }
        frameLayout.addView(cameraActivity.overlayView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 10 is ALIGN_PARENT_TOP, and rule 2 with anchor 2 is ABOVE the sibling whose id is
        // 2, so the preview frame runs from the top of the root down to that sibling.
        layoutParams.addRule(10);
        layoutParams.addRule(2, 2);
        rootLayout.addView(frameLayout, layoutParams);

        RelativeLayout parentRelativeLayout = new RelativeLayout(this);
        faceOverlayView = new FaceOverlayView(this);

        LinearLayout linearLayout1 = new LinearLayout(this);
        linearLayout1.setGravity(Gravity.CENTER);
        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new RelativeLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Rule 12 is ALIGN_PARENT_BOTTOM; the 80-pixel bottom margin lifts the strip off the
        // screen edge, and these params replace the ones set just above.
        layoutParams.addRule(12);
        layoutParams.setMargins(40, 10, 40, 80);
        linearLayout1.setLayoutParams(layoutParams);
        int paddingPixel = 20;
        linearLayout1.setPadding(paddingPixel, paddingPixel,
                paddingPixel, paddingPixel);
        // PROGRESSBAR

        progressBar = new ProgressBar(cameraActivity, null, android.R.attr.progressBarStyleHorizontal);

        // The bar is full width and 45 pixels high; its default maximum of 100 matches the
        // percentage that onFrameCaptured computes.
        ViewGroup.LayoutParams pbParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                45);

        progressBar.setLayoutParams(pbParams);
        progressBar.setProgress(0);

        // GIF View
        ImageView gifView = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(140, 100);
        gifView.setLayoutParams(imageParams);
        Glide.with(this).load("https://i.ibb.co/PwmHkLS/eye-blink.gif").into(gifView);

        // TextView
        TextView textView2 = new TextView(this);
        textView2.setTextColor(ContextCompat.getColor(this, R.color.white));
        textView2.setText("View in camera and blink your eye until process done");
        textView2.setGravity(Gravity.CENTER);
        textView2.setTextSize(16);

        linearLayout1.addView(progressBar);
        linearLayout1.addView(gifView);
        linearLayout1.addView(textView2);

        parentRelativeLayout.addView(linearLayout1);
        rootLayout.addView(parentRelativeLayout);
        setContentView(rootLayout);
    }

    /**
     * Returns false without touching the scanner when no preview has been built. Otherwise it
     * returns whatever attachPreview reports for the preview's camera handle, and only on true is
     * the container made visible (0 is VISIBLE). onResume uses the result to log a failed
     * connection; onBackPressed ignores it.
     */
    public final boolean returnToPreview() {
        CameraPreview preview = previewView;
        if (preview == null) {
            return false;
        }
        boolean fullViewUnobstructed = this.scanner.attachPreview(preview.getCameraHandle());
        if (fullViewUnobstructed) {
            RelativeLayout relativeLayout = this.previewContainer;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(0);
            }
        }
        return fullViewUnobstructed;
    }

    /**
     * Sets the result before finishing so the caller receives it; used both to forward scan
     * results and to report that scanning is not available.
     */
    public final void finishWithResult(int result, Intent intent) {
        CameraActivity cameraActivity = this;
        cameraActivity.setResult(result, intent);
        cameraActivity.finish();
    }

    /**
     * On API 16 and later the status bar is hidden (flag 4 is SYSTEM_UI_FLAG_FULLSCREEN) and any
     * action bar is removed. Any exception thrown while creating or starting the controller or
     * building the layout goes to handleCameraError, which disables the camera.
     */
    public final void initScanner() {
        if (Build.VERSION.SDK_INT >= 16) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(4);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        try {
            new Rect();
            deviceOrientation = 1;
            ScannerController controller;
            // The test-mode extra is honoured only when the package name matches exactly;
            // otherwise the IllegalStateException is caught below and disables the camera.
            if (getIntent().getBooleanExtra("io.card.payment.cameraBypassTestMode", false)) {
                if (!getPackageName().contentEquals("io.card.development")) {
                    throw new IllegalStateException("Illegal access of private extra");
                }
                // Development builds may substitute a test scanner loaded by reflection
                controller = (ScannerController) Class.forName("io.card.payment.CardScannerTester")
                        .getConstructor(CameraActivity.class, int.class).newInstance(this, deviceOrientation);
            } else {
                controller = new ScannerController(this, deviceOrientation);
            }
            scanner = controller;
            // The controller is started before the preview view exists; the preview is attached to
            // it later through returnToPreview in onResume.
            scanner.start();
            buildScannerLayout();
            // Every sensor reading goes straight to handleOrientation, which ignores readings that
            // fall outside the four snap bands.
            orientationListener = new OrientationEventListener(this, 2) {
                @Override
                public void onOrientationChanged(int orientation) {
                    CameraActivity.this.handleOrientation(orientation);
                }
            };
        } catch (Exception e) {
            handleCameraError(e);
        }
    }

    /**
     * Used below API 23. requestWindowFeature(1), FEATURE_NO_TITLE, must come before
     * setContentView, which initScanner reaches through buildScannerLayout, so it is called first.
     * With the camera disabled, the activity finishes only if manual entry is suppressed;
     * otherwise it stays open with no scanner.
     */
    public final void startFullscreenScanner() {
        CameraActivity cameraActivity = this;
        if (cameraActivity.cameraDisabled) {
            finishIfCameraUnavailable();
            return;
        }
        requestWindowFeature(1);
        cameraActivity.initScanner();
    }

    /**
     * Same as startFullscreenScanner without the title-bar request; used on API 23 and later once
     * camera permission is already held.
     */
    public final void startScanner() {
        CameraActivity cameraActivity = this;
        if (cameraActivity.cameraDisabled) {
            finishIfCameraUnavailable();
        } else {
            cameraActivity.initScanner();
        }
    }

    /**
     * Returns a new, filtered bitmap; createBitmap sizes the result to the rotated bounds, so a
     * 640 by 480 input rotated by -90 comes back as 480 by 640.
     */
    public static Bitmap rotateBitmap(Bitmap bm, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }


    /**
     * A false check and a CameraUnavailableException both disable the camera, but only the
     * exception path shows a toast; this method never sets the flag back to false.
     */
    public final void verifyCameraAvailable() {
        try {
            if (!ScannerUtils.checkCamera()) {
                cameraDisabled = true;
            }
        } catch (CameraUnavailableException e) {
            Toast toast = Toast.makeText(this, "camera is unavailable", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, -75);
            toast.show();
            cameraDisabled = true;
        }
    }

    /**
     * Negative readings, such as ORIENTATION_UNKNOWN (-1), and calls made before the scanner
     * exists are ignored. The reading plus the scanner's rotation snaps to a quarter turn only
     * within 15 degrees of it, and readings between bands change nothing. Example: a reading of 80
     * with scanner rotation 0 gives 80, which lies inside 75 to 105, so sensorRotation becomes 90,
     * deviceOrientation becomes 4 and the overlay turns by 270.
     */
    public final void handleOrientation(int rotation) {
        if (rotation >= 0 && this.scanner != null) {
            int sensorRotation = -1;
            rotation += this.scanner.getRotation();
            // Only one subtraction is done: 370 becomes 10 and snaps to 0, exactly 360 is kept and
            // caught by the over-345 test, and sums of 720 or more stay above 360 and match no
            // band.
            if (rotation > 360) {
                rotation -= 360;
            }
            if (rotation < 15 || rotation > 345) {
                sensorRotation = 0;
                this.deviceOrientation = 1;
            } else if (rotation > 75 && rotation < 105) {
                sensorRotation = 90;
                this.deviceOrientation = 4;
            } else if (rotation > 165 && rotation < 195) {
                sensorRotation = 180;
                this.deviceOrientation = 2;
            } else if (rotation > 255 && rotation < 285) {
                sensorRotation = 270;
                this.deviceOrientation = 3;
            }
            // The overlay turns opposite to the device, so 90 and 270 swap while 0 and 180 pass
            // through unchanged.
            if (sensorRotation >= 0 && sensorRotation != this.currentRotation) {
                float angle;
                if (sensorRotation == 90) {
                    angle = 270.0f;
                } else if (sensorRotation != 270) {
                    angle = (float) sensorRotation;
                } else {
                    angle = 90.0f;
                }
                rotateOverlay(angle);
            }
        }
    }

    /**
     * Finishes with RESULT_SCAN_NOT_AVAILABLE only when manual entry is suppressed; otherwise it
     * returns without effect and the activity stays open.
     */
    public final void finishIfCameraUnavailable() {
        if (this.suppressManual) {
            Log.i("card.io", "Camera not available and manual entry suppressed.");
            finishWithResult(RESULT_SCAN_NOT_AVAILABLE, null);
        }
    }

    /**
     * Logs the exception, shows a generic toast and disables the camera, so onResume then skips
     * camera setup.
     */
    public final void handleCameraError(Exception e) {
        Log.e("card.io", "Unknown exception, please post the stack trace as a GitHub issue", e);
        Toast toast = Toast.makeText(this, "exception", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, -75);
        toast.show();
        cameraDisabled = true;
    }

    /**
     * A zero-duration RotateAnimation about the layout's centre, with fillAfter set, leaves the
     * layout drawn at the final angle. Each call starts from 0, so the angle is absolute and
     * repeated calls replace the rotation rather than add to it.
     */
    public final void rotateOverlay(float angle) {
        LinearLayout linearLayout = this.rotatingLayout;
        if (linearLayout != null) {
            Animation rotate = new RotateAnimation(0.0f, angle, (float) (linearLayout.getWidth() / 2), (float) (this.rotatingLayout.getHeight() / 2));
            rotate.setDuration(0);
            rotate.setRepeatCount(0);
            rotate.setFillAfter(true);
            this.rotatingLayout.setAnimation(rotate);
        }
    }

    public void setFaceOverlayVisible(boolean visible) {
    }

    /**
     * Passes the inverse of the scanner's current face-overlay state, so the scanner must be
     * non-null when this is called.
     */
    public void toggleFaceOverlay() {
        setFaceOverlayVisible(!this.scanner.isFaceOverlayVisible());
    }

    public void resumeScanning() {
        this.scanner.setActive(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            if (resultCode == 0) {
                Log.d(LOG_TAG, "ignoring onActivityResult(" + "RESULT_CANCELED) caused only when Camera Permissions are Denied in Android 23");
            } else {
                if (resultCode == RESULT_CODE_BASE || resultCode == RESULT_CODE_NEXT || cameraDisabled) {
                    if (data == null || !data.hasExtra("io.card.payment.scanResult")) {
                        Log.d(LOG_TAG, "no data in EXTRA_SCAN_RESULT");
                    } else {
                        Log.v(LOG_TAG, "EXTRA_SCAN_RESULT: " + data.getParcelableExtra("io.card.payment.scanResult"));
                    }
                    finishWithResult(resultCode, data);
                    return;
                }
                RelativeLayout relativeLayout = this.previewContainer;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        CameraActivity cameraActivity = this;
        if (!cameraActivity.cameraDisabled && cameraActivity.overlayView.isReadyForPreview()) {
            try {
                returnToPreview();
            } catch (RuntimeException runtimeException) {
                Log.w(LOG_TAG, "*** could not return to preview: " + runtimeException);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppState.currentActivity = this;
        activeInstances += 1;
        if (activeInstances != 1) {
            Log.i(LOG_TAG, String.format("INTERNAL WARNING: There are %d (not 1) CardIOActivity allocations!", new Object[]{Integer.valueOf(activeInstances)}));
        }
        appHelper = new AppUtils(GateKeeper.getInstance());
        settings = new AppPreferences(GateKeeper.getInstance());
        Intent intent = getIntent();

        apiService = ApiClient.create(GatekeeperApi.class, settings.getFullBaseUrl(), settings.getKey());

        // onDenied finishes the activity. The storage permissions are requested with the camera
        // because saveScreenshot writes to external storage.
        PermissionHelper.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, null, null, new PermissionCallback() {
            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermission) {
                super.onDenied(context, deniedPermission);
                finish();
            }

            @Override
            public void onGranted() {

                // When isFirstTime() returns false, the activity finishes with a "Duty Off" toast
                // instead of scanning.
                if (settings.isFirstTime()) {
                    boolean noCamera;
                    setKeepApplicationTheme(CameraActivity.this, getIntent().getBooleanExtra("io.card.payment.keepApplicationTheme", false));
                    setSuppressScan(CameraActivity.this, intent.getBooleanExtra("io.card.payment.suppressScan", false));
                    // Flag 65536 is MATCH_DEFAULT_ONLY. A non-null message from the check is
                    // thrown as a RuntimeException outside the try below, so it does not become a
                    // disabled camera.
                    String configError = ScannerUtils.checkActivityConfig(CameraActivity.this.getPackageManager().resolveActivity(intent, 65536), CameraActivity.class);
                    if (configError != null) {
                        throw new RuntimeException(configError);
                    }
                    setSuppressManual(CameraActivity.this, intent.getBooleanExtra("io.card.payment.suppressManual", false));
                    // After recreation the restored flag stops a second runtime request while one
                    // is still pending.
                    if (savedInstanceState != null) {
                        setWaitingForPermission(CameraActivity.this, savedInstanceState.getBoolean("io.card.payment.waitingForPermission"));
                    }
                    noCamera = intent.getBooleanExtra("io.card.payment.noCamera", false);
                    if (noCamera) {
                        Log.i("card.io", "EXTRA_NO_CAMERA set to true. Skipping camera.");
                        setCameraDisabled(CameraActivity.this, true);
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (!CameraActivity.this.isWaitingForPermission(CameraActivity.this)) {
                                    // -1 is PERMISSION_DENIED. The request uses code 11, which
                                    // onRequestPermissionsResult answers by starting the scanner
                                    // or disabling the camera.
                                    if (CameraActivity.this.checkSelfPermission("android.permission.CAMERA") == -1) {
                                        Log.d(CameraActivity.this.getLogTag(), "permission denied to camera - requesting it");
                                        String[] permissions = {"android.permission.CAMERA"};
                                        CameraActivity.this.setWaitingForPermission(CameraActivity.this, true);
                                        CameraActivity.this.requestPermissions(permissions, 11);
                                    } else {
                                        CameraActivity.this.verifyCamera(CameraActivity.this);
                                        CameraActivity.this.runScanner(CameraActivity.this);
                                    }
                                }
                            } else {
                                // Below API 23, permissions are granted at install, so the
                                // fullscreen variant runs directly.
                                CameraActivity.this.verifyCamera(CameraActivity.this);
                                CameraActivity.this.runFullscreenScanner(CameraActivity.this);
                            }
                        } catch (Exception runtimeException) {
                            CameraActivity.this.reportError(CameraActivity.this, runtimeException);
                        }
                    }
                } else {
                    finish();
                    AppUtils.showCustomToast(CameraActivity.this, "Duty Off", Toast.LENGTH_LONG);
                }
            }
        });

        // The shared manager is set to null after cancelling, so a later onCreate skips this
        // unless something assigns a new manager.
        if (AppConstants.notificationManager != null) {
            AppConstants.notificationManager.cancelAll();
            AppConstants.notificationManager = null;
        }
    }


    /**
     * Static handle that the upload callbacks use for toasts, navigation and finishing; it points
     * at the most recently created instance.
     */
    public static Activity activity = null;

    public static ProgressBar progressBar;
    public static RelativeLayout rootLayout;

    /**
     * Frames counted since the last upload cycle; reset at the refresh interval, after any upload
     * reply and in onResume.
     */
    public static int frameCount = 0;

    public static CameraPreview previewView;
    /**
     * Set while an upload is pending so that reaching the interval again in the meantime sends
     * nothing; onNext and onError clear it.
     */
    public static boolean uploadInProgress = false;

    public static ProgressBar getProgressBar() {
        return progressBar;
    }

    public static void reportError(CameraActivity cameraActivity, Exception e) {
        cameraActivity.handleCameraError(e);
    }

    /**
     * Each static setter here stores the value on the given instance and returns that same value;
     * the verify and run helpers forward to the matching instance methods.
     */
    public static boolean setKeepApplicationTheme(CameraActivity cameraActivity, boolean keep) {
        cameraActivity.keepApplicationTheme = keep;
        return keep;
    }

    public static void applyOrientation(CameraActivity cameraActivity, int orientation) {
        cameraActivity.handleOrientation(orientation);
    }

    public static boolean setSuppressScan(CameraActivity cameraActivity, boolean suppress) {
        cameraActivity.suppressScan = suppress;
        return suppress;
    }

    public static boolean setSuppressManual(CameraActivity cameraActivity, boolean suppress) {
        cameraActivity.suppressManual = suppress;
        return suppress;
    }

    public static boolean isWaitingForPermission(CameraActivity cameraActivity) {
        return cameraActivity.waitingForPermission;
    }

    public static boolean setWaitingForPermission(CameraActivity cameraActivity, boolean waiting) {
        cameraActivity.waitingForPermission = waiting;
        return waiting;
    }

    public static boolean setCameraDisabled(CameraActivity cameraActivity, boolean disabled) {
        cameraActivity.cameraDisabled = disabled;
        return disabled;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void verifyCamera(CameraActivity cameraActivity) {
        cameraActivity.verifyCameraAvailable();
    }

    public static void runScanner(CameraActivity cameraActivity) {
        cameraActivity.startScanner();
    }

    public static void runFullscreenScanner(CameraActivity cameraActivity) {
        cameraActivity.startFullscreenScanner();
    }

    @Override
    public void onDestroy() {
        this.overlayView = null;
        activeInstances--;
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        setFaceOverlayVisible(false);
        if (this.scanner != null) {
            this.scanner.release();
            this.scanner = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The scanner is paused, not released; onResume decides whether to rebuild it.
        super.onPause();
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        setFaceOverlayVisible(false);
        if (this.scanner != null) {
            this.scanner.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CameraActivity cameraActivity = this;
        if (requestCode == 11) {
            cameraActivity.waitingForPermission = false;
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                cameraActivity.cameraDisabled = true;
            } else {
                cameraActivity.initScanner();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressBar != null) {
            progressBar.setProgress(0);
            frameCount = 0;
            if (this.scanner != null) {
                this.scanner.release();
                this.scanner = null;
            }
            initScanner();
        }
        if (!this.waitingForPermission) {
            // With the camera disabled, the activity finishes only if manual entry is suppressed;
            // otherwise it stays open without a camera.
            if (this.cameraDisabled) {
                if (this.suppressManual) {
                    finishIfCameraUnavailable();
                    return;
                }
                return;
            }
            ScannerUtils.prepareCamera();
            getWindow().addFlags(1024);
            getWindow().addFlags(128);
            setRequestedOrientation(1);
            if (this.orientationListener != null) {
                this.orientationListener.enable();
            }
            if (returnToPreview()) {
                setFaceOverlayVisible(false);
            } else {
                Log.e(LOG_TAG, "Could not connect to camera.");
            }
            handleOrientation(this.currentRotation);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("io.card.payment.waitingForPermission", this.waitingForPermission);
    }

    /**
     * Each call advances the counter and shows it as a percentage of
     * settings.getRefreshInterval(). When the counter reaches the interval, it resets and a
     * non-null bitmap is saved and compressed, the uncompressed file is deleted, and the
     * compressed file is sent as eye_photo. The same request carries the action name, secondary
     * code, timestamp, company id, page number, language id, the value stored under
     * attendanceTimeKey and the interval time. Cycles that end while an upload is pending still
     * reset the counter but send nothing.
     */
    public static void onFrameCaptured(int dataLength, Bitmap bitmap) {
        frameCount++;

        // Update progress bar
        int progress = (frameCount * 100) / settings.getRefreshInterval();
        // With an interval of 20, frame 5 gives 5 * 100 / 20 = 25 and frame 20 gives 100, so the
        // bar is full at the moment the upload cycle starts.
        progressBar.setProgress(progress);

        // A cycle starts only when the counter equals the interval exactly.
        if (frameCount == settings.getRefreshInterval()) {
            frameCount = 0;

            // Installs a VM policy with no checks enabled, which replaces any StrictMode VM policy
            // set earlier in the process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // A null bitmap still resets the counter but skips saving and uploading.
            if (bitmap != null) {
                saveScreenshot(bitmap);

                MultipartBody.Part imageFile = null;
                File compressedImageFile = null;

                // screenshotFile is static and saveScreenshot sets it even when the write fails.
                // If compression or part creation throws, imageFile stays null and nothing is sent.
                if (screenshotFile != null) {
                    try {
                        String filePath = AppUtils.compressImage(activity, screenshotFile.getPath());
                        compressedImageFile = new File(filePath);
                        File originalFile = new File(screenshotFile.getPath());

                        // The uncompressed screenshot is removed once compressImage has returned
                        // the compressed path, so only the compressed copy stays on storage; the
                        // delete result is printed, not acted on.
                        if (originalFile.exists()) {
                            boolean deleted = originalFile.delete();
                            System.out.println(deleted ? "file Deleted :" : "file not Deleted :");
                        }

                        RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile);
                        // The compressed file's own name is sent as the filename under the
                        // eye_photo form field.
                        imageFile = MultipartBody.Part.createFormData("eye_photo", compressedImageFile.getName(), reqFile);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!uploadInProgress && imageFile != null) {
                    uploadInProgress = true;
                    appHelper.showLoading();

                    // The timestamp records when the request is built, in day-month-year order
                    // with 24-hour time.
                    String date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());

                    RequestBody actionName = RequestBody.create(MediaType.parse("text/plain"), "addEyeEmployeeData");
                    RequestBody id = RequestBody.create(MediaType.parse("text/plain"), settings.getSecondaryCode());
                    RequestBody recordDate = RequestBody.create(MediaType.parse("text/plain"), date);
                    RequestBody cId = RequestBody.create(MediaType.parse("text/plain"), settings.getCompanyId());
                    RequestBody pNo = RequestBody.create(MediaType.parse("text/plain"), settings.getPageNumber() + "");
                    RequestBody lId = RequestBody.create(MediaType.parse("text/plain"), settings.getLanguageId() + "");

                    RequestBody mobileModel = RequestBody.create(MediaType.parse("text/plain"), settings.getStringValueOrBlank(AppConstants.attendanceTimeKey) + "");

                    RequestBody intervalTime = RequestBody.create(MediaType.parse("text/plain"), settings.getIntValue("IntervalTime") + "");

                    System.gc(); // Trigger garbage collection

                    // The request runs on the IO scheduler and its callbacks run on the main
                    // thread, so the toasts, progress resets and navigation below happen on the UI
                    // thread.
                    apiService.addEyeEmployeeData(actionName, id, recordDate, imageFile, pNo, cId, mobileModel, intervalTime, lId)
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(RxSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<CommenResponce>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    appHelper.hideLoading();
                                    uploadInProgress = false;
                                    AppUtils.showCustomToast(activity, "No Internet Connection", AppConstants.TOAST_ERROR);
                                    if (getProgressBar() != null) {
                                        getProgressBar().setProgress(0);
                                        frameCount = 0;
                                    }
                                }

                                @Override
                                public void onNext(CommenResponce responce) {
                                    appHelper.hideLoading();
                                    uploadInProgress = false;
                                    if (responce.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {

                                        AppUtils.showCustomToast(activity, responce.getMessage(), AppConstants.TOAST_SUCCESS);

                                        if (getProgressBar() != null) {
                                            getProgressBar().setProgress(0);
                                            frameCount = 0;
                                        }

                                        Intent intent = new Intent(activity, DashboardActivity.class);
                                        // NEW_TASK combined with CLEAR_TASK removes every activity
                                        // in the task, so Back from the dashboard cannot return
                                        // here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    } else {
                                        AppUtils.showCustomToast(activity, responce.getMessage(), AppConstants.TOAST_ERROR);
                                        if (getProgressBar() != null) {
                                            getProgressBar().setProgress(0);
                                            frameCount = 0;
                                        }
                                    }
                                }
                            });
                }
            }
        } else if (frameCount > settings.getRefreshInterval()) {

            // Catches a counter that has already passed the interval and restarts from zero; for
            // example, if the interval drops from 30 to 20 while the counter is 25, the next frame
            // makes it 26 and it resets.
            frameCount = 0;
        }
    }

    // Save the screenshot to a file
    public static File screenshotFile = null;

    /**
     * Names the file from the current timestamp in the external storage root, so two captures in
     * the same second write to the same file. The bitmap is encoded as JPEG at quality 100
     * whatever the extension says.
     */
    public static void saveScreenshot(Bitmap bitmap) {
        String str = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());

        File storageLocation = Environment.getExternalStorageDirectory();
        screenshotFile = new File(storageLocation, str + "screenshot.png");

        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
    }

    /**
     * Rotates each frame by -90 degrees before handing it to the face overlay; buildScannerLayout
     * must have run first, since faceOverlayView is set there.
     */
    public static void showRotatedFrame(Bitmap bitmap) {
        Bitmap imageBitmap = bitmap;
        final Bitmap bufferedImage = rotateBitmap(imageBitmap, -90f);
        faceOverlayView.setBitmap(bufferedImage);
    }

    /**
     * Static so the static frame and upload code can use them; onCreate assigns all three, so
     * onFrameCaptured depends on onCreate having run first.
     */
    public static AppUtils appHelper;
    public static AppPreferences settings;
    public static GatekeeperApi apiService;

    /**
     * Incremented in onCreate and decremented in onDestroy; any value other than 1 right after the
     * increment triggers the warning log.
     */
    public static int activeInstances;
}
