/*
 * Checks the signed-in home screen of event 1001 from AtHomeTest: its tile wall, special tiles,
 * drawer, menus and sync button. It opens screens through the Ui helpers and polls with
 * host.runUntil. The last two tests instead set up a new device, sign in to event 1002 and work
 * from its first home screen, whose single menu image is tapped at points given in the image's own
 * pixels. Private helpers read what the views show: rowOf places a tile on the wall, headers
 * captures text drawn over a list, loadedUrl and openDrawer read the web view and drawer, and
 * tapMenuImage turns image points into touches.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.find;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.missions.MissionDetailsActivity;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionMenuActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The home screen, its drawer and menus, and what its special tiles open; and event 1002's first home screen.
 */
public class HomeJobsTest extends AtHomeTest {

    @Test
    public void grabBagTileLeadsToTheDocumentsAndOneDocument() {
        // Waits for both sample documents before the tile is opened, so the lists below can hold
        // them.
        await(host, DocumentData.class, 2);
        Activity bag = open(host, home, "Grab Bag");
        assertTrue(bag instanceof GrabBagActivity);

        // The first "Congress Guide" opens the document list; the second, tapped in that list,
        // opens the document itself.
        Activity documents = open(host, bag, "Congress Guide");
        assertTrue(host.runUntil(() -> texts(documents).containsAll(List.of("Congress Guide", "Speaker Instructions")), 5000));
        Activity document = open(host, documents, "Congress Guide");
        assertTrue(document instanceof DocumentDetailsActivity);
        assertTrue(texts(document).containsAll(List.of("General", "Congress Guide", "Maps, hours and contacts.", "Open the guide")));
    }

    @Test
    public void tileWallFillsRowsOfSixColumnsAndLeavesOutExpiredTiles() {
        ViewGroup wall = home.findViewById(R.id.brickwall);
        // Row indexes are taken relative to the Sponsor Spotlight row, so the checks do not depend
        // on how many rows come before it.
        int first = rowOf(wall, "Sponsor Spotlight");
        // Explore the Expo sits one row below it, the next three tiles share the row after that,
        // and Jordan Lee is three rows down.
        assertEquals(List.of(1, 2, 2, 2, 3), Stream.of("Explore the Expo", "Congress Website", "Congress Banner", "Final Program", "Jordan Lee")
                .map(tile -> rowOf(wall, tile) - first).collect(Collectors.toList()));
        // rowOf gives -1 when no row of the wall shows the text.
        assertEquals(-1, rowOf(wall, "Early Registration"));
        // a message, a custom, a countdown and a hero image tile
        assertTrue(Stream.of("Latest Alerts", "Exhibit Hall Hours", "The Congress Opens In").allMatch(tile -> rowOf(wall, tile) > first));
        // Besides sitting below the first row, the message and countdown tiles must have their own
        // views on the wall.
        assertTrue(wall.findViewById(R.id.homeScreenMessageHeaderId) != null && wall.findViewById(R.id.countDownHolder) != null);
        // The hero image tile is found by its content description; String.valueOf turns a missing
        // description into "null", so a view without one does not match and does not fail the
        // check.
        assertTrue(find(wall, v -> "Springfield Convention Center".contentEquals(String.valueOf(v.getContentDescription()))) != null);
        // the message tile lists the stored messages, and a row opens its message
        assertTrue(host.runUntil(() -> texts(home).containsAll(List.of("Welcome", "Room change")), 5000));
        // Tapping a message row on the tile opens that message's details.
        Activity message = open(host, home, "Room change");
        assertTrue(message instanceof MessageDetailsActivity);
        assertTrue(texts(message).contains("Room change"));
    }

    @Test
    public void tileForAnotherAccessLevelIsRefusedWithItsMessage() {
        tap(host, home, "VIP Lounge");
        // Half a second is run so the toast is posted, and no screen may have been started.
        host.runFor(500);
        assertEquals("The VIP lounge is open to VIP registrants.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sponsorScreenShowsEachAdThenOpensTheTilesPage() {
        Activity screen = open(host, home, "Sponsor Spotlight");
        assertTrue(screen instanceof SponsorScreenActivity);
        // The ads count up from "1 / 2" to "2 / 2" on their own, and the next screen to start is
        // the tile's web page.
        assertTrue(texts(screen).contains("1 / 2"));
        assertTrue(host.runUntil(() -> texts(screen).contains("2 / 2"), 5000));

        assertEquals("https://www.conference-app.example/", loadedUrl(host.next(5000)));
    }

    @Test
    public void adTileAndStickyBannerOpenTheirSponsorsPagesAndCountTheTaps() {
        // The ad tile is found by its content description across the whole window.
        find(home.getWindow().getDecorView(), v -> "Sponsored by Acme Medical".equals(String.valueOf(v.getContentDescription()))).performClick();
        assertEquals("https://www.conference-app.example/app/exhibitors/acme.html", loadedUrl(host.next(5000)));
        home.findViewById(R.id.sticky_banner_iv).performClick();
        assertEquals("https://www.conference-app.example/app/exhibitors/bluebird.html", loadedUrl(host.next(5000)));

        // Taps are stored as ItemTapped reporting rows, and the two clicks must leave exactly
        // these ids in the order the DAO returns them.
        List<ReportingData> taps = new ReportingDao(RuntimeEnvironment.getApplication()).queryList(new QueryParams().addEquals("dataType", "ItemTapped"));
        assertEquals(List.of("208", "31", "41"), taps.stream().map(ReportingData::getDataId).collect(Collectors.toList()));
    }

    @Test
    public void missionTileOpensTheTappedMission() {
        Activity mission = open(host, home, "Explore the Expo");
        assertTrue(mission instanceof MissionDetailsActivity);
        assertTrue(texts(mission).containsAll(List.of("Explore the Expo", "Visit three exhibitor booths and scan the code at each one.")));
        // Two star views are expected under the mission.
        assertEquals(2, ((ViewGroup) mission.findViewById(R.id.stars_holder)).getChildCount());
    }

    @Test
    public void searchTileFindsAPresentationAndAnAttendeeAndOpensThem() {
        await(host, PresentationData.class, 3);
        Activity search = open(host, home, "Search");
        ((EditText) search.findViewById(R.id.search_box)).setText("heart");
        // Search results are grouped by kind with a count, e.g. one presentation for "heart".
        assertTrue(host.runUntil(() -> rows(search).contains("Presentations (1)"), 5000));

        tap(host, search, "Presentations (1)");
        Activity presentation = open(host, search, "Heart Failure Update");
        assertTrue(presentation instanceof PresentationDisplayActivity);
        assertTrue(texts(presentation).containsAll(List.of("Heart Failure Update", "Room: Room 201")));

        ((EditText) search.findViewById(R.id.search_box)).setText("cardiology");
        // The second query goes into the same search box, and up to 20 seconds are allowed for the
        // attendee group.
        assertTrue(host.runUntil(() -> rows(search).contains("Attendees (2)"), 20000));
        tap(host, search, "Attendees (2)");
        assertTrue(texts(open(host, search, "Lee, Jordan")).contains("Cardiology"));
    }

    @Test
    public void webLinkTileOpensThePageInTheApp() {
        Activity page = open(host, home, "Congress Website");
        assertTrue(page instanceof WebviewActivity);
        assertEquals("https://www.conference-app.example/", loadedUrl(page));

        // Unlike Congress Website, which opens in the app's WebviewActivity, Book a Hotel leaves
        // the app with the account id appended to its address.
        tap(host, home, "Book a Hotel");
        assertEquals("https://www.conference-site.example/hotels?AccountID=5001", outside().getDataString());
    }

    @Test
    public void imageLinkTileShowsTheCachedImage() {
        String image = "https://www.conference-app.example/app/images/home/banner.png";
        // The banner must reach the image cache, within 10 seconds, before the tile is tapped.
        assertTrue(host.runUntil(() -> ImageFileUtil.findCachedFile(image) != null, 10000));

        Activity single = open(host, home, "Congress Banner");
        assertTrue(single instanceof SingleImageActivity);
        // The image screen receives the remote address as its uriExtra.
        assertEquals(image, single.getIntent().getStringExtra("uriExtra"));
    }

    @Test
    public void pdfTileOpensTheDownloadedPdfOutsideTheApp() {
        // The program PDF must be downloaded before its tile can open it.
        awaitDownload("program1001.pdf");
        tap(host, home, "Final Program");
        assertPdfShown("program1001.pdf");
    }

    @Test
    public void menuBarShowsAndDrawerItemsOpenTheSummaryThePeopleAndANewMeeting() {
        assertTrue(texts(home).containsAll(List.of("Inbox", "Find", "Sync", "Settings")));
        // The menu bar's buttons are checked on the home screen before the drawer is opened.
        assertTrue(openDrawer(home).containsAll(List.of("Your Event", "My Summary", "People", "Add a Meeting", "Event Guide", "Resources")));
        // Tapping the Exhibitors and Posters drawer rows adds their items to the rows checked
        // next.
        tap(host, home, "Exhibitors");
        tap(host, home, "Posters");
        assertTrue(rows(home).containsAll(List.of("Browse by Booth", "Browse by Name", "Sponsors", "Browse by Presenter")));
        tap(host, home, "My Summary");
        // My Summary opens outside the app with the account key and the event and client ids in
        // the query.
        assertEquals("https://www.notes-host.example/app/notes/summarylauncher.asp?AccountKey=K5001SAMPLE&AccountEventID=1001&AccountClientID=201",
                outside().getDataString());

        // The drawer is opened again before each further item.
        openDrawer(home);
        tap(host, home, "Add a Meeting");
        assertEquals(MeetingActivity.class.getName(), outside().getComponent().getClassName());

        openDrawer(home);
        Activity people = open(host, home, "People");
        assertTrue(people instanceof MenuActivity);
        // People opens a MenuActivity listing exactly these six groups in order.
        assertEquals(List.of("Speakers", "Poster Presenters", "Networking", "Attendees", "Who's Who", "Team"), rows(people));
    }

    @Test
    public void syncButtonSendsTheQueuedUploads() throws Exception {
        SyncData bookmark = new SyncData();
        bookmark.setDataId("3");
        bookmark.setDataType(SyncData.PRESENTATION_DATA_TYPE);
        // The post data hold key, event, account, presentation id and flag joined by "@@@",
        // matching the request expected below: accountKey=K5001SAMPLE, eventID=1001,
        // accountID=5001, presentationID=3, isScheduled=1.
        bookmark.setPostData("K5001SAMPLE@@@1001@@@5001@@@3@@@1");
        // The queue is built without a conference, and the row is saved for event 1001 and client
        // 201 instead.
        SyncDataDao queue = new SyncDataDao(RuntimeEnvironment.getApplication(), null);
        queue.saveSyncDataFor(bookmark, "1001", "201");

        // StatsPush requests are counted before the tap, so the last check needs at least one more
        // after it.
        int refreshes = uploads("GET /app/stats/StatsPush.asp").size();
        tap(host, home, "Sync");
        // The row is re-read by id on each poll until its synced flag becomes "1".
        assertTrue(host.runUntil(() -> "1".equals(((SyncData) queue.getById(bookmark.getId())).getSynced()), 10000));
        assertTrue(server.uploads().stream().anyMatch(u -> u.startsWith("GET /app/planner/FavPush2016-02.asp\n"
                + "accountKey=K5001SAMPLE&eventID=1001&accountID=5001&presentationID=3&isScheduled=1")));
        assertTrue(host.runUntil(() -> uploads("GET /app/stats/StatsPush.asp").size() > refreshes, 20000));
    }

    @Test
    public void firstHomeScreenOpensEachPartFromItsPlaceOnTheMenuImage() throws Exception {
        // Points passed to tapMenuImage are in the menu image's own pixels.
        Activity legacyHome = legacyHome();
        Activity menu = tapMenuImage(legacyHome, 100, 270);
        assertTrue(menu instanceof MenuActivity);
        // This point of the image opens a menu with exactly Sessions and My Sessions.
        assertEquals(List.of("Sessions", "My Sessions"), rows(menu));
        Activity titles = open(host, open(host, menu, "Sessions"), "Presentation Titles");
        assertListed(titles, "Damage Control Surgery", "Robotic Hernia Repair", "Enhanced Recovery Pathways");
        assertTrue(open(host, titles, "Damage Control Surgery") instanceof PresentationDisplayActivity);
        assertListed(open(host, tapMenuImage(legacyHome, 170, 100), "Poster Titles"), "Wound Healing After Laparoscopy", "Outcomes of Day Surgery");
        // The poster image must reach the image cache within 10 seconds.
        assertTrue(host.runUntil(() -> ImageCache.getCachedFile("https://www.conference-app.example/app/posters/images/P311-0200px.png") != null, 10000));
        Activity speakers = tapMenuImage(legacyHome, 470, 100);
        assertListed(speakers, "Brooks, Casey", "Ortiz, Jamie");
        // A speaker's page lists their presentations, and one of them opens its display screen.
        assertTrue(open(host, open(host, speakers, "Ortiz, Jamie"), "Robotic Hernia Repair") instanceof PresentationDisplayActivity);
        // the poster presenters, as the event has posters but no attendees
        assertListed(tapMenuImage(legacyHome, 540, 270), "Shaw, Riley", "Kim, Avery");
        assertListed(tapMenuImage(legacyHome, 320, 370), "About the Forum", "Forum Website");
    }

    @Test
    public void firstHomeScreensSessionsBrowseTheSuperSessionsByDay() throws Exception {
        Activity presentations = open(host, tapMenuImage(legacyHome(), 100, 270), "Sessions");
        // The Sessions menu of event 1002 holds exactly these five entries in order.
        assertEquals(List.of("Browse by Day", "Browse by Super Session", "Presentation Titles", "Browse by Speaker", "Presentations with Notes"),
                rows(presentations));
        Activity days = open(host, presentations, "Browse by Day");
        assertListed(days, "Sunday, November 16", "Monday, November 17");
        Activity sunday = open(host, days, "Sunday, November 16");
        assertTrue(sunday instanceof SuperSessionMenuActivity);
        // Super-session rows pair a name with its time range.
        assertListed(sunday, "Trauma and Emergency Surgery", "9:00 AM - 12:00 PM", "Robotic Surgery", "1:00 PM - 3:00 PM");
        // headers reads the group names drawn over the list, which rows cannot see.
        assertEquals(List.of("Acute Care Surgery", "Surgical Innovation"), headers(sunday));

        Activity bySuperSession = open(host, presentations, "Browse by Super Session");
        assertTrue(bySuperSession instanceof SuperSessionBrowseByDateWithFilterActivity);
        assertListed(bySuperSession, "Trauma and Emergency Surgery", "Robotic Surgery");
        assertEquals(List.of("Acute Care Surgery", "Surgical Innovation"), headers(bySuperSession));
        // Mon narrows the super sessions to that day, leaving one name and its time.
        tap(host, bySuperSession, "Mon");
        assertTrue(host.runUntil(() -> rows(bySuperSession).equals(List.of("Recovery After Surgery", "9:00 AM - 12:00 PM")), 5000));
        assertListed(open(host, bySuperSession, "Recovery After Surgery"), "Enhanced Recovery Pathways");
    }

    /**
     * Signs attendee1 in to event 1002, chosen in the app's list of events on a new device.
     *
     * @return the event's first home screen, once its menu image shows
     */
    private Activity legacyHome() throws Exception {
        // A new device replaces host, so all later host calls go to the device signed in to event
        // 1002.
        host = Attendee.newDevice();
        Attendee.signIn(host, Attendee.openEvent(host, "Sample Surgery Forum 2031"), "attendee1", "conference");
        // The first screen started after sign-in is passed over, and the second must be the home
        // screen.
        host.next(20000);
        Activity legacyHome = host.next(20000);
        assertTrue(legacyHome instanceof HomeActivity);
        ImageView menuImage = legacyHome.findViewById(R.id.lillypads);
        // The menu image is tapped through its drawable's pixels, so its drawable must be loaded.
        assertTrue(host.runUntil(() -> menuImage.getDrawable() != null, 10000));
        // Each of the five types needs at least two rows of event 1002, within 30 seconds, before
        // any menu is opened.
        assertTrue(host.runUntil(() -> Stream.of(PresentationData.class, PresenterData.class, PosterData.class, SessionData.class, PageData.class)
                .allMatch(type -> rowsOf1002(type) >= 2), 30000));
        return legacyHome;
    }

    /** @return the number of rows of the type that event 1002 has in the app's database */
    private static long rowsOf1002(Class<?> type) {
        try {
            // Counts every row of that type whose appEventID is "1002".
            return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(type).queryForEq("appEventID", "1002").size();
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped to let the method run inside the lambda
            // above.
            throw new IllegalStateException(e);
        }
    }

    /** @return the section headers that the screen's list draws over its rows, top to bottom */
    private static List<String> headers(Activity screen) {
        RecyclerView list = (RecyclerView) find(screen.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        List<String> drawn = new ArrayList<>();
        // The bitmap takes the list's laid-out size, which createBitmap needs to be positive. The
        // overridden drawText records each run of text instead of painting it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                // Only the drawn slice from start to end is kept.
                drawn.add(text.subSequence(start, end).toString());
            }
        };
        // the rows are hidden while the list draws, so that only what is drawn over them is kept
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        list.draw(canvas);
        // Visibility is restored so later reads and taps see the list as before.
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setVisibility(View.VISIBLE);
        }
        return drawn;
    }

    /** Checks that the screen's list comes to show the items. */
    private void assertListed(Activity screen, String... items) {
        // The failure message is built before the wait, so it shows the rows as they were when the
        // check began.
        assertTrue(List.of(items) + " not in " + rows(screen), host.runUntil(() -> rows(screen).containsAll(List.of(items)), 5000));
    }

    /**
     * Touches the first home screen's menu image at a point of the image.
     *
     * @return the screen that opens
     */
    private Activity tapMenuImage(Activity legacyHome, float x, float y) {
        ImageView menuImage = legacyHome.findViewById(R.id.lillypads);
        float[] point = {x, y};
        // The image matrix maps image pixels to view coordinates; e.g. with a scale of 2, (100,
        // 270) becomes (200, 540).
        new Matrix(menuImage.getImageMatrix()).mapPoints(point);
        // Only an ACTION_UP touch is sent, at time 0 with no meta state, and the screen it opens
        // is taken from host.next.
        menuImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point[0], point[1], 0));
        return host.next(5000);
    }

    /** @return the index of the row of tiles showing the text, or -1 when no row shows it */
    private static int rowOf(ViewGroup wall, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int row = 0; row < wall.getChildCount(); row++) {
            // findViewsWithText matches text that contains the query, ignoring case, so a tile is
            // placed at the first row holding any view whose text includes it. found stays empty
            // until that row, so reusing the list across rows does not carry matches over.
            wall.getChildAt(row).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        return -1;
    }

    /** @return the address the screen's web view loaded */
    private static String loadedUrl(Activity page) {
        // The page is read through the web view with id social_webview, whose shadow reports the
        // last address loaded.
        return shadowOf((WebView) page.findViewById(R.id.social_webview)).getLastLoadedUrl();
    }

    /** Taps the action bar's menu button and lets the drawer fill; returns its rows. */
    private List<String> openDrawer(Activity screen) {
        // onOptionsItemSelected must report the nav_menu item as handled.
        assertTrue(screen.onOptionsItemSelected(shadowOf(screen).getOptionsMenu().findItem(R.id.nav_menu)));
        // The drawer's rows are polled for up to 5 seconds until any appear.
        assertTrue(host.runUntil(() -> !rows(screen).isEmpty(), 5000));
        return rows(screen);
    }
}
