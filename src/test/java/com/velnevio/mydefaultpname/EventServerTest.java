/*
 * Runs the app's real download and upload code under Robolectric against a local StandInServer,
 * then reads the SQLite database and the public Downloads folder to check the results. Each test
 * starts from newDevice. signIn mimics the log-in screen: it creates the settings row, fetches the
 * container of events, posts the credentials and saves the loaded ids, and the event tests call it
 * before servicing any type. Table contents are checked through column, which flattens one column
 * into a single string so that one assertEquals covers every row of it.
 */
package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;

import com.velnevio.mydefaultpname.account.AccountDetailsHandler;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.container.ContainerInfoFetcher;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.host.StandInServer;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.network.ServiceableChecker;
import com.velnevio.mydefaultpname.presentations.BookmarkToggle;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationSyncer;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncPendingRunner;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own downloaders fill the database from the stand-in's sample event, and its sync queue
 * uploads to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EventServerTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    /** Each downloaded table with one column's values (rowid order, joined by |), as the sample event gives them. */
    private static final String[][] TABLES = {
            {"configinfo", "slideURL", "https://www.conference-app.example/app/slides/1001"},
            {"pagedata", "label", "About the Congress|Venue Website|Congress Program"},
            {"mapdata", "label", "Convention Center|Exhibit Hall"},
            {"exposcheduledata", "day", "Friday|Saturday"},
            {"homescreengrid", "gridType", "Brickwall|GrabBag"},
            {"homescreenwidget", "heading", "Sessions|Speakers|Exhibitors|Posters|Alerts|News|Grab Bag|Take a Photo|Photo Album"
                    + "|Scavenger Hunt|Social|Maps|Documents|Tweets|My Summary|Email Summary|BMI Calculator"
                    + "|Poster Presenters|Poster Days|Poster Numbers|Expo Map|Sponsors|My Profile|Settings|Tutorial"
                    + "|Load Another Event|Search|Sponsor Spotlight|Missions|Congress Website|Congress Banner"
                    + "|Final Program|Early Registration|VIP Lounge|Happening Now|My Plan|Browse by Day|Courses|Tracks"
                    + "|With Notes|Titles|At a Glance|Numbers|Downloaded|Rooms|Download Slides|Download Poster Images"
                    + "|Find a Speaker|Scan|Attendees|Networking|My Contacts|Who's Who|Team|My QR Code|Book a Hotel"
                    + "|Latest Alerts|The Congress Opens In|Congress Guide"},
            {"documentdata", "title", "Congress Guide|Speaker Instructions"},
            {"documentassetdata", "type", "PDF"},
            {"teammember", "lastName", "Brooks|Ortiz"},
            {"presenterdata", "presenterFullName", "Alex Morgan, MD|Sam Rivera, PhD|Robin Chen, MD"},
            {"sponsordata", "spLogo", "https://www.conference-app.example/uploads/photos/logo1.png"},
            {"presentationdata", "presentationTitle", "Opening Keynote: Medicine in the Next Decade|New Stroke Care Pathways|Heart Failure Update"},
            {"presentationdata", "presentationSlidesCount", "2||2"},
            {"presentationdata", "authorsDisplay", "Alex Morgan, MD, Sam Rivera, PhD|Sam Rivera, PhD|Alex Morgan, MD, Robin Chen, MD"},
            {"scheduledata", "schedulePresenterID", "1|2|1|3|2"},
            {"sessiondata", "sessionName", "Session 1|Session 2"},
            {"trackdata", "tNa", "Cardiology|Neurology"},
            {"coursedata", "courseName", "Clinical Updates"},
            {"meetingdata", "title", "Lunch with Dr. Morgan"},
            {"whodata", "lastName", "Quinn|Fox"},
            {"attendeedata", "lastName", "Lee|Diaz|Singh"},
            {"boothdata", "companyName", "Acme Medical|Northwind Devices|Bluebird Pharma"},
            {"boothspeakerdata", "sLastName", "Brooks"},
            {"posterdata", "posterTitle", "Imaging of Small Vessels|Sleep and Memory"},
            {"messagedata", "title", "Welcome|Room change"},
            {"taskdata", "title", "Visit Acme Medical|Trivia|Find the Poster Wall"},
            {"achievementdata", "tid", "1"},
            {"newsdata", "title", "Registration is open|Exhibit hall hours"},
            {"playerdata", "lastName", "Lee|Diaz"},
            {"surveydata", "sTitle", "Keynote Evaluation"},
            {"questiondata", "qTitle", "How useful was the keynote?|What should we add next year?"},
            {"exhibitornotesdata", "notesText", "Request a demo unit."},
            {"notesdata", "notesText", "Ask about the 2030 outlook."},
            {"posterdata", "notes", "Follow up with the author."}};

    /**
     * Taken once per test instance; every DatabaseHelper, DAO and sync helper below is handed this
     * same application object.
     */
    private final EventScribeApplication app = EventScribeApplication.getInstance();

    /** Points the app's static state at this test's data folder. */
    @Before
    public void newDevice() throws Exception {
        Attendee.newDevice();
    }

    @Test
    public void containerFills() throws Exception {
        // download() reports whether the fetch succeeded. The container lists two apps, and
        // joining event and client ids with a space checks both fields of the first row in one
        // assertion, e.g. "1001 201".
        assertTrue(new ContainerInfoFetcher("1").download());
        List<AppInfo> apps = DatabaseHelper.getInstance(app).obtainDao(AppInfo.class).queryForAll();
        assertEquals(2, apps.size());
        assertEquals("1001 201", apps.get(0).getEventID() + " " + apps.get(0).getClientID());
    }

    @Test
    public void eventDownloadsFillTheirTables() {
        // Signing in first leaves account 5001 and the loaded ids 1001 and 201 in place before any
        // type is serviced.
        signIn();
        // The types in the order RetrieveEventInfo services them
        for (int type : new int[] {8, 23, 25, 24, 27, 28, 6, 1, 12, 26, 20, 4, 5, 2, 14, 17, 19, 9, 21, 18, 16, 15, 22}) {
            // A fresh ServiceableChecker is built for each type, and the message names the type
            // whose download reported failure.
            assertTrue("type " + type, new ServiceableChecker(ConferenceContext.create("1001")).isServiceable(type));
        }
        // Each TABLES row checks one column on its own, which is why presentationdata and
        // posterdata appear in several rows.
        for (String[] table : TABLES) {
            // The message names table.column, so a failing row shows which column differs.
            assertEquals(table[0] + "." + table[1], table[2], column(table[0], table[1]));
        }
        // The two PDFs are looked for in the public Downloads folder and polled, since they may
        // appear only after the checks above return. With &&, the guide is only waited for once
        // the FAQ exists.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(waitFor(new File(downloads, "faq1001.pdf")) && waitFor(new File(downloads, "guide1001.pdf")));
    }

    @Test
    public void bookmarkIsUploaded() throws Exception {
        signIn();
        // Only types 8 and 1 are serviced here, before presentation "2" is looked up.
        assertTrue(new ServiceableChecker(ConferenceContext.create("1001")).isServiceable(8));
        assertTrue(new ServiceableChecker(ConferenceContext.create("1001")).isServiceable(1));
        ConferenceContext conference = ConferenceContext.create("1001");
        SyncDataDao queue = new SyncDataDao(app, conference);
        PresentationRepository presentations = new PresentationRepository(app, conference);
        // The toggle goes through a PresentationSyncer given this queue, so the change lands in
        // the same SyncDataDao that the runner below is given.
        new BookmarkToggle(presentations.findPresentation("2"), presentations, new PresentationSyncer(app, queue)).toggleBookmark();

        assertTrue(new SyncPendingRunner(conference, queue).syncPending());
        // The server records each upload as method and path, a newline, then the parameters, and
        // the message prints all recorded uploads on failure. The expected prefix ends in '&' so
        // further parameters may follow isScheduled=1.
        assertTrue(server.uploads().toString(), server.uploads().stream().anyMatch(sent -> sent.startsWith(
                "GET /app/planner/FavPush2016-02.asp\naccountKey=K5001SAMPLE&eventID=1001&accountID=5001&presentationID=2&isScheduled=1&")));
    }

    /** Signs attendee1 in as the log-in screen does (its post, handler and loaded event), on a device the launcher has set up. */
    private void signIn() {
        // A default settings row is created as the launcher would, before anything else runs.
        new SettingsInfoDao(app).create(new SettingsInfo());
        // The container download comes before ConferenceContext.create and getAppInfo, which read
        // the event's app info, including the log-in address used below.
        assertTrue(new ContainerInfoFetcher("1").download());
        ConferenceContext conference = ConferenceContext.create("1001");
        AccountDetailsHandler handler = new AccountDetailsHandler(app, conference);
        try {
            // Credentials go out as a form body; the reply goes to the handler, whose account
            // details are read next.
            FileDownloader.post(conference.getAppInfo().getLoginUrl(), new FormBody.Builder().add("password", "conference")
                    .add("eventID", "1001").add("clientID", "201").add("username", "attendee1").build(), handler);
        } catch (Exception e) {
            // A failed post becomes an AssertionError carrying the cause, so the test fails with
            // it and signIn needs no throws clause.
            throw new AssertionError(e);
        }
        assertEquals("5001", handler.getAccountDetails().getAccountID());
        // Stores the same event and client ids that were posted.
        UserPrefs.saveLoadedIds("1001", "201");
    }

    private String column(String table, String column) {
        // group_concat joins the values with '|' over the rowid-ordered subquery. It skips NULLs,
        // so "2||2" in TABLES means the middle row holds an empty string. A table with no rows
        // gives NULL, which getString returns as null and which fails the comparison.
        try (Cursor c = DatabaseHelper.getInstance(app).getReadableDatabase().rawQuery(
                "select group_concat(" + column + ", '|') from (select " + column + " from " + table + " order by rowid)", null)) {
            // An aggregate without GROUP BY always yields exactly one row, so the result of
            // moveToFirst is not checked.
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static boolean waitFor(File file) {
        // Polls every 50 ms for at most 100 tries, so a file has about 5 seconds to appear; after
        // that the final exists() decides.
        for (int i = 0; i < 100 && !file.exists(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than swallowed.
                Thread.currentThread().interrupt();
            }
        }
        return file.exists();
    }
}
