package com.dalredex.gatekeeper;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.mPIN.LockPinDialogFragment;
import com.dalredex.gatekeeper.selectsociety.SelectSocietyActivity;

import org.robolectric.RuntimeEnvironment;

import app.common.AppPreferences;
import server.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first run as a guard goes through it, for tests of the jobs behind the login. */
public final class Flow {
    /** The seeded guard of the seeded society (stubs/resources/server/seed.json). */
    public static final String GUARD_MOBILE = "9876543210";
    /** The seeded guard who has a lock PIN, 1234. */
    public static final String PIN_GUARD = "9876543211";

    private Flow() {
    }

    /** The language screen as FilterActivity opens it; Continue stores the label JSON. Returns the next intent. */
    public static Intent chooseLanguage() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChooseLanguageActivity.class)
                .putExtra("countryId", "101").putExtra("stateId", "1").putExtra("cityId", "1").putExtra("isFromSetting", false);
        ChooseLanguageActivity screen = Screen.open(ChooseLanguageActivity.class, in);
        assertTrue(Screen.waitFor(() -> screen.recy_language.isShown(), 5000));
        assertTrue(Screen.text(screen).contains("English"));
        assertTrue(screen.btn_continue.isEnabled());
        screen.btn_continue.performClick();
        assertTrue(Screen.waitFor(screen::isFinishing, 5000));
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Picks English, then the seeded society the way SelectSocietyActivity does; returns the login screen it opens. */
    public static GatekeeperLoginActivity openLogin() {
        Screen.startHost();
        SelectSocietyActivity society = Screen.open(SelectSocietyActivity.class, chooseLanguage());
        assertTrue(Screen.waitFor(() -> society.societyAdapter != null, 5000));
        society.searchView.setQuery("Green", false);
        Screen.settle();
        RecyclerView list = society.recyclerView;
        Screen.layout(list, 1920);
        assertNotNull("no society listed", list.findViewHolderForAdapterPosition(0));
        assertFalse("Continue is on before a society is chosen", society.btn_continue.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        society.btn_continue.performClick();
        Intent next = shadowOf(society).getNextStartedActivity();
        return Screen.open(GatekeeperLoginActivity.class, next);
    }

    /** Types the mobile number, ticks the policy box and taps sign in. */
    public static void signIn(GatekeeperLoginActivity login, String mobile, boolean policy) {
        login.loginActivityCcp.setCountryForPhoneCode(91);
        login.etLoginMobileEmail.setText(mobile);
        login.ch_policy.setChecked(policy);
        login.signIn.performClick();
        Screen.settle();
    }

    /** The whole login with the OTP from the stand-in's log; returns the dashboard it opens. */
    public static DashboardActivity login() {
        return loginAs(GUARD_MOBILE);
    }

    /** The whole login of the given seeded guard; returns the dashboard it opens. */
    public static DashboardActivity loginAs(String mobile) {
        GatekeeperLoginActivity login = openLogin();
        signIn(login, mobile, true);
        String otp = StandInServer.lastOtp(mobile);
        assertNotNull("no OTP sent", otp);
        login.otpDialog.otp_view.setText(otp);
        Screen.settle();
        assertTrue(Screen.waitFor(() -> new AppPreferences(login).isSyncPending(), 5000));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("the login opened no screen", next);
        return Screen.open(DashboardActivity.class, next);
    }

    /** Taps "On" (unless the lock pad is already up) and types the PIN on the lock pad. */
    public static LockPinDialogFragment typePin(DashboardActivity d, String pin) {
        if (d.lockPinDialog == null || !d.lockPinDialog.isAdded()) {
            d.ONTxt.performClick();
            Screen.settle();
        }
        LockPinDialogFragment pad = d.lockPinDialog;
        for (char c : pin.toCharArray()) {
            pad.btnNumPads.get(c - '0').performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        }
        Screen.settle();
        return pad;
    }

    /** The first run of the guard with a PIN, then "On" and the PIN: the dashboard on duty, camera allowed. */
    public static DashboardActivity onDuty() {
        DashboardActivity d = loginAs(PIN_GUARD);
        typePin(d, "1234");
        assertTrue(Screen.text(d), d.prefs.isOnline());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return d;
    }

    /** Taps the dashboard tile with this title and opens the screen it starts. */
    public static <T extends android.app.Activity> T tile(DashboardActivity d, String title, Class<T> cls) {
        Screen.tap(d.dashBoardFragment.recy_menu, title);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertNotNull(title, next);
        return Screen.open(cls, next);
    }
}
