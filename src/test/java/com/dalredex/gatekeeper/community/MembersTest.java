/*
 * Walks the resident directory. Picking a block in wingPicker and a unit in floorRecycler opens
 * that unit's members in a bottom sheet tagged "allMember", and tapping a member's picture opens a
 * dialog that loads their expected visitors. Typing in the search field shows a popup, and
 * choosing from it opens that member's unit. The first test covers an empty unit and a member
 * without expected visitors; the second covers the normal path and the search.
 */
package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.members.MemberListBottomSheet;
import com.dalredex.gatekeeper.members.MembersActivity;
import com.dalredex.gatekeeper.members.UnitMemberAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resident directory: blocks, floors and units, a unit's members and their expected visitors, the member search. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    @Test
    public void anEmptyUnitOpensNothingAndAMemberWithoutVisitorsSaysSo() {
        MembersActivity m = Flow.tile(Flow.onDuty(), "Member", MembersActivity.class);
        // Unit 202 in the first block shown has no members, so no sheet is added.
        Screen.tap(m.floorRecycler, "202");
        assertNull(m.getSupportFragmentManager().findFragmentByTag("allMember"));
        Screen.tap(m.wingPicker, "B");
        Screen.tap(m.floorRecycler, "101");
        MemberListBottomSheet sheet = (MemberListBottomSheet) m.getSupportFragmentManager().findFragmentByTag("allMember");
        Screen.layout(sheet.getView());
        ((UnitMemberAdapter.UserSelectViewHolder) sheet.memberList.findViewHolderForAdapterPosition(0)).user_profile_image.performClick();
        Dialog member = ShadowDialog.getLatestDialog();
        // Lays out the dialog's window on every poll, since its visitor list arrives from the
        // server after the dialog opens.
        assertTrue(Screen.waitFor(() -> { Screen.layout(member.getWindow().getDecorView()); return Screen.text(m).contains("No exp visitor"); }, 5000));
    }

    @Test
    public void browseBlockFloorUnitMembersTheirVisitorsAndSearch() {
        MembersActivity m = Flow.tile(Flow.onDuty(), "Member", MembersActivity.class);
        Screen.tap(m.wingPicker, "B");
        String b = Desk.shown(m);
        // Block B lists unit 101 but not 201, so the units shown depend on the block picked.
        assertTrue(b, b.contains("101") && !b.contains("201"));
        Screen.tap(m.wingPicker, "A");
        String a = Desk.shown(m);
        assertTrue(a, a.contains("Ground") && a.contains("First") && a.contains("201"));

        Screen.tap(m.floorRecycler, "101");
        MemberListBottomSheet sheet = (MemberListBottomSheet) m.getSupportFragmentManager().findFragmentByTag("allMember");
        Screen.layout(sheet.getView());
        String members = Screen.text(m);
        // Cuts from the "-- dialog --" marker onward so only the sheet's text is checked; without
        // the marker, indexOf gives -1 and substring throws.
        members = members.substring(members.indexOf("-- dialog --"));
        assertTrue(members, members.contains("Anil Sharma") && members.contains("Priya Sharma") && !members.contains("Rahul Verma"));
        ((UnitMemberAdapter.UserSelectViewHolder) sheet.memberList.findViewHolderForAdapterPosition(0)).user_profile_image.performClick();
        Dialog member = ShadowDialog.getLatestDialog();
        assertTrue(Screen.text(m), Screen.waitFor(() -> { Screen.layout(member.getWindow().getDecorView()); return Screen.text(m).contains("Neha Joshi"); }, 5000));
        String expected = Screen.text(m); // her expected visit, before she comes in
        // The labels run straight into the date and time value, with no space after the colon.
        assertTrue(expected, expected.contains("Visit date:2026-12-16") && expected.contains("Visit time:19:30:00"));

        // A partial lowercase query; the popup lists each match as its name and unit on two lines.
        m.searchEditText.getEditText().setText("meen");
        Screen.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        Screen.layout(popup.getContentView());
        assertTrue(Screen.find(popup.getContentView(), "Anil Sharma\nA-101") == null);
        Screen.tap(popup.getContentView(), "Meena Iyer\nA-201");
        // Choosing a result closes the popup and opens the sheet for that member's unit, which
        // holds only that unit's members.
        assertFalse(popup.isShowing());
        View sheet2 = ((DialogFragment) m.getSupportFragmentManager().findFragmentByTag("allMember")).getView();
        Screen.layout(sheet2);
        assertTrue(Screen.text(m), Screen.find(sheet2, "Meena Iyer") != null && Screen.find(sheet2, "Anil Sharma") == null);
    }
}
