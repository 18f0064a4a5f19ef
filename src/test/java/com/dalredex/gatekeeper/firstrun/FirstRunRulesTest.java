/*
 * Exercises the first-run screens one rule at a time: location picker, language list, society
 * search, mobile and OTP login including the SMS and Firebase paths, the resend countdown, and the
 * launcher redirect. Screen.startHost runs before each test and Screen.settle after it. Tests open
 * screens with Screen.open and wait with Screen.waitFor for server-fed content before tapping.
 * Wrong input is checked through toasts, field errors and the absence of a started activity, and
 * OTP values are read back with StandInServer.lastOtp.
 */
package com.dalredex.gatekeeper.firstrun;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;
import com.dalredex.gatekeeper.selectsociety.SelectSocietyActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks and error paths of the first run: what the screens say when the input is wrong. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunRulesTest {

    @Before
    public void host() {
        Screen.startHost();
    }

    /** ButterKnife re-enables its clicks in a post to the main looper: run it before the next test. */
    @After
    public void idle() {
        Screen.settle();
    }

    @Test
    public void locationScreenAsksForEachLevelInTurn() {
        FilterActivity screen = Screen.open(FilterActivity.class, new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class));
        // Countries come from the server, so Next is tapped only once the list has filled; with
        // nothing picked it asks for a country.
        assertTrue(Screen.waitFor(() -> !screen.countries.isEmpty(), 5000));
        screen.filterActivityBtnNext.performClick();
        assertEquals(screen.getString(R.string.select_country), ShadowToast.getTextOfLatestToast());
        screen.filterActivityLinCountry.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with no row picked shows the search toast and keeps the dialog open.
        dialog.findViewById(R.id.done_btn).performClick();
        assertEquals(screen.getString(R.string.search_country), ShadowToast.getTextOfLatestToast());
        assertTrue("Done with no row keeps the dialog", dialog.isShowing());
        EditText search = dialog.findViewById(R.id.etSearch);
        // "zz" matches no country and shows the empty view; "nep" narrows the adapter to exactly
        // one row.
        search.setText("zz");
        assertTrue(dialog.findViewById(R.id.linNodataFound).isShown());
        assertEquals(screen.getString(R.string.no_country_found), ((TextView) dialog.findViewById(R.id.tv_title_no_data)).getText().toString());
        search.setText("nep");
        assertFalse(dialog.findViewById(R.id.linNodataFound).isShown());
        assertEquals(1, screen.countryAdapter.getItemCount());
        dialog.findViewById(R.id.cancel_bt).performClick();
        // Each pick moves the Next check one level down, to state and then city, and with no city
        // Next still starts nothing.
        FirstRunTest.pick(screen, screen.filterActivityLinCountry, "Nepal");
        screen.filterActivityBtnNext.performClick();
        assertEquals(screen.getString(R.string.select_state), ShadowToast.getTextOfLatestToast());
        FirstRunTest.pick(screen, screen.filterActivityLinState, "Bagmati");
        screen.filterActivityBtnNext.performClick();
        assertEquals(screen.getString(R.string.select_city), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void untickingTheLanguageDisablesContinue() {
        ChooseLanguageActivity screen = Screen.open(ChooseLanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseLanguageActivity.class).putExtra("isFromSetting", false));
        assertTrue(Screen.waitFor(() -> screen.recy_language.isShown(), 5000));
        // English starts ticked, so Continue is enabled; one tap unticks it and disables Continue,
        // a second tap restores both.
        assertTrue(screen.btn_continue.isEnabled());
        FirstRunTest.tapRow(screen.recy_language, "English");
        assertFalse(screen.btn_continue.isEnabled());
        FirstRunTest.tapRow(screen.recy_language, "English");
        assertTrue(screen.btn_continue.isEnabled());
    }

    @Test
    public void societySearchNeedsThreeLettersAndSaysWhenNothingMatches() {
        Flow.chooseLanguage();
        SelectSocietyActivity screen = Screen.open(SelectSocietyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectSocietyActivity.class)
                        .putExtra("countryId", "101").putExtra("stateId", "1").putExtra("cityId", "1"));
        assertTrue(Screen.waitFor(() -> screen.societyAdapter != null, 5000));
        // Two letters are below the three-letter minimum, so the list hides and the prompt shows;
        // a query matching nothing shows the no-result text instead.
        screen.searchView.setQuery("Gr", false);
        assertFalse(screen.recyclerView.isShown());
        assertEquals("Search society", screen.tv_no_data.getText().toString());
        screen.searchView.setQuery("Zzyzx", false);
        assertFalse(screen.recyclerView.isShown());
        assertEquals("No society found", screen.tv_no_data.getText().toString());
        screen.searchView.setQuery("valley", false);
        assertTrue(screen.recyclerView.isShown());
    }

    @Test
    public void loginRefusesABadNumberAnUntickedBoxAndAWrongOtp() {
        Flow.chooseLanguage();
        GatekeeperLoginActivity login = Flow.openLogin();
        String mobile = Flow.GUARD_MOBILE;

        // Nine digits fail the number check on the field itself, and no OTP dialog opens.
        Flow.signIn(login, "987654321", true);
        assertEquals("Invalid Mobile Number", String.valueOf(login.etLoginMobileEmail.getError()));
        assertNull(login.otpDialog);

        // An unticked policy box and a number the server does not know as a gatekeeper each stop
        // before the OTP dialog.
        Flow.signIn(login, mobile, false);
        assertEquals("Please agree to are user policy to continue", ShadowToast.getTextOfLatestToast());
        assertNull(login.otpDialog);

        Flow.signIn(login, "9123456789", true);
        assertEquals("This mobile number is not registered as a gatekeeper", ShadowToast.getTextOfLatestToast());
        assertNull(login.otpDialog);

        Flow.signIn(login, mobile, true);
        String otp = StandInServer.lastOtp(mobile);
        // Two digits fail the local length check on Done. The next code differs from the one sent
        // in every case: 2222 if the sent code is 1111, otherwise 1111.
        login.otpDialog.otp_view.setText("12");
        login.otpDialog.done_btn.performClick();
        assertEquals("Enter a valid OTP", ShadowToast.getTextOfLatestToast());
        login.otpDialog.otp_view.setText(otp.equals("1111") ? "2222" : "1111");
        Screen.settle();
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void otpReadFromTheSmsLogsInWithoutTyping() {
        GatekeeperLoginActivity login = Flow.openLogin();
        Flow.signIn(login, Flow.GUARD_MOBILE, true);
        // The broadcast carries a SUCCESS status and a message ending with the sent code; the
        // dialog fills the code and logs in with no tap.
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your login code is " + StandInServer.lastOtp(Flow.GUARD_MOBILE)));
        Screen.settle();
        assertEquals(StandInServer.lastOtp(Flow.GUARD_MOBILE), login.otpDialog.otp_view.getText().toString());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("the SMS code opened no screen", next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firebaseSocietyAsksFirebaseForTheCode() {
        // The last code sent to PIN_GUARD is kept; with isFirebase true the Firebase dialog is
        // added instead of otpDialog, and the server sends no code, so the last code is unchanged.
        String before = StandInServer.lastOtp(Flow.PIN_GUARD);
        Intent picked = Flow.openLogin().getIntent();
        GatekeeperLoginActivity login = Screen.open(GatekeeperLoginActivity.class, new Intent(picked).putExtra("isFirebase", true));
        Flow.signIn(login, Flow.PIN_GUARD, true);
        assertNull(login.otpDialog);
        assertTrue(login.firebaseOtpDialog.isAdded());
        assertEquals(before, StandInServer.lastOtp(Flow.PIN_GUARD));
    }

    @Test
    public void resendShowsAfterTheCountdownAndSendsAFreshCode() {
        GatekeeperLoginActivity login = Flow.openLogin();
        Flow.signIn(login, Flow.GUARD_MOBILE, true);
        assertFalse(login.otpDialog.btn_resend_register.isShown());
        // Idling 31 seconds runs the countdown to 00:00 and shows resend; toasts are reset so the
        // check below sees only the resend toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("00:00", login.otpDialog.tv_coundown.getText().toString());
        assertTrue(login.otpDialog.btn_resend_register.isShown());
        ShadowToast.reset();
        login.otpDialog.btn_resend_register.performClick();
        Screen.settle();
        assertFalse(login.otpDialog.btn_resend_register.isShown());
        assertEquals("OTP sent to +91 " + Flow.GUARD_MOBILE, ShadowToast.getTextOfLatestToast());
        // Entering the fresh code from the resend is enough to log in, with no Done tap.
        login.otpDialog.otp_view.setText(StandInServer.lastOtp(Flow.GUARD_MOBILE));
        Screen.settle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherSendsALoggedInGuardStraightToTheDashboard() {
        // Login leaves intents queued; they are drained, settling between reads, before the
        // launcher screen is opened.
        DashboardActivity dashboard = Flow.login();
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            Screen.settle();
        }
        // With a login already stored, FilterActivity finishes at once and starts the dashboard.
        FilterActivity screen = Screen.open(FilterActivity.class, new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class));
        assertTrue(screen.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
