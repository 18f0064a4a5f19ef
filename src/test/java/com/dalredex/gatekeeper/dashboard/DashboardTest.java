/*
 * Drives the dashboard under Robolectric after a login made by the Flow helpers. Results are
 * checked in the activity's prefs, in the latest toast, in the intents the activity starts and in
 * the gatekeepers rows that StandInServer holds. Each test starts from loginAs, which leaves the
 * guard off duty, or from onDuty, and then taps views that DashboardActivity and its
 * DashBoardFragment expose as fields. Started intents are consumed one at a time with
 * getNextStartedActivity, so an intent left by an earlier step must be drained before a later
 * assertion reads the next one. backToTheStart is shared by the session tests: it reruns the
 * dashboard's login check and expects a return to FilterActivity.
 */
package com.dalredex.gatekeeper.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ParcelActivity;
import com.dalredex.gatekeeper.activity.ProfileActivity;
import com.dalredex.gatekeeper.buildingResources.ViewBuildingResourcesActivity;
import com.dalredex.gatekeeper.chatMember.ChatListActivity;
import com.dalredex.gatekeeper.childSecurity.ChildSecurityActivity;
import com.dalredex.gatekeeper.dashBoard.DashBoardFragment;
import com.dalredex.gatekeeper.guidevideo.GuideVideoActivity;
import com.dalredex.gatekeeper.history.GetHistoryActivity;
import com.dalredex.gatekeeper.lostandfound.LostAndFoundActivity;
import com.dalredex.gatekeeper.members.MembersActivity;
import com.dalredex.gatekeeper.mPIN.LockPinDialogFragment;
import com.dalredex.gatekeeper.parking.VehicleParkingActivity;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;
import com.dalredex.gatekeeper.sos.SOSActivity;
import com.dalredex.gatekeeper.visitor.AddCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddCommonVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.AddGuestVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddNewParcelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import app.network.GatekeeperApi;
import server.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard after login: going on and off duty with the lock PIN, its tiles, the login check. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void onDutyWithTheLockPinAndOffDutyAgain() throws Exception {
        // A file in the public Pictures folder that the app did not write; the assertion after
        // loginAs proves the login leaves it in place.
        File own = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "family.jpg");
        own.getParentFile().mkdirs();
        // One byte is enough, since later only the file's existence is checked.
        Files.write(own.toPath(), new byte[]{1});
        DashboardActivity d = Flow.loginAs(Flow.PIN_GUARD);
        assertTrue("the phone's own photos stay", own.exists());
        // Logging in alone does not put the guard on duty: the local flag and row index 1 of the
        // server's gatekeepers table both read off.
        assertFalse(d.prefs.isOnline());
        assertEquals("0", StandInServer.start().rows("gatekeepers").get(1).get("on_duty"));
        // off duty, a tile asks the guard to go online first
        d.dashBoardFragment.fbIn.performClick();
        assertTrue(Screen.text(d), Screen.text(d).contains("You are offline"));
        assertNull(shadowOf(d).getNextStartedActivity());
        d.confirmDialog.dismiss();

        // A wrong PIN keeps the same pad added and the guard offline; that pad is checked again
        // after the right PIN to show it closes.
        LockPinDialogFragment pad = Flow.typePin(d, "9999");
        assertEquals("Invalid MPIN, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(pad.isAdded());
        assertFalse(d.prefs.isOnline());

        // 1234 is the PIN PIN_GUARD is expected to have; accepting it sets the local flag, fills
        // txt_mac with the guard's name and turns on_duty to "1" on the server.
        Flow.typePin(d, "1234");
        assertEquals("On duty", ShadowToast.getTextOfLatestToast());
        assertFalse(pad.isAdded());
        assertTrue(d.prefs.isOnline());
        assertEquals("Suresh Patil", d.txt_mac.getText().toString());
        assertEquals("1", StandInServer.start().rows("gatekeepers").get(1).get("on_duty"));

        // Going off duty waits on a server reply, so the looper is settled before the toast and
        // the flag are read.
        d.OFFTxt.performClick();
        Screen.settle();
        assertEquals("Off duty", ShadowToast.getTextOfLatestToast());
        assertFalse(d.prefs.isOnline());

        // his login ended on the server (he logged out on another phone): the PIN is refused
        ApiClient.create(GatekeeperApi.class, d.prefs.getFullBaseUrl(), d.prefs.getKey())
                .logoutGatekeeper("user_logout", "1", d.prefs.getCompanyId(), d.prefs.getLanguageId()).toBlocking().first();
        // The PIN is right, yet after the server-side logout the pad refuses it and asks for a new
        // login; on_duty stays "0" as the off-duty step left it.
        Flow.typePin(d, "1234");
        assertEquals("Please login again", ShadowToast.getTextOfLatestToast());
        assertFalse(d.prefs.isOnline());
        assertEquals("0", StandInServer.start().rows("gatekeepers").get(1).get("on_duty"));
    }

    @Test
    public void theFirstPinFromTheSocietyAsksForTheGuardsOwnWhichThenPutsHimOnDuty() {
        // GUARD_MOBILE has no PIN of his own yet: 0000, the society's first PIN, still puts him on
        // duty, and the login check then opens the dialog to create one.
        DashboardActivity d = Flow.loginAs(Flow.GUARD_MOBILE);
        Flow.typePin(d, "0000");
        assertTrue(Screen.text(d), d.prefs.isOnline());
        Dialog create = ShadowDialog.getLatestDialog(); // the login check says no PIN of his own yet
        assertTrue(create.isShowing());
        EditText pin = create.findViewById(com.dalredex.gatekeeper.R.id.etSetPin);
        EditText confirm = create.findViewById(com.dalredex.gatekeeper.R.id.etSetConfirmPin);
        View add = create.findViewById(com.dalredex.gatekeeper.R.id.btn_emergency_add);
        // Three digits fail the length rule before the confirm field is compared, so confirm can
        // stay empty on this try.
        pin.setText("567");
        add.performClick();
        assertEquals("Please enter 4 digit PIN", ShadowToast.getTextOfLatestToast());
        pin.setText("5678");
        // Four digits with a different confirm value fail the second rule, the match check.
        confirm.setText("5670");
        add.performClick();
        assertEquals("Confirm PIN is not match", ShadowToast.getTextOfLatestToast());
        confirm.setText("5678");
        add.performClick();
        // Saving goes through the server; settling lets the reply close the dialog and show the
        // toast.
        Screen.settle();
        assertEquals("MPIN set", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isShowing());

        d.OFFTxt.performClick();
        Screen.settle();
        assertFalse(d.prefs.isOnline());
        // With his own PIN saved, 0000 is refused and 5678 puts him on duty. The latest dialog is
        // still the closed create dialog, so no second one was shown.
        Flow.typePin(d, "0000");
        assertEquals("Invalid MPIN, try again", ShadowToast.getTextOfLatestToast());
        Flow.typePin(d, "5678");
        assertTrue(d.prefs.isOnline());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // asked once only
    }

    @Test
    public void everyTileAndBottomBarItemOpensItsScreen() {
        // The guard must be on duty, since an off-duty tile tap only shows the offline notice.
        DashboardActivity d = Flow.onDuty();
        DashBoardFragment f = d.dashBoardFragment;
        RecyclerView grid = f.recy_menu;
        // A tall layout binds every tile; otherwise findViewHolderForAdapterPosition returns null
        // for positions off screen.
        Screen.layout(grid, 4000);
        // Expected screens by tile title, removed as each is matched, so any left at the end were
        // missing from the grid. Tiles not in the map are tapped but not checked, apart from SOS.
        Map<String, Class<? extends Activity>> tiles = new LinkedHashMap<>();
        tiles.put("Gate parcel", ParcelActivity.class);
        tiles.put("Member", MembersActivity.class);
        tiles.put("Parking", VehicleParkingActivity.class);
        tiles.put("Child", ChildSecurityActivity.class);
        tiles.put("Resource", ViewBuildingResourcesActivity.class);
        tiles.put("Lost found", LostAndFoundActivity.class);
        tiles.put("Guide video", GuideVideoActivity.class);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            String title = ((TextView) tile.findViewById(com.dalredex.gatekeeper.R.id.tv_menu_title)).getText().toString();
            tile.performClick();
            Intent started = shadowOf(d).getNextStartedActivity();
            if (title.equals("SOS")) { // the SOS screen asks for the PIN verified on going on duty
                assertNull(started);
                // Idling lets the SOS PIN pad attach; btnNumPads is indexed by digit, so c - '0'
                // turns '1' into index 1.
                shadowOf(Looper.getMainLooper()).idle();
                for (char c : "1234".toCharArray()) {
                    f.sosPinDialogFragment.btnNumPads.get(c - '0').performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
                started = shadowOf(d).getNextStartedActivity();
                assertEquals(SOSActivity.class.getName(), started.getComponent().getClassName());
            }
            if (tiles.containsKey(title)) {
                assertNotNull(title, started);
                assertEquals(title, tiles.remove(title).getName(), started.getComponent().getClassName());
            }
        }
        assertTrue("tiles not shown: " + tiles.keySet(), tiles.isEmpty());

        // fbIn and fbOut open the same InOutNewActivity on tab 0 and tab 1; the -1 default makes a
        // missing extra fail the check.
        f.fbIn.performClick();
        Intent in = shadowOf(d).getNextStartedActivity();
        assertEquals(InOutNewActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(0, in.getIntExtra("tabPosition", -1));
        f.fbOut.performClick();
        assertEquals(1, shadowOf(d).getNextStartedActivity().getIntExtra("tabPosition", -1));

        Map<String, Class<? extends Activity>> bar = new LinkedHashMap<>();
        bar.put("History", GetHistoryActivity.class);
        bar.put("Chat", ChatListActivity.class);
        bar.put("Settings", ProfileActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> item : bar.entrySet()) {
            ArrayList<View> found = new ArrayList<>();
            // Bar items are found by content description, so the map keys must equal those
            // descriptions; the first match is tapped.
            f.spaceNavigationView.findViewsWithText(found, item.getKey(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            found.get(0).performClick();
            assertEquals(item.getKey(), item.getValue().getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        }
        // The toolbar's profile button opens ProfileActivity, the same screen as the Settings
        // item.
        d.profile.performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // the centre button opens the visitor options, each opens its form
        Map<View, Class<? extends Activity>> options = new LinkedHashMap<>();
        options.put(f.relativeCommon, AddCommonVisitorActivity.class);
        options.put(f.relativeParcel, AddNewParcelActivity.class);
        options.put(f.relativeDelivery, AddDeliveryBoyActivity.class);
        options.put(f.relativeGuest, AddGuestVisitorActivity.class);
        options.put(f.relativeCab, AddCabVisitorActivity.class);
        options.put(f.relativeChild, ChildSecurityActivity.class);
        for (Map.Entry<View, Class<? extends Activity>> option : options.entrySet()) {
            // Hiding the options before each pass proves it is fab_add_visitor that shows them.
            // The Child option opens ChildSecurityActivity, as the Child tile does.
            f.hideFloating();
            assertFalse(option.getKey().isShown());
            f.fab_add_visitor.performClick();
            assertTrue(option.getKey().isShown());
            option.getKey().performClick();
            Intent form = shadowOf(d).getNextStartedActivity();
            assertNotNull(option.getValue().getSimpleName(), form);
            assertEquals(option.getValue().getName(), form.getComponent().getClassName());
        }
    }

    @Test
    public void aLoginTheServerNoLongerKnowsGoesBackToTheStart() {
        DashboardActivity d = Flow.onDuty();
        // Drains the intent left by going on duty so backToTheStart reads only what the recheck
        // starts.
        shadowOf(d).getNextStartedActivity();
        // The test relies on the server rejecting this company id in the login check.
        d.prefs.setCompanyId("404");
        backToTheStart(d);
    }

    @Test
    public void aSessionLoggedOutElsewhereOrReplacedGoesBackToTheStart() {
        DashboardActivity d = Flow.onDuty();
        shadowOf(d).getNextStartedActivity();
        // the guard logs out on another phone: this one's session is over
        ApiClient.create(GatekeeperApi.class, d.prefs.getFullBaseUrl(), d.prefs.getKey())
                .logoutGatekeeper("user_logout", "1", d.prefs.getCompanyId(), d.prefs.getLanguageId()).toBlocking().first();
        backToTheStart(d);

        // A fresh onDuty gives a new dashboard, since backToTheStart finished the previous one.
        d = Flow.onDuty();
        shadowOf(d).getNextStartedActivity();
        d.prefs.applyString("token", "token-of-an-older-login"); // he has logged in since with another token
        backToTheStart(d);
    }

    /**
     * Runs the check the dashboard makes on becoming visible and expects it to open
     * FilterActivity, finish the dashboard and leave no sync pending. Callers drain earlier
     * intents first, because only the next started intent is read.
     */
    static void backToTheStart(DashboardActivity d) {
        d.onDashboardVisible();
        Screen.settle();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(d.isFinishing());
        assertFalse(d.prefs.isSyncPending());
    }
}
