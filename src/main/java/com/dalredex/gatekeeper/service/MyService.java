/*
 * Runs a repeating timer whose task checks, on each tick, whether the current time of day lies
 * between two stored times and, if so, prompts for an eye-blink attendance scan. onCreate reads
 * the interval in minutes from preferences and schedules the task at a fixed rate. Each tick runs
 * on the Timer thread and hands UI work to a Handler, which launches CameraActivity and posts an
 * ongoing notification once enough time has passed since the stored attendance time. onDestroy
 * cancels the timer and drops queued Handler callbacks, and START_STICKY asks the system to
 * recreate the service if it is killed.
 */
package com.dalredex.gatekeeper.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.blinkeye.CameraActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;

public class MyService extends Service {
    private static final int TIMER_DELAY = 0;
    /**
     * Created while the service is being constructed on the main thread, so the runnables posted
     * to it run there, where toasts and activity starts are made.
     */
    private final Handler mHandler = new Handler();
    /**
     * Tick period in milliseconds; the tick also uses it as the minimum gap from the attendance
     * time before prompting.
     */
    private int TIMER_INTERVAL;
    private Timer mTimer;
    private AppPreferences preferenceManager;
    private NotificationManager notificationManager;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceManager = new AppPreferences(getApplicationContext());
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (mTimer != null) {
            mTimer = null;
        }
        mTimer = new Timer();
        // The stored value is in minutes, so 15 gives 900,000 ms. A result below 1, such as from a
        // stored 0, falls back to one hour (3,600,000 ms), since scheduleAtFixedRate rejects a
        // non-positive period.
        TIMER_INTERVAL = preferenceManager.getIntValue("IntervalTime") * 1000 * 60;
        Log.e("@@@", "run: TIMER_INTERVAL " + TIMER_INTERVAL);
        if (TIMER_INTERVAL < 1) {
            TIMER_INTERVAL = 1000 * 60 * 60;
        }
        // With a delay of 0, the first check runs immediately on creation.
        mTimer.scheduleAtFixedRate(new DisplayToastTimerTask(), TIMER_DELAY, TIMER_INTERVAL);
    }

    /**
     * Posts an ongoing, non-auto-cancelling notification under fixed id 545 that opens
     * CameraActivity, so it stays until cancelled through
     * AppConstants.attendanceNotificationManager. attendance.mp3 is played only when a manager
     * exists.
     */
    private void sendNotification(Context mContext, String title, String messageBody) {

        try {
            int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    NotificationManager.IMPORTANCE_HIGH : 0;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                        importance);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(channel);
            }
            Intent intent = new Intent(mContext, CameraActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 11, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "channel-01")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setLights(Color.RED, 1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400, 260, 400, 200, 400, 200, 400})
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent);
            if (notificationManager != null) {
                notificationManager.notify(545, mBuilder.build());
                AppConstants.attendanceNotificationManager = notificationManager;
                MediaPlayer mediaPlayer = new MediaPlayer();
                // Set to null after a successful close, so the catch only closes a descriptor that
                // is still open.
                AssetFileDescriptor afd = null;
                try {
                    afd = mContext.getAssets().openFd("attendance.mp3");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    afd = null;
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1f, 1f);
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                    if (afd != null) {
                        try {
                            afd.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops future ticks; clearing the Handler drops prompts that a tick
        // queued just before the service was destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start commands carry no work of their own; the timer set up in onCreate does everything.
        return START_STICKY;
    }

    public class DisplayToastTimerTask extends TimerTask {

        private DisplayToastTimerTask() {}

        @Override
        public void run() {
            // Times are reduced to time of day, so stored HH:mm:ss strings compare directly with
            // the current time.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentDateTimeString = sdf.format(new Date());
            try {
                final Date currentD = sdf.parse(currentDateTimeString);
                // The window start and end come from getPrimaryCode and getUserName, which must
                // hold HH:mm:ss strings; an unparseable value throws ParseException, and that tick
                // does nothing.
                final Date startD = sdf.parse(preferenceManager.getPrimaryCode());
                final Date endD = sdf.parse(preferenceManager.getUserName());
                Log.e("@@@", "run: startD " + startD);
                Log.e("@@@", "run: endD " + endD);
                Log.e("@@@", "run: currentD " + currentD);

                if (currentD != null && startD != null && endD != null) {
                    // Both bounds are exclusive, so at exactly the start or end second no prompt
                    // happens. A window crossing midnight, e.g. 22:00:00 to 06:00:00, never
                    // matches, because no time of day is both after 22:00 and before 06:00.
                    if (currentD.after(startD) && currentD.before(endD)) {
                        mHandler.post(new Runnable() {
                            public void run() {
                                Log.e("@@@", "run: Attendance Required time");

                                // Prompts only while the camera screen is not alive.
                                if (AppState.cameraActivity == null || AppState.cameraActivity.isDestroyed()) {
                                    try {
                                        Date targetTimeAD;
                                        // The reference time is the stored attendance time when it
                                        // has more than one non-space character; otherwise it is
                                        // the window start.
                                        if (preferenceManager.getStringValueOrBlank(AppConstants.attendanceTimeKey).trim().length() > 1)
                                            targetTimeAD = sdf.parse(preferenceManager.getStringValueOrBlank(AppConstants.attendanceTimeKey));
                                        else
                                            targetTimeAD = sdf.parse(preferenceManager.getPrimaryCode());
                                        // Example with a 60-minute interval: attendance at
                                        // 09:00:00 and now 09:45:00 gives 2,700,000 ms, which is
                                        // below 3,600,000, so no prompt. At 10:00:00 the gap
                                        // reaches the interval and CameraActivity opens.
                                        if (Math.abs(currentD.getTime() - targetTimeAD.getTime()) >= TIMER_INTERVAL) {
                                            AppUtils.showCustomToast(getApplicationContext(), "Attendance Required time", AppConstants.TOAST_INFO);
                                            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        Date targetTimeAD;
                                        if (preferenceManager.getStringValueOrBlank(AppConstants.attendanceTimeKey).trim().length() > 1)
                                            targetTimeAD = sdf.parse(preferenceManager.getStringValueOrBlank(AppConstants.attendanceTimeKey));
                                        else
                                            targetTimeAD = sdf.parse(preferenceManager.getPrimaryCode());
                                        // The camera-screen condition is checked again here, so
                                        // the notification depends on the screen's state at this
                                        // point rather than at the earlier check.
                                        if (Math.abs(currentD.getTime() - targetTimeAD.getTime()) >= TIMER_INTERVAL && (AppState.cameraActivity == null || AppState.cameraActivity.isDestroyed())) {
                                            sendNotification(getApplicationContext(), "Eye Scanning Required", "Please look in to camera and blink your eye.");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    } else {
                        // Outside the window, the tick only logs where the current time sits
                        // relative to the start and end.
                        if (currentD.after(startD))
                            mHandler.post(new Runnable() {
                                public void run() {
                                    Log.e("@@@", "run: Attendance Required cu af st");
                                }
                            });
                        else
                            mHandler.post(new Runnable() {
                                public void run() {
                                    Log.e("@@@", "run: Attendance Required cu be st");
                                }
                            });
                        if (currentD.before(endD))
                            mHandler.post(new Runnable() {
                                public void run() {
                                    Log.e("@@@", "run: Attendance Required cu be et");
                                }
                            });
                        else
                            mHandler.post(new Runnable() {
                                public void run() {
                                    Log.e("@@@", "run: Attendance Required cu af et");
                                }
                            });

                    }
                    long difference_In_Time = startD.getTime();
                    long difference_In_Time2 = currentD.getTime();

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
