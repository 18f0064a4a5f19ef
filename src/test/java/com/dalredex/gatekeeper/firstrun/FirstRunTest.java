/*
 * Robolectric tests that drive each first-run screen in turn: picking country, state and city,
 * choosing a language, picking a society, logging in with an OTP, opening the terms page, and the
 * older language picker. Each test opens its own starting screen, or reaches it through the Flow
 * helpers instead of tapping through the screens before it. Each test then checks three kinds of
 * result: values saved in AppPreferences, extras on the Intent the screen started next, and rows
 * held by StandInServer. tapRow, shows and pick are the shared steps for choosing an entry from a
 * list inside a dialog.
 */
package com.dalredex.gatekeeper.firstrun;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalredex.gatekeeper.Flow;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.Screen;
import com.dalredex.gatekeeper.activity.DashboardActivity;
import com.dalredex.gatekeeper.activity.GatekeeperLoginActivity;
import com.dalredex.gatekeeper.activity.SelectLanguage;
import com.dalredex.gatekeeper.activity.TermAndConditions;
import com.dalredex.gatekeeper.language.ChooseLanguageActivity;
import com.dalredex.gatekeeper.selectsociety.FilterActivity;
import com.dalredex.gatekeeper.selectsociety.SelectSocietyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.common.AppConstants;
import app.common.AppPreferences;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the first run, each from the screen that opens it */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void host() {
        // Runs before every test, so each test starts from the host state that Screen sets up.
        Screen.startHost();
    }

    /** ButterKnife re-enables its clicks in a post to the main looper: run it before the next test. */
    @After
    public void idle() {
        Screen.settle();
    }

    /** Lays the list out and taps the row that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        // findViewHolderForAdapterPosition only returns holders for rows that have been laid out,
        // so the list is measured first at the height passed here.
        Screen.layout(list, 1920);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The match searches the whole row, so the text can sit in any nested TextView.
            if (shows(row, text)) {
                row.performClick();
                // Settling after the click lets the work the click posted, including any server
                // call, finish before the caller goes on.
                Screen.settle();
                return;
            }
        }
        // Falling out of the loop means no laid-out row contains the text, and the test fails with
        // the missing text named.
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first search for the text: true if the view itself is a TextView whose text contains
     * it as a substring (buttons and edit fields count, being TextViews), otherwise true if any
     * child does. "Pune" would also match a row reading "Pune City".
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop at once with no children read.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens a level's dialog, taps the row and Done. */
    static void pick(FilterActivity screen, View level, String name) {
        // Tapping a level opens its dialog, and getLatestDialog picks up that most recent dialog,
        // so the list and Done button are looked up inside it and not in the activity.
        level.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        tapRow(dialog.findViewById(R.id.area_list_rv), name);
        dialog.findViewById(R.id.done_btn).performClick();
        // Done closes the dialog through the main looper; settling first means the assertion sees
        // the closed state.
        Screen.settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pickCountryStateAndCityThenNext() {
        FilterActivity screen = Screen.open(FilterActivity.class, new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class));
        // The country list fills asynchronously, so the test waits up to 5000 ms for entries
        // before opening the first dialog, which would otherwise have no row to tap.
        assertTrue(Screen.waitFor(() -> !screen.countries.isEmpty(), 5000));
        pick(screen, screen.filterActivityLinCountry, "India");
        pick(screen, screen.filterActivityLinState, "Maharashtra");
        pick(screen, screen.filterActivityLinCity, "Pune");
        String shown = Screen.text(screen);
        // The three picks show one per line in level order, so a wrong order or a missing level
        // fails this check.
        assertTrue(shown, shown.contains("India\nMaharashtra\nPune"));
        screen.filterActivityBtnNext.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("countryId"));
        assertEquals("1", next.getStringExtra("stateId"));
        assertEquals("1", next.getStringExtra("cityId"));
    }

    @Test
    public void pickLanguageStoresLabelsAndOpensSocieties() {
        // Flow.chooseLanguage runs the language screen and hands back the Intent it started next.
        Intent next = Flow.chooseLanguage();
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("1", prefs.getLanguageId());
        // The label for the key "search_society" is stored in English, matching language id "1".
        assertEquals("Search society", prefs.getJsonValue("search_society"));
        assertEquals(SelectSocietyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("countryId"));
        assertEquals("1", next.getStringExtra("cityId"));
    }

    @Test
    public void pickSocietyStoresItsUrlAndOpensLogin() {
        // Each login test chooses the language first, as a fresh install would, before reaching
        // the society and login screens.
        Flow.chooseLanguage();
        GatekeeperLoginActivity login = Flow.openLogin();
        AppPreferences prefs = new AppPreferences(login);
        // StandInServer.start() is called here for the running server's base URL, which the stored
        // full URL must begin with.
        assertTrue(prefs.getFullBaseUrl(), prefs.getFullBaseUrl().startsWith(StandInServer.start().baseUrl()));
        assertEquals("1", prefs.getSecondaryCode());
        assertEquals("1", login.getIntent().getStringExtra("societyId"));
        // The lookup defaults to true, so a false result proves the extra is present and set to
        // false.
        assertFalse(login.getIntent().getBooleanExtra("isFirebase", true));
        assertTrue(Screen.text(login).contains("Green Valley Residency"));
    }

    @Test
    public void loginWithOtpStoresProfileAndOpensDashboard() {
        Flow.chooseLanguage();
        DashboardActivity dashboard = Flow.login();
        AppPreferences prefs = new AppPreferences(dashboard);
        // A completed login leaves a sync marked pending in the preferences.
        assertTrue(prefs.isSyncPending());
        assertEquals("Ramesh Kumar", prefs.getStringValue(AppConstants.KEY_EMP_NAME));
        assertEquals(Flow.GUARD_MOBILE, prefs.getStringValue(AppConstants.KEY_EMP_MOBILE));
        assertEquals("+91", prefs.getStringValue(AppConstants.KEY_COUNTRY_CODE));
        assertEquals("Green Valley Residency", prefs.getStringValue("societyName"));
        assertEquals("1", prefs.getCompanyId());
        assertTrue(Screen.text(dashboard), Screen.text(dashboard).contains("Login successful"));
        assertEquals("0", StandInServer.start().rows("gatekeepers").get(0).get("on_duty")); // on duty only after his PIN
    }

    @Test
    public void termsOpenFromTheLoginAndLoadTheStandInPage() {
        Flow.chooseLanguage();
        GatekeeperLoginActivity login = Flow.openLogin();
        TextView terms = login.loginActivityTvTerms1;
        Spanned text = (Spanned) terms.getText();
        // The first clickable span in the terms text is invoked directly, the same as tapping the
        // link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TermAndConditions.class.getName(), next.getComponent().getClassName());
        TermAndConditions page = Screen.open(TermAndConditions.class, next);
        WebView web = page.NoticeWeb;
        assertEquals(StandInServer.start().baseUrl() + "terms.html", shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not report page events to its client, so the test calls
        // onPageFinished itself to reach the code that hides the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, AppConstants.TERMS_URL);
        assertEquals(View.GONE, page.progressBar.getVisibility());
        assertEquals("Terms & Conditions", page.getSupportActionBar().getTitle());
    }

    @Test
    public void olderLanguagePickerSavesTheCheckedLanguage() {
        SelectLanguage screen = Screen.open(SelectLanguage.class, new Intent(RuntimeEnvironment.getApplication(), SelectLanguage.class));
        // With no language checked, Next does nothing and the screen stays open.
        screen.btn_next.performClick();
        assertFalse("nothing checked: the screen stays", screen.isFinishing());
        screen.radioHindi.setChecked(true);
        screen.btn_next.performClick();
        // Hindi is saved as language id "2", and the screen then opens the dashboard and finishes.
        assertEquals("2", new AppPreferences(screen).getLanguageId());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
