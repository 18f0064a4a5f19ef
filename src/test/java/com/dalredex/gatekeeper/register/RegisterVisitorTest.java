/*
 * Registers each visitor type from its floating-menu entry on the dashboard and then checks the
 * result. Each test opens its form through Gate.fab, fills and submits it, and settles. It then
 * looks up the stored row by the unique visitor name through Gate.row and checks its columns.
 * shownInList checks that the submitted form finished and that the activity it started is the IN
 * list. It then polls that list until the new name shows.
 */
package com.dalredex.gatekeeper.register;

import com.dalredex.gatekeeper.Flow;

import com.dalredex.gatekeeper.InoutNew.InOutNewActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.history.ViewWorkingUnitActivity;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.visitor.AddCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddCommonVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddDeliveryBoyActivity;
import com.dalredex.gatekeeper.visitor.AddGuestVisitorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering visitors at the gate from the dashboard's floating visitor menu. */
@RunWith(RobolectricTestRunner.class)
public class RegisterVisitorTest {

    @Test
    public void aGuestWithAPreviousVisitAPhotoAndAParkingSlot() {
        DashboardActivity d = Flow.onDuty();
        AddGuestVisitorActivity g = Gate.fab(d, d.dashBoardFragment.relativeGuest, AddGuestVisitorActivity.class);
        // a seeded visitor's number fills in the name
        g.et_mobile.getEditText().requestFocus();
        g.et_mobile.getEditText().setText("9877777777");
        g.et_name.getEditText().requestFocus();
        Screen.settle();
        assertEquals("Neha Joshi", g.et_name.getText());
        // The looked-up name is overwritten with a unique one, so that Gate.row finds this test's
        // row and no seeded visitor.
        g.et_name.setText2("Guest Ravi Kulkarni");
        g.et_block.performClick();
        // Gate.pick answers the picker that the block click opened with block "A" and flat "201".
        // The field then reads "A-201", and the row's user_id is "4", the member PickerTest also
        // gets for A-201.
        Gate.pick(g, SelectMemberActivity.class, "A", "201");
        assertEquals("A-201", g.et_block.getText().toString());
        Gate.takePhoto(g, g.findViewById(R.id.iv_camera));
        g.switch_vehicle.setChecked(true);
        // a bike slot picked before the guest turns out to come by car is not kept
        g.cb_bike.setChecked(true);
        Screen.tap(g.recy_park_list, "P-01");
        g.cb_car.setChecked(true);
        // P-01 was chosen while bike was checked. Checking car resets selectedParkingId to "0", so
        // the slot finally stored is B-01, whose parking_id is "3".
        assertEquals("0", g.selectedParkingId);
        g.et_vehical_number.setText2("MH12AB1234");
        Screen.tap(g.recy_park_list, "B-01");
        g.btn_submit.performClick();
        Screen.settle();
        Map<String, Object> v = Gate.row("visitors", "visitor_name", "Guest Ravi Kulkarni");
        assertNotNull(Screen.text(g), v);
        assertEquals("4", v.get("user_id"));
        assertEquals("3", v.get("parking_id"));
        assertEquals("MH12AB1234", v.get("vehicle_no"));
        // The photo taken by Gate.takePhoto is uploaded, so the stored profile is a server path
        // under /uploads/.
        assertTrue(String.valueOf(v.get("visitor_profile")).contains("/uploads/"));
        InOutNewActivity io = shownInList(g, "Guest Ravi Kulkarni");
        // the flat on the row opens the visitor's flats and members
        Gate.tapNear(io.getWindow().getDecorView(), "Guest Ravi Kulkarni", R.id.tv_visiting_block);
        // Tapping the flat started ViewWorkingUnitActivity. It is opened with exactly that started
        // intent, so it gets the extras the row passed.
        ViewWorkingUnitActivity units = Screen.open(ViewWorkingUnitActivity.class, shadowOf(io).getNextStartedActivity());
        assertTrue(Screen.text(units), Screen.waitFor(() -> {
            Screen.layout(units.getWindow().getDecorView());
            return Screen.text(units).contains("Meena Iyer");
        }, 5000));
    }

    /** The form has gone on to the IN list, which shows the new visitor. */
    static InOutNewActivity shownInList(android.app.Activity form, String name) {
        // The form must have finished after submit before its next started activity is read as the
        // list screen.
        assertTrue(Screen.text(form), form.isFinishing());
        InOutNewActivity io = Screen.open(InOutNewActivity.class, shadowOf(form).getNextStartedActivity());
        // The list loads after opening, so this polls for up to 5000 ms and lays out the window
        // each time.
        assertTrue(Screen.text(io), Screen.waitFor(() -> {
            Screen.layout(io.getWindow().getDecorView());
            return Screen.text(io).contains(name);
        }, 5000));
        return io;
    }

    @Test
    public void aCabWithItsCompany() {
        DashboardActivity d = Flow.onDuty();
        AddCabVisitorActivity c = Gate.fab(d, d.dashBoardFragment.relativeCab, AddCabVisitorActivity.class);
        c.et_mobile.setText2("9812340001");
        c.et_name.setText2("Cab Driver Manoj");
        // Choosing "Metro Taxi" from the company list is what makes the row's visitor_sub_type_id
        // "3".
        Screen.tap(c.recy_visit_from, "Metro Taxi");
        c.et_vehical_number.setText2("MH14CD5678");
        c.et_block.performClick();
        Gate.pick(c, SelectMemberActivity.class, "B", "101");
        Gate.takePhoto(c, c.iv_camera);
        c.btn_submit.performClick();
        Screen.settle();
        Map<String, Object> v = Gate.row("visitors", "visitor_name", "Cab Driver Manoj");
        assertNotNull(Screen.text(c), v);
        assertEquals("3", v.get("visitor_sub_type_id"));
        // Flat B-101 gives member "5", which differs from A-201's "4" and shows that the picked
        // flat decides user_id.
        assertEquals("5", v.get("user_id"));
        shownInList(c, "Cab Driver Manoj");
    }

    @Test
    public void aDeliveryPersonWithItsCompany() {
        DashboardActivity d = Flow.onDuty();
        AddDeliveryBoyActivity c = Gate.fab(d, d.dashBoardFragment.relativeDelivery, AddDeliveryBoyActivity.class);
        c.et_mobile.setText2("9812340002");
        c.et_name.setText2("Delivery Sunil");
        // Choosing "Other" brings in et_company_other. The typed "Quick Mart", not the word
        // "Other", is stored as visit_from.
        Screen.tap(c.recy_visit_from, "Other");
        c.et_company_other.setText2("Quick Mart");
        c.et_block.performClick();
        Gate.pick(c, SelectMemberActivity.class, "A", "201");
        c.btn_submit.performClick();
        Screen.settle();
        Map<String, Object> v = Gate.row("visitors", "visitor_name", "Delivery Sunil");
        assertNotNull(Screen.text(c), v);
        assertEquals("Quick Mart", v.get("visit_from"));
        shownInList(c, "Delivery Sunil");
    }

    @Test
    public void aCommonAreaVisitor() {
        DashboardActivity d = Flow.onDuty();
        AddCommonVisitorActivity c = Gate.fab(d, d.dashBoardFragment.relativeCommon, AddCommonVisitorActivity.class);
        c.et_mobile.setText2("9812340003");
        c.et_name.setText2("Electrician Arjun");
        Screen.tap(c.recy_visit_from, "Electrician");
        // A common-area visitor has no flat, so no picker is used before submitting.
        c.et_visit_reason.setText2("Lift repair");
        c.btn_submit.performClick();
        Screen.settle();
        Map<String, Object> v = Gate.row("visitors", "visitor_name", "Electrician Arjun");
        assertNotNull(Screen.text(c), v);
        // The row has inside set to "1" at once, so the visitor is already in.
        assertEquals("1", v.get("inside"));
        // it is inside at once: the exit tab lists it
        assertTrue(c.isFinishing());
        InOutNewActivity io = Screen.open(InOutNewActivity.class, shadowOf(c).getNextStartedActivity());
        // Page 1 is set without animation, so it is current before the poll below starts.
        io.viewPager.setCurrentItem(1, false);
        assertTrue(Screen.text(io), Screen.waitFor(() -> {
            Screen.layout(io.getWindow().getDecorView());
            return Screen.text(io).contains("Electrician Arjun");
        }, 5000));
    }
}
