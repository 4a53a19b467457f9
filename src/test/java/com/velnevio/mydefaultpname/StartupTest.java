package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.host.StandInServer;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * From the log-in to the home screen: the event's data arrives, then the first-run screens it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Started once for the whole class, so recorded uploads build up across tests. Upload checks
     * therefore use anyMatch rather than expecting a single request.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    /**
     * Assigned by the signIn helpers, so every test must call one of them before touching host.
     */
    private Host host;

    @Test
    public void bannerWaitsForTheEventInfoAndTheDownloadsFillTheDatabase() throws Exception {
        signIn("attendee1");

        // host.next returns null after 20 s with no new activity, and instanceof then fails the
        // assert. The wait covers the event info download behind the banner.
        assertTrue(host.next(20000) instanceof SplashActivity);
        assertEquals(2, EventScribeApplication.getConfigInfo().getHomeScreenVersion());
        // The condition is re-checked after every step of Host.runUntil. All five tables must be
        // non-empty within 30 s, otherwise runUntil returns false.
        assertTrue(host.runUntil(() -> count(HomeScreenGrid.class) > 0 && count(PresentationData.class) > 0
                && count(PresenterData.class) > 0 && count(PosterData.class) > 0 && count(BoothData.class) > 0, 30000));
    }

    @Test
    public void eventInfoThatFailedOffLineIsRetried() throws Exception {
        signIn("attendee1");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The original network is kept in a local first so it can be restored after the offline
        // check.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // With no active network, the banner must not move on to any activity within 3 s.
        assertNull(host.next(3000));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // No second sign-in happens, so reaching the splash screen proves the app retried the
        // event info by itself.
        assertTrue(host.next(25000) instanceof SplashActivity);
    }

    @Test
    public void firstRunScreensLeadOneToTheNextUpToTheHomeScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        signIn("attendee1");
        // Passes the splash screen without checking it; the loop below starts from the next
        // screen.
        host.next(20000);

        List<String> seen = new ArrayList<>();
        Activity screen;
        // A null from host.next is not a BrickWallActivity, so the loop goes on and the assert
        // below fails with the screens seen so far as its message.
        while (!((screen = host.next(20000)) instanceof BrickWallActivity)) {
            assertNotNull(seen.toString(), screen);
            seen.add(screen.getClass().getSimpleName());
            answer(screen);
        }
        // The order is compared exactly, including the two ContentDetailsActivity screens in a
        // row.
        assertEquals(List.of("ContentDetailsActivity", "ContentDetailsActivity", "WifiRequiredActivity", "CalendarFavsSelectionActivity",
                "SlideQualityActivity", "ShareInfoActivity", "PosterQualitySelectionActivity", "AttendeeProfileActivity",
                "TutorialActivity"), seen);
        for (String tile : new String[] {"Sessions", "Speakers", "Exhibitors", "Posters"}) {
            ArrayList<View> found = new ArrayList<>();
            // Each tile label must match exactly one view inside the brick wall. A missing or
            // duplicated tile fails with the label as the message.
            screen.findViewById(R.id.brickwall).findViewsWithText(found, tile, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(tile, 1, found.size());
        }
    }

    @Test
    public void accountWithoutANameIsAskedForItFirst() throws Exception {
        signIn("attendee2");
        host.next(20000);
        // For an account without a name, the screen right after the splash is the profile form.
        Activity profile = host.next(20000);
        assertTrue(profile instanceof BasicProfileActivity);

        ((EditText) profile.findViewById(R.id.first_name_et)).setText("Sam");
        ((EditText) profile.findViewById(R.id.last_name_et)).setText("Rivera");
        ((EditText) profile.findViewById(R.id.email_et)).setText("sam.rivera@mail.example");
        profile.findViewById(R.id.update).performClick();

        assertTrue(host.next(20000) instanceof ContentDetailsActivity);
        // Nothing else is queued to start, so the form led to exactly one screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A stored request begins with method and path, and its query follows on the next line.
        // The check therefore matches the path prefix and the query separately.
        assertTrue(server.uploads().stream().anyMatch(u -> u.startsWith("GET /app/accounts/AccountRegister2013-01.asp")
                && u.contains("AccountID=5002&LastName=Rivera&FirstName=Sam&Email=sam.rivera@mail.example")));
    }

    @Test
    public void eventThatCreatesAccountsAsksAnAccountWithoutANameToCreateOne() throws Exception {
        signInToEvent1002("attendee2");
        host.next(20000);
        Activity create = host.next(20000);
        assertTrue(create instanceof DelegatedActivity);
        ((EditText) create.findViewById(R.id.first_name_et)).setText("Sam");
        ((EditText) create.findViewById(R.id.last_name_et)).setText("Rivera");
        ((EditText) create.findViewById(R.id.email_et)).setText("jordan.lee@mail.example");
        create.findViewById(R.id.update).performClick();

        // The first e-mail already belongs to another account, so the app opens a screen showing
        // the refusal.
        Activity refused = host.next(20000);
        assertEquals("An account with this e-mail address already exists.", ((TextView) refused.findViewById(R.id.message_tv)).getText().toString());
        ((EditText) create.findViewById(R.id.email_et)).setText("sam.rivera@mail.example");
        // The form is still reachable through its own reference, so it is filled again and
        // resubmitted.
        create.findViewById(R.id.update).performClick();

        assertTrue(host.next(20000) instanceof HomeActivity);
        // The "\n" separates the method and path from the query, as the server stores them.
        assertTrue(server.uploads().stream().anyMatch(u -> u.startsWith("GET /app/accounts/AccountCreate2015-02.asp\n"
                + "FirstName=Sam&LastName=Rivera&Email=sam.rivera@mail.example&ClientID=201&EventID=1002")));
        // Dropping the cached info makes the reads below load the account again, rather than
        // returning values held from before.
        EventScribeApplication.clearCachedInfo();
        assertEquals("Sam Rivera", EventScribeApplication.getAccountDetails().getAccountFirstName() + " "
                + EventScribeApplication.getAccountDetails().getAccountLastName());
        assertTrue(EventScribeApplication.getAppInfo().isLoggedIn());
    }

    @Test
    public void eventWithTheFirstHomeScreenShowsItsMenuImageAndFooterIcons() throws Exception {
        signInToEvent1002("attendee1");
        host.next(20000);

        Activity home = host.next(20000);
        assertTrue(home instanceof HomeActivity);
        // settings and messages, and no sponsors icon as the event has no exhibitors
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.home_icons)).getChildCount());
        // The image arrives after the screen opens, so the test waits up to 10 s for a drawable.
        assertTrue(host.runUntil(() -> ((ImageView) home.findViewById(R.id.lillypads)).getDrawable() != null, 10000));
    }

    /** Signs in to the sample event; the app goes on to the event's banner. */
    private void signIn(String user) throws Exception {
        // A new Host per sign-in keeps each test's screen sequence separate.
        host = Attendee.newDevice();
        signIn(user, Attendee.openEvent(host, Attendee.CONGRESS));
    }

    /** Signs in to event 1002, chosen in the app's list of events. */
    private void signInToEvent1002(String user) throws Exception {
        host = Attendee.newDevice();
        signIn(user, Attendee.openEvent(host, "Sample Surgery Forum 2031"));
    }

    private void signIn(String user, Activity login) {
        // Every sign-in must land on the banner, whichever event was opened.
        assertTrue(Attendee.signIn(host, login, user, "conference") instanceof BannerActivity);
    }

    /** Answers a first-run screen with its first choice; the tutorial goes on by itself. */
    private static void answer(Activity screen) {
        // The first matching branch wins. A screen offering both normal_btn and button_holder is
        // answered with normal_btn, and a screen matching no branch gets no tap.
        if (screen instanceof ContentDetailsActivity) {
            screen.findViewById(R.id.content_btn).performClick();
        } else if (screen.findViewById(R.id.normal_btn) != null) {
            screen.findViewById(R.id.normal_btn).performClick();
        } else if (screen instanceof CalendarFavsSelectionActivity) {
            ((ListView) screen.findViewById(R.id.calendar_options)).performItemClick(null, 0, 0);
        } else if (screen.findViewById(R.id.button_holder) != null) {
            ((ViewGroup) screen.findViewById(R.id.button_holder)).getChildAt(0).performClick();
        } else if (screen.findViewById(R.id.send) != null) {
            screen.findViewById(R.id.send).performClick();
        }
    }

    private static long count(Class<?> type) {
        try {
            // Counts the rows of the table mapped to the type. The SQLException is wrapped
            // unchecked so count can be called inside the BooleanSupplier passed to runUntil.
            return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(type).countOf();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
