/*
 * Drives the signed-in app through its account jobs and checks the results in three places: the
 * screens, the requests the app makes, and the rows stored in the database. Each test starts from
 * the home screen in the inherited home field. It moves on with host.next, which returns the next
 * screen within a timeout, or null when none opens. Several tests first unlink the account through
 * unlink, which logs out, passes the log-out screens and picks the sample event again;
 * scannerAfterUnlinking builds on it to reach the QR scanner. The private queries read event
 * 1001's stored account, its app record and the screen timings straight from the database.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.count;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.scan;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.LogoutPopupActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The attendee's account and the app's settings: log-in by QR code, profile, refresh, log-out,
 * tutorial, calendar, and what the app reports of its use.
 */
public class AccountJobsTest extends AtHomeTest {

    /**
     * Signing in from a scanned link takes the credentials from its query. The next screen is the
     * banner, the in-memory account holds the first name Jordan, and event 1001's stored record is
     * marked logged in.
     */
    @Test
    public void scannedLogInCodeSignsInItsAccount() throws Exception {
        Activity scanner = scannerAfterUnlinking();
        scan(scanner, "https://www.conference-app.example/login?username=attendee1&password=conference");

        assertTrue(host.next(10000) instanceof BannerActivity);
        assertEquals("Jordan", EventScribeApplication.getAccountDetails().getAccountFirstName());
        assertTrue(storedApp("1001").isLoggedIn());
    }

    /**
     * A scanned link with no log-in query leaves event 1001 logged out and opens a popup whose
     * title asks for a valid log-in code.
     */
    @Test
    public void scannedCodeThatIsNotALogInIsRefused() throws Exception {
        Activity scanner = scannerAfterUnlinking();
        scan(scanner, "https://www.conference-app.example/");

        Activity refused = host.next(10000);
        assertTrue(refused instanceof PopupActivity);
        assertTrue(((TextView) refused.findViewById(R.id.title_tv)).getText().toString().contains("scan a valid log-in code"));
        assertFalse(storedApp("1001").isLoggedIn());
    }

    @Test
    public void myProfileTileSendsTheEditedProfileWithItsPhoto() throws Exception {
        // Sets a biography first, so the value read back at the end can only come from the edited
        // field.
        EventScribeApplication.getAccountDetails().setAccountShareBiography("Stroke care.");
        Activity profile = open(host, home, "My Profile");
        assertTrue(profile instanceof AttendeeProfileActivity);
        assertTrue(texts(profile).containsAll(List.of("Jordan", "Lee", "Springfield Clinic")));
        ((EditText) profile.findViewById(R.id.position_et)).setText("Cardiologist");
        ((EditText) profile.findViewById(R.id.bio_et)).setText("Heart failure research.");

        // Tapping the photo opens a list dialog; its item at position 1 starts a content picker,
        // as the GET_CONTENT action checked below shows.
        profile.findViewById(R.id.attendeePhotoIV).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real image is copied into the app's files folder and returned as the picker's result,
        // so the send has photo data to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "me.png");
        Files.copy(Paths.get("stubs/server/data/app/images/person.png"), photo.toPath());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        profile.findViewById(R.id.send).performClick();
        // Waits for exactly one profile push, then reads its multipart body. Content-Length 12 is
        // the length of Cardiologist, and the photo goes out under the name zzz.jpg rather than
        // me.png.
        assertTrue(host.runUntil(() -> uploads("POST /app/appusers/appuserpush2016-03.asp").size() == 1, 10000));
        String push = uploads("POST /app/appusers/appuserpush2016-03.asp").get(0);
        assertTrue(push, push.contains("multipart/form-data"));
        assertTrue(push, push.contains("name=\"position\"\r\nContent-Length: 12\r\n\r\nCardiologist"));
        assertTrue(push, push.contains("name=\"biography\""));
        assertTrue(push, push.contains("name=\"UploadSlot1\"; filename=\"zzz.jpg\""));
        // The send also saves the new position in the database and finishes the profile screen. A
        // profile reopened from home then shows the edited biography.
        assertEquals("Cardiologist", storedAccount().getAccountSharePosition());
        assertTrue(profile.isFinishing());
        assertEquals("Heart failure research.", ((EditText) open(host, home, "My Profile").findViewById(R.id.bio_et)).getText().toString());
    }

    /**
     * An empty first name stops the send: a popup asks for the first name and the stored first
     * name stays Jordan.
     */
    @Test
    public void profileWithoutAFirstNameIsRefused() throws Exception {
        Activity profile = open(host, home, "My Profile");
        ((EditText) profile.findViewById(R.id.first_name_et)).setText("");
        profile.findViewById(R.id.send).performClick();

        Activity refused = host.next(5000);
        assertTrue(refused instanceof PopupActivity);
        assertEquals("Please enter your first name.", ((TextView) refused.findViewById(R.id.message_tv)).getText().toString());
        assertEquals("Jordan", storedAccount().getAccountShareFirstName());
    }

    @Test
    public void tappingTheAccountKeyInSettingsRefreshesTheAccountFromTheServer() throws Exception {
        Activity settings = open(host, home, "Settings");
        assertTrue(settings instanceof SettingsActivity);

        // The account key shows up as a settings row only after a wait. Tapping it refreshes the
        // account, and the position Cardiologist ends up both in memory and in the stored account.
        assertTrue(host.runUntil(() -> rows(settings).contains("K5001SAMPLE"), 5000));
        tap(host, settings, "K5001SAMPLE");
        Activity updated = host.next(10000);
        assertTrue(texts(updated).containsAll(List.of("Account Management", "Your account has been updated.")));
        assertEquals("Cardiologist", EventScribeApplication.getAccountDetails().getAccountSharePosition());
        assertEquals("Cardiologist", storedAccount().getAccountSharePosition());
    }

    @Test
    public void unlinkingTheAccountInSettingsLogsOutAndClearsTheEventsData() throws Exception {
        // Waits for three stored presentations, so that a count of zero after unlinking shows the
        // data were cleared, not that they never arrived.
        await(host, PresentationData.class, 3);
        Activity login = unlink();
        assertTrue(login instanceof DelegatedActivity);
        assertEquals(0, count(PresentationData.class));
        assertFalse(storedApp("1001").isLoggedIn());
    }

    @Test
    public void loadAnotherEventTileOpensTheOtherEventsLogIn() throws Exception {
        // The tile switches the app to event 1002, finishes home and opens that event's log-in.
        // After signing in, the screen that follows the banner is skipped and the one after it
        // must be home.
        Activity login = open(host, home, "Load Another Event");
        assertTrue(login instanceof DelegatedActivity);
        assertEquals("1002", EventScribeApplication.getAppInfo().getEventID());
        assertTrue(home.isFinishing());
        assertTrue(Attendee.signIn(host, login, "attendee1", "conference") instanceof BannerActivity);
        host.next(20000);
        assertTrue(host.next(20000) instanceof HomeActivity);
    }

    @Test
    public void tutorialTileShowsItsPagesOneAfterTheOtherThenCloses() {
        // The tutorial needs no taps. It starts on page 1 of 2, loads its image, turns to page 2
        // and then finishes by itself, each within five seconds.
        Activity tutorial = open(host, home, "Tutorial");
        assertTrue(tutorial instanceof TutorialActivity);
        TextView page = tutorial.findViewById(R.id.current_index_tv);
        assertEquals("1 / 2", page.getText().toString());
        assertTrue(host.runUntil(() -> ((ImageView) tutorial.findViewById(R.id.ad_iv)).getDrawable() != null, 5000));
        assertTrue(host.runUntil(() -> "2 / 2".equals(page.getText().toString()), 5000));
        assertTrue(host.runUntil(tutorial::isFinishing, 5000));
    }

    @Test
    public void timeOnAScreenAndTheTappedTilesAreReportedWhenTheAppOpensAgain() throws Exception {
        // Spends two seconds on the speakers screen, then opens a speaker; the wait below holds
        // until at least 2000 ms are stored for the speakers screen.
        await(host, PresenterData.class, 3);
        Activity speakers = open(host, home, "Speakers");
        host.runFor(2000);
        open(host, speakers, "Rivera, Sam");
        assertTrue(host.runUntil(() -> timeOn("BrowsePresentationSpeakersActivity") >= 2000, 5000));
        // Counting the stats reports first lets get(reports) pick the first report sent after the
        // event is reopened; with 3 earlier reports it reads index 3.
        int reports = uploads("GET /app/stats/StatsPush.asp").size();

        Attendee.openEvent(host, Attendee.CONGRESS);
        assertTrue(host.runUntil(() -> uploads("GET /app/stats/StatsPush.asp").size() > reports, 20000));
        String stats = uploads("GET /app/stats/StatsPush.asp").get(reports);
        // The regex accepts numActiveSeconds of 2 to 9, or any number of two or more digits
        // without a leading zero, so at least the two seconds spent above. A metrics post must
        // also hold a Tap entry with id 3.
        assertTrue(stats, stats.matches("(?s).*&numActiveSeconds=([2-9]|[1-9][0-9]+)&.*"));
        assertTrue(host.runUntil(() -> uploads("POST /app/metrics").stream().anyMatch(m -> m.contains("{\"id\":3,")
                && m.contains("\"type\":\"Tap\"")), 10000));
    }

    @Test
    public void calendarSettingPutsABookmarkedSessionInTheCalendarWithAnAlert() throws Exception {
        // Fakes the device calendars: one calendar with _ID 7, and an empty cursor for events, so
        // the app's queries there return no rows.
        await(host, PresentationData.class, 3);
        ShadowContentResolver device = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        RoboCursor calendars = new RoboCursor();
        calendars.setColumnNames(List.of(CalendarContract.Calendars._ID));
        calendars.setResults(new Object[][] {{7L}});
        device.setCursor(CalendarContract.Calendars.CONTENT_URI, calendars);
        device.setCursor(CalendarContract.Events.CONTENT_URI, new RoboCursor());

        Activity settings = open(host, home, "Settings");
        assertTrue(host.runUntil(() -> rows(settings).contains("Save Favorites to Calendar"), 5000));
        tap(host, settings, "Save Favorites to Calendar");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals(null, host.next(1000));
        assertEquals(2, EventScribeApplication.getSettingsInfo().getCalendarFavsOption());

        Activity titles = open(host, open(host, open(host, home, "Sessions"), "Presentations"), "Presentation Titles");
        ListView list = titles.findViewById(android.R.id.list);
        // Each row view is built through the adapter, and only rows showing Heart Failure Update
        // get their bookmark tapped.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            ArrayList<View> title = new ArrayList<>();
            row.findViewsWithText(title, "Heart Failure Update", View.FIND_VIEWS_WITH_TEXT);
            if (!title.isEmpty()) {
                row.findViewById(R.id.bookmarked).performClick();
            }
        }
        // Bookmarking gives exactly two inserts, in order: first the event in calendar 7 with the
        // session's title, then its reminder set to 15 minutes.
        List<ShadowContentResolver.InsertStatement> inserts = device.getInsertStatements();
        assertEquals(2, inserts.size());
        assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
        assertEquals("Heart Failure Update", inserts.get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
        assertEquals(7L, (long) inserts.get(0).getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
        assertEquals(15, (int) inserts.get(1).getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void containerSettingsUpdateTheEventListAndShowAboutTheApp() throws Exception {
        // Opened with no event, the app shows the event list, whose settings hold exactly these
        // six rows in this order.
        Activity events = Attendee.openApp(host, null);
        events.findViewById(R.id.settings).performClick();
        Activity settings = host.next(5000);
        assertTrue(host.runUntil(() -> rows(settings).equals(List.of("Download HD Slides", "Update Event List", "Save Favorites to Calendar",
                "Use Alternate Menu", "Rate App", "About the App")), 5000));

        // Taps Download HD Slides, then updates the event list; the Success toast and two stored
        // app records show that the update ran.
        tap(host, settings, "Download HD Slides");
        tap(host, settings, "Update Event List");
        assertTrue(host.runUntil(() -> "Success".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, count(AppInfo.class));
        Activity about = open(host, settings, "About the App");
        assertTrue(about instanceof AboutAppActivity);
        assertTrue(texts(about).contains("Version 1.0"));
    }

    /**
     * Unlinks the account in the settings, as the user confirms it, then chooses the sample event
     * in the list of events that follows the log-out.
     *
     * @return the screen that follows the choice
     */
    private Activity unlink() {
        // Confirms the unlink dialog with its positive button. The log-out popup and the event
        // loader follow, and the sample event is chosen from the next screen.
        Activity settings = open(host, home, "Settings");
        tap(host, settings, "Unlink Current Account");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.next(5000) instanceof LogoutPopupActivity);
        assertTrue(host.next(20000) instanceof ContainerLoadActivity);
        return Attendee.chooseEvent(host, host.next(20000), Attendee.CONGRESS);
    }

    /**
     * Unlinks the account, then taps the log-in screen's QR button.
     *
     * @return the scanner
     */
    private Activity scannerAfterUnlinking() {
        // The package manager reports a camera before the log-in screen is reached and its QR
        // button is tapped.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity login = unlink();
        login.findViewById(R.id.scanQR).performClick();
        Activity scanner = host.next(5000);
        assertTrue(scanner instanceof LoginScannerActivity);
        return scanner;
    }

    /** @return the milliseconds stored as active time on the screen of the given activity */
    private static long timeOn(String activity) {
        // Sums the elapsed time over every stored timing row for the screen name, so repeated
        // visits add up; with no rows it returns 0. The checked SQLException is wrapped so that
        // the method can be called inside runUntil's lambda.
        try {
            return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(TimeSaver.class)
                    .queryForEq("activityName", activity).stream().mapToLong(TimeSaver::getElapsedTime).sum();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the first stored account of event 1001; with no such row, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static AccountDetails storedAccount() throws SQLException {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(AccountDetails.class)
                .queryForEq("appEventID", "1001").get(0);
    }

    /**
     * Looks up the app record of the given event ID in the same way, and also throws when nothing
     * is stored.
     */
    private static AppInfo storedApp(String eventId) throws SQLException {
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(AppInfo.class)
                .queryForEq("eventID", eventId).get(0);
    }
}
