/*
 * Static helpers shared by the staff and child tests for reading and driving screens under
 * Robolectric. row and texts find a list row by joining the text of its visible views, and confirm
 * presses the confirm button of the latest dialog. takePhoto and pickFlat answer an activity the
 * host started for a result: they open it from the recorded intent, drive it, and pass its result
 * back with receiveResult, as the system would. Each of these takes the host's latest recorded
 * for-result start, so the caller must trigger the camera or picker right before the call.
 */
package com.dalredex.gatekeeper.staff;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.selectMember.SelectMemberActivity;
import com.fxn.pix.Pix;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the staff, child and resident tests share: a guard on duty, the dashboard tiles, the camera, the flat picker. */
final class Gate {
    /**
     * Only static helpers; no instances.
     */
    private Gate() {
    }

    /** The row of the list whose text holds this text, laid out. */
    static View row(RecyclerView list, String text) {
        // Lays the list out first; holders that are still not laid out are skipped. The match is a
        // substring test on all visible text, and the first matching row wins; null means no
        // laid-out row holds the text.
        Screen.layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) {
                return h.itemView;
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first and adds each TextView's text followed by a newline; a view that
     * is not VISIBLE contributes nothing, nor do its children, so hidden labels never match.
     */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Clicks the confirm button of the dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, so a dialog that was already dismissed
        // is not clicked again.
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.confirm_dialog_confirm).performClick();
        Screen.settle();
    }

    /** A photo file on the device. */
    static String photo(String name) {
        try {
            // Writes a black 4x4 JPEG into a temp file with the JVM's ImageIO; an IOException
            // becomes an AssertionError and fails the test.
            File f = File.createTempFile(name, ".jpg");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
            return f.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen opened the camera (ClickImageActivity and its picker): the guard takes this photo. */
    static void takePhoto(Activity host, String path) {
        ShadowActivity.IntentForResult toCamera = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no camera opened", toCamera);
        Pix.pickNext(path);
        ClickImageActivity camera = Screen.open(ClickImageActivity.class, toCamera.intent);
        ShadowActivity.IntentForResult toPix = shadowOf(camera).getNextStartedActivityForResult();
        // The picker is built directly with Robolectric, and its setup runs it so it can set the
        // result queued by Pix.pickNext.
        Pix pix = Robolectric.buildActivity(Pix.class, toPix.intent).setup().get();
        // The results go back innermost first: the picker's result to the camera screen, then the
        // camera's result to the host.
        shadowOf(camera).receiveResult(toPix.intent, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());
        shadowOf(host).receiveResult(toCamera.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Screen.settle();
    }

    /** The screen opened the flat picker: the guard picks this resident's flat there. */
    static void pickFlat(Activity host, String blockId, String block, String floorId, String unitId, String unit, String userId) {
        ShadowActivity.IntentForResult toPicker = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no picker opened", toPicker);
        SelectMemberActivity picker = Screen.open(SelectMemberActivity.class, toPicker.intent);
        // returnSelection may finish the picker by itself; only when it hasn't does the OK button
        // confirm the choice, so a result is set either way.
        picker.returnSelection(blockId, block, floorId, "", unitId, unit, userId, true);
        if (!picker.isFinishing()) {
            picker.okView.performClick();
        }
        // Passes the picker's result code and intent back to the host as the answer to its pending
        // start, then settles so the host applies the flat.
        shadowOf(host).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screen.settle();
    }
}
