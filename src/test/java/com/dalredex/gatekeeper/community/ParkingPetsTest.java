/*
 * Checks the parking lookup and the pet list. The member-vehicle tab is found among the activity's
 * fragments and then searched by a typed part of a number, cleared, and searched again by scanning
 * a code through AttendanceTest.scan after tapping the add button. visitorPage reaches the visitor
 * tab through OutTxt. The pet test searches the pet list by a name and by a miss.
 */
package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.parking.MemberVehicleFragment;
import com.dalredex.gatekeeper.parking.VehicleParkingActivity;
import com.dalredex.gatekeeper.parking.VisitorVehicleFragment;
import com.dalredex.gatekeeper.petScanner.ViewAllPetsActivity;
import com.dalredex.gatekeeper.safety.AttendanceTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Looking up a parked vehicle by part of its number, and the society's pets. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPetsTest {
    @Test
    public void findAMemberCarByPartOfItsNumberAndTheVisitorPage() {
        DashboardActivity d = Flow.onDuty();
        VehicleParkingActivity p = Flow.tile(d, "Parking", VehicleParkingActivity.class);
        MemberVehicleFragment members = null;
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberVehicleFragment) members = (MemberVehicleFragment) f;
        }
        // Copied into an effectively final local so the lambda can use it; if no fragment matched,
        // m is null and the wait throws.
        MemberVehicleFragment m = members;
        assertTrue(Screen.waitFor(() -> { Screen.layout(m.getView()); return Screen.find(m.getView(), "MH12AB1234") != null; }, 5000));
        // Lowercase "cd56" matches "MH12CD5678", so the search ignores case and matches inside the
        // number.
        m.etSearch.setText("cd56");
        Screen.layout(m.getView());
        assertNotNull(Screen.find(m.getView(), "MH12CD5678"));
        assertNull(Screen.find(m.getView(), "MH12AB1234"));
        m.etSearch.setText("zz99");
        assertEquals(View.VISIBLE, m.linLayNoData.getVisibility());
        // The close icon clears the search, and the full list shows again.
        Desk.click(m.imgClose);
        Screen.layout(m.getView());
        assertNotNull(Screen.find(m.getView(), "MH14EF9012"));
        Desk.click(m.fab_add);
        // Scanning a known code narrows the list to that vehicle, as typing did.
        AttendanceTest.scan(p, "VEH-2");
        Screen.layout(m.getView());
        assertNotNull(Screen.find(m.getView(), "MH12CD5678"));
        assertNull(Screen.find(m.getView(), "MH12AB1234"));
        m.etSearch.setText("MH14");
        Screen.layout(m.getView());
        assertNotNull(Screen.find(m.getView(), "MH14EF9012"));
        // The system clock moves two seconds forward, because the add button takes one tap a
        // second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the button takes one tap a second
        Desk.click(m.fab_add);
        AttendanceTest.scan(p, "VEH-404");
        // An unknown code leaves the empty-state text reading "No data".
        assertEquals("No data", m.tv_no_data.getText().toString());
        m.etSearch.setText("zz99"); // a typed miss after the unknown scan
        assertEquals(View.VISIBLE, m.linLayNoData.getVisibility());
        assertEquals("No data", m.tv_no_data.getText().toString());

        VisitorVehicleFragment v = visitorPage(p); // nobody has driven in
        assertTrue(Screen.waitFor(() -> v.linLayNoData.getVisibility() == View.VISIBLE, 5000));
        assertEquals("No data", v.tv_no_data.getText().toString());
        // Lays out again with 2200 passed to Screen.layout; the text must then take real height,
        // not merely be marked VISIBLE.
        Screen.layout(p.getWindow().getDecorView(), 2200);
        assertTrue("\"No data\" has no height", v.tv_no_data.getHeight() > 0);
    }

    /** The parking screen's visitor vehicles tab. */
    public static VisitorVehicleFragment visitorPage(VehicleParkingActivity p) {
        Desk.click(p.OutTxt);
        VisitorVehicleFragment visitors = null;
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitorVehicleFragment) visitors = (VisitorVehicleFragment) f;
        }
        assertNotNull("the visitor page was not built", visitors);
        return visitors;
    }

    @Test
    public void findAPetByNameAndNoMatch() {
        DashboardActivity d = Flow.onDuty();
        // The pet scanner entry is a view on the dashboard fragment, tapped directly by its id.
        d.dashBoardFragment.getView().findViewById(R.id.lin_pet_scanner).performClick();
        ViewAllPetsActivity pets = Desk.open(d, ViewAllPetsActivity.class);
        // A prefix of the pet's name shows the pet together with its owner's name.
        pets.spsEditText.setText2("brun");
        String found = Desk.shown(pets);
        assertTrue(found, found.contains("Bruno") && found.contains("Anil Sharma"));
        pets.spsEditText.setText2("nobody");
        Screen.layout(pets.rvPet);
        assertEquals(View.VISIBLE, pets.linLayNoData.getVisibility());
        assertFalse(Desk.shown(pets).contains("Bruno"));
    }
}
