/*
 * Handles incoming push messages by reading the "body", "title" and "click_action" entries of the
 * data payload, then, depending on the module name, refreshing an open screen, opening a screen,
 * clearing preferences or posting a notification. onMessageReceived first sets the shared
 * notificationManager field and the global foreground flag, and both notification helpers read
 * that field, so they rely on this call having run. SOS messages carry a JSON click_action whose
 * time of day is compared with the device clock. A recent SOS raises the alert screen and
 * SosSoundService, while an older one sends the user to the dashboard with the SOS details. Both
 * helpers post on one shared channel and then play a bundled sound asset.
 */
package com.dalredex.gatekeeper.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalredex.gatekeeper.GateKeeper;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.activity.SOSAlertActivity;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public String TAG = "FirebaseDataReceiver";
    /**
     * Reassigned on every onMessageReceived call; while it is null the helpers skip both channel
     * creation and posting.
     */
    private NotificationManager notificationManager;


    /**
     * Posts a general notification whose tap target is chosen from clickAction, then plays
     * just_saying.mp3 only in normal ringer mode. A null clickAction becomes empty and so falls to
     * the dashboard branch. Any failure is printed and swallowed, so callers never see an
     * exception.
     */
    private void sendNotification(Context mContext, String title, String messageBody, String clickAction) {
        if (clickAction == null)
            clickAction = "";

        try {
            // Below API N the importance is 0, but the channel is only created on API 26 and up,
            // where this is always IMPORTANCE_HIGH.
            int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    NotificationManager.IMPORTANCE_HIGH : 0;
            if (Build.VERSION.SDK_INT >= 26) {
                // The same "channel-01" id is used by both helpers here and by MyService; Android
                // fixes a channel's importance when it is first created, so later calls cannot
                // raise or lower it.
                NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                        importance);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(channel);
            }
            Intent intent = null;
            // The checks run in this order, so a clickAction containing "userType" opens the chat
            // list even if it also starts with "in~" or "parcel~". Values starting with "in~" or
            // "parcel~" are forwarded as the clickAction extra for the target screen to read.
            if (clickAction.contains("userType")) {
                intent = new Intent(mContext, ChatListActivity.class);
            } else if (clickAction.startsWith("in~")) {
                intent = new Intent(mContext, InOutNewActivity.class);
                intent.putExtra("clickAction", clickAction);
            } else if (clickAction.startsWith("parcel~")) {
                intent = new Intent(mContext, ParcelActivity.class);
                intent.putExtra("clickAction", clickAction);
            } else {
                // Only an exact, case-insensitive "child" opens child security; every other value,
                // including empty, opens the dashboard.
                if (clickAction.equalsIgnoreCase("child"))
                    intent = new Intent(mContext, ChildSecurityActivity.class);
                else
                    intent = new Intent(mContext, DashboardActivity.class);
            }
            // Every target gets from=1 here, while the stale-SOS dashboard launch in
            // onMessageReceived passes from=4.
            intent.putExtra("from", "1");

            // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not overwrite the extras of an earlier notification. The same number is the
            // notification id, so messages normally stack instead of replacing each other; the
            // range is 1 to 9999.
            int notificationId = getRandomNumber(1, 10000);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "channel-01")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setLights(Color.RED, 1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400})
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setOngoing(false);
            // The big-text style is attached only when the body is longer than 40 characters, e.g.
            // a 41-character body.
            if (messageBody.length() > 40)
                mBuilder.setStyle(bigTextStyle);

            if (notificationManager != null)
                notificationManager.notify(notificationId, mBuilder.build());

            // The extra asset sound plays only in normal ringer mode, so silent and vibrate modes
            // suppress it; the channel's own sound is handled by the system separately.
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (am != null && am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    AssetFileDescriptor afd = mContext.getAssets().openFd("just_saying.mp3");
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1f, 1f);
                    mediaPlayer.setLooping(false);
                    // The player releases itself after one play, and the catch releases it instead
                    // if loading or preparing the asset fails.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e) {
                    mediaPlayer.release();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the SOS alert under the fixed id 888, so a newer SOS replaces the previous
     * notification rather than stacking, and plays sos_beep.mp3 whatever the ringer mode is.
     */
    private void sendNotificationSOS(Context mContext, String title, String messageBody, String clickAction) {

        try {
            int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    NotificationManager.IMPORTANCE_HIGH : 0;
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name",
                        importance);
                if (notificationManager != null)
                    notificationManager.createNotificationChannel(channel);
            }

            Intent intent = new Intent(mContext, SOSAlertActivity.class);
            // Fixed request code 11 with FLAG_ONE_SHOT, so the tap intent can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 11, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "channel-01")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setLights(Color.RED, 1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400})
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent);

            if (notificationManager != null) {
                notificationManager.notify(888, mBuilder.build());
                // The manager is published to AppConstants.sosNotificationManager so that other
                // code can reach notification 888.
                AppConstants.sosNotificationManager = notificationManager;
            }

            // Unlike the general helper, this sound is not gated on the ringer mode.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                AssetFileDescriptor afd = mContext.getAssets().openFd("sos_beep.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            } catch (Exception e) {
                mediaPlayer.release();
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a value from min inclusive to max exclusive, e.g. (1, 10000) gives 1 to 9999. max
     * must be greater than min, because nextInt rejects a bound of zero or less.
     */
    public int getRandomNumber(int min, int max) {
        return (new Random()).nextInt((max - min)) + min;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Stored in the field because both notification helpers read it instead of fetching their
        // own.
        notificationManager = (NotificationManager) GateKeeper.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppPreferences preferenceManager = new AppPreferences(GateKeeper.getInstance());

        try {
            ForegroundCheckTask foregroundCheckTask = new ForegroundCheckTask();
            // Blocks until the foreground check finishes and stores the result globally; if the
            // wait is interrupted or fails, the previous flag value is kept.
            AppConstants.isAppInForeground = foregroundCheckTask.execute(GateKeeper.getInstance()).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        RemoteMessage remoteMessage2;
        remoteMessage2 = remoteMessage;

        // The keys map crosswise. "title" holds the module name, which selects the branch and
        // becomes the notification title. "click_action" holds the routing value, which for SOS is
        // a JSON object.
        String message = remoteMessage2.getData().get("body");
        String module_name = remoteMessage2.getData().get("title");
        String title = remoteMessage2.getData().get("click_action");
        // A child message refreshes the child list whenever that screen is alive, separately from
        // the branching below. If the screen reference is null, the exception is caught, and the
        // message still continues into the later branches.
        if (title != null && title.equalsIgnoreCase("child")) {
            try {
                if (!AppState.childSecurityActivity.isDestroyed())
                    AppState.childSecurityActivity.loadChildList("", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Formatting and then re-parsing with a time-only pattern drops the date, so the SOS time
        // and the current time fall on the same epoch day and can be subtracted.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String currentDateTimeString = sdf.format(new Date());

        try {
            if (module_name != null) {
                Intent intent = null;
                if (module_name.equalsIgnoreCase("sos")) {

                    JSONObject object = null;
                    if (title != null)
                        object = new JSONObject(title);
                    // The parsed payload is kept in AppConstants.sosData so that other screens can
                    // read it.
                    AppConstants.sosData = object;
                    String sosTime = object.getString("time");

                    // The window defaults to 10 minutes. A present, non-blank minimumMin other
                    // than "0" overrides it, and a non-numeric value keeps 10.
                    int minimumMin = 10;
                    try {
                        if (object.has("minimumMin")) {
                            String mmin = object.getString("minimumMin");
                            if (mmin != null && mmin.trim().length() > 0 && !mmin.equalsIgnoreCase("0")) {
                                minimumMin = Integer.parseInt(mmin);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    Date d1 = sdf.parse(sosTime);
                    Date d2 = sdf.parse(currentDateTimeString);

                    long difference_In_Time = d2.getTime() - d1.getTime();
                    // Times of day that cross midnight are moved onto the next day.
                    if (difference_In_Time < -12L * 60 * 60 * 1000)
                        difference_In_Time += 24L * 60 * 60 * 1000;
                    System.out.println(difference_In_Time);

                    // Example with minimumMin 10: an SOS sent at 23:58:00 and received at 00:03:00
                    // gives -86,100,000 ms, which is shifted to 300,000 ms (5 min). That is inside
                    // the 600,000 ms window, so the alert path runs. The absolute value means an
                    // SOS time slightly ahead of the device clock also counts.
                    if (Math.abs(difference_In_Time) < 1000 * 60 * minimumMin) {
                        sendNotificationSOS(GateKeeper.getInstance(), module_name, message, title);

                        // If the SOS alert screen is already open, the new alert only posts the
                        // notification, and the sound service is not started again.
                        if (AppState.sosAlertActivity != null && !AppState.sosAlertActivity.isDestroyed()) {
                            return;
                        }

                        try {
                            // The intent is kept in AppConstants.sosSoundIntent, so the started
                            // service can be identified again by the same intent.
                            AppConstants.sosSoundIntent = new Intent(GateKeeper.getInstance(), SosSoundService.class);
                            GateKeeper.getInstance().startService(AppConstants.sosSoundIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context, not from an activity.
                        intent = new Intent(GateKeeper.getInstance(), SOSAlertActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        GateKeeper.getInstance().startActivity(intent);
                        return;
                    } else {
                        // An SOS outside the window raises no alarm; instead it opens the
                        // dashboard with the SOS fields copied as extras. A field missing from the
                        // JSON makes getString throw, the outer handler catches it, and no screen
                        // opens.
                        intent = new Intent(GateKeeper.getInstance(), DashboardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        intent.putExtra("society_id", object.getString("society_id"));
                        intent.putExtra("sos_title", object.getString("sos_title"));
                        intent.putExtra("sos_status", object.getString("sos_status"));
                        intent.putExtra("sos_for", object.getString("sos_for"));
                        intent.putExtra("sos_by", object.getString("sos_by"));
                        intent.putExtra("otime", object.getString("otime"));
                        intent.putExtra("from", "4");

                        GateKeeper.getInstance().startActivity(intent);
                        return;
                    }

                } else if (module_name.equalsIgnoreCase("Visitor")) {
                    // An open in/out screen refreshes and the method returns; failing that, an
                    // open chat list refreshes its members without a notification. A notification
                    // is posted only when neither screen is alive, or when the refresh throws.
                    try {
                        if (AppState.inOutActivity != null && !AppState.inOutActivity.isDestroyed()) {
                            AppState.inOutActivity.refreshAllTabs();
                            return;
                        } else if (AppState.chatListActivity != null && !AppState.chatListActivity.isDestroyed()) {
                            AppState.chatListActivity.refreshMembers();
                        } else
                            sendNotification(GateKeeper.getInstance(), module_name, message, title);
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendNotification(GateKeeper.getInstance(), module_name, message, title);
                    }
                } else if (title != null && title.contains("userType")) {
                    // Reached for non-SOS, non-Visitor messages whose click_action contains
                    // "userType". An alive parcel screen reloads; otherwise, including when the
                    // reference is null and throws, the notification is posted, and
                    // sendNotification routes it to the chat list.
                    try {
                        if (!AppState.parcelActivity.isDestroyed())
                            AppState.parcelActivity.loadParcelsAsync();
                        else
                            sendNotification(GateKeeper.getInstance(), module_name, message, title);
                    } catch (Exception e) {
                        sendNotification(GateKeeper.getInstance(), module_name, message, title);
                        e.printStackTrace();
                    }
                } else if (module_name.equalsIgnoreCase("logout")) {
                    // Logout clears every stored preference before restarting at the dashboard.
                    preferenceManager.clearAll();
                    intent = new Intent(GateKeeper.getInstance(), DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    GateKeeper.getInstance().startActivity(intent);
                } else if (module_name.equalsIgnoreCase("clear data")) {

                } else if (module_name.equalsIgnoreCase("member")) {
                    // Same pattern as the parcel case: an alive member screen refetches, and
                    // anything else, including a null reference, falls back to a notification.
                    try {
                        if (!AppState.memberActivity.isDestroyed())
                            AppState.memberActivity.fetchMemberList();
                        else
                            sendNotification(GateKeeper.getInstance(), module_name, message, title);
                    } catch (Exception e) {
                        sendNotification(GateKeeper.getInstance(), module_name, message, title);
                        e.printStackTrace();
                    }
                } else {

                    // Any other module name goes straight to a notification, with the tap target
                    // decided by click_action.
                    sendNotification(GateKeeper.getInstance(), module_name, message, title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The refreshed token is only logged here; this class sends it nowhere.
        Log.e("NEW_TOKEN", token);
    }

    /**
     * Reports whether this app's process is currently in the foreground; it runs as an AsyncTask
     * so that onMessageReceived can wait on the result with get().
     */
    public static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // Only a process whose name equals the package name exactly and whose importance
                // is IMPORTANCE_FOREGROUND counts.
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public Boolean doInBackground(Context... params) {

            // Reads the application context from the first argument, so execute must be given at
            // least one Context.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }
    }
}
