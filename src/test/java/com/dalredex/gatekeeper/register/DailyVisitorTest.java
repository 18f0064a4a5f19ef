/*
 * Drives the daily visitor flow end to end through Robolectric. dailyTab opens the IN screen from
 * the dashboard and switches to its daily tab. fill completes that tab's add form. shown waits
 * until a name appears in the tab's list, then returns the list so Gate.tapNear can search it.
 * Each test starts from Flow.onDuty(), acts only through taps, dialogs and started intents, and
 * then checks the StandInServer rows through Gate.row and Gate.rows; fill must come after dailyTab
 * because it clicks the tab's add button.
 */
package com.dalredex.gatekeeper.register;

import com.dalredex.gatekeeper.Flow;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.InoutNew.in.DailyVisitorFragment;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DailyVisitorActivity;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.WorkingHomeDailyVisitorActivity;
import com.dalredex.gatekeeper.fragment.WorkingHomeDailyVisitorDetails;
import com.google.android.material.chip.Chip;
import com.dalredex.gatekeeper.fragment.AddDailyVisitorFragment;
import com.dalredex.gatekeeper.history.DailyVisitorHistoryFragment;
import com.dalredex.gatekeeper.inout.HistoryTest;
import com.dalredex.gatekeeper.inout.InOutTest;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily visitors on the IN screen's daily tab: registered for their flats, let in and out, their flats, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DailyVisitorTest {

    /** The IN screen on its daily visitors tab. */
    static DailyVisitorFragment dailyTab(DashboardActivity d) {
        // Tapping IN starts InOutNewActivity; its intent is taken from the dashboard's shadow and
        // opened with Screen.open.
        d.dashBoardFragment.fbIn.performClick();
        InOutNewActivity io = Screen.open(InOutNewActivity.class, shadowOf(d).getNextStartedActivity());
        // The pager exists only after layout, so each poll lays the window out again until
        // viewPager is set or the 5000 limit ends the wait.
        assertTrue(Screen.waitFor(() -> {
            Screen.layout(io.getWindow().getDecorView());
            return io.inTabFragment.viewPager != null;
        }, 5000));
        // Page index 3 is the daily visitors tab; false jumps straight there with no scroll
        // animation, so one settle and one layout are enough.
        io.inTabFragment.viewPager.setCurrentItem(3, false);
        Screen.settle();
        Screen.layout(io.getWindow().getDecorView());
        DailyVisitorFragment f = io.inTabFragment.dailyVisitorFragment;
        // The fragment counts as ready once visitorMainType is bound and it has resumed; if it
        // never does, the screen's text becomes the failure message.
        assertTrue(Screen.text(io), Screen.waitFor(() -> {
            Screen.layout(io.getWindow().getDecorView());
            return f.visitorMainType != null && f.isResumed();
        }, 5000));
        return f;
    }

    /**
     * Clicks the field to open the time dialog, sets the hour with minute 0 and confirms; for
     * example, hour 7 gives the stored in_time "07:00 AM". The cast fails if the click showed any
     * other kind of dialog.
     */
    static void pickTime(View field, int hour) {
        field.performClick();
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(hour, 0);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Fills the daily visitor form: photo, name, mobile, company, two flats, times and days. */
    static AddDailyVisitorFragment fill(DailyVisitorFragment f, String name, String mobile) {
        f.btn_add_visitor.performClick();
        Screen.settle();
        // The add form is a child of the tab fragment, found under the tag "enkwew"; null here
        // means the add button showed nothing.
        AddDailyVisitorFragment a = (AddDailyVisitorFragment) f.getChildFragmentManager().findFragmentByTag("enkwew");
        assertNotNull(a);
        Gate.takePhoto(f.requireActivity(), a.getView().findViewById(R.id.iv_camera));
        a.etFullName.setText2(name);
        a.etMobile.setText(mobile);
        a.selectType.performClick();
        Dialog companies = ShadowDialog.getLatestDialog();
        // Picks the Maid company by tapping the profile image nearest that text in the dialog,
        // then closes the dialog with done.
        Gate.tapNear(companies.getWindow().getDecorView(), "Maid", R.id.user_profile_image);
        companies.findViewById(R.id.done_btn).performClick();
        a.et_block.performClick();
        // For a daily visitor the picker stays open after A-201, so the test also taps B-101 and
        // presses ok; returnResult then uses the intent that Gate.pick stored.
        SelectMemberActivity pick = (SelectMemberActivity) Gate.pick(f.requireActivity(), SelectMemberActivity.class, "A", "201");
        Screen.tap(pick.getWindow().getDecorView(), "B");
        Screen.tap(pick.getWindow().getDecorView(), "101");
        pick.okView.performClick();
        Gate.returnResult(f.requireActivity(), Gate.pickerIntent, pick);
        pickTime(a.et_start_time, 7);
        pickTime(a.et_end_time, 11);
        a.monday.setChecked(true);
        a.wednesday.setChecked(true);
        return a;
    }

    @Test
    public void aDailyVisitorForTwoFlatsIsLetInAndOut() {
        DashboardActivity d = Flow.onDuty();
        DailyVisitorFragment f = dailyTab(d);
        AddDailyVisitorFragment a = fill(f, "Maid Kavita", "9812340005");
        a.btnSubmit.performClick();
        Screen.settle();
        // user_id joins the two flats' member ids with a comma, and daily_units holds one row per
        // flat, so two rows.
        Map<String, Object> v = Gate.row("daily_visitors", "visitor_name", "Maid Kavita");
        assertNotNull(Screen.text(f.requireActivity()), v);
        assertEquals("4,5", v.get("user_id"));
        assertEquals("Mon, Wed", v.get("week_days"));
        assertEquals("07:00 AM", v.get("in_time"));
        assertEquals(2, Gate.rows("daily_units", "visitor_id", String.valueOf(v.get("visitor_id"))));

        // in, then out: the row's button each time, confirmed in the dialog
        for (String status : new String[]{"1", "0"}) {
            // The first pass lets the visitor in and expects visitor_status "1"; the second lets
            // them out and expects "0". The latest toast becomes the failure message.
            Gate.tapNear(shown(f, "Maid Kavita"), "Maid Kavita", R.id.civ_in);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            Screen.settle();
            assertEquals(ShadowToast.getTextOfLatestToast(), status, Gate.row("daily_visitors", "visitor_name", "Maid Kavita").get("visitor_status"));
        }
        // Together, the in and the out leave a single row in visits.
        assertEquals(1, Gate.rows("visits", "name", "Maid Kavita"));
        // The daily history is the fragment at index 2 in the manager that holds the fragment
        // HistoryTest.openHistory returns.
        DailyVisitorHistoryFragment history = (DailyVisitorHistoryFragment) HistoryTest.openHistory(d).getParentFragmentManager().getFragments().get(2);
        assertFalse("a daily visitor comes by his schedule, not re-invited", InOutTest.need(history.Recy_history, "Maid Kavita").findViewById(R.id.tvReInvite).isShown());
    }

    @Test
    public void aDailyVisitorsFlatsAreAddedAndRemovedThenTheVisitorIsDeleted() {
        DailyVisitorFragment f = dailyTab(Flow.onDuty());
        fill(f, "Cook Ramesh", "9812340006").btnSubmit.performClick();
        Screen.settle();
        // The visitor id links the visitor row to its daily_units rows and is used for every later
        // count.
        String id = String.valueOf(Gate.row("daily_visitors", "visitor_name", "Cook Ramesh").get("visitor_id"));
        // Tapping the row's units area starts WorkingHomeDailyVisitorActivity; once B-101 shows
        // there, its list has loaded.
        Gate.tapNear(shown(f, "Cook Ramesh"), "Cook Ramesh", R.id.lyt_units);
        WorkingHomeDailyVisitorActivity w = Screen.open(WorkingHomeDailyVisitorActivity.class,
                shadowOf(f.requireActivity()).getNextStartedActivity());
        View units = w.getWindow().getDecorView();
        assertTrue(Screen.text(w), Screen.waitFor(() -> { Screen.layout(units); return Screen.find(units, "B-101") != null; }, 5000));

        // a third flat, from the form on the add button
        w.fab_add.performClick();
        Screen.settle();
        WorkingHomeDailyVisitorDetails add = (WorkingHomeDailyVisitorDetails) w.getSupportFragmentManager().findFragmentByTag("new");
        add.et_block.performClick();
        // As in fill, the picker stays open until ok is pressed, and the stored pickerIntent
        // routes its result back to w.
        SelectMemberActivity pick = (SelectMemberActivity) Gate.pick(w, SelectMemberActivity.class, "A", "102");
        pick.okView.performClick();
        Gate.returnResult(w, Gate.pickerIntent, pick);
        add.et_valid_till.performClick();
        Screen.settle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 5 is June and the flat is valid till 30 June
        // 2030.
        date.updateDate(2030, 5, 30);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickTime(add.et_start_time, 8);
        pickTime(add.et_out_time, 10);
        ((Chip) add.weekdays.getChildAt(0)).setChecked(true);
        // Once the flat, date, times and first weekday chip are set, adding stores a third
        // daily_units row for this visitor.
        add.btn_add_unit.performClick();
        Screen.settle();
        assertEquals(3, Gate.rows("daily_units", "visitor_id", id));
        assertTrue(Screen.text(w), Screen.waitFor(() -> { Screen.layout(units); return Screen.find(units, "A-102") != null; }, 5000));

        // one flat off again, confirmed
        Gate.tapNear(units, "A-102", R.id.iv_delete);
        // Deletion waits for the confirm dialog; after it, only the two flats from fill remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Screen.settle();
        assertEquals(2, Gate.rows("daily_units", "visitor_id", id));

        // the visitor off the list, confirmed
        Gate.tapNear(shown(f, "Cook Ramesh"), "Cook Ramesh", R.id.iv_delete);
        // Deleting the visitor also removes every one of their daily_units rows, and after a fresh
        // layout the list no longer shows the name.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        Screen.settle();
        assertEquals(0, Gate.rows("daily_visitors", "visitor_id", id));
        assertEquals(0, Gate.rows("daily_units", "visitor_id", id));
        Screen.layout(f.recy_in);
        assertEquals(null, Screen.find(f.recy_in, "Cook Ramesh"));
    }

    @Test
    public void theDailyVisitorScreenListsThemWhenOpened() {
        DashboardActivity d = Flow.onDuty();
        // The activity is opened directly; this test never adds "Lata Pawar", so that row must
        // come from data the server already holds.
        DailyVisitorActivity a = Screen.open(DailyVisitorActivity.class, new Intent(d, DailyVisitorActivity.class));
        assertTrue(Screen.text(a), Screen.waitFor(() -> {
            Screen.layout(a.getWindow().getDecorView());
            return Screen.text(a).contains("Lata Pawar");
        }, 5000));
    }

    /** The daily list once it shows this visitor. */
    static View shown(DailyVisitorFragment f, String name) {
        // Lays out recy_in again on each poll, since rows appear only after the list loads and
        // binds.
        assertTrue(Screen.text(f.requireActivity()), Screen.waitFor(() -> {
            Screen.layout(f.recy_in);
            return Screen.find(f.recy_in, name) != null;
        }, 5000));
        // Returns the whole list rather than the row, so Gate.tapNear can climb up from the name's
        // view to the button it wants.
        return f.recy_in;
    }
}
