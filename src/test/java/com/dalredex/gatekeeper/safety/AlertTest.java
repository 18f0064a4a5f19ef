package com.dalredex.gatekeeper.safety;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.activity.SOSAlertActivity;
import com.dalredex.gatekeeper.activity.SOSAlertByResidentActivity;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;
import com.dalredex.gatekeeper.members.MembersActivity;
import com.dalredex.gatekeeper.networkResponce.ChatMemberListResponse;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;
import com.dalredex.gatekeeper.service.FirebaseDataReceiver;
import com.dalredex.gatekeeper.service.MyFirebaseMessagingService;
import com.dalredex.gatekeeper.service.SosSoundService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.common.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages as they arrive: an SOS alert that rings until dismissed, and the screens other modules open. */
@RunWith(RobolectricTestRunner.class)
public class AlertTest {
    private Application app;
    private ShadowApplication shadowApp;
    /**
     * The default zone is captured when the test instance is built, before midday can change it,
     * so clock puts back the real one.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void host() {
        Screen.startHost();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
    }

    @After
    public void clock() {
        TimeZone.setDefault(zone);
    }

    /** An SOS carries only its time of day: the device's clock reads midday, so that the minutes before it lie on the same day. */
    static void midday() {
        // The offset is 12 minus the current UTC hour. At 15:xx UTC it gives GMT-3, so the local
        // clock reads 12:xx; at 03:xx UTC it gives GMT+9. Offsets run from -11 to +12.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - System.currentTimeMillis() / 3600_000L % 24)));
    }

    static String sos(String title, int minutesAgo) throws Exception {
        // The time is formatted in the default zone, so midday must run first. With minutesAgo 30
        // at 12:10, the body says 11:40:00, the same day.
        Date at = new Date(System.currentTimeMillis() - minutesAgo * 60_000L);
        // Only the time of day is sent, with no date. sos_by "Asha Mehta" and society_name "Green
        // Valley" are the values the alert screen is checked against.
        return new JSONObject().put("time", new SimpleDateFormat("HH:mm:ss").format(at)).put("sos_title", title)
                .put("sos_for", "1").put("sos_by", "Asha Mehta").put("sos_image", "").put("society_name", "Green Valley")
                .put("is_uploaded_image", false).put("otime", "10:15 AM").put("society_id", "1").put("sos_status", "0").toString();
    }

    static RemoteMessage push(String module, String clickAction, String body) {
        // For SOS pushes the module is "sos", and click_action carries the whole SOS JSON built by
        // sos.
        return new RemoteMessage.Builder("gatekeeper@fcm").addData("title", module).addData("click_action", clickAction)
                .addData("body", body).build();
    }

    /** The device lists the sound service as running while it rings. */
    void ringing(boolean on) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SosSoundService.class);
        // The running-services list is replaced each call, so ringing(false) leaves no service
        // listed at all.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(on ? List.of(info) : List.of());
    }

    void assertAlertRingsUntilDismissed(MyFirebaseMessagingService fcm, String title) throws Exception {
        // An accepted SOS both starts SosSoundService and starts SOSAlertActivity. Each is read
        // from its own queue.
        Intent ring = shadowApp.getNextStartedService();
        assertEquals(SosSoundService.class.getName(), ring.getComponent().getClassName());
        Intent open = shadowApp.getNextStartedActivity();
        assertEquals(SOSAlertActivity.class.getName(), open.getComponent().getClassName());
        // The sound service is listed as running before the alert opens, matching the device while
        // it rings.
        ringing(true);
        SOSAlertActivity alert = Screen.open(SOSAlertActivity.class, open);
        assertEquals(title, alert.tv_title.getText().toString());
        assertEquals("Asha Mehta", alert.alert_by.getText().toString());
        assertTrue(Screen.text(alert), Screen.text(alert).contains("Green Valley"));
        while (shadowApp.getNextStartedActivity() != null) ;
        // a second alert while this one shows only posts its notification
        fcm.onMessageReceived(push("sos", sos("Second alarm", 0), "SOS"));
        assertNull(shadowApp.getNextStartedActivity());
        assertNull(shadowApp.getNextStartedService());
        // The dismiss button has to stop the sound service and finish the alert.
        alert.findViewById(com.dalredex.gatekeeper.R.id.dismiss).performClick();
        Screen.settle(); // ButterKnife takes the next click only after this frame
        assertEquals(SosSoundService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertTrue(alert.isFinishing());
        ringing(false);
        // Started services are cleared and activities drained, so the next run of this check sees
        // only what its own push starts.
        shadowApp.clearStartedServices();
        while (shadowApp.getNextStartedActivity() != null) ;
    }

    @Test
    public void sosPushRingsAndShowsTheAlertUntilDismissed() throws Exception {
        // midday must come before the first sos call, because sos formats its time in the zone
        // midday sets.
        midday();
        // One service instance serves every push in this test, including the second alert sent
        // while an alert shows.
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        fcm.onMessageReceived(push("sos", sos("Fire in A wing", 1), "SOS"));
        assertAlertRingsUntilDismissed(fcm, "Fire in A wing");

        // the same alert through the data receiver
        new FirebaseDataReceiver().onReceive(app, data("sos", sos("Lift stuck", 2), null).putExtra("body", "SOS"));
        // The receiver path must give the same service start, alert screen and dismissal as the
        // service path.
        assertAlertRingsUntilDismissed(fcm, "Lift stuck");

        // an SOS older than its minimum minutes only opens the dashboard with its details
        fcm.onMessageReceived(push("sos", sos("Old alarm", 30), "SOS"));
        // At 30 minutes back, only DashboardActivity is started, with "from" "4" and the SOS title
        // as extras.
        Intent old = shadowApp.getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), old.getComponent().getClassName());
        assertEquals("4", old.getStringExtra("from"));
        assertEquals("Old alarm", old.getStringExtra("sos_title"));
        // No sound service is started for the old alarm.
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void residentAlertShowsItsExtrasAndRingsUntilDismissed() {
        // The extras are given straight to the resident alert, with no push in between.
        Intent in = new Intent(app, SOSAlertByResidentActivity.class).putExtra("sos_title", "Medical emergency")
                .putExtra("sos_unit", "A-101").putExtra("sos_by", "Asha Mehta").putExtra("societyName", "Green Valley")
                .putExtra("otime", "10:15 AM");
        SOSAlertByResidentActivity alert = Screen.open(SOSAlertByResidentActivity.class, in);
        assertEquals("Medical emergency", alert.tv_title.getText().toString());
        assertEquals("A-101", alert.alert_blocknumber.getText().toString());
        assertEquals("Asha Mehta", alert.alert_user_name.getText().toString());
        // Opening the resident alert starts the sound service by itself.
        Intent ring = shadowApp.getNextStartedService();
        assertEquals(SosSoundService.class.getName(), ring.getComponent().getClassName());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device can play any sound file
        // The service is built with the exact intent the alert sent and run through create and
        // onStartCommand with flags 0 and startId 1.
        ServiceController<SosSoundService> sound = Robolectric.buildService(SosSoundService.class, ring).create().startCommand(0, 1);
        MediaPlayer player = sound.get().mediaPlayer;
        // The player has to be both looping and playing, so it rings until stopped.
        assertTrue(player.isLooping() && player.isPlaying());
        ringing(true);
        alert.findViewById(com.dalredex.gatekeeper.R.id.dismiss).performClick();
        Screen.settle(); // ButterKnife takes the next click only after this frame
        assertEquals(SosSoundService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        sound.destroy(); // as Android ends a stopped service
        assertFalse(player.isPlaying());
        assertTrue(alert.isFinishing());
        ringing(false);
    }

    @Test
    public void eachPushModuleOpensItsScreenFromTheNotification() {
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Each key is sent as the click_action of a "Gate" push. Map.of gives no order, so each
        // route must work alone.
        Map<String, Class<?>> routes = Map.of("in~n", InOutNewActivity.class, "parcel~41", ParcelActivity.class,
                "child", ChildSecurityActivity.class, "anything", DashboardActivity.class);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            // Notifications are cancelled first, so exactly one notification is counted for each
            // route.
            nm.cancelAll();
            fcm.onMessageReceived(push("Gate", route.getKey(), "Message for " + route.getKey()));
            List<Notification> shown = shadowOf(nm).getAllNotifications();
            assertEquals(route.getKey(), 1, shown.size());
            // The notification's content intent is a PendingIntent. Its saved intent shows which
            // screen a tap opens.
            Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
            assertEquals(route.getKey(), route.getValue().getName(), opens.getComponent().getClassName());
            // Only keys with "~" are checked to be passed on whole as the "clickAction" extra.
            if (route.getKey().contains("~")) assertEquals(route.getKey(), opens.getStringExtra("clickAction"));
        }
    }

    /** A push as the data receiver gets it. */
    static Intent data(String title, String clickAction, String menuClick) {
        // The intent uses the c2dm RECEIVE action the receiver gets. The body is fixed, and
        // menuClick may be null.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", title)
                .putExtra("click_action", clickAction).putExtra("menuClick", menuClick).putExtra("body", "Update from the office");
    }

    @Test
    public void aPushReloadsTheListOfItsOpenScreen() {
        // Each screen is opened from the dashboard, a push for its module is delivered, and the
        // frame settles. A new object in the screen's field shows that the list was loaded again.
        DashboardActivity d = Flow.onDuty();
        MyFirebaseMessagingService fcm = Robolectric.setupService(MyFirebaseMessagingService.class);
        ParcelActivity parcels = Flow.tile(d, "Gate parcel", ParcelActivity.class);
        Object before = parcels.exParcels;
        new FirebaseDataReceiver().onReceive(app, data("Parcel", "parcel", "Parcel"));
        Screen.settle();
        assertNotSame(before, parcels.exParcels);

        MembersActivity members = Flow.tile(d, "Member", MembersActivity.class);
        // The cached member list is removed first, so finding it again after the push proves a
        // fresh load.
        members.prefs.removePreference(members, ChatMemberListResponse.class.getName());
        fcm.onMessageReceived(push("member", "member", "Members changed"));
        Screen.settle();
        assertNotNull(members.prefs.getNullableString(ChatMemberListResponse.class.getName()));

        ChildSecurityActivity children = Flow.tile(d, "Child", ChildSecurityActivity.class);
        before = children.response;
        fcm.onMessageReceived(push("Child", "child", "Child at the gate"));
        Screen.settle();
        assertNotSame(before, children.response);

        ArrayList<android.view.View> chat = new ArrayList<>();
        // The bottom navigation's Chat item is found by its content description and not by its
        // visible text.
        d.dashBoardFragment.spaceNavigationView.findViewsWithText(chat, "Chat", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        chat.get(0).performClick();
        ChatListActivity chats = Screen.open(ChatListActivity.class, shadowOf(d).getNextStartedActivity());
        before = chats.adapter;
        // The chat push carries a JSON click_action with userType "0" and no menuClick.
        new FirebaseDataReceiver().onReceive(app, data("Chat", "{\"userType\":\"0\"}", null));
        Screen.settle();
        assertNotSame(before, chats.adapter);
    }

    @Test
    public void aNumberedPushSentTwiceIsShownOnce() {
        // what the login stores from the society's child_security_menu_hide; numbered pushes are handled only then
        new AppPreferences(app).setLoggedIn(true);
        // The same intent with msg_id "77" is delivered twice.
        Intent notice = data("Gate", "notice", "notice").putExtra("msg_id", "77");
        new FirebaseDataReceiver().onReceive(app, notice);
        new FirebaseDataReceiver().onReceive(app, notice);
        // Only one notification may result from the two deliveries.
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }

    @Test
    public void logoutPushSignsTheGuardOut() {
        Flow.login();
        AppPreferences prefs = new AppPreferences(app);
        // Login leaves a sync pending, and the logout push must clear it.
        assertTrue(prefs.isSyncPending());
        while (shadowApp.getNextStartedActivity() != null) ;
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push("logout", "", "Signed out by the office"));
        assertFalse(prefs.isSyncPending());
        // The logout push starts DashboardActivity. That activity finishes at once and moves on to
        // FilterActivity.
        DashboardActivity again = Screen.open(DashboardActivity.class, shadowApp.getNextStartedActivity());
        assertTrue(again.isFinishing());
        assertEquals(FilterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
