/*
 * Shows a full-screen SOS alert raised by a resident, filled from the launching intent's extras
 * rather than from shared JSON. onCreate wakes the screen for up to ten minutes, fills title,
 * name, unit, time and society, vibrates and starts SosSoundService. With no extras it finishes at
 * once. dismiss and onBackPressed do the same teardown: clear sosData and the AppState
 * registration, stop the sound service if it is reported running, cancel vibration and finish.
 * onDestroy releases the wake lock and unregisters this instance.
 */
package com.dalredex.gatekeeper.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.service.SosSoundService;

import app.common.AppConstants;
import app.common.AppState;

public class SOSAlertByResidentActivity extends app.base.BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.alert_by)
    public TextView alert_blocknumber;

    @BindView(R.id.alert_user_name)
    public TextView alert_user_name;

    @BindView(R.id.tv_society_name)
    public TextView tv_society_name;

    @BindView(R.id.tv_time)
    public TextView tv_time;
    public Vibrator vibrator;

    /**
     * Remembers the intent used to start SosSoundService in onCreate.
     */
    public Intent serviceIntent;

    private PowerManager.WakeLock wakeLock;

    public String sosTitle, unit, sosBy, societyName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sosalert_by_resident);
        ButterKnife.bind(this);

        PowerManager mPowerManager;
        PowerManager.WakeLock mWakeLock;
        mPowerManager = (PowerManager)getSystemService(POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        mWakeLock.acquire(10*60*1000L /*10 minutes*/);
        // Stored in the field so onDestroy can release the same lock the local variable acquired.
        wakeLock = mWakeLock;

        AppState.residentSosAlertActivity = this;

        // Bundle.getString returns null for absent keys, so a missing otime shows as "null "
        // rather than failing.
        if(getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();

            sosTitle = bundle.getString("sos_title");
            String status = bundle.getString("sos_status");
            unit = bundle.getString("sos_unit");
            sosBy = bundle.getString("sos_by");
            societyName = bundle.getString("societyName");

            tv_title.setText(sosTitle);
            alert_user_name.setText(sosBy);
            alert_blocknumber.setText(unit);
            tv_time.setText(bundle.getString("otime") + " ");
            tv_society_name.setText(societyName + " ");

            vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
            // The 25 entries alternate wait and vibrate, starting with a wait: 12 two-second
            // buzzes across 50 s in total, played once because repeat is -1.
            long[] pattern = {2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000, 2000};
            if (vibrator != null)
                vibrator.vibrate(pattern, -1);


            // Any failure starting the sound service is only logged, so the alert still shows with
            // vibration alone.
            try {
                 serviceIntent = new Intent(SOSAlertByResidentActivity.this, SosSoundService.class);
                startService(serviceIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (serviceIntent != null)
                stopService(serviceIntent);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideActionBar();
    }

    @Override
    protected void onDestroy() {
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        // Clears the global only if it still points here, so a newer alert instance registered
        // meanwhile is not wiped.
        if (AppState.residentSosAlertActivity == this)
            AppState.residentSosAlertActivity = null;
        super.onDestroy();
    }

    public final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }

    @OnClick(R.id.dismiss)
    public void dismiss() {

        AppConstants.sosData = null;
        AppState.residentSosAlertActivity = null;

        // Stops by class after querying running services rather than through serviceIntent, so
        // this covers the service however it was started.
        if(isServiceRunning(SosSoundService.class)){
            Log.e("##", "if");
            stopService(new Intent(SOSAlertByResidentActivity.this, SosSoundService.class));
        } else {
            Log.e("##", "else");
        }

        if (vibrator != null)
            vibrator.cancel();

            // Unlike SOSAlertActivity's dismiss, this never starts DashboardActivity before
            // finishing.
            finish();

    }

    /**
     * Same scan as in SOSAlertActivity: it returns true on the first service whose class name
     * matches, and false if none does or the query throws SecurityException.
     */
    public boolean isServiceRunning(Class<?> serviceClass){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        try {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        AppConstants.sosData = null;
        AppState.residentSosAlertActivity = null;

        if(isServiceRunning(SosSoundService.class)){
            Log.e("##", "if");
            stopService(new Intent(SOSAlertByResidentActivity.this, SosSoundService.class));
        } else {
            Log.e("##", "else");
        }
        if (vibrator != null)
            vibrator.cancel();

            finish();


    }


}
