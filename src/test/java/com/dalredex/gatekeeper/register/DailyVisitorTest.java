package com.dalredex.gatekeeper.register;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.InoutNew.in.DailyVisitorFragment;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.fragment.AddDailyVisitorFragment;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily visitors on the IN screen's daily tab: registered for their flats, let in and out, their flats, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DailyVisitorTest {

    /** The IN screen on its daily visitors tab. */
    static DailyVisitorFragment dailyTab(DashboardActivity d) {
        d.dashBoardFragment.fbIn.performClick();
        InOutNewActivity io = Screen.open(InOutNewActivity.class, shadowOf(d).getNextStartedActivity());
        assertTrue(Screen.waitFor(() -> {
            Gate.layout(io.getWindow().getDecorView());
            return io.inTabFragment.viewPager != null;
        }, 5000));
        io.inTabFragment.viewPager.setCurrentItem(3, false);
        Screen.settle();
        Gate.layout(io.getWindow().getDecorView());
        DailyVisitorFragment f = io.inTabFragment.dailyVisitorFragment;
        assertTrue(Screen.text(io), Screen.waitFor(() -> {
            Gate.layout(io.getWindow().getDecorView());
            return f.visitorMainType != null && f.isResumed();
        }, 5000));
        return f;
    }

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
        AddDailyVisitorFragment a = (AddDailyVisitorFragment) f.getChildFragmentManager().findFragmentByTag("enkwew");
        assertNotNull(a);
        Gate.takePhoto(f.requireActivity(), a.getView().findViewById(R.id.iv_camera));
        a.etFullName.setText2(name);
        a.etMobile.setText(mobile);
        a.selectType.performClick();
        Dialog companies = ShadowDialog.getLatestDialog();
        Gate.tapNear(companies.getWindow().getDecorView(), "Maid", R.id.user_profile_image);
        companies.findViewById(R.id.done_btn).performClick();
        a.et_block.performClick();
        SelectMemberActivity pick = (SelectMemberActivity) Gate.pick(f.requireActivity(), SelectMemberActivity.class, "A", "A-201");
        Gate.tap(pick.getWindow().getDecorView(), "B");
        Gate.tap(pick.getWindow().getDecorView(), "B-101");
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
        DailyVisitorFragment f = dailyTab(Gate.onDuty());
        AddDailyVisitorFragment a = fill(f, "Maid Kavita", "9812340005");
        a.btnSubmit.performClick();
        Screen.settle();
        Map<String, Object> v = RegisterVisitorTest.row("daily_visitors", "visitor_name", "Maid Kavita");
        assertNotNull(Screen.text(f.requireActivity()), v);
        assertEquals("4,5", v.get("user_id"));
        assertEquals("Mon, Wed", v.get("week_days"));
        assertEquals("07:00 AM", v.get("in_time"));
        assertEquals(2, RegisterVisitorTest.rows("daily_units", "visitor_id", String.valueOf(v.get("visitor_id"))));

        // in, then out: the row's button each time, confirmed in the dialog
        for (String status : new String[]{"1", "0"}) {
            Gate.tapNear(shown(f, "Maid Kavita"), "Maid Kavita", R.id.civ_in);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
            Screen.settle();
            assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), status, RegisterVisitorTest.row("daily_visitors", "visitor_name", "Maid Kavita").get("visitor_status"));
        }
        assertEquals(1, RegisterVisitorTest.rows("visits", "name", "Maid Kavita"));
    }

    /** The daily list once it shows this visitor. */
    static View shown(DailyVisitorFragment f, String name) {
        assertTrue(Screen.text(f.requireActivity()), Screen.waitFor(() -> {
            Gate.layout(f.recy_in);
            return Gate.find(f.recy_in, name) != null;
        }, 5000));
        return f.recy_in;
    }
}
