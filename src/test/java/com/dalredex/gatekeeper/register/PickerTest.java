/*
 * Drives each of two older picker activities in Robolectric and checks the result each one hands
 * back. pickFrom opens a picker with a "flg" of "visitor" and an empty "userId". It waits for
 * block "A" to appear, taps it and then flat "201", and returns the result intent of the finished
 * picker. The test runs pickFrom for both pickers from one dashboard reached through Flow.onDuty.
 * It expects unit "3", member "4" and block "1" from each.
 */
package com.dalredex.gatekeeper.register;

import com.dalredex.gatekeeper.Flow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.SelectBlockActivity;
import com.dalredex.gatekeeper.selectVisitingUser.ChooseUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older flat pickers hand back block, floor, unit and member the way SelectMemberActivity does. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    static Intent pickFrom(DashboardActivity d, Class<? extends Activity> picker) {
        Activity p = Screen.open(picker, new Intent(d, picker).putExtra("flg", "visitor").putExtra("userId", ""));
        View root = p.getWindow().getDecorView();
        // Polls for up to 5000 ms and lays out the root again on each poll, because the block list
        // fills after the screen opens. If the wait times out, the failure message is the screen's
        // text.
        assertTrue(Screen.text(p), Screen.waitFor(() -> { Screen.layout(root); return Screen.find(root, "A") != null; }, 5000));
        Screen.tap(root, "A");
        Screen.tap(root, "201");
        // The flat tap must finish the picker. Only then does getResultIntent hold the answer the
        // caller reads.
        assertTrue(Screen.text(p), p.isFinishing());
        return shadowOf(p).getResultIntent();
    }

    @Test
    public void theOlderPickersReturnTheFlatAndItsMember() {
        DashboardActivity d = Flow.onDuty();
        for (Class<? extends Activity> picker : new Class[]{ChooseUserActivity.class, SelectBlockActivity.class}) {
            Intent r = pickFrom(d, picker);
            // The picker's class name is the failure message, so a mismatch says which of the two
            // pickers returned it.
            assertEquals(picker.getName(), "3", r.getStringExtra("unitId"));
            assertEquals("4", r.getStringExtra("userId"));
            assertEquals("1", r.getStringExtra("blockId"));
        }
    }
}
