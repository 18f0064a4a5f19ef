package com.dalredex.gatekeeper.staff;

import com.dalredex.gatekeeper.Flow;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.buildingResources.AddNewBuildingResourceActivity;
import com.dalredex.gatekeeper.buildingResources.BasicDetailsFragment;
import com.dalredex.gatekeeper.buildingResources.IdentityDocFragment;
import com.dalredex.gatekeeper.buildingResources.ViewBuildingResourcesActivity;
import com.dalredex.gatekeeper.buildingResources.WorkingUnitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import app.common.AppState;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Building resources: the staff list, the three-step wizard, edit, delete and their flats. */
@RunWith(RobolectricTestRunner.class)
public class BuildingResourceTest {
    /**
     * Returns the first resource whose emp_name equals the name exactly, or null; the delete test
     * relies on that null to prove removal.
     */
    static Map<String, Object> stored(String name) {
        for (Map<String, Object> r : StandInServer.start().rows("resources")) {
            if (name.equals(r.get("emp_name"))) return r;
        }
        return null;
    }

    /**
     * Counts the unit rows for one employee. The id goes through String.valueOf before comparing,
     * so a non-string id such as the Integer 7 still matches a stored "7".
     */
    static int flats(Object empId) {
        int n = 0;
        for (Map<String, Object> u : StandInServer.start().rows("resource_units")) {
            if (String.valueOf(empId).equals(u.get("emp_id"))) n++;
        }
        return n;
    }

    /** Picks the row with this text in the list dialog on screen and taps Done. */
    static void choose(String text) {
        // Works on the latest dialog, so the list dialog must be the last one shown; the assertion
        // names the missing text when no row holds it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = Gate.row((RecyclerView) dialog.findViewById(R.id.area_list_rv), text);
        assertNotNull(text, row);
        row.performClick();
        dialog.findViewById(R.id.done_btn).performClick();
        Screen.settle();
    }

    static void next(AddNewBuildingResourceActivity w) {
        w.btnNext.performClick();
        Screen.settle();
    }

    /** The wizard from the list's add button: a housekeeper for flat A-101, with photo and both sides of her id. */
    static ViewBuildingResourcesActivity addMaid(DashboardActivity d, String name, String mobile) {
        ViewBuildingResourcesActivity list = Flow.tile(d, "Resource", ViewBuildingResourcesActivity.class);
        // The add button must be shown (or about to be) before it is tapped, and the tap only
        // records the wizard intent, which is opened on the next line.
        assertTrue(list.fab_add_building_resource.isOrWillBeShown());
        list.fab_add_building_resource.performClick();
        AddNewBuildingResourceActivity w = Screen.open(AddNewBuildingResourceActivity.class, shadowOf(list).getNextStartedActivity());
        BasicDetailsFragment basic = AppState.basicDetailsFragment;
        // Opening the category dialog and choosing from it fills the first required field; the
        // others follow in the order the wizard checks them.
        basic.getView().findViewById(R.id.relStaffCategory).performClick();
        choose("Housekeeping");
        basic.editFullName.setText2(name);
        basic.editMobileNo.setText(mobile);
        // Tapping the block field starts the flat picker for a result, and pickFlat answers that
        // pending start with flat A-101.
        basic.et_block.performClick();
        Gate.pickFlat(w, "1", "A", "1", "1", "101", "1");
        next(w);
        // next only moves to page 1 when every basic-details field passes; a refusal would keep
        // the pager on page 0.
        assertEquals(1, w.viewPager.getCurrentItem());
        IdentityDocFragment doc = AppState.identityDocFragment;
        // Three camera trips in a row (face, id front, id back); each takePhoto consumes the
        // latest for-result start from the wizard, so each tap must come right before its own
        // takePhoto.
        doc.lin_camera.performClick();
        Gate.takePhoto(w, Gate.photo("face"));
        doc.relFrontImage.performClick();
        Gate.takePhoto(w, Gate.photo("front"));
        doc.relBackImage.performClick();
        Gate.takePhoto(w, Gate.photo("back"));
        next(w);
        assertEquals(2, w.viewPager.getCurrentItem());
        String confirm = Screen.text(w);
        // The confirm page must show the name, the mobile with the "+91" prefix, and the chosen
        // category before submitting.
        assertTrue(confirm, confirm.contains(name) && confirm.contains("+91" + mobile) && confirm.contains("Housekeeping"));
        w.btnSubmit.performClick();
        Screen.settle();
        assertEquals("Building resource added", ShadowToast.getTextOfLatestToast());
        assertTrue(w.isFinishing());
        // The list is opened again from the tile so it reloads and holds the new row.
        return Flow.tile(d, "Resource", ViewBuildingResourcesActivity.class);
    }

    @Test
    public void findStaffByNameAndByType() {
        ViewBuildingResourcesActivity a = Flow.tile(Flow.onDuty(), "Resource", ViewBuildingResourcesActivity.class);
        // A seeded staff row is present before searching, and searching in lower case still finds
        // it.
        assertNotNull(Gate.row(a.recyclerhistory, "Sunita Devi"));
        a.etSearch.setText("sunita");
        assertNotNull(Gate.row(a.recyclerhistory, "Sunita Devi"));
        // Every row left after filtering contains the query, compared in lower case.
        for (int i = 0; i < a.resourceAdapter.getItemCount(); i++) {
            assertTrue(a.resourceAdapter.filteredResources.get(i).getEmpName().toLowerCase().contains("sunita"));
        }
        a.etSearch.setText("no such staff");
        // A query with no match hides the list and shows the empty text; clearing the query
        // restores the full list for the filter part.
        assertEquals(View.VISIBLE, a.tv_no_History.getVisibility());
        assertEquals(View.GONE, a.recyclerhistory.getVisibility());
        a.etSearch.setText("");

        a.imgFilter.performClick();
        Screen.settle();
        choose("Housekeeping");
        assertEquals(View.VISIBLE, a.llFilter.getVisibility());
        assertEquals("Housekeeping", a.tvSelectedDate.getText().toString());
        assertNotNull(Gate.row(a.recyclerhistory, "Sunita Devi"));
        // Each row left by the category filter carries the type id the test expects for
        // Housekeeping, and the filter bar shows the chosen name.
        for (int i = 0; i < a.resourceAdapter.getItemCount(); i++) {
            assertEquals("2", a.resourceAdapter.filteredResources.get(i).getEmpTypeId());
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        a.imgFilter.performClick();
        Screen.settle();
        choose("Plumber");
        // A category with no staff shows the empty text.
        assertEquals(View.VISIBLE, a.tv_no_History.getVisibility());
    }

    @Test
    public void addAMaidInTheWizardThenDeleteHer() {
        // The mobile is "97" plus an eight-digit number: 10000000 + nanoTime % 89999999 lies from
        // 10000000 to 99999998, so e.g. a remainder of 5 gives "9710000005", always ten digits.
        String name = "Kamla " + System.nanoTime() % 100000, mobile = "97" + (10000000 + System.nanoTime() % 89999999);
        ViewBuildingResourcesActivity list = addMaid(Flow.onDuty(), name, mobile);
        Map<String, Object> r = stored(name);
        assertNotNull(r);
        assertEquals(mobile, r.get("emp_mobile"));
        assertEquals("2", r.get("emp_type_id"));
        // All three photo fields (profile and both id sides) must be stored non-empty.
        for (String k : new String[]{"emp_profile", "emp_id_proof", "emp_id_proof1"}) {
            assertFalse(k, String.valueOf(r.get(k)).isEmpty());
        }
        // The one flat chosen in the wizard is stored as exactly one unit row.
        assertEquals(1, flats(r.get("emp_id")));
        View row = Gate.row(list.recyclerhistory, name);
        assertNotNull(row);

        // Delete goes through a confirm dialog; afterwards the row is gone both from the server
        // and from the list.
        row.findViewById(R.id.ivDelete).performClick();
        Gate.confirm();
        assertNull(stored(name));
        assertNull(Gate.row(list.recyclerhistory, name));
    }

    @Test
    public void editHerMobileAndTheFlatsSheWorksIn() {
        String name = "Lata " + System.nanoTime() % 100000, mobile = "96" + (10000000 + System.nanoTime() % 89999999);
        DashboardActivity d = Flow.onDuty();
        ViewBuildingResourcesActivity list = addMaid(d, name, mobile);
        Object id = stored(name).get("emp_id");

        Gate.row(list.recyclerhistory, name).findViewById(R.id.tvEdit).performClick();
        AddNewBuildingResourceActivity w = Screen.open(AddNewBuildingResourceActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals(name, AppState.basicDetailsFragment.editFullName.getText());
        // Keeps the last eight digits and swaps the prefix, e.g. "9612345678" becomes
        // "9512345678".
        String newMobile = "95" + mobile.substring(2);
        AppState.basicDetailsFragment.editMobileNo.setText(newMobile);
        // Edit opens the wizard already filled, so both next steps pass without new photos or a
        // new flat.
        next(w);
        next(w);
        w.btnSubmit.performClick();
        Screen.settle();
        assertEquals(newMobile, stored(name).get("emp_mobile"));
        // Saving the edit changes the mobile but leaves the single flat row alone.
        assertEquals(1, flats(id));

        // Tapping the row body, not its edit button, opens WorkingUnitActivity for this staff
        // member.
        Gate.row(list.recyclerhistory, name).performClick();
        WorkingUnitActivity units = Screen.open(WorkingUnitActivity.class, shadowOf(list).getNextStartedActivity());
        assertNotNull(Gate.row(units.Recy_working_unit, "A-101"));
        units.fab_add_unit.performClick();
        // The add button starts the flat picker; choosing A-201 adds a second unit row.
        Gate.pickFlat(units, "1", "A", "2", "3", "201", "4");
        assertEquals(2, flats(id));
        assertNotNull(Gate.row(units.Recy_working_unit, "A-201"));

        // Deleting A-101 after confirming leaves only A-201, on the server and in the list.
        Gate.row(units.Recy_working_unit, "A-101").findViewById(R.id.iv_delete).performClick();
        Gate.confirm();
        assertEquals(1, flats(id));
        assertNull(Gate.row(units.Recy_working_unit, "A-101"));
        assertNotNull(Gate.row(units.Recy_working_unit, "A-201"));
    }

    @Test
    public void theWizardKeepsAStepWithAnEmptyRequiredField() {
        ViewBuildingResourcesActivity list = Flow.tile(Flow.onDuty(), "Resource", ViewBuildingResourcesActivity.class);
        list.fab_add_building_resource.performClick();
        AddNewBuildingResourceActivity w = Screen.open(AddNewBuildingResourceActivity.class, shadowOf(list).getNextStartedActivity());
        BasicDetailsFragment basic = AppState.basicDetailsFragment;
        // The refusals are listed in the order the wizard checks the fields; each next must show
        // the current one and stay on page 0.
        String[] refusals = {"Please select employee type", "Please enter employee full name",
                "Please enter valid mobile number", "Please select working unit of employee"};
        for (String refusal : refusals) {
            next(w);
            assertEquals(refusal, ShadowToast.getTextOfLatestToast());
            assertEquals(0, w.viewPager.getCurrentItem());
            // Only the field the refusal names is fixed. The name step also types a five-digit
            // mobile, so the following next is refused for the mobile; the working-unit refusal
            // matches no branch and is met after the loop.
            if (refusal.contains("type")) {
                basic.getView().findViewById(R.id.relStaffCategory).performClick();
                choose("Gardener");
            } else if (refusal.contains("name")) {
                basic.editFullName.setText2("Mohan");
                basic.editMobileNo.setText("12345");
            } else if (refusal.contains("mobile")) {
                basic.editMobileNo.setText("9123456780");
            }
        }
        basic.radio_building.setChecked(true); // building staff work for no flat
        next(w);
        assertEquals(1, w.viewPager.getCurrentItem());
        // On page 1 the profile photo is checked first, so next refuses and the pager stays on
        // page 1.
        next(w);
        assertEquals("Please click employee profile picture", ShadowToast.getTextOfLatestToast());
        assertEquals(1, w.viewPager.getCurrentItem());
    }
}
