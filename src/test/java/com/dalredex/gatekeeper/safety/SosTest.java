package com.dalredex.gatekeeper.safety;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.AddSosActivity;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.mPIN.SOSPinDialogFragment;
import com.dalredex.gatekeeper.sos.SOSActivity;
import com.fxn.pix.Pix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending an SOS from the dashboard's SOS tile behind the SOS PIN. */
@RunWith(RobolectricTestRunner.class)
public class SosTest {

    /**
     * Each digit is mapped to a keypad index by subtracting '0', so btnNumPads must hold the
     * button for digit n at index n; a non-digit character would give a wrong or out-of-range
     * index. The looper is idled after every key so the dialog handles one digit at a time, and
     * the final settle lets the PIN result (toast or started activity) appear before the caller
     * asserts.
     */
    static void press(List<View> keys, String digits) {
        for (char c : digits.toCharArray()) {
            keys.get(c - '0').performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screen.settle();
    }

    /**
     * Lays the list out through Screen.layout so that view holders exist for
     * findViewHolderForAdapterPosition.
     */
    static void layout(RecyclerView list) {
        Screen.layout(list, 3000);
    }

    static void click(RecyclerView list, int position) {
        layout(list);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // would throw here; the layout call above is what makes the holder exist.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last SOS the stand-in stored. */
    static Map<String, Object> lastSos() {
        List<Map<String, Object>> rows = StandInServer.start().rows("sos");
        // With no SOS stored, this returns an empty map instead of null, so a caller's get yields
        // null and fails its assertEquals instead of throwing.
        return rows.isEmpty() ? Map.of() : rows.get(rows.size() - 1);
    }

    /** Dashboard -> SOS tile -> SOS PIN (a wrong one first) -> the SOS screen. */
    static SOSActivity openSos(DashboardActivity d) {
        RecyclerView grid = d.dashBoardFragment.recy_menu;
        layout(grid);
        // Every position is scanned and each tile titled exactly "SOS" is clicked; if none
        // matches, nothing is clicked and the assertNotNull on the PIN dialog below fails.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            if ("SOS".contentEquals(((TextView) tile.findViewById(R.id.tv_menu_title)).getText())) tile.performClick();
        }
        Screen.settle();
        SOSPinDialogFragment pin = d.dashBoardFragment.sosPinDialogFragment;
        assertNotNull("no SOS PIN asked", pin);
        press(pin.btnNumPads, "4321");
        // The refused PIN must show the invalid toast and start nothing; only the second PIN may
        // start an activity, which is then read as the next started intent.
        assertEquals("Invalid MPIN, try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(d).getNextStartedActivity());
        press(pin.btnNumPads, "1234");
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), next.getComponent().getClassName());
        SOSActivity sos = Screen.open(SOSActivity.class, next);
        // Screen.open builds SOSActivity from the recorded intent; the wait (bounded by 5000)
        // holds until both the event adapter and the block list have loaded, since the test clicks
        // into both.
        assertTrue(Screen.waitFor(() -> sos.sosEventAdapter != null && sos.blocks != null, 5000));
        return sos;
    }

    @Test
    public void presetSosToTwoBlocksAndTypedSosWithPhoto() throws Exception {
        SOSActivity sos = openSos(Flow.onDuty());
        String note = "smoke near gate " + System.nanoTime();
        // Picks the first preset event and switches the sheet to blocks, then sends with no block
        // chosen; the screen refuses this with a toast.
        click(sos.sosFragmentRecyclerSos, 0);
        sos.sosBottomSheet.findViewById(R.id.lin_block).performClick();
        sos.sendButton.performClick();
        assertEquals(" Select wing or block", ShadowToast.getTextOfLatestToast());
        // turning the blocks off and on again clears a block chosen before
        click(sos.blockRecycler, 1);
        sos.sosBottomSheet.findViewById(R.id.lin_block).performClick();
        sos.sosBottomSheet.findViewById(R.id.lin_block).performClick();
        // After the off/on toggle, blocks 0 and 1 are chosen afresh, and the stored blocks_ids
        // shows two ids joined by a comma and space.
        click(sos.blockRecycler, 0);
        click(sos.blockRecycler, 1);
        sos.guardMessageEdit.setText(note);
        sos.sendButton.performClick();
        Screen.settle();
        assertEquals("SOS sent", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = lastSos();
        // The stored title is the preset event name, " : ", then the typed note, e.g. "Fire :
        // smoke near gate 123".
        assertEquals("Fire : " + note, sent.get("sos_title"));
        assertEquals("1, 2", sent.get("blocks_ids"));

        // the guard's own alert: no event, a typed message is required, and a photo goes along
        sos.lin_bg.performClick();
        sos.sosBottomSheet.findViewById(R.id.lin_admin).performClick();
        sos.sendButton.performClick();
        // With an empty message the send puts an error on the text field and leaves the bottom
        // sheet showing, so nothing is sent.
        assertEquals("Please Add message", sos.guardMessageEdit.getError().toString());
        assertTrue(sos.sosBottomSheet.isShowing());

        Application app = RuntimeEnvironment.getApplication();
        // Granting camera and storage permissions first keeps the image tap from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "sos.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8x8 PNG into the cache so the picker has an existing file to hand
            // back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Queues this file as the one the Pix picker returns when it is opened below.
        Pix.pickNext(photo.getAbsolutePath());
        sos.sosImageView.performClick();
        Intent camera = shadowOf(sos).getNextStartedActivityForResult().intent;
        ClickImageActivity click = Screen.open(ClickImageActivity.class, camera);
        Intent pix = shadowOf(click).getNextStartedActivityForResult().intent;
        Pix picker = Screen.open(Pix.class, pix);
        // each screen's answer goes back to the one that asked, as the system does
        shadowOf(click).receiveResult(pix, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(sos).receiveResult(camera, shadowOf(click).getResultCode(), shadowOf(click).getResultIntent());
        // Exactly one image path is attached after the camera and picker results come back.
        assertEquals(1, sos.imagePaths.size());
        sos.guardMessageEdit.setText("help at " + note);
        sos.sendButton.performClick();
        Screen.settle();
        sent = lastSos();
        assertEquals("help at " + note, sent.get("sos_title"));
        // The stored image path must contain "/uploads/", showing the photo went to the server;
        // the assertion message prints the stored value.
        assertTrue(String.valueOf(sent.get("sos_image")), String.valueOf(sent.get("sos_image")).contains("/uploads/"));
    }

    @Test
    public void customSosAndPresetFromTheAddSosScreen() {
        // Only logs in and opens AddSosActivity from its own intent, without the dashboard or PIN.
        Flow.login();
        AddSosActivity add = Screen.open(AddSosActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddSosActivity.class));
        assertTrue(Screen.waitFor(() -> add.sosAdapter != null, 5000));
        // Sending with no message is refused first; the recipient check only comes after a message
        // is typed.
        add.btnSends.performClick();
        Screen.settle();
        assertEquals("Please type the SOS message", ShadowToast.getTextOfLatestToast());
        String title = "Gas leak " + System.nanoTime();
        add.et_announcement.setText(title);
        add.btnSends.performClick();
        Screen.settle();
        assertEquals("Please choose who gets this SOS", ShadowToast.getTextOfLatestToast());
        // Picks the "Resident" recipient by its on-screen text; the stored sos_for then reads "3".
        Screen.tap(add.getWindow().getDecorView(), "Resident");
        Screen.settle();
        add.btnSends.performClick();
        Screen.settle();
        assertEquals("SOS sent", ShadowToast.getTextOfLatestToast());
        assertEquals(title, lastSos().get("sos_title"));
        assertEquals("3", lastSos().get("sos_for"));
        // A successful send clears the message field.
        assertEquals("", add.et_announcement.getText().toString());

        // Tapping preset row 1 sends at once, with no message or recipient step, and the stored
        // title is that preset's name.
        click(add.recyclerSos, 1);
        Screen.settle();
        assertEquals("Medical emergency", lastSos().get("sos_title"));
    }
}
