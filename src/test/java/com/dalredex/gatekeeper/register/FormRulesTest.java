/*
 * Checks that the registration forms refuse incomplete input and that the flat picker refuses
 * certain flats. Each test starts from Flow.onDuty() and opens forms through Gate.fab or the
 * DailyVisitorTest and ParcelTest helpers. After submitting, it asserts on field errors or the
 * latest toast, checks that the screen stayed open, and confirms through Gate.rows that nothing
 * was stored for the input.
 */
package com.dalredex.gatekeeper.register;

import com.dalredex.gatekeeper.Flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalredex.gatekeeper.InoutNew.in.DailyVisitorFragment;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.fragment.AddDailyVisitorFragment;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.dalredex.gatekeeper.visitor.AddCabVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddGuestVisitorActivity;
import com.dalredex.gatekeeper.visitor.AddNewParcelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The registration forms' own checks and the flat picker's rules. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @Test
    public void aGuestOrCabNeedsAMobileANameAFlatAndACompany() {
        DashboardActivity d = Flow.onDuty();
        // Only a five-digit mobile is entered, so a single submit must flag the mobile, the name
        // and the flat at once.
        AddGuestVisitorActivity g = Gate.fab(d, d.dashBoardFragment.relativeGuest, AddGuestVisitorActivity.class);
        g.et_mobile.setText2("98123");
        g.btn_submit.performClick();
        Screen.settle();
        assertEquals("Enter valid mobile number", String.valueOf(g.et_mobile.getEditText().getError()));
        assertEquals("Enter full name", String.valueOf(g.et_name.getEditText().getError()));
        assertEquals("Visiting appart number", String.valueOf(g.et_block.getError()));
        // The form stays open and the server holds nothing for that number; finishing the form
        // lets the dashboard start the cab form next.
        assertFalse(g.isFinishing());
        assertEquals(0, Gate.rows("visitors", "visitor_mobile", "98123"));
        g.finish();

        // a cab with everything but its company
        AddCabVisitorActivity c = Gate.fab(d, d.dashBoardFragment.relativeCab, AddCabVisitorActivity.class);
        c.et_mobile.setText2("9812340011");
        c.et_name.setText2("Cab Without Company");
        c.et_vehical_number.setText2("MH01ZZ0001");
        c.et_block.performClick();
        // A single pick of A-201 closes the picker, so Gate.pick has already handed the flat back
        // and only the company is left unset.
        Gate.pick(c, SelectMemberActivity.class, "A", "201");
        c.btn_submit.performClick();
        Screen.settle();
        assertEquals("Please select any company", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Gate.rows("visitors", "visitor_name", "Cab Without Company"));
    }

    @Test
    public void thePickerRefusesClosedFlatsAndEmptyOnesForDailyVisitors() {
        DashboardActivity d = Flow.onDuty();
        AddGuestVisitorActivity g = Gate.fab(d, d.dashBoardFragment.relativeGuest, AddGuestVisitorActivity.class);
        g.et_block.performClick();
        // B-102 is closed: the picker shows a toast and stays open, so Gate.pick returns it
        // without handing anything back.
        Activity p = Gate.pick(g, SelectMemberActivity.class, "B", "102");
        assertEquals("Selected unit is closed", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        // an empty flat may take a guest: the flat comes back with no member
        Screen.tap(p.getWindow().getDecorView(), "A");
        Screen.tap(p.getWindow().getDecorView(), "202");
        // A-202 has no member, yet the guest picker closes on it; the flat comes back as the text
        // A-202, unit id "4" and an empty user id.
        assertTrue(p.isFinishing());
        Gate.returnResult(g, Gate.pickerIntent, p);
        assertEquals("A-202", g.et_block.getText().toString());
        assertEquals("4", g.unitId);
        assertEquals("", g.userId);

        // but not a daily visitor
        Intent daily = new Intent(d, SelectMemberActivity.class).putExtra("flg", "dailyVisitor").putExtra("userId", "");
        SelectMemberActivity m = Screen.open(SelectMemberActivity.class, daily);
        View root = m.getWindow().getDecorView();
        assertTrue(Screen.waitFor(() -> { Screen.layout(root); return Screen.find(root, "A") != null; }, 5000));
        Screen.tap(root, "A");
        Screen.tap(root, "202");
        assertEquals("Selected unit is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
    }

    @Test
    public void aParcelNeedsItsPhotoAndADailyVisitorItsName() {
        DashboardActivity d = Flow.onDuty();
        // parcelForm fills every field except the photo, so the photo check alone must block the
        // submit.
        AddNewParcelActivity p = ParcelTest.parcelForm(d, "Courier Without Photo");
        p.btn_submit.performClick();
        Screen.settle();
        assertEquals("Please add a photo of the parcel", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertEquals(0, Gate.rows("parcels", "delivery_boy_name", "Courier Without Photo"));

        DailyVisitorFragment f = DailyVisitorTest.dailyTab(d);
        // fill supplies the photo, mobile, company, flats, times and days but an empty name, so
        // the name error alone stops the save and the form fragment stays added.
        AddDailyVisitorFragment a = DailyVisitorTest.fill(f, "", "9812340012");
        a.btnSubmit.performClick();
        Screen.settle();
        assertEquals("Required", String.valueOf(a.etFullName.getEditText().getError()));
        assertTrue(a.isAdded());
        assertEquals(0, Gate.rows("daily_visitors", "visitor_mobile", "9812340012"));
    }
}
