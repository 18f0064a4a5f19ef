/*
 * Covers lost and found. report() opens the form from the list's add button, picks lost or found
 * and fills in the fields. When asked, it also attaches a photo by walking the camera chain of
 * ClickImageActivity and Pix, passing their results back by hand. The first test reports two
 * items, filters them by chip and by search, then opens one and deletes it. The second checks the
 * form's validation messages and that a rejected form adds nothing. tileIntent gets the list's
 * intent from the dashboard tile, so the list can be built by a controller.
 */
package com.dalredex.gatekeeper.community;

import com.dalredex.gatekeeper.Flow;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.lostandfound.AddLostAndFoundActivity;
import com.dalredex.gatekeeper.lostandfound.LostAndFoundActivity;
import com.dalredex.gatekeeper.lostandfound.LostFoundDetailsActivity;
import com.fxn.pix.Pix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lost and found: report, list with search and chips, open, delete. */
@RunWith(RobolectricTestRunner.class)
public class LostFoundTest {
    @Test
    public void reportAFoundUmbrellaWithAPhotoAndALostKeyFilterOpenAndDelete() {
        DashboardActivity d = Flow.onDuty();
        // A controller rather than Screen.open, so the test can pause and resume the list to make
        // it reload.
        ActivityController<LostAndFoundActivity> c = Robolectric.buildActivity(LostAndFoundActivity.class, tileIntent(d)).setup();
        Screen.settle();
        LostAndFoundActivity list = c.get();
        assertEquals("Lost & found", list.getSupportActionBar().getTitle().toString());
        report(list, true, "Blue umbrella T6", "Left at gate 1", true);
        report(list, false, "Car key T6", "Near the lift", false);
        c.pause().resume();
        Screen.settle();
        String all = Desk.shown(list);
        // Titles are shown in title case, so "Blue umbrella T6" is looked for as "Blue Umbrella
        // T6".
        assertTrue(all, all.contains("Blue Umbrella T6") && all.contains("Car Key T6") && !all.contains("No data"));

        // The filter icon reveals the chips; Lost hides the found umbrella, and All brings both
        // items back.
        Desk.click(list.imgFilter);
        Desk.click(list.linearLost);
        Screen.layout(list.recy_list);
        assertNull(Screen.find(list.recy_list, "Blue Umbrella T6"));
        assertNotNull(Screen.find(list.recy_list, "Car Key T6"));
        Desk.click(list.linearAll);
        list.etSearch.setText("umbrella");
        Screen.layout(list.recy_list);
        assertNull(Screen.find(list.recy_list, "Car Key T6"));
        list.etSearch.setText("no such thing");
        assertTrue(Desk.shown(list), Desk.shown(list).contains("No data"));
        list.etSearch.setText("");
        // Sets the refresh indicator as a real swipe would before calling onRefresh, then settles
        // so the reloaded rows exist for the tap.
        list.swipe.setRefreshing(true);
        list.onRefresh();
        Screen.settle();

        Screen.tap(list.recy_list, "Blue Umbrella T6");
        LostFoundDetailsActivity item = Desk.open(list, LostFoundDetailsActivity.class);
        String shown = Desk.shown(item);
        assertTrue(shown, shown.contains("Left at gate 1") && shown.contains("Item Found"));
        assertTrue(item.lostFound.getLostFoundImage(), item.lostFound.getLostFoundImage().contains("uploads"));
        assertEquals(View.VISIBLE, item.btn_delete.getVisibility());
        Desk.click(item.btn_delete);
        // Taps the button labelled Delete in the latest dialog's window; confirming closes the
        // details screen.
        Screen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        assertTrue(item.isFinishing());
        c.pause().resume();
        Screen.settle();
        String after = Desk.shown(list);
        assertTrue(after, after.contains("Car Key T6") && !after.contains("Blue Umbrella T6"));
    }

    @Test
    public void theFormWantsATitleADescriptionAndLostOrFound() {
        DashboardActivity d = Flow.onDuty();
        LostAndFoundActivity list = Screen.open(LostAndFoundActivity.class, tileIntent(d));
        // A title of only spaces is refused with an error on et_what.
        AddLostAndFoundActivity add = report(list, true, "  ", "Red bag by the lift", false);
        assertEquals("Enter valid text", String.valueOf(add.et_what.getError()));
        assertFalse(add.isFinishing());
        add.et_what.setText("Red bag T6");
        add.et_where.setText("");
        Desk.click(add.btn_sub_mit);
        assertEquals("Enter valid text", String.valueOf(add.et_where.getError()));
        add.et_where.setText("By the lift");
        // Tapping Found again clears the choice made in report(), so neither lost nor found is
        // selected.
        Desk.click(add.tvFound); // a second tap takes the choice back
        Desk.click(add.btn_sub_mit);
        assertEquals("Please select lost or found", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // After a refresh the rejected item must be absent, so it never reached the server.
        list.onRefresh();
        Screen.settle();
        assertFalse(Desk.shown(list).contains("Red Bag T6"));
    }

    /** Fills the report form opened from the list's add button and submits it. */
    static AddLostAndFoundActivity report(LostAndFoundActivity list, boolean found, String what, String about, boolean photo) {
        // Two seconds of looper time pass first, because the add button takes one tap a second and
        // report may be called twice in a row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the add button takes one tap a second
        Desk.click(list.fab_add);
        AddLostAndFoundActivity add = Desk.open(list, AddLostAndFoundActivity.class);
        Desk.click(found ? add.tvFound : add.tvLost);
        add.et_what.setText(what);
        add.et_where.setText(about);
        if (photo) {
            // The permissions are granted first, so the photo option starts the camera rather than
            // asking for them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Desk.click(add.iv_add_pic);
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The dialog's first item leads to the camera screen.
            shadowOf(options).performItemClick(0);
            Screen.settle();
            Intent camera = shadowOf(add).getNextStartedActivity();
            ClickImageActivity click = Screen.open(ClickImageActivity.class, camera);
            Intent pixIntent = shadowOf(click).getNextStartedActivity();
            // The temp image's path is handed to Pix before Pix is opened, so that file comes back
            // as its result.
            Pix.pickNext(image().getAbsolutePath());
            Pix pix = Screen.open(Pix.class, pixIntent);
            // Results are passed back by hand: Pix's result goes to ClickImageActivity, then
            // ClickImageActivity's result goes to the form, each followed by a settle so it is
            // handled before the next step.
            shadowOf(click).receiveResult(pixIntent, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());
            Screen.settle();
            shadowOf(add).receiveResult(camera, shadowOf(click).getResultCode(), shadowOf(click).getResultIntent());
            Screen.settle();
        }
        Desk.click(add.btn_sub_mit);
        Screen.settle();
        return add;
    }

    static java.io.File image() {
        try {
            java.io.File f = java.io.File.createTempFile("photo", ".png");
            // An 8×8 ARGB bitmap is enough for a real PNG file; PNG is lossless, so the quality of
            // 100 has no effect.
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (java.io.IOException e) {
            // Wraps the checked IOException, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    static Intent tileIntent(DashboardActivity d) {
        // Lays out the tiles so the row exists for the tap, and returns the tile's started intent
        // without opening it.
        Screen.layout(d.dashBoardFragment.recy_menu);
        Screen.tap(d.dashBoardFragment.recy_menu, "Lost found");
        return shadowOf(d).getNextStartedActivity();
    }
}
