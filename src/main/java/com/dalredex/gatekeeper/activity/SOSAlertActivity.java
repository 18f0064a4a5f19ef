/*
 * Shows a full-screen SOS alert built from the shared JSON in AppConstants.sosData, waking the
 * screen and vibrating while it is open. onCreate fills the views from that JSON. When there is no
 * data, it instead stops the SOS sound service, reopens the dashboard if needed and closes at
 * once. dismiss and onBackPressed share one teardown: clear sosData and the AppState registration,
 * stop sound and vibration, make sure a dashboard exists, then finish. onStop also stops the sound
 * service, and onDestroy releases the wake lock taken in onCreate.
 */
package com.dalredex.gatekeeper.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.fragment.ImageViewFragment;
import com.dalredex.gatekeeper.service.SosSoundService;

import org.json.JSONException;

import app.common.AppConstants;
import app.common.AppState;
import app.common.AppUtils;

public class SOSAlertActivity extends app.base.BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.img_Sos)
    public ImageView img_Sos;

    @BindView(R.id.tv_society_name)
    public TextView tv_society_name;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.alert_by)
    public TextView alert_by;

    public Vibrator vibrator;

    public String sosTitle, sosBy, sosImage, societyName;
    /**
     * Set from is_uploaded_image; it chooses how img_Sos is scaled and padded.
     */
    public boolean uploadedImage = false;
    private Handler mHideHandler = new Handler();
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sosalert);

        findViewById(R.id.fullscreen_content);
        // Binding has to happen before the JSON branch below writes into tv_title and the other
        // bound views.
        ButterKnife.bind(this);

        PowerManager mPowerManager;
        mPowerManager = (PowerManager)getSystemService(POWER_SERVICE);
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // The timeout is 10*60*1000 = 600,000 ms: the lock wakes and brightens the screen and
        // expires on its own after ten minutes if onDestroy never releases it.
        mWakeLock.acquire(10*60*1000L /*10 minutes*/);

        // Publishes this instance globally; dismiss, onBackPressed and onStop reset it to null.
        AppState.sosAlertActivity = this;

        if (AppConstants.sosData != null) {

            try {

                Log.e("####","onCreate: service " );

                vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                // With repeat -1 the pattern plays once: wait 2 s, vibrate 2 s, wait 2 s.
                long[] pattern = {2000, 2000, 2000};
                if (vibrator != null)
                    vibrator.vibrate(pattern, -1);


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Removes all notifications posted through the shared manager now that the alert is on
            // screen.
            if (AppConstants.notificationManager != null)
                AppConstants.notificationManager.cancelAll();

            try {

                // getString throws JSONException on a missing key. If, say, sos_image is absent,
                // then society_name, every setText, the image load and the second vibration are
                // skipped, and only the log below runs.
                sosTitle = AppConstants.sosData.getString("sos_title");
                String sosFor = AppConstants.sosData.getString("sos_for");
                sosBy = AppConstants.sosData.getString("sos_by");
                sosImage = AppConstants.sosData.getString("sos_image");
                societyName = AppConstants.sosData.getString("society_name");
                uploadedImage = AppConstants.sosData.getBoolean("is_uploaded_image");

                tv_time.setText(AppConstants.sosData.getString("otime") + " ");


                tv_title.setText(sosTitle);
                alert_by.setText(sosBy);
                tv_society_name.setText(societyName + " ");

                if (AppConstants.sosFlag) {

                }


                // Uploaded photos fill the view with CENTER_CROP and no padding; other images are
                // fitted inside with 15 px padding on every side.
                if(uploadedImage) {
                    img_Sos.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img_Sos.setPadding(0, 0, 0, 0);
                } else {
                    img_Sos.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    img_Sos.setPadding(15, 15, 15, 15);
                }

                AppUtils.loadImage(this, img_Sos, sosImage);

                Log.e("##", "try in");

                vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
                long[] pattern = {2000, 2000, 2000};
                if (vibrator != null)
                    vibrator.vibrate(pattern, -1);

            } catch (JSONException e) {
                Log.e("##", String.valueOf(e.getLocalizedMessage()));
                e.printStackTrace();
            }
        } else {

            // With no alert data there is nothing to show, so this branch stops any sound service,
            // restores a dashboard and finishes.
            if(AppConstants.sosServiceIntent!=null)
                stopService(AppConstants.sosServiceIntent);

            // A new dashboard is started only when none is registered or the registered one is
            // already destroyed, so an existing one is not duplicated.
            if(AppState.dashboardActivity == null || AppState.dashboardActivity.isDestroyed()) {

                Intent intent = new Intent(this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }

            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideActionBar();
    }

    public final void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
    }





    /**
     * Clears sosData before finishing, so a later launch of this activity without fresh data takes
     * the early-exit branch in onCreate.
     */
    @OnClick(R.id.dismiss)
    public void dismiss() {

        AppConstants.sosData = null;
        AppState.sosAlertActivity = null;

        if(isServiceRunning(SosSoundService.class)){
            Log.e("##", "if");
            stopService(new Intent(SOSAlertActivity.this, SosSoundService.class));
        } else {
            Log.e("##", "else");
        }

        if (vibrator != null)
            vibrator.cancel();

        if(AppState.dashboardActivity == null || AppState.dashboardActivity.isDestroyed()) {

            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }

        finish();

    }

    /**
     * Scans the services ActivityManager reports for one whose class name matches. A
     * SecurityException from the query is logged and counts as not running.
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

    @OnClick(R.id.img_Sos)
    public void img_Sos() {

        // Opens the image in a dialog only when an image path was read; a null or empty path makes
        // the tap do nothing.
        if (sosImage != null && sosImage.length() > 0) {
            ImageViewFragment imageViewFragment = new ImageViewFragment(sosImage, true);
            imageViewFragment.show(getSupportFragmentManager(), "dialogPop");
        }

    }

    @Override
    public void onBackPressed() {
        
        AppConstants.sosData = null;
        AppState.sosAlertActivity = null;

        // Unlike dismiss, this stops the service through the shared AppConstants.sosServiceIntent,
        // and only when that intent was set.
        if(AppConstants.sosServiceIntent!=null)
            stopService(AppConstants.sosServiceIntent);

        if (vibrator != null)
            vibrator.cancel();

        if(AppState.dashboardActivity == null || AppState.dashboardActivity.isDestroyed()) {

            Intent intent = new Intent(this, DashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }

        finish();

    }

    @Override
    public void onStop() {
        super.onStop();

        // Leaving the screen unregisters it and silences the sound service, while vibration and
        // sosData are left as they are.
        AppState.sosAlertActivity = null;

        if(isServiceRunning(SosSoundService.class)){
            Log.e("##", "if");
            stopService(new Intent(SOSAlertActivity.this, SosSoundService.class));
        } else {
            Log.e("##", "else");
        }
    }

    @Override
    public void onDestroy() {
        // isHeld guards the release because the timed lock may already have expired after ten
        // minutes, and releasing an unheld lock throws.
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
        super.onDestroy();
    }
}
