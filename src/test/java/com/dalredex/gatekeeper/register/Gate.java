package com.dalredex.gatekeeper.register;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.fxn.pix.Pix;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the registration tests share: the guard on duty, taps on text, the photo and the pickers' results. */
final class Gate {

    private Gate() {
    }

    /** Opens the floating visitor menu, taps one option and opens the form it starts. */
    static <T extends Activity> T fab(DashboardActivity d, View option, Class<T> form) {
        d.dashBoardFragment.fab_add_visitor.performClick();
        option.performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertNotNull(Screen.text(d), next);
        return Screen.open(form, next);
    }

    /** The first row of a stand-in table with this value, or null; and how many rows have it. */
    static Map<String, Object> row(String table, String key, String value) {
        for (Map<String, Object> r : StandInServer.start().rows(table)) {
            if (value.equals(String.valueOf(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    static int rows(String table, String key, String value) {
        int n = 0;
        for (Map<String, Object> r : StandInServer.start().rows(table)) {
            if (value.equals(String.valueOf(r.get(key)))) {
                n++;
            }
        }
        return n;
    }

    /** Taps the view with this id in the nearest block around the text (e.g. a list row's button). */
    static void tapNear(View root, String text, int id) {
        Screen.layout(root);
        View v = Screen.find(root, text);
        assertNotNull("no \"" + text + "\" shown", v);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        v.findViewById(id).performClick();
        Screen.settle();
    }

    /** Hands the result of the screen a form started back to the form. */
    static void returnResult(Activity form, Intent started, Activity done) {
        ShadowActivity s = shadowOf(done);
        assertTrue(done.isFinishing());
        shadowOf(form).receiveResult(started, s.getResultCode(), s.getResultIntent());
        Screen.settle();
    }

    /** The guard taps the camera view: ClickImageActivity opens the picker, which returns a fresh image file. */
    static void takePhoto(Activity form, View camera) {
        camera.performClick();
        Screen.settle();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertNotNull("the camera opened nothing", started);
        ClickImageActivity click = Screen.open(ClickImageActivity.class, started);
        Intent pixIntent = shadowOf(click).getNextStartedActivity();
        Pix.pickNext(image().getAbsolutePath());
        Pix pix = Screen.open(Pix.class, pixIntent);
        returnResult(click, pixIntent, pix);
        returnResult(form, started, click);
    }

    static File image() {
        try {
            File f = File.createTempFile("photo", ".png");
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static Intent pickerIntent;

    /** Opens the flat picker the form started, taps the block and the units; a picker that closes hands its pick back. */
    static Activity pick(Activity form, Class<? extends Activity> picker, String block, String... units) {
        pickerIntent = shadowOf(form).getNextStartedActivity();
        assertNotNull("no picker opened", pickerIntent);
        Activity p = Screen.open(picker, pickerIntent);
        View root = p.getWindow().getDecorView();
        assertTrue(Screen.text(p), Screen.waitFor(() -> { Screen.layout(root); return Screen.find(root, block) != null; }, 5000));
        Screen.tap(root, block);
        for (String unit : units) {
            Screen.tap(root, unit);
        }
        if (p.isFinishing()) {
            returnResult(form, pickerIntent, p);
        }
        return p;
    }
}
