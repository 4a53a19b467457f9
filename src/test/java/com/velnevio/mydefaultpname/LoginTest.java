package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.host.StandInServer;
import com.velnevio.mydefaultpname.popups.PopupActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The event's log-in screen against the server's accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The server is shared by every test in the class, so its upload record builds up from test to
     * test.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    private Host host;
    private Activity login;

    /**
     * Runs before each test, so each starts on a new device at the log-in, whatever the previous
     * test left open.
     */
    @Before
    public void openLogIn() throws Exception {
        host = Attendee.newDevice();
        login = Attendee.openEvent(host, Attendee.CONGRESS);
    }

    @Test
    public void rightPasswordStoresTheAccountAndEntersTheEvent() {
        assertTrue(Attendee.signIn(host, login, "attendee1", "conference") instanceof BannerActivity);

        // The cache is cleared before reading, so the checks below are expected to hold for the
        // stored account and not only for what was held in memory.
        EventScribeApplication.clearCachedInfo();
        assertTrue(EventScribeApplication.getAppInfo().isLoggedIn());
        assertEquals("5001", EventScribeApplication.getAccountDetails().getAccountID());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity popup = Attendee.signIn(host, login, "attendee1", "congress");

        assertTrue(popup instanceof PopupActivity);
        // The popup's title shows the server's refusal message word for word.
        assertEquals("The user name or password is not correct.", ((TextView) popup.findViewById(R.id.title_tv)).getText().toString());
        EventScribeApplication.clearCachedInfo();
        assertFalse(EventScribeApplication.getAppInfo().isLoggedIn());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAskingTheServer() throws Exception {
        // Counts the log-in requests seen so far; since uploads accumulate across the class, the
        // test compares before and after instead of expecting zero.
        long asked = server.uploads().stream().filter(u -> u.contains("AccountLogin")).count();

        // The password is a single space, and the app is expected to treat it as empty.
        Activity popup = Attendee.signIn(host, login, "attendee1", " ");

        assertEquals("Please fill out both fields to login.", ((TextView) popup.findViewById(R.id.title_tv)).getText().toString());
        // Equal counts show that the refusal came from the app, with no log-in request sent.
        assertEquals(asked, server.uploads().stream().filter(u -> u.contains("AccountLogin")).count());
    }

    @Test
    public void forgotPasswordSendsTheQuery() throws Exception {
        login.findViewById(R.id.forgotPasswordBtn).performClick();
        Activity forgot = host.next(5000);
        assertTrue(forgot instanceof DelegatedActivity);

        ((EditText) forgot.findViewById(R.id.emailET)).setText("jordan.lee@mail.example");
        forgot.findViewById(R.id.submitForgotPasswordBtn).performClick();

        // The confirmation comes back as a toast; the latest toast is polled for up to 20000 ms.
        assertTrue(host.runUntil(() -> "Please check your email.".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // A recorded upload starts with the method and path, then a newline and the query, so
        // matching its start checks the address and that the e-mail and event ID are sent.
        assertTrue(server.uploads().stream().anyMatch(u -> u.startsWith("GET /app/accounts/AccountQuery2017-01.asp\nEmail=jordan.lee@mail.example&EventID=1001")));
    }
}
