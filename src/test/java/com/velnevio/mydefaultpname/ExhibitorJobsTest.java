/*
 * Opens the expo tiles of the signed-in home screen and checks the exhibitor lists, the booth
 * details and the floor map. It also checks the requests sent for bookmarks, visits, notes and
 * messages. Most tests first wait for the three stored booths, then tap through the screens by
 * their visible text. expoBooth gives several tests the expo screen already showing one
 * exhibitor's booth, ready for its actions. Some tests change or read booth rows through the
 * ORMLite DAO to set up a case or to check what was saved.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.booths.ui.JsBridge;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.j256.ormlite.dao.Dao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The expo: exhibitors, their booths and the floor map, from the home screen's tiles.
 */
public class ExhibitorJobsTest extends AtHomeTest {

    /**
     * With all three booths stored, the expo opens on the hall hours and shows no
     * still-downloading toast. Its exhibitor rows show the booth number in brackets.
     */
    @Test
    public void exhibitorsTileShowsTheExpoHoursThenTheExhibitorsAndABooth() {
        await(host, BoothData.class, 3);
        Activity expo = open(host, home, "Exhibitors");
        assertTrue(expo instanceof ExhibitorMapActivity);
        assertTrue(texts(expo).containsAll(List.of("Exhibit Hall Hours", "Friday", "11/15/2030", "Saturday")));
        assertFalse(ShadowToast.showedToast("Event Information is still being downloaded.  Please be patient."));

        tap(host, expo, "Exhibitors");
        assertTrue(host.runUntil(() -> texts(expo).containsAll(List.of("Acme Medical (101)", "Bluebird Pharma (310)",
                "Northwind Devices (205)")), 5000));
        tap(host, expo, "Acme Medical (101)");
        assertTrue(host.runUntil(() -> texts(expo).containsAll(List.of("Acme Medical", "Booth 101",
                "Acme Medical shows its products at booth 101.")), 5000));
    }

    @Test
    public void expoCategoriesListTheBoothKeywordsAndNarrowTheExhibitorsToOne() {
        await(host, BoothData.class, 3);
        Activity expo = open(host, home, "Exhibitors");
        tap(host, expo, "Categories");
        // The categories are the booths' keywords, sorted, each under its first letter as a header
        // row.
        assertTrue(host.runUntil(() -> rows(expo).equals(List.of("I", "Imaging", "M", "Monitoring", "P", "Pharmaceuticals",
                "S", "Surgical Devices")), 5000));

        // Surgical Devices narrows the list to the two exhibitors filed under it, again under
        // letter headers.
        tap(host, expo, "Surgical Devices");
        assertTrue(host.runUntil(() -> rows(expo).equals(List.of("A", "Acme Medical (101)", "N", "Northwind Devices (205)")), 5000));
    }

    @Test
    public void searchFindsABoothByItsCoExhibitorAndShowsItsContactsAndCoExhibitors() {
        await(host, BoothData.class, 3);
        // Searching for a co-exhibitor's name finds the single booth it belongs to, and that row
        // is tapped once it is the only one.
        Activity search = open(host, open(host, home, "Exhibitors"), "Search");
        ((EditText) search.findViewById(R.id.search_box)).setText("Acme Imaging");
        assertTrue(host.runUntil(() -> rows(search).size() == 1, 5000));
        tap(host, search, rows(search).get(0));

        // The booth shows its address lines, email and phone as one text joined by line breaks,
        // and it lists its two co-exhibitors.
        Activity booth = open(host, search, "Acme Medical (Booth 101)");
        assertTrue(booth instanceof ExhibitorMapActivity);
        assertTrue(host.runUntil(() -> texts(booth).containsAll(List.of("Acme Medical", "Booth 101",
                "Springfield, IL\nUSA\ninfo@acme.example\n555-0101")), 5000));
        Activity coExhibitors = open(host, booth, "Co-Exhibitors");
        assertTrue(coExhibitors instanceof CoExhibitorActivity);
        assertEquals(List.of("Acme Imaging", "Acme Surgical"), rows(coExhibitors));
    }

    @Test
    public void expoMapTileDrawsTheBoothsAndLocatesTheOneTapped() {
        await(host, BoothData.class, 3);
        Activity expo = open(host, home, "Expo Map");
        WebView map = expo.findViewById(R.id.map);
        // Waits until the map page is loaded from the app's assets before the page is reported
        // finished below.
        assertTrue(host.runUntil(() -> "file:///android_asset/exhibitor_map.html".equals(shadowOf(map).getLastLoadedUrl()), 10000));
        // the WebView has loaded the page: the app hands it the floor plan and the booths
        shadowOf(map).getWebViewClient().onPageFinished(map, shadowOf(map).getLastLoadedUrl());
        // Once the page is reported finished, the app loads a call to setFinalCoords.
        assertTrue(host.runUntil(() -> "javascript:setFinalCoords()".equals(shadowOf(map).getLastLoadedUrl()), 5000));

        // the page's script reports the booth the user tapped on the plan
        ((JsBridge) shadowOf(map).getJavascriptInterface("ExhibitorMapFunction")).boothSelected("2");
        // Booth ID 2 is Northwind Devices at booth 205. Locate Booth passes that ID, not the booth
        // number, to highlightBooth, and the map frame is then shown.
        assertTrue(host.runUntil(() -> texts(expo).containsAll(List.of("Northwind Devices", "Booth 205")), 5000));
        tap(host, expo, "Locate Booth");
        assertTrue(host.runUntil(() -> "javascript:highlightBooth(\"2\");".equals(shadowOf(map).getLastLoadedUrl()), 5000));
        assertTrue(expo.findViewById(R.id.exhibitor_map_frame).isShown());
    }

    @Test
    public void boothNumbersListPutsPlainNumbersInOrderBeforeThoseWithLetters() throws Exception {
        await(host, BoothData.class, 3);
        // Booth 2 becomes 20 and booth 3 becomes 1A, while Acme keeps 101. The list puts 20 before
        // 101 by number, not as text, and puts 1A last.
        Dao<BoothData, String> booths = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(BoothData.class);
        for (String[] idAndNumber : new String[][] {{"2", "20"}, {"3", "1A"}}) {
            BoothData booth = booths.queryForId(idAndNumber[0]);
            booth.setCompanyBoothNumber(idAndNumber[1]);
            booths.update(booth);
        }
        Navigator.openBoothSearch(home, 1, null);
        Activity list = host.next(10000);
        assertTrue(host.runUntil(() -> rows(list).size() == 3, 5000));
        assertEquals(List.of("(20) Northwind Devices", "(101) Acme Medical", "(1A) Bluebird Pharma"), rows(list));
    }

    @Test
    public void bookmarkingAndMarkingABoothVisitedReachTheServerWithTheVisit() throws Exception {
        Activity expo = expoBooth("Northwind Devices (205)");
        tap(host, expo, "Bookmark");
        tap(host, expo, "Visited");
        // Bookmark and Visited each send a favourites push for booth 2, with isScheduled=1 and
        // isVisited=1. A tracking update goes out for company C2 with the account, and both flags
        // are then stored as 1.
        assertTrue(host.runUntil(() -> sent("GET /app/planner/FavPushEx2016-01.asp", "boothId=2&isScheduled=1")
                && sent("GET /app/planner/FavPushEx2016-01.asp", "boothId=2&isVisited=1")
                && sent("GET /app/exhibitors/ExhibitorTrackingUpdate.asp", "CompanyID=C2&accountKey=K5001SAMPLE&AccountID=5001"), 10000));
        Dao<BoothData, String> booths = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(BoothData.class);
        BoothData booth = booths.queryForId("2");
        assertEquals(List.of("1", "1"), List.of(booth.getBookmarked(), booth.getVisited()));
    }

    @Test
    public void notesTakenAtABoothAreShownWithItAndSent() {
        // The booth already shows its stored note, and the notes screen opens with that note in
        // its field.
        Activity expo = expoBooth("Acme Medical (101)");
        assertTrue(texts(expo).contains("Request a demo unit."));

        Activity notes = open(host, expo, "Take Notes");
        EditText text = notes.findViewById(R.id.exNoteET);
        assertEquals("Request a demo unit.", text.getText().toString());
        text.setText("Request a demo unit and a price list.");
        tap(host, notes, "Save");
        // After saving, the push for company C1 carries the new text, and the expo screen shows
        // it.
        assertTrue(host.runUntil(() -> sent("POST /app/exhibitors/exNotesPush2015-01.asp", "C1",
                "Request a demo unit and a price list."), 10000));
        assertTrue(texts(expo).contains("Request a demo unit and a price list."));
    }

    @Test
    public void sendMyInfoFromABoothOfACategoryPostsTheMessageToItsCompany() {
        await(host, BoothData.class, 3);
        // Pharmaceuticals narrows the category list to Bluebird Pharma, whose booth screen has a
        // menu item that opens the message form.
        Activity categories = open(host, home, "Exhibitor Categories");
        tap(host, categories, "Pharmaceuticals");
        assertTrue(host.runUntil(() -> rows(categories).equals(List.of("Bluebird Pharma (310)")), 5000));
        Activity booth = open(host, categories, "Bluebird Pharma (310)");
        assertTrue(booth instanceof BoothDisplayActivity);

        shadowOf(booth).clickMenuItem(R.id.sendInfo);
        Activity message = host.next(5000);
        ((EditText) message.findViewById(R.id.et_body)).setText("Please send me your catalogue.");
        shadowOf(message).clickMenuItem(R.id.send);
        // The body arrives form-encoded, with spaces as +, together with company C3 and the
        // account key.
        assertTrue(host.runUntil(() -> sent("POST /app/exhibitors/ExhibitorsSendMessage.asp", "C3", "K5001SAMPLE",
                "Please+send+me+your+catalogue."), 10000));
    }

    @Test
    public void sponsorsTileListsTheSponsorsByLevelAndOpensOnesWebsite() {
        await(host, BoothData.class, 3);
        Activity sponsors = open(host, home, "Sponsors");
        // Sponsors are listed under level header rows; tapping one opens its website outside the
        // app with ACTION_VIEW.
        assertEquals(List.of("Gold Sponsor", "Acme Medical", "Silver Sponsor", "Northwind Devices"), rows(sponsors));

        tap(host, sponsors, "Northwind Devices");
        Intent website = outside();
        assertEquals(List.of(Intent.ACTION_VIEW, "https://www.northwind.example/"), List.of(website.getAction(), website.getDataString()));
    }

    /**
     * Opens the expo from its home tile, lists its exhibitors and taps the row of one.
     *
     * @return the expo screen, showing that exhibitor's booth
     */
    private Activity expoBooth(String row) {
        // Waits for the booths, lists the exhibitors and taps the given row; the Take Notes button
        // shows that the booth's details are on screen.
        await(host, BoothData.class, 3);
        Activity expo = open(host, home, "Exhibitors");
        tap(host, expo, "Exhibitors");
        assertTrue(host.runUntil(() -> rows(expo).contains(row), 5000));
        tap(host, expo, row);
        assertTrue(host.runUntil(() -> texts(expo).contains("Take Notes"), 5000));
        return expo;
    }
}
