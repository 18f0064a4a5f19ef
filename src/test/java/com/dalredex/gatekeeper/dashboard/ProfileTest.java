/*
 * Covers ProfileActivity and GuardNotification, both reached from a dashboard put on duty by
 * Flow.onDuty. changePin fills and submits the PIN change dialog, and yes presses the positive
 * button of the latest AlertDialog. Both settle the main looper so server replies land before
 * toasts or lists are read. The PIN test ends by setting the PIN back to 1234 so later tests keep
 * it, and the notification test checks deletions in the open list and in a freshly opened screen.
 */
package com.dalredex.gatekeeper.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.CustomNotificationActivity;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.GuardNotification;
import com.dalredex.gatekeeper.activity.ProfileActivity;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (details, PIN change, support contact, log out) and the guard's notifications. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Opens the dialog afresh for each try and finds it as the latest shown dialog; settling lets
     * the server's answer arrive before the caller reads the toast.
     */
    private static void changePin(ProfileActivity p, String old, String pin, String confirm) {
        p.btn_change_pin.performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_old_pin)).setText(old);
        ((EditText) d.findViewById(R.id.et_new_pin)).setText(pin);
        ((EditText) d.findViewById(R.id.et_confirm_pin)).setText(confirm);
        d.findViewById(R.id.btn_pin_submit).performClick();
        Screen.settle();
    }

    /**
     * Only works when the latest dialog is an androidx AlertDialog; any other dialog fails the
     * cast.
     */
    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle();
    }

    @Test
    public void profileShowsTheGuardChangesThePinAndLogsOut() {
        DashboardActivity d = Flow.onDuty();
        // Drains the intent left by going on duty so the next read is the profile screen.
        shadowOf(d).getNextStartedActivity();
        d.profile.performClick();
        ProfileActivity p = Screen.open(ProfileActivity.class, shadowOf(d).getNextStartedActivity());
        assertEquals("Suresh Patil", p.et_full_name.getText().toString());
        assertEquals(Flow.PIN_GUARD, p.et_mobile.getText().toString());
        assertEquals("9800000001", p.tvSupportNumber.getText().toString());
        // Each listed view must carry text, and a failure names the view by its resource entry.
        for (int id : new int[]{R.id.tv_type, R.id.tv_lock_status, R.id.btn_s_lang, R.id.btn_change_pin, R.id.btn_clear, R.id.btn_permission, R.id.btn_playStore,
                R.id.settingActivityBtn_sos_alert, R.id.settingActivityBtn_not_alert, R.id.settingActivityBtn_not_notification,
                R.id.tvSupportNumberTitle, R.id.tvWorkingHors, R.id.btn_action}) {
            assertFalse(p.getResources().getResourceEntryName(id), ((TextView) p.findViewById(id)).getText().toString().isEmpty());
        }
        assertFalse("the second language picker does nothing", p.findViewById(R.id.btn_set_lang).isShown() || p.findViewById(R.id.radioGuj).isShown());

        // The rules run in order: length, then confirm match, then the old PIN checked by the
        // server; each failed try leaves the PIN at 1234.
        changePin(p, "1234", "12", "12");
        assertEquals("Please enter 4 digit PIN", ShadowToast.getTextOfLatestToast());
        changePin(p, "1234", "4321", "4322");
        assertEquals("Confirm PIN is not match", ShadowToast.getTextOfLatestToast());
        changePin(p, "9999", "4321", "4321");
        assertEquals("Old MPIN does not match", ShadowToast.getTextOfLatestToast());
        changePin(p, "1234", "4321", "4321");
        assertEquals("MPIN changed", ShadowToast.getTextOfLatestToast());
        // the server keeps the new PIN: it is the old one now (and the seeded PIN is put back)
        changePin(p, "4321", "1234", "1234");
        assertEquals("MPIN changed", ShadowToast.getTextOfLatestToast());

        p.btn_s_lang.performClick();
        Intent language = shadowOf(p).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), language.getComponent().getClassName());
        // isFromSetting true tells the language screen it was opened from the profile.
        assertTrue(language.getBooleanExtra("isFromSetting", false));
        Screen.settle();

        // btn_action is the log out button: it asks first, and yes opens FilterActivity, finishes
        // the profile and leaves no sync pending.
        p.btn_action.performClick();
        assertTrue(Screen.text(p), Screen.text(p).contains("Are you sure you want to logout?"));
        yes();
        Intent start = shadowOf(p).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(p.isFinishing());
        assertFalse(p.prefs.isSyncPending());
    }

    @Test
    public void notificationsListDeleteOneAndDeleteAll() {
        DashboardActivity d = Flow.onDuty();
        shadowOf(d).getNextStartedActivity();
        // A height of zero would mean the bell has no area to tap on screen.
        assertTrue("the bell can be tapped", d.framelayoutNotification.getHeight() > 0);
        d.framelayoutNotification.performClick();
        GuardNotification n = Screen.open(GuardNotification.class, shadowOf(d).getNextStartedActivity());
        // Two notifications are expected from the server; tapping the first opens
        // CustomNotificationActivity with its title and text.
        assertEquals(2, n.notifications.size());
        RecyclerView list = n.recyclerView;
        Screen.layout(list, 1920);
        assertTrue(Screen.text(n), Screen.text(n).contains("Keep the gate 2 register"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(n).getNextStartedActivity();
        assertEquals(CustomNotificationActivity.class.getName(), open.getComponent().getClassName());
        String shown = Screen.text(Screen.open(CustomNotificationActivity.class, open));
        assertTrue(shown, shown.contains("Gate 2") && shown.contains("Keep the gate 2 register"));

        assertEquals("Notification", n.getSupportActionBar().getTitle().toString());
        // The options menu is built on a RoboMenu by hand so the Delete all title can be read.
        RoboMenu menu = new RoboMenu(n);
        n.onCreateOptionsMenu(menu);
        assertEquals("Delete all", menu.findItem(R.id.action_delete_all).getTitle().toString());
        ((GuardNotification.NotificationAdapter.Holder) list.findViewHolderForAdapterPosition(0)).ivDelete.performClick();
        assertTrue(Screen.text(n), Screen.text(n).contains("Do you want to delete this notification?"));
        yes();
        assertEquals(1, n.notifications.size());
        assertEquals("Visitors", n.notifications.get(0).getNotificationTitle());

        // Delete all is triggered by passing a RoboMenuItem with the menu id straight to
        // onOptionsItemSelected.
        n.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete_all));
        assertTrue(Screen.text(n), Screen.text(n).contains("Do you want to delete all notifications?"));
        yes();
        assertTrue(n.notifications.isEmpty());
        assertTrue(n.tv_no_data.isShown());
        assertNotNull(Screen.find(n.tv_no_data, "No data available"));
        // the server deleted them: a new visit finds none
        GuardNotification again = Screen.open(GuardNotification.class, new Intent(d, GuardNotification.class));
        assertTrue(again.notifications.isEmpty());
    }
}
