/*
 * Runs a QR-based attendance check-in: onCreate wakes the screen and, when session.isFirstTime()
 * is true, opens QrCodeActivity with request code 107; otherwise it closes with a "Duty Off"
 * toast. onActivityResult takes the scanned string and hands it to submitQrAttendance, which posts
 * it with session values on an I/O thread and handles the reply on the main thread. On success the
 * screen closes, reopening the dashboard if needed. Every failure path, and the retry button,
 * reopens the scanner with the same request code, so scanning and submitting repeat until a
 * success or the user leaves. onDestroy cancels any request still running.
 */
package com.dalredex.gatekeeper.qrAttendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.networkResponce.CommenResponce;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;
import app.network.ApiClient;
import app.network.GatekeeperApi;

import rx.Subscriber;
import rx.Subscription;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QRAttendanceActivity extends AppCompatActivity {

    /**
     * Source of the secondary code, company id, language id, base URL, API key and localized
     * strings; it is built in onCreate, so every other method depends on onCreate having run
     * first.
     */
    public AppPreferences session;
    public GatekeeperApi apiService;
    public Button btnRetry;
    /**
     * Intent extra key that onActivityResult reads the scanned text from.
     */
    public static String resultQrCodeKey = "ResultQrCode";
    public AppUtils uiHelper;
    /**
     * Kept so onDestroy can cancel a request that is still running when the activity goes away.
     */
    private Subscription attendanceSubscription;


    /**
     * Sends one attendance record for the given code. The reply is delivered on the main thread:
     * success closes this screen, while a failed status or an error shows the retry button and
     * relaunches the scanner.
     */
    public final void submitQrAttendance(String qrCode) {
        uiHelper.showLoading();

        // Timestamp comes from the device clock at the moment of submission, as day-month-year
        // with a 24-hour time, so 2:05:09 PM is sent as 14:05:09.
        String formattedDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());

        // Fixed key part sent with every request, alongside the session and scan values below.
        RequestBody keyPart = RequestBody.create(MediaType.parse("text/plain"), "addQrEmployeeData");
        RequestBody secondary_code = RequestBody.create(MediaType.parse("text/plain"), session.getSecondaryCode());
        RequestBody fromDatePart = RequestBody.create(MediaType.parse("text/plain"), formattedDateTime);
        MultipartBody.Part toDatePart = null;
        RequestBody CompanyIdPart = RequestBody.create(MediaType.parse("text/plain"), session.getCompanyId());
        RequestBody visitor_unq_id = RequestBody.create(MediaType.parse("text/plain"), qrCode);
        // Concatenating with "" turns each session value into text before it is wrapped as a
        // plain-text part.
        RequestBody languageID = RequestBody.create(MediaType.parse("text/plain"), "" + session.getLanguageId());
        RequestBody clientId = RequestBody.create(MediaType.parse("text/plain"), "" + session.getStringValueOrBlank(AppConstants.attendanceTimeKey));
        RequestBody intervalTime = RequestBody.create(MediaType.parse("text/plain"), "" + session.getIntValue("IntervalTime"));

        System.gc();
        // subscribeOn runs the call on the I/O pool and observeOn brings the callbacks back to the
        // main thread, which they need because they touch views and start activities.
        attendanceSubscription = apiService.addQrEmployeeData(keyPart, secondary_code, fromDatePart, toDatePart, visitor_unq_id, CompanyIdPart, clientId, intervalTime, languageID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommenResponce>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error is reported to the user as a connection problem, and the
                        // scanner is reopened for another try.
                        uiHelper.hideLoading();
                        btnRetry.setVisibility(View.VISIBLE);
                        AppUtils.showCustomToast(QRAttendanceActivity.this, "No Internet Connection", AppConstants.TOAST_ERROR);
                        Intent i = new Intent(QRAttendanceActivity.this, QrCodeActivity.class);
                        startActivityForResult(i, 107);
                    }

                    @Override
                    public void onNext(CommenResponce response) {
                        uiHelper.hideLoading();
                        // The status is compared case-insensitively, so "success" and "SUCCESS"
                        // both count as a match if that is the value of STATUS_SUCCESS.
                        if (response.getStatus().equalsIgnoreCase(AppConstants.STATUS_SUCCESS)) {
                            btnRetry.setVisibility(View.GONE);
                            AppUtils.showCustomToast(QRAttendanceActivity.this, response.getMessage(), AppConstants.TOAST_SUCCESS);

                            // Open the dashboard again only when no live instance is left
                            Activity currentAct = AppState.currentActivity;
                            if(currentAct ==null || currentAct.isDestroyed()){
                                Intent intent = new Intent(QRAttendanceActivity.this, DashboardActivity.class);
                                // NEW_TASK together with CLEAR_TASK clears the current task before
                                // the dashboard starts, so the dashboard becomes its root.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            // Called on every success, whether or not the dashboard was restarted.
                            finish();

                        } else {
                            // A non-success status keeps the user in the loop: the server message
                            // is shown and the scanner is opened again.
                            btnRetry.setVisibility(View.VISIBLE);
                            AppUtils.showCustomToast(QRAttendanceActivity.this, response.getMessage(), AppConstants.TOAST_ERROR);

                            Intent i = new Intent(QRAttendanceActivity.this, QrCodeActivity.class);
                            startActivityForResult(i, 107);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // 107 is the scanner request code used throughout this class.
        if (requestCode == 107 && resultCode == Activity.RESULT_OK && result != null) {
            // The extra must be present and non-null; an empty string still passes and is
            // submitted.
            if (result.hasExtra(resultQrCodeKey) && result.getStringExtra(resultQrCodeKey) != null) {
                String resultQrCode = result.getStringExtra(resultQrCodeKey);
                submitQrAttendance(resultQrCode);
            } else {
                // Result OK but no usable code: only the retry button and a localized prompt are
                // shown, and nothing is sent.
                btnRetry.setVisibility(View.VISIBLE);
                AppUtils.showCustomToast(this, session.getJsonValue("scan_again_with_valid_qr_code"), AppConstants.TOAST_ERROR);

            }
        } else {
            // A cancelled scan, or any other request code, just shows the retry button.
            btnRetry.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTurnScreenOn exists only from API 27 (O_MR1); older devices get the same effect from
        // the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_q_r_attendance);
        session = new AppPreferences(this);
        uiHelper = new AppUtils(this);
        // The API client uses the stored base URL and key, so it must be created before any
        // submit.
        apiService = ApiClient.create(GatekeeperApi.class, session.getFullBaseUrl(), session.getKey());
        btnRetry = findViewById(R.id.btn_retry);
        btnRetry.setVisibility(View.GONE);

        // Cancels all notifications once and clears the shared reference, so a later onCreate
        // skips this step.
        if(AppConstants.notificationManager!=null){
            AppConstants.notificationManager.cancelAll();
            AppConstants.notificationManager = null;
        }

        btnRetry.setText(session.getJsonValue("retry"));

        // Retry hides itself and reopens the scanner; the failure paths above make it visible
        // again.
        btnRetry.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                btnRetry.setVisibility(View.GONE);
                Intent i = new Intent(QRAttendanceActivity.this, QrCodeActivity.class);
                startActivityForResult(i, 107);
            }
        });

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        ActionBar supportActionBar = actionBar;
        (supportActionBar).setTitle("" + session.getJsonValue("qr_attendance_title"));
        ActionBar actionBar2 = getSupportActionBar();
        Objects.requireNonNull(actionBar2);
        (actionBar2).setDisplayHomeAsUpEnabled(true);


        // The scanner opens only when isFirstTime() is true; otherwise the activity finishes at
        // once.
        if (session.isFirstTime()) {
            startActivityForResult(new Intent(QRAttendanceActivity.this, QrCodeActivity.class), 107);
        }else {
            finish();
            // The toast is shown after finish(), still using this activity as its context.
            AppUtils.showCustomToast(QRAttendanceActivity.this, "Duty Off", AppConstants.TOAST_ERROR);
        }

    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops onNext and onError from reaching views that have already been torn
        // down.
        if (attendanceSubscription != null && !attendanceSubscription.isUnsubscribed()) {
            attendanceSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen; the method returns false for every item, including the
        // one it handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return false;
    }
}
