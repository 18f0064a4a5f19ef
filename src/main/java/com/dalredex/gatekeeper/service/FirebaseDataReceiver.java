/*
 * Handles incoming Firebase Cloud Messaging broadcasts for the app: onReceive unwraps the intent
 * into a RemoteMessage, drops messages whose numeric msg_id is not newer than the last one stored
 * in preferences, and passes the rest to nextStep. nextStep chooses a reaction from the title,
 * menuClick and click_action fields. It can refresh a screen that AppState reports as open, change
 * stored preferences (login state, base URL, a cached version key), or post a system notification.
 * Notifications go through sendNotification for general events, sendNotificationSOS for timely SOS
 * alerts and sendNotificationFireChat for chat messages. onReceive sets notificationManager and
 * preferenceManager, and the other methods read those fields, so the notification methods must run
 * after it.
 */
package com.dalredex.gatekeeper.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.activity.CustomNotificationActivity;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.activity.SOSAlertActivity;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;
import com.dalredex.gatekeeper.fireChat.ChatRecentMainActivity;
import com.dalredex.gatekeeper.fireChat.FireChatViewActivity;
import com.google.firebase.messaging.RemoteMessage;

import chatmodel.ChatUser;
import chatmodel.RecentChat;

import com.google.gson.Gson;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

import app.common.AppConstants;
import app.common.AppPreferences;
import app.common.AppState;

/**
 * Declared as a plain BroadcastReceiver rather than a messaging service, so it sees the raw FCM
 * broadcast and does all routing, deduplication and notification building itself.
 */
public class FirebaseDataReceiver extends BroadcastReceiver {

    /**
     * Log tag used by every Log call in this receiver except the ringer-mode lines in the chat
     * notifier.
     */
    public String TAG = FirebaseDataReceiver.class.getSimpleName();
    /**
     * Assigned at the start of each onReceive; every notify and channel-creation call checks it
     * for null before use.
     */
    private NotificationManager notificationManager;

    /**
     * Read by sendNotificationFireChat: when it is non-null and the message carries an image
     * value, the chat notification uses a big-picture style.
     */
    public Bitmap bitmap = null;
    /**
     * Read by sendNotificationFireChat as the large icon when no big picture is used; when null,
     * the app logo is decoded instead.
     */
    public Bitmap bitmapSmall = null;

    /**
     * Created from the receiving Context in each onReceive; nextStep and the logout, cache and
     * base-URL branches depend on it having been set there.
     */
    private AppPreferences preferenceManager;

    /**
     * No-argument constructor, which the platform needs to instantiate a receiver declared in the
     * manifest.
     */
    public FirebaseDataReceiver() {
    }

    /**
     * Dispatches one decoded push. The "child" refresh runs first for any title. Then, when title
     * is non-null, branches are tried in a fixed order: SOS, visitor, parcel, chat (click_action
     * contains "userType"), LogoutLock, logout, clearCache, changeBaseURL, member, chatMsg,
     * myMsgRead, chat notification, dashboard, and finally a plain notification. Because the order
     * matters, a visitor menuClick wins over a "member" title. With a null title only the visitor
     * case is handled. Every other null-title message is dropped.
     */
    private void nextStep(Context context, RemoteMessage message, String body, String title, String picture, String clickAction, String menuClick) {
        // Filled only in the chat-notification branch, from the raw data map, then handed to
        // sendNotificationFireChat.
        String jsonDataMyUser = null;
        String jsonDataRecent = null;
        // Normalising null to "" lets every later contains, length and equalsIgnoreCase call on
        // clickAction run without a null check.
        if (clickAction == null) clickAction = "";
        // The child list is reloaded whenever an open, live ChildSecurityActivity exists, before
        // and independent of the title-based dispatch below.
        if ("child".equalsIgnoreCase(clickAction)) {
            try {
                if (AppState.childSecurityActivity != null && !AppState.childSecurityActivity.isDestroyed()) {
                    AppState.childSecurityActivity.loadChildList("", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Current wall-clock time reduced to HH:mm:ss, so it can be compared with the time-of-day
        // string carried inside an SOS payload.
        String currentTime;
        // The pattern keeps only hours, minutes and seconds, so both parsed dates fall on the same
        // base day and differ only by time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        currentTime = sdf.format(new Date());

        // Only assigned in the stale-SOS branch, where it opens the dashboard with the SOS details
        // as extras.
        Intent mainIntent;
        // Any exception thrown while dispatching, including JSON errors from the SOS payload, is
        // caught at the bottom of this method and the message is silently dropped.
        try {
            if (title != null) {
                // For an SOS, click_action is itself a JSON object. A missing "time" or any other
                // key read with getString throws, and the outer catch drops the alert.
                if (title.equalsIgnoreCase("sos")) {
                    JSONObject object = new JSONObject(clickAction);
                    // Stored globally before any validation, so other screens can read the latest
                    // SOS payload even when this alert turns out to be stale.
                    AppConstants.sosData = object;

                    String timeStamp = object.getString("time");
                    // Default freshness window in minutes. A "minimumMin" field overrides it
                    // unless the field is blank or "0"; a non-numeric value is logged and the
                    // default stays.
                    int minMinutes = 10;
                    try {
                        if (object.has("minimumMin")) {
                            String min = object.getString("minimumMin");
                            // For example, "5" sets a 5-minute window, which is a 300000 ms
                            // threshold below, while "" or "0" keeps 10 minutes.
                            if (min.trim().length() > 0 && !min.equalsIgnoreCase("0")) {
                                minMinutes = Integer.parseInt(min);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Both strings are parsed with the same HH:mm:ss format, so the difference is
                    // purely time of day; a ParseException reaches the outer catch.
                    Date fireDate = sdf.parse(timeStamp);
                    Date currentDate = sdf.parse(currentTime);
                    // Positive means the alert's time is earlier than now; it is in milliseconds.
                    long diff = currentDate.getTime() - fireDate.getTime();
                    // Corrects a midnight wrap: alert at 23:55:00 and now at 00:02:00 gives 120000
                    // - 86100000 = -85980000, which is below -43200000, so one day is added and
                    // diff becomes 420000 ms, or 7 minutes. Only this negative wrap is corrected.
                    // An alert at 00:05 seen at 23:58 keeps a large positive diff.
                    if (diff < -12L * 60 * 60 * 1000) {
                        diff += 1000L * 60 * 60 * 24;
                    }
                    System.out.println(diff);
                    // Absolute value, so an alert stamped a few minutes ahead of the device clock
                    // also counts as fresh. With the default 10 minutes the cutoff is 600000 ms,
                    // and the 7-minute example above raises the full SOS alert.
                    if (Math.abs(diff) < (1000 * 60 * minMinutes)) {
                        // Fresh alert: starts the alarm service, the alert screen, a
                        // max-importance notification and the beep.
                        sendNotificationSOS(context, title, body, clickAction);
                    } else {
                        // Stale alert: no alarm, just opens the dashboard with the SOS fields so
                        // it can show the past event; each getString throws if its key is missing.
                        mainIntent = new Intent(context, DashboardActivity.class);
                        mainIntent.putExtra("society_id", object.getString("society_id"));
                        mainIntent.putExtra("sos_title", object.getString("sos_title"));
                        mainIntent.putExtra("sos_status", object.getString("sos_status"));
                        mainIntent.putExtra("sos_for", object.getString("sos_for"));
                        mainIntent.putExtra("sos_by", object.getString("sos_by"));
                        mainIntent.putExtra("otime", object.getString("otime"));
                        // Extra "from" = "4" marks this launch path for DashboardActivity;
                        // NEW_TASK is needed because a receiver's Context is not an Activity.
                        mainIntent.putExtra("from", "4");
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mainIntent);
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase("visitor")) {
                    try {

                        // No live visitor activity means nothing on screen to refresh, so the user
                        // is told through the status bar.
                        if (AppState.visitorActivity == null || AppState.visitorActivity.isDestroyed()) {
                            sendNotification(context, title, body, clickAction, menuClick);
                        } else {

                            // Each child list refreshes only when both the tab container and that
                            // list fragment are visible, so hidden tabs are not reloaded.
                            if (AppState.visitorTabFragment != null && AppState.visitorTabFragment.isVisible()) {
                                if (AppState.visitorListFragment != null && AppState.visitorListFragment.isVisible()) {
                                    AppState.visitorListFragment.refreshList();
                                }
                            }
                            if (AppState.visitorTabFragment != null && AppState.visitorTabFragment.isVisible()) {
                                if (AppState.visitorHistoryFragment != null && AppState.visitorHistoryFragment.isVisible()) {
                                    AppState.visitorHistoryFragment.refreshList();
                                }
                            }
                            if (AppState.visitorTabFragment != null && AppState.visitorTabFragment.isVisible()) {
                                if (AppState.visitorPendingFragment != null && AppState.visitorPendingFragment.isVisible()) {
                                    AppState.visitorPendingFragment.refreshList();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failing in-place refresh falls back to a notification so the event is
                        // not lost.
                        e.printStackTrace();
                        sendNotification(context, title, body, clickAction, menuClick);
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase("Parcel")) {
                    try {
                        if (AppState.parcelActivity == null || AppState.parcelActivity.isDestroyed()) {
                            sendNotification(context, title, body, clickAction, menuClick);
                        } else {
                            AppState.parcelActivity.loadParcelsAsync();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendNotification(context, title, body, clickAction, menuClick);
                    }
                } else if (clickAction.contains("userType")) {
                    try {
                        if (AppState.fireChatActivity == null || AppState.fireChatActivity.isDestroyed()) {
                            sendNotification(context, title, body, clickAction, menuClick);
                        } else {
                            AppState.fireChatActivity.loadNewerChatsOnUiThread();
                        }

                        if (AppState.chatListActivity != null && !AppState.chatListActivity.isDestroyed()) {
                            AppState.chatListActivity.refreshMembers();
                        }

                    } catch (Exception e) {
                        sendNotification(context, title, body, clickAction, menuClick);
                        e.printStackTrace();
                    }
                } else if (title.equalsIgnoreCase("LogoutLock")) {
                    if (menuClick != null && menuClick.equalsIgnoreCase(preferenceManager.getCompanyId())) {
                        preferenceManager.setLoggedIn(false);
                        if (AppState.dashboardActivity != null) {
                            AppState.dashboardActivity.handleLogout();
                        }
                        Intent intent = new Intent(context, DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (title.equalsIgnoreCase("logout")) {
                    preferenceManager.setLoggedIn(false);
                    preferenceManager.clearAll();
                    preferenceManager.clearAll();
                    if (AppState.dashboardActivity != null) {
                        AppState.dashboardActivity.handleLogout();
                    }
                    Intent intent = new Intent(context, DashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (menuClick != null && menuClick.equalsIgnoreCase("clearCache")) {
                    try {
                        preferenceManager.applyString("versionCall", " ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase("changeBaseURL")) {
                    try {
                        if (clickAction.length() > 0) {
                            preferenceManager.setBaseUrl(clickAction);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (title.equalsIgnoreCase("member")) {
                    try {
                        if (AppState.dashboardActivity.isDestroyed()) {
                            sendNotification(context, title, body, clickAction, menuClick);
                        } else {
                            AppState.dashboardActivity.loadMembers();
                        }
                    } catch (Exception e) {
                        sendNotification(context, title, body, clickAction, menuClick);
                        e.printStackTrace();
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase("chatMsg")) {
                    if (AppState.fireChatActivity != null && !AppState.fireChatActivity.isDestroyed()) {
                        AppState.fireChatActivity.loadNewerChatsOnUiThread(); // dynamic refresh
                    }
                } else if (clickAction.length() > 0 && clickAction.equalsIgnoreCase("myMsgRead")) {
                    if ((AppState.fireChatActivity != null && !AppState.fireChatActivity.isDestroyed())) {
                        AppState.fireChatActivity.markAllReadOnUiThread();
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase(AppConstants.CHAT_NOTIFICATION_ACTION)) {
                    // The raw data map is read here because the chat notifier needs the serialized
                    // RecentChat and ChatUser JSON to open the right conversation.
                    if (AppState.activeChatActivity == null) {
                        jsonDataMyUser = message.getData().get("jsonDataMyUser");
                        jsonDataRecent = message.getData().get("jsonDataRecent");
                        sendNotificationFireChat(context, title, body, clickAction, "", picture, menuClick, jsonDataRecent, jsonDataMyUser);
                    }
                } else if (menuClick != null && menuClick.equalsIgnoreCase(AppConstants.dashboardAction)) {
                    if (AppState.dashboardActivity != null) {
                        AppState.dashboardActivity.refreshFirstFragment(); // dynamic refresh
                    }
                } else {
                    // Fallback for every titled message no branch above claims.
                    sendNotification(context, title, body, clickAction, menuClick);
                }
            } else {
                // With no title, only visitor events are handled, using the same refresh-or-notify
                // rule as above; all other untitled messages are dropped.
                if (menuClick != null && menuClick.equalsIgnoreCase("visitor")) {
                    try {
                        if (AppState.visitorActivity == null || AppState.visitorActivity.isDestroyed()) {
                            sendNotification(context, title, body, clickAction, menuClick);
                        } else {
                            if (AppState.visitorTabFragment != null && AppState.visitorTabFragment.isVisible()) {
                                if (AppState.visitorListFragment != null && AppState.visitorListFragment.isVisible()) {
                                    AppState.visitorListFragment.refreshList();
                                }
                            }
                            if (AppState.visitorTabFragment != null && AppState.visitorTabFragment.isVisible()) {
                                if (AppState.visitorHistoryFragment != null && AppState.visitorHistoryFragment.isVisible()) {
                                    AppState.visitorHistoryFragment.refreshList();
                                }
                            }
                            if (AppState.visitorTabFragment != null && AppState.visitorTabFragment.isVisible()) {
                                if (AppState.visitorPendingFragment != null && AppState.visitorPendingFragment.isVisible()) {
                                    AppState.visitorPendingFragment.refreshList();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendNotification(context, title, body, clickAction, menuClick);
                    }
                }
            }
        } catch (Exception e) {
            // Swallows anything thrown by the dispatch so one bad payload cannot crash the
            // receiver.
            e.printStackTrace();
        }
    }

    /**
     * Entry point for each broadcast. It refreshes the shared notificationManager and
     * preferenceManager, records whether the app is in the foreground, then processes only FCM
     * receive intents.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Must be set before nextStep, because every notification method posts through this field.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh preferences wrapper per broadcast; nextStep reads it in the logout, cache and
        // URL branches.
        preferenceManager = new AppPreferences(context);

        try {
            // execute(...).get() blocks onReceive until the background check returns. If it is
            // interrupted or fails, isAppInForeground keeps its previous value.
            Boolean result = new ForegroundCheckTask().execute(context).get();
            AppConstants.isAppInForeground = result;
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        // Only the FCM receive action is processed; any other action delivered to this receiver
        // falls through and does nothing after the foreground check.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            // handle a new push notification
            Bundle inBundle = intent.getExtras();

            // A missing extras bundle becomes empty, so RemoteMessage is still constructed and
            // every data lookup simply returns null.
            if (inBundle == null) {
                inBundle = new Bundle();
            }

            // The wakelock extra is stripped from the bundle so it is not carried into the
            // RemoteMessage built from it.
            inBundle.remove("android.support.content.wakelockid");

            // Wraps the raw extras so the payload keys (body, title, click_action, menuClick,
            // image, msg_id) can be read through getData().
            RemoteMessage message = new RemoteMessage(inBundle);
            String body = message.getData().get("body");
            String title = message.getData().get("title");
            String clickAction = message.getData().get("click_action");
            String menuClick = message.getData().get("menuClick");
            String picture = message.getData().get("image");

            Log.e(TAG, "message: " + body);
            Log.e(TAG, "title: " + title);
            Log.e(TAG, "clickAction: " + clickAction);
            Log.e(TAG, "menuClick: " + menuClick);

            // Only handle a message whose id is newer than the last handled one
            if (message.getData().containsKey("msg_id")) {
                // Deduplication: a message is handled only if its numeric msg_id is larger than
                // the last stored one. A null id skips the check entirely.
                if (message.getData().get("msg_id") != null) {
                    try {
                        String temp = message.getData().get("msg_id");
                        Objects.requireNonNull(temp);
                        // Parsing happens before the stored id is read, so a non-numeric msg_id
                        // goes straight to the NumberFormatException path.
                        long msgId = Long.parseLong(temp);
                        // The stored id is parsed too; a non-numeric stored value also lands in
                        // the catch below.
                        String lastMsgId = preferenceManager.getStringValueOrZero(AppConstants.lastMsgIdKey);
                        long lastMsgIdNumber = Long.parseLong(lastMsgId);
                        // Example: stored 41 and incoming 42 is handled and 42 stored; a repeat of
                        // 42, or a late 40, is dropped silently.
                        if (lastMsgIdNumber < msgId) {
                            // The new id is saved before the login check, so a message arriving
                            // while logged out still advances the counter and will not be replayed
                            // later.
                            preferenceManager.applyString(AppConstants.lastMsgIdKey, message.getData().get("msg_id"));
                            // The login check applies only on this path; messages without a usable
                            // numeric id reach nextStep whatever the login state.
                            if (preferenceManager.isLoggedIn()) {
                                nextStep(context, message, body, title, picture, clickAction, menuClick);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // An unparseable id cannot be compared, so the message is processed anyway
                        // rather than lost.
                        e.printStackTrace();
                        Log.e(TAG, "onReceive: " + e.getLocalizedMessage());
                        nextStep(context, message, body, title, picture, clickAction, menuClick);
                    }
                } else {
                    // Key present but null value: handled without deduplication.
                    nextStep(context, message, body, title, picture, clickAction, menuClick);
                }
            } else {
                // No msg_id at all: every such message is handled, including duplicates.
                nextStep(context, message, body, title, picture, clickAction, menuClick);
            }
        }
    }

    /**
     * Posts a general notification whose tap target depends on click_action, then plays an asset
     * sound when the ringer is in normal mode. Any exception, such as a null message body or bad
     * custom JSON, is swallowed, and no notification is posted if it happens before notify.
     */
    private void sendNotification(Context context, String title, String message, String clickAction, String menuClick) {

        try {
            // Used as the PendingIntent request code, in 1..999; distinct codes keep earlier
            // pending intents from being reused for a new tap target.
            int notificationCode = getRandomNumber(1, 1000);
            // One shared channel for all general notifications. Once created, the system keeps the
            // channel's first settings on later create calls.
            String channelId = "channel-general";

            // Channels exist only on Android O and later, so the HIGH value set for N only takes
            // effect through the channel below.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importance = NotificationManager.IMPORTANCE_HIGH;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, "Channel Name", importance);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            NotificationCompat.Builder mBuilder;

            PendingIntent contentIntent = null;
            Intent iNotify;

            // Target selection is ordered: a click_action containing "userType" opens the chat
            // list even if it also starts with "in~" or "parcel~".
            if (clickAction.contains("userType")) {
                iNotify = new Intent(context, ChatListActivity.class);
            } else if (clickAction.startsWith("in~")) {
                iNotify = new Intent(context, InOutNewActivity.class);
                iNotify.putExtra("clickAction", clickAction);
            } else if (clickAction.startsWith("parcel~")) {
                iNotify = new Intent(context, ParcelActivity.class);
                iNotify.putExtra("clickAction", clickAction);
            } else if (clickAction.equalsIgnoreCase("child")) {
                iNotify = new Intent(context, ChildSecurityActivity.class);
            } else if ("custom_notification".equalsIgnoreCase(menuClick) && clickAction.length() > 0) {
                iNotify = new Intent(context, CustomNotificationActivity.class);
                iNotify.putExtra("clickAction", clickAction);

                JSONObject object = new JSONObject(clickAction);
                String img = object.getString("img_url");
                String mTitle = object.getString("title");
                String desc = object.getString("description");
                String notification_time = object.getString("notification_time");

                iNotify.putExtra("img", img);
                iNotify.putExtra("title", mTitle);
                iNotify.putExtra("desc", desc);
                iNotify.putExtra("time", notification_time);


            } else {
                // Anything unrecognised opens the dashboard.
                iNotify = new Intent(context, DashboardActivity.class);
            }

            // setFlags replaces any flags already on the intent, and CLEAR_TASK with CLEAR_TOP
            // starts the target in a fresh task on tap.
            iNotify.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Extra "from" = "1" tags the launch as coming from a general notification; the SOS
            // fallback uses "4".
            iNotify.putExtra("from", "1");

            // FLAG_ONE_SHOT lets the PendingIntent be sent only once.
            contentIntent = PendingIntent.getActivity(context, notificationCode, iNotify, PendingIntent.FLAG_ONE_SHOT);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            mBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLights(Color.RED, 1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400})
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(contentIntent);

            // Expanded text is enabled only for bodies over 40 characters; a null body throws
            // here, before notify is called.
            if (message.length() > 40) {
                mBuilder.setStyle(bigTextStyle);
            }

            if (notificationManager != null) {
                // Random id in 1..9999, so two notifications normally stack; a repeated id
                // replaces the earlier one.
                notificationManager.notify(getRandomNumber(1, 10000), mBuilder.build());
            }

            // Besides the channel's default sound, a bundled asset is played, but only in normal
            // ringer mode. Silent and vibrate modes play nothing extra.
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                switch (am.getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        // Releases the player when playback ends, since this method keeps no
                        // reference to it afterwards.
                        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        try {
                            // A missing asset or prepare failure is caught and the player
                            // released; the notification itself is already posted.
                            AssetFileDescriptor afd = context.getAssets().openFd("just_saying.mp3");
                            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                            afd.close();
                            mediaPlayer.prepare();
                            mediaPlayer.setVolume(1f, 1f);
                            mediaPlayer.setLooping(false);
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                        }
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a value from min inclusive to max exclusive. For example, (1, 1000) gives
     * nextInt(999) + 1, which is 1..999. min equal to max makes nextInt(0) throw.
     */
    public int getRandomNumber(int min, int max) {
        return (new Random()).nextInt(max - min) + min;
    }

    /**
     * Background task that reports whether this app's own process is currently foreground;
     * onReceive waits for its result.
     */
    public static class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        /**
         * Scans running processes for one named exactly as the package with foreground importance.
         * Processes named differently, such as ":remote" ones, are not counted.
         */
        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();

            // A null process list is treated as not foreground.
            if (appProcesses == null) {
                return false;
            }

            final String packageName = context.getPackageName();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public Boolean doInBackground(Context... params) {
            // Uses the application context so the task does not hold on to the caller's Context.
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }
    }

    /**
     * Raises a full SOS alarm: starts SosSoundService, opens SOSAlertActivity (or asks the
     * dashboard to), posts a max-importance notification under a fixed id and plays a beep asset.
     * Each stage has its own catch so a failure in one does not stop the rest.
     */
    private void sendNotificationSOS(Context context, String title, String message, String clickAction) {
        try {
            // A separate channel from general notifications, so SOS importance is configured
            // independently.
            String channelId = "channel-01";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importance = NotificationManager.IMPORTANCE_MAX;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(channelId, "Channel Name", importance);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(mChannel);
                }
            }
            PendingIntent contentIntent;

            try {
                // The service intent is kept in AppConstants so code elsewhere can refer to the
                // running SOS sound service.
                AppConstants.sosServiceIntent = new Intent(context, SosSoundService.class);
                context.startService(AppConstants.sosServiceIntent);
            } catch (Exception e) {
                Log.e(TAG, "sendNotificationSOS: " + e.getLocalizedMessage());
                e.printStackTrace();
            }

            // Tracks whether the first launch succeeded, so the retry below does not open the
            // alert screen twice.
            boolean sosAlertStarted = false;
            try {
                // Only launches when no alert activity is recorded. If starting it throws, a live
                // dashboard is asked to open the SOS alert itself.
                if (AppState.sosAlertActivity == null) {
                    Intent intent = new Intent(context, SOSAlertActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    sosAlertStarted = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (AppState.dashboardActivity != null && !AppState.dashboardActivity.isDestroyed()) {
                    AppState.dashboardActivity.openSosAlert();
                    Log.e(TAG, "sendSOSNotification: calll");
                }
            }

            try {
                // Second chance: covers a recorded alert activity that has since been destroyed,
                // and a failed first launch whose dashboard fallback was unavailable.
                if (!sosAlertStarted && (AppState.sosAlertActivity == null || AppState.sosAlertActivity.isDestroyed())) {
                    Intent intent = new Intent(context, SOSAlertActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Tapping the notification opens the SOS alert screen; request code 11 is fixed for
            // every SOS.
            Intent iNotify = new Intent(context, SOSAlertActivity.class);

            contentIntent = PendingIntent.getActivity(context, 11, iNotify, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setLights(Color.RED, 1000, 1000)
                    .setVibrate(new long[]{0, 400, 250, 400})
                    .setAutoCancel(true)
                    .setSound(defaultSound)
                    .setContentIntent(contentIntent);

            // Fixed id, so a newer SOS replaces the previous SOS notification instead of stacking.
            int notifyId = 888;
            if (notificationManager != null) {
                notificationManager.notify(notifyId, mBuilder.build());
                // The manager is published so other code can cancel the SOS notification later.
                AppConstants.activeNotificationManager = notificationManager;
            }

            // Plays the beep once regardless of ringer mode, unlike the general and chat
            // notifications.
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            try {
                AssetFileDescriptor afd = context.getAssets().openFd("sos_beep.mp3");
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.setVolume(1f, 1f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e(TAG, "sendNotificationSOS: " + e.getLocalizedMessage());
                e.printStackTrace();
                mediaPlayer.release();
            }

        } catch (Exception e) {
            Log.e(TAG, "sendNotificationSOS: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Posts a chat notification that opens the conversation described by the serialized RecentChat
     * and ChatUser JSON. An empty or null title posts nothing. Errors, such as null or invalid
     * JSON making memberDetails null, are swallowed.
     */
    private void sendNotificationFireChat(Context context, String title, String message, String clickAction,
                                          String redirectTo, String picture, String menuClick,
                                          String jsonDataRecent, String jsonDataMyUser) {
        // Title is also used as the channel description, so an empty title skips the whole
        // notification.
        if (title != null && title.length() > 0) {
            try {
                // Used as the channel's light colour on Android O and later.
                int color = context.getResources().getColor(R.color.colorPrimary);
                long[] vibrate = new long[]{0, 500};

                // Each chat notification gets a channel id from "channel-1" to "channel-999", so
                // new channels are created over time rather than one being reused.
                String channelId = "channel-" + getRandomNumber(1, 1000);

                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    importance = NotificationManager.IMPORTANCE_HIGH;
                }
                NotificationChannel mChannel = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mChannel = new NotificationChannel(channelId, "Channel Name", importance);
                    mChannel.setShowBadge(true);
                    mChannel.setDescription(title);
                    mChannel.setLightColor(color);
                    mChannel.setVibrationPattern(vibrate);
                    mChannel.enableVibration(true);

                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(mChannel);
                    }
                }
                NotificationCompat.Builder mBuilder;

                PendingIntent contentIntent;
                Intent iNotify;

                // In this file the only caller passes this same action, so the conversation branch
                // is taken and ChatRecentMainActivity is the fallback for other callers.
                if (menuClick.equalsIgnoreCase(AppConstants.CHAT_NOTIFICATION_ACTION)) {
                    iNotify = new Intent(context, FireChatViewActivity.class);
                    // Gson returns null for null JSON, so a missing jsonDataMyUser makes the
                    // getUserType call below throw, and the catch drops the notification.
                    RecentChat recentChat = new Gson().fromJson(jsonDataRecent, RecentChat.class);
                    ChatUser memberDetails = new Gson().fromJson(jsonDataMyUser, ChatUser.class);

                    // Partner users get an extra "sentTo" value so the chat view knows who the
                    // conversation is addressed to.
                    if (memberDetails.getUserType().equalsIgnoreCase(AppConstants.partnerUserType)) {
                        iNotify.putExtra("sentTo", AppConstants.SENT_TO);
                    }

                    Bundle extras = new Bundle();
                    extras.putSerializable("UserData", memberDetails);
                    extras.putSerializable("RecentChat", recentChat);
                    iNotify.putExtras(extras);
                } else {
                    iNotify = new Intent(context, ChatRecentMainActivity.class);
                }

                // Random request code in 1..9999, so each chat tap target normally stays distinct.
                contentIntent = PendingIntent.getActivity(context, getRandomNumber(1, 10000), iNotify, PendingIntent.FLAG_ONE_SHOT);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                // Style precedence: a big picture when an image value came with the message and
                // bitmap is set, then bitmapSmall as the large icon, then the app logo.
                if (picture != null && bitmap != null) {

                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
                    mBuilder = new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.logo)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setStyle(s)
                            .setLights(Color.RED, 1000, 1000)
                            .setVibrate(new long[]{0, 400, 250, 400})
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(contentIntent);
                    if (notificationManager != null) {
                        notificationManager.notify(getRandomNumber(1, 10000), mBuilder.build());
                    }
                } else {
                    // Both icon branches apply the 40-character rule for expanded text, but the
                    // picture branch does not.
                    if (bitmapSmall != null) {

                        mBuilder = new NotificationCompat.Builder(context, channelId)
                                .setLargeIcon(bitmapSmall)
                                .setSmallIcon(R.drawable.logo)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setLights(Color.RED, 1000, 1000)
                                .setVibrate(new long[]{0, 400, 250, 400})
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentIntent(contentIntent);

                        if (message.length() > 40) {
                            mBuilder.setStyle(bigTextStyle);
                        }
                        if (notificationManager != null) {
                            notificationManager.notify(getRandomNumber(1, 10000), mBuilder.build());
                        }
                    } else {
                        // This local bitmap shadows the field and only supplies the logo as the
                        // large icon.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                        mBuilder = new NotificationCompat.Builder(context, channelId)
                                .setLargeIcon(bitmap)
                                .setSmallIcon(R.drawable.logo)
                                .setContentTitle(title)
                                .setContentText(message)
                                .setLights(Color.RED, 1000, 1000)
                                .setVibrate(new long[]{0, 400, 250, 400})
                                .setAutoCancel(true)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setContentIntent(contentIntent);

                        if (message.length() > 40) {
                            mBuilder.setStyle(bigTextStyle);
                        }
                        if (notificationManager != null) {
                            notificationManager.notify(getRandomNumber(1, 10000), mBuilder.build());
                        }
                    }
                }

                // Like sendNotification, plays the asset sound only in normal ringer mode; the
                // other modes only log.
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (am != null) {
                    switch (am.getRingerMode()) {
                        case AudioManager.RINGER_MODE_SILENT:
                            Log.i("MyApp", "Silent mode");
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            Log.i("MyApp", "Vibrate mode");
                            break;
                        case AudioManager.RINGER_MODE_NORMAL:
                            Log.i("MyApp", "Normal mode");
                            // Released on completion or on any setup failure, so no player is left
                            // open.
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            try {
                                AssetFileDescriptor afd = context.getAssets().openFd("just_saying.mp3");
                                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                                afd.close();
                                mediaPlayer.prepare();
                                mediaPlayer.setVolume(1f, 1f);
                                mediaPlayer.setLooping(false);
                                mediaPlayer.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                                mediaPlayer.release();
                            }
                            break;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
