/*
 * Checks attendance by QR code, by face camera and by reminder, and checks event passes at the
 * scanner. Tests start on duty through Flow.onDuty, drive scanners through decodeText or
 * takePicture, and check toasts, dialogs, labels and the attendance rows kept by StandInServer.
 * scan is the shared step for screens that ask QrCodeActivity for a result. It takes the host's
 * pending request, opens the scanner with it, either decodes text or finishes without one, and
 * delivers the scanner's result code and intent back to the host. The last test runs
 * EYEAccessibilityService on preferences alone.
 */
package com.dalredex.gatekeeper.safety;

import com.dalredex.gatekeeper.Flow;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.ScanCodeActivity;
import com.dalredex.gatekeeper.blinkeye.CameraActivity;
import com.dalredex.gatekeeper.qrAttendance.QRAttendanceActivity;
import com.dalredex.gatekeeper.service.EYEAccessibilityService;
import com.dalredex.gatekeeper.spsEditText.QrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.common.AppConstants;
import app.common.AppPreferences;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Attendance by QR code and event passes checked by the scanner. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /** Opens the scanner the screen asked for, lets it read the text and hands its answer back. */
    public static void scan(android.app.Activity host, String text) {
        // The call consumes the host's pending startActivityForResult, so the host must have asked
        // for a scan before scan is called.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), asked.intent.getComponent().getClassName());
        QrCodeActivity scanner = Screen.open(QrCodeActivity.class, asked.intent);
        // A null text finishes the scanner without decoding, which is the cancelled-scan path.
        if (text != null) assertTrue(scanner.codeScanner.decodeText(text));
        else scanner.finish();
        // The scanner's own result code and intent are fed to the host as its activity result,
        // then the frame settles.
        shadowOf(host).receiveResult(asked.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Screen.settle();
    }

    @Test
    public void attendanceByQrCodeAfterACancelledScan() {
        DashboardActivity d = Flow.onDuty();
        assertTrue("the society's QR self-attendance shows the icon", d.profile_qr_code.isShown());
        d.profile_qr_code.performClick();
        QRAttendanceActivity qr = Screen.open(QRAttendanceActivity.class, shadowOf(d).getNextStartedActivity());
        // A cancelled scan leaves the retry button visible. Retry then asks for a new scan, which
        // the next call answers.
        scan(qr, null);
        assertEquals(View.VISIBLE, qr.btnRetry.getVisibility());
        qr.btnRetry.performClick();
        // System.nanoTime makes the code unique, so the newest attendance row can be matched to
        // this scan.
        String code = "GK-" + System.nanoTime();
        scan(qr, code);
        assertEquals("Attendance added", ShadowToast.getTextOfLatestToast());
        assertTrue(qr.isFinishing());
        List<Map<String, Object>> rows = StandInServer.start().rows("attendance");
        // The check relies on rows being kept in the order they were added, so the last row is
        // this scan's.
        Map<String, Object> last = rows.get(rows.size() - 1);
        assertEquals(code, last.get("qr_data"));
        assertEquals("qr", last.get("kind"));
        assertEquals("2", last.get("employee_id"));
    }

    @Test
    public void eventPassesCheckedAgainstTheChosenEvent() {
        DashboardActivity d = Flow.onDuty();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView grid = d.dashBoardFragment.recy_menu;
        // The grid is laid out so that the view holders for every position exist before their
        // titles are read.
        SosTest.layout(grid);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            // Every tile titled "QR code" is clicked, which is the one that opens
            // ScanCodeActivity.
            if ("QR code".contentEquals(((TextView) tile.findViewById(R.id.tv_menu_title)).getText())) tile.performClick();
        }
        ScanCodeActivity scan = Screen.open(ScanCodeActivity.class, shadowOf(d).getNextStartedActivity());
        Dialog pick = ShadowDialog.getLatestDialog();
        // Pressing done with no event chosen shows a toast and leaves codeScanner null, so nothing
        // can be scanned.
        pick.findViewById(R.id.done_btn).performClick();
        assertEquals("Please select an event", ShadowToast.getTextOfLatestToast());
        assertNull("scanning without an event", scan.codeScanner);
        RecyclerView events = pick.findViewById(R.id.company_list);
        SosTest.layout(events);
        // Tapping the first event's image selects it, and done then loads "Annual Day" with 3
        // passes.
        events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_profile_image).performClick();
        pick.findViewById(R.id.done_btn).performClick();
        Screen.settle();
        assertEquals("Annual Day", scan.event_name.getText().toString());
        assertEquals("3", scan.txt_total_pass.getText().toString());
        // The verified count is read, not fixed, so every later check is relative to it:
        // verified+1 after one good pass.
        int verified = Integer.parseInt(scan.txt_scan_pass.getText().toString());

        // Fin_EVT1-001 is verified. Fin_EVT1-003 was already used, Fin_EVT2-001 belongs to another
        // event, and EVT1-002 lacks the Fin_ prefix and is rejected as invalid.
        assertTrue(scan.codeScanner.decodeText("Fin_EVT1-001"));
        Screen.settle();
        assertTrue(Screen.text(scan), Screen.text(scan).contains("Pass verified"));
        assertEquals(String.valueOf(verified + 1), scan.txt_scan_pass.getText().toString());
        // Each result dialog is closed before the next decode, so the next text read is the new
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();

        assertTrue(scan.codeScanner.decodeText("Fin_EVT1-003"));
        Screen.settle();
        assertTrue(Screen.text(scan), Screen.text(scan).contains("Pass already used"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertTrue(scan.codeScanner.decodeText("Fin_EVT2-001")); // a pass of the Diwali Mela
        Screen.settle();
        assertTrue(Screen.text(scan), Screen.text(scan).contains("This pass is for another event"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertTrue(scan.codeScanner.decodeText("EVT1-002"));
        Screen.settle();
        assertTrue(Screen.text(scan), Screen.text(scan).contains("Invalid QR code"));
        // None of the three rejected passes raises the count.
        assertEquals(String.valueOf(verified + 1), scan.txt_scan_pass.getText().toString());
    }

    @Test
    public void attendanceByTheFaceCameraOnceEnoughFramesAreSeen() {
        DashboardActivity d = Flow.onDuty();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is registered as front-facing before the camera screen opens, so a camera
        // exists to open.
        ShadowCamera.addCameraInfo(0, front); // the device has a camera
        // the attendance reminder opens the camera screen; the camera hands it frames
        CameraActivity camera = Screen.open(CameraActivity.class, new Intent(d, CameraActivity.class));
        // The row count is taken first, so the new row is found at index before and the total must
        // grow by exactly one.
        int before = StandInServer.start().rows("attendance").size();
        Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // Three frames are each accepted. The row and the move to the dashboard are checked only
        // after all three and a settle.
        for (int i = 0; i < 3; i++) assertTrue(camera.scanner.takePicture(frame));
        Screen.settle();
        List<Map<String, Object>> rows = StandInServer.start().rows("attendance");
        assertEquals(before + 1, rows.size());
        assertEquals("eye", rows.get(before).get("kind"));
        assertEquals("2", rows.get(before).get("employee_id"));
        assertTrue(camera.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEyeAttendanceReminderRingsInsideTheDutyWindow() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setOnline(true);
        prefs.setRememberMe(true); // as the PIN stores it for a society with eye attendance
        // A window from 00:00:00 to 23:59:59 covers the whole day, so the current time is always
        // inside it.
        prefs.setPrimaryCode("00:00:00");
        prefs.setEndTime("23:59:59");
        // the last reminder was half a day ago
        prefs.applyString(AppConstants.LAST_NOTIFICATION_TIME, new SimpleDateFormat("HH:mm:ss").format(new Date(System.currentTimeMillis() + 12 * 3600_000L)));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the device can play any sound file
        // Every MediaPlayer created is collected, so the reminder's player can be checked without
        // a handle to it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Only create is run. The test then waits for up to 5000 ms for the first player to be
        // playing.
        Robolectric.buildService(EYEAccessibilityService.class).create();
        assertTrue(Screen.waitFor(() -> !players.isEmpty() && players.get(0).isPlaying(), 5000));
        // The reminder posts its notification with id 545.
        assertNotNull(shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(545));
    }
}
