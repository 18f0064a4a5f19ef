/*
 * Uses an accessibility service as a long-lived host for a repeating attendance reminder. onCreate
 * reads the interval from preferences and starts a Timer. On each tick, the task checks whether
 * the current time of day falls inside the stored start and end times and whether enough time has
 * passed since the last reminder. When both hold, the work is posted to the main-thread handler.
 * That work wakes the screen, posts either a camera (eye) or a QR attendance notification, chosen
 * by the remember-me and active flags, and records the notification time in preferences.
 */
package com.dalredex.gatekeeper.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.app.NotificationCompat;

import app.common.AppConstants;
import app.common.AppPreferences;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.blinkeye.CameraActivity;
import com.dalredex.gatekeeper.qrAttendance.QRAttendanceActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class EYEAccessibilityService extends AccessibilityService {

    /**
     * Created in onCreate and cancelled in onDestroy; its task is the only periodic work here.
     */
    private Timer mTimer;
    private static final int TIMER_DELAY = 0 ;
    /**
     * Milliseconds between ticks, and also the minimum gap between two reminders checked in the
     * task.
     */
    private int TIMER_INTERVAL ;
    private AppPreferences preferenceManager;
    private NotificationManager notificationManager;
    /**
     * Built when the service is constructed on the main thread, so it posts to the main looper;
     * the timer task uses it to move notification work off the Timer thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Replaces notification 545 with an ongoing, non-auto-cancelling reminder that opens
     * CameraActivity, then plays attendance.mp3 once. Each call uses a fresh random channel id, so
     * on Android O and later a new channel is registered every time. All exceptions are caught and
     * logged, so a failure never reaches the timer task.
     */
    private void sendNotificationEYE(Context context, String title, String message) {
        try {

            if (notificationManager != null) {
                // Removes the previous reminder with the same id before a new one is built.
                notificationManager.cancel(545);
            }
            String NOTIFICATION_CHANNEL_ID = "channel-" + getRandomNumber(1, 1000);

            // Below Android N the importance stays 0; it is only read when a channel is created on
            // Android O and later.
            int importance = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importance = NotificationManager.IMPORTANCE_HIGH;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", importance);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }


            }

            Intent intent = new Intent(context, CameraActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 11 with FLAG_ONE_SHOT means the pending intent can be sent once; the QR
            // reminder uses the same request code with a different activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 11, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title).setContentText(message)
                    .setLights(Color.RED,1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400, 260, 400,200, 400, 200, 400})
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

                    .setContentIntent(pendingIntent);

            // With no NotificationManager, nothing is posted, recorded or played.
            if (notificationManager != null) {
                DateFormat df = new SimpleDateFormat("HH:mm:ss");
                String date = df.format(Calendar.getInstance().getTime());
                // Stores the post time as HH:mm:ss, for example 09:31:00, the form the timer task
                // parses back.
                preferenceManager.applyString(AppConstants.LAST_NOTIFICATION_TIME, date);
                notificationManager.notify(545, builder.build());
                // Shares the manager through the static AppConstants.notificationManager field.
                AppConstants.notificationManager = notificationManager;
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    AssetFileDescriptor descriptor = context.getAssets().openFd("attendance.mp3");
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1f, 1f);
                    mediaPlayer.setLooping(false);
                    // Release happens on completion, and the catch below releases on failure, so
                    // the player is freed on both paths.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e) {
                    mediaPlayer.release();
                    e.printStackTrace();
                    Log.e("!!!!", "run: " + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("!!!!", "run: " + e.getLocalizedMessage());
        }
    }

    /**
     * Same steps as sendNotificationEYE, except that tapping the reminder opens
     * QRAttendanceActivity.
     */
    private void sendNotificationQR(Context context, String title, String message) {
        try {

            if (notificationManager != null) {
                notificationManager.cancel(545);
            }
            String NOTIFICATION_CHANNEL_ID = "channel-" + getRandomNumber(1, 1000);

            int importance = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importance = NotificationManager.IMPORTANCE_HIGH;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", importance);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }


            }

            Intent intent = new Intent(context, QRAttendanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 11, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title).setContentText(message)
                    .setLights(Color.RED,1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400, 260, 400,200, 400, 200, 400})
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

                    .setContentIntent(pendingIntent);

            if (notificationManager != null) {
                DateFormat df = new SimpleDateFormat("HH:mm:ss");
                String date = df.format(Calendar.getInstance().getTime());
                preferenceManager.applyString(AppConstants.LAST_NOTIFICATION_TIME, date);
                notificationManager.notify(545, builder.build());
                AppConstants.notificationManager = notificationManager;
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    AssetFileDescriptor descriptor = context.getAssets().openFd("attendance.mp3");
                    mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1f, 1f);
                    mediaPlayer.setLooping(false);
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e) {
                    mediaPlayer.release();
                    e.printStackTrace();
                    Log.e("!!!!", "run: " + e.getLocalizedMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("!!!!", "run: " + e.getLocalizedMessage());
        }
    }
    /**
     * Returns a value from min up to max - 1, so getRandomNumber(1, 1000) gives 1 to 999. max must
     * exceed min, or Random.nextInt throws IllegalArgumentException.
     */
    public int getRandomNumber(int min,int max) {
        return (new Random()).nextInt(max - min) + min;
    }

    /**
     * Events are received but left unhandled; the service's work is driven by the timer.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onCreate() {
        preferenceManager = new AppPreferences(EYEAccessibilityService.this);
        notificationManager =  (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if(mTimer != null){
            mTimer = null;
        }
        mTimer = new Timer();
        // The preference holds minutes: 15 becomes 15 * 60000 = 900000 ms.
        TIMER_INTERVAL =  preferenceManager.getIntValue("IntervalTime") * 60000;
        Log.e("@@@", "run: TIMER_INTERVAL " + TIMER_INTERVAL);
        // A stored 0 or negative value falls back to 60 * 60000 = 3600000 ms, one hour.
        if(TIMER_INTERVAL < 1){
            TIMER_INTERVAL = 60*60000;
        }
        // Delay 0 runs the first check at once; fixed-rate scheduling then aims each tick at the
        // start plus a multiple of the interval.
        mTimer.scheduleAtFixedRate(new DisplayToastTimerTask(), TIMER_DELAY, TIMER_INTERVAL);



    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks; a tick already posted to the handler can still run.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onServiceConnected() {
        // Subscribes to every event type from every package (null packageNames) with all feedback
        // types, batching events at most every 100 ms.
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPES_ALL_MASK;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        info.notificationTimeout = 100;
        info.packageNames = null;
        setServiceInfo(info);
        super.onServiceConnected();
    }
    /**
     * Runs on the Timer's background thread. The remember-me flag selects the eye reminder;
     * otherwise the active flag selects the QR reminder. With neither flag set, or with
     * isFirstTime false, a tick does nothing.
     */
    public class DisplayToastTimerTask extends TimerTask {

        private DisplayToastTimerTask() {
        }

        @Override
        public void run() {
            if(preferenceManager.isRememberMe()){
                if(preferenceManager.isFirstTime()){
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    // Formatting and reparsing the current time keeps only the time of day, so all
                    // three dates fall on 1 January 1970 and compare purely by clock time.
                    String currentDateandTime = sdf.format(new Date());
                    try {
                        Date currentD = sdf.parse(currentDateandTime);
                        // Start and end come from preferences as HH:mm:ss strings; a value in
                        // another form throws ParseException, which skips this tick.
                        Date startD = sdf.parse(preferenceManager.getPrimaryCode());
                        Date endD = sdf.parse(preferenceManager.getEndTime());


                        Log.e("!!!!", "run: startD " + startD);
                        Log.e("!!!!", "run: endD " + endD);
                        Log.e("!!!!", "run: currentD " + currentD);
                        // Both bounds are exclusive: with start 09:00:00 and end 18:00:00, a tick
                        // at exactly 09:00:00 is outside the window and one at 09:00:01 is inside.
                        if (currentD != null && startD != null  && endD != null
                                && currentD.after(startD) && currentD.before(endD)) {
                            mHandler.post(() -> {
                                Log.e("!!!!", "run: Attendance Required time");
                                try {

                                    // Falls back to the start time when no stored notification
                                    // time longer than one character exists, so the first reminder
                                    // of the window fires once the interval has passed since the
                                    // start.
                                    String lastNotiTime = preferenceManager.getStringValueOrBlank(AppConstants.LAST_NOTIFICATION_TIME).trim().length() > 1 ? preferenceManager.getStringValueOrBlank(AppConstants.LAST_NOTIFICATION_TIME) : preferenceManager.getPrimaryCode();
                                    Date savedTime = sdf.parse(lastNotiTime);
                                    // Absolute difference of clock times. With a 30-minute
                                    // interval (1800000 ms), a last time of 09:00:00 and a current
                                    // time of 09:31:00 give 1860000 ms, enough to notify. A last
                                    // time of 17:00:00 against a current time of 09:10:00 gives 7
                                    // h 50 min.
                                    long difference = savedTime != null ? Math.abs(currentD.getTime() - savedTime.getTime()) : 0;
                                    if(difference >= TIMER_INTERVAL){
                                        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                                PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
                                        // The wake lock turns the screen on for up to 10 minutes
                                        // and is left to time out.
                                        mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                                        sendNotificationEYE(getApplicationContext(), preferenceManager.getJsonValue("eye_attendance_title"), preferenceManager.getJsonValue("eye_attendance_description"));
                                        if (notificationManager != null) {
                                            // Overwrites the time stored by sendNotificationEYE
                                            // with the tick's own time, which was taken before the
                                            // handler ran.
                                            preferenceManager.applyString(AppConstants.LAST_NOTIFICATION_TIME, currentDateandTime);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("!!!!", "run: " + e.getLocalizedMessage());
                                }

                            });

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.e("!!!!", "run: " + e.getLocalizedMessage());
                    }
                }

            }else if(preferenceManager.isActive()){
                if(preferenceManager.isFirstTime()){
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentDateandTime = sdf.format(new Date());
                    try {
                        Date currentD = sdf.parse(currentDateandTime);
                        Date startD = sdf.parse(preferenceManager.getPrimaryCode());
                        Date endD = sdf.parse(preferenceManager.getEndTime());


                        Log.e("!!!!", "run: startD " + startD);
                        Log.e("!!!!", "run: endD " + endD);
                        Log.e("!!!!", "run: currentD " + currentD);
                        if (currentD != null && startD != null  && endD != null
                                && currentD.after(startD) && currentD.before(endD)) {
                            mHandler.post(() -> {
                                Log.e("!!!!", "run: Attendance Required time");

                                try {
                                    String lastNotiTime = preferenceManager.getStringValueOrBlank(AppConstants.LAST_NOTIFICATION_TIME).trim().length() > 1 ? preferenceManager.getStringValueOrBlank(AppConstants.LAST_NOTIFICATION_TIME) : preferenceManager.getPrimaryCode();
                                    Date savedTime = sdf.parse(lastNotiTime);
                                    long difference = savedTime != null ? Math.abs(currentD.getTime() - savedTime.getTime()) : 0;
                                    // Same interval test as the eye branch, sharing
                                    // LAST_NOTIFICATION_TIME, so eye and QR reminders are spaced
                                    // by one common interval.
                                    if(difference >= TIMER_INTERVAL){
                                        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                                        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                                                PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
                                        mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                                        sendNotificationQR(getApplicationContext(), preferenceManager.getJsonValue("qr_attendance_title"), preferenceManager.getJsonValue("qr_attendance_description"));
                                        if (notificationManager != null) {
                                            preferenceManager.applyString(AppConstants.LAST_NOTIFICATION_TIME, currentDateandTime);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("!!!!", "run: " + e.getLocalizedMessage());
                                }

                            });

                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.e("!!!!", "run: " + e.getLocalizedMessage());
                    }
                }

            }

        }
    }


}
