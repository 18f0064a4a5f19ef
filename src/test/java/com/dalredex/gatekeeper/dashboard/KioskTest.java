/*
 * Checks the dashboard's kiosk behaviour under Robolectric: which launcher apps its home page
 * lists, which device permissions and accessibility services it asks for, what a boot does to
 * tracking, and how NotificationService drops other apps' notifications. installApp registers
 * launcher activities in the shadow package manager before the dashboard reads them. checkAgain
 * switches the society's device lock on, reruns the dashboard check and collects every intent it
 * starts. The permission test meets one requirement per round, so each round shows the next
 * request; asks and enableAccessibilityService look for and satisfy the accessibility prompt.
 */
package com.dalredex.gatekeeper.dashboard;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.admin.DevicePolicyManager;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.service.EYEAccessibilityService;
import com.dalredex.gatekeeper.service.NotificationService;
import com.dalredex.gatekeeper.service.Notifier;
import com.dalredex.gatekeeper.utility.DemoDeviceAdmin;

import app.common.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The kiosk: the allowed apps on the home page, the device permissions and services it asks for, the removal of other apps' notifications, a boot. */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {

    /**
     * Registers an activity with a MAIN/LAUNCHER filter, so a launcher query finds pkg under the
     * given label without any package being installed.
     */
    private static void installApp(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = pkg;
        ai.name = pkg + ".Main";
        ai.nonLocalizedLabel = label;
        ai.applicationInfo = new ApplicationInfo();
        ai.applicationInfo.packageName = pkg;
        pm.addOrUpdateActivity(ai);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(new ComponentName(pkg, ai.name), launcher);
    }

    @Test
    public void theHomePageListsTheAppsTheServerAllowsAndOpensOne() {
        // Three apps are installed, yet exactly two rows, Phone and Camera, must show, so what is
        // installed alone does not decide the list.
        installApp("com.android.dialer", "Phone");
        installApp("com.android.camera2", "Camera");
        installApp("com.example.game", "Game");
        DashboardActivity d = Flow.onDuty();
        // HOME brings the dashboard back; its first page shows the allowed apps fetched on going on duty
        DashboardActivity home = Screen.open(DashboardActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        RecyclerView apps = home.firstFragment.recyApps;
        // A tall layout binds every row, so each position has a holder to read its label from.
        Screen.layout(apps, 1920);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            labels.add(((TextView) apps.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(com.dalredex.gatekeeper.R.id.text)).getText().toString());
        }
        assertTrue(labels.toString(), labels.contains("Phone") && labels.contains("Camera"));
        assertEquals(labels.toString(), 2, labels.size());

        // Camera is opened through its own package, while Phone is started as an ACTION_DIAL
        // intent rather than by component.
        apps.findViewHolderForAdapterPosition(labels.indexOf("Camera")).itemView.performClick();
        assertEquals("com.android.camera2", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        apps.findViewHolderForAdapterPosition(labels.indexOf("Phone")).itemView.performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** The society's device lock is on (the server's device_lock "0"); the dashboard shows again: what it asks for. */
    private static String checkAgain(DashboardActivity d) {
        // The loop after this line drains older intents, so the returned text holds only what the
        // recheck asks for.
        d.prefs.applyString(AppConstants.KEY_DEVICE_LOCK, "0");
        while (shadowOf(d).getNextStartedActivity() != null) ;
        d.onDashboardVisible();
        Screen.settle();
        StringBuilder asked = new StringBuilder();
        // Reads until getNextStartedActivity returns null, one intent per line, so callers can
        // search the text for an action name.
        for (Intent i; (i = shadowOf(d).getNextStartedActivity()) != null; ) asked.append(i).append('\n');
        return asked.toString();
    }

    @Test
    public void onDutyTheDashboardAsksForEachMissingDevicePermissionInTurn() {
        DashboardActivity d = Flow.onDuty();
        String asked = checkAgain(d);
        // First round: without device admin only the admin request appears, and the overlay is not
        // yet asked for.
        assertTrue(asked, asked.contains(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN) && !asked.contains("OVERLAY"));

        // Making DemoDeviceAdmin the active admin meets the first requirement.
        shadowOf(d.getSystemService(DevicePolicyManager.class)).setActiveAdmin(new ComponentName(d, DemoDeviceAdmin.class));
        asked = checkAgain(d);
        // the app is the home screen: the "set default launcher" row stays hidden, the overlay permission is asked
        assertTrue(asked, asked.contains(Settings.ACTION_MANAGE_OVERLAY_PERMISSION) && !asked.contains("DEVICE_ADMIN"));
        assertEquals(View.GONE, d.dashBoardFragment.lin_change_launcher.getVisibility());

        // With overlays allowed no settings intent remains, and the next requirement shows as a
        // dialog naming Service lock.
        ShadowSettings.setCanDrawOverlays(true);
        asked = checkAgain(d);
        assertTrue(asked, !asked.contains("OVERLAY"));
        assertTrue(Screen.text(d), asks("Service lock"));

        // Enabling Notifier's accessibility service meets the last requirement, so the recheck
        // shows no dialog.
        enableAccessibilityService(Notifier.class);
        checkAgain(d);
        assertFalse(asks("Service lock"));
    }

    /** Whether a shown dialog asks to allow this accessibility service; dismisses it. */
    private static boolean asks(String service) {
        // A dialog counts if it is still showing and holds "Accessibility allow " plus the service
        // name; each one found is dismissed so a later call starts clean.
        boolean asked = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screen.find(dialog.getWindow().getDecorView(), "Accessibility allow " + service) != null) {
                asked = true;
                dialog.dismiss();
            }
        }
        return asked;
    }

    /** What the system settings list once the guard enables the service: its component's flattened name. */
    private static void enableAccessibilityService(Class<?> service) {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Both the enabled switch and the service list are written; the list holds only this one
        // component, replacing any service set before.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), service).flattenToString());
    }

    @Test
    public void withAttendanceByQrCodeGoingOnDutyAsksForTheAttendanceServiceUntilItIsEnabled() {
        DashboardActivity d = Flow.loginAs(Flow.PIN_GUARD);
        // Granting these up front leaves the accessibility dialog as the prompt the test looks for
        // when he goes on duty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.prefs.setQrAttendance(true); // as the login check stores it for a society that takes attendance by QR code
        Flow.typePin(d, "1234");
        assertTrue(asks("Service attendence"));

        enableAccessibilityService(EYEAccessibilityService.class);
        d.OFFTxt.performClick();
        Screen.settle();
        // The flag is set again before the second try so both tries take the QR attendance path;
        // the only difference is the enabled service.
        d.prefs.setQrAttendance(true);
        Flow.typePin(d, "1234");
        assertTrue(d.prefs.isOnline());
        assertFalse(asks("Service attendence"));
    }

    @Test
    public void aBootAfterTheDashboardRanTurnsTrackingOff() {
        // Logging in turns tracking on; the boot broadcast must turn it off, and settling lets
        // that work run before the flag is read.
        DashboardActivity d = Flow.login();
        assertTrue(d.prefs.isTrackingEnabled());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screen.settle();
        assertFalse(d.prefs.isTrackingEnabled());
    }

    @Test
    public void notificationsOfOtherAppsAreRemoved() {
        // The system never binds this service here, so notifications are added through the shadow
        // and onNotificationPosted is called by hand.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        ShadowNotificationListenerService shadow = Shadow.extract(service);
        Notification n = new Notification.Builder(service, "c").setContentTitle("x").build();
        // A notification from the app's own package must survive being posted.
        shadow.addActiveNotification(service.getPackageName(), 1, n);
        service.onNotificationPosted(service.getActiveNotifications()[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the app's own notification stays", 1, service.getActiveNotifications().length);

        // A second package's notification; after it is posted, no active notification from
        // com.example.chat may remain.
        shadow.addActiveNotification("com.example.chat", 7, n);
        StatusBarNotification other = null;
        for (StatusBarNotification s : service.getActiveNotifications()) {
            if (s.getPackageName().equals("com.example.chat")) other = s;
        }
        service.onNotificationPosted(other);
        shadowOf(Looper.getMainLooper()).idle();
        for (StatusBarNotification s : service.getActiveNotifications()) {
            assertTrue(s.getPackageName(), !s.getPackageName().equals("com.example.chat"));
        }
    }
}
