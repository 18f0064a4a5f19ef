package com.dalredex.gatekeeper.community;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.parking.MemberVehicleFragment;
import com.dalredex.gatekeeper.parking.VehicleParkingActivity;
import com.dalredex.gatekeeper.parking.VisitorVehicleFragment;
import com.dalredex.gatekeeper.petScanner.ViewAllPetsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Looking up a parked vehicle by part of its number, and the society's pets. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPetsTest {
    @Test
    public void findAMemberCarByPartOfItsNumberAndTheVisitorPage() {
        DashboardActivity d = Desk.onDuty();
        VehicleParkingActivity p = Desk.tile(d, "Parking", VehicleParkingActivity.class);
        MemberVehicleFragment members = null;
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberVehicleFragment) members = (MemberVehicleFragment) f;
        }
        MemberVehicleFragment m = members;
        assertTrue(Screen.waitFor(() -> { Desk.layout(m.getView()); return Desk.find(m.getView(), "MH12AB1234") != null; }, 5000));
        m.etSearch.setText("cd56");
        Desk.layout(m.getView());
        System.out.println("PK1 " + Desk.shown(p));
        assertTrue(Desk.find(m.getView(), "MH12CD5678") != null);
        assertTrue(Desk.find(m.getView(), "MH12AB1234") == null);
        m.etSearch.setText("zz99");
        assertEquals(View.VISIBLE, m.linLayNoData.getVisibility());
        m.imgClose.performClick();
        Desk.layout(m.getView());
        assertTrue(Desk.find(m.getView(), "MH14EF9012") != null);

        p.OutTxt.performClick();
        Screen.settle();
        System.out.println("PK2 " + Desk.shown(p));
    }

    @Test
    public void findAPetByName() {
        DashboardActivity d = Desk.onDuty();
        d.dashBoardFragment.getView().findViewById(R.id.lin_pet_scanner).performClick();
        ViewAllPetsActivity pets = Desk.open(d, ViewAllPetsActivity.class);
        System.out.println("PT1 " + Desk.shown(pets));
        pets.spsEditText.setText2("brun");
        System.out.println("PT2 " + Desk.shown(pets));
        pets.spsEditText.setText2("nobody");
        System.out.println("PT3 " + Desk.shown(pets));
    }
}
