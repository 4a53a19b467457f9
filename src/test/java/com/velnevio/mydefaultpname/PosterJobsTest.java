/*
 * Tests the poster screens starting from the home screen: lists by title, day, number and
 * presenter, a poster's details and audio, bookmarking, and the question page. Each test first
 * waits with await for the two stored posters, then opens screens by their visible text and
 * asserts on rows and texts. Server calls are matched with sent, and audio through Robolectric's
 * ShadowMediaPlayer. tapBookmark reaches into a list row to press its bookmark icon without
 * opening the row.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.find;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The posters, their presenters and their images, from the home screen's tiles.
 */
public class PosterJobsTest extends AtHomeTest {

    @Test
    public void postersListEveryPosterWithOrWithoutNotes() {
        await(host, PosterData.class, 2);
        Activity titles = open(host, open(host, home, "Posters"), "Poster Titles");
        // Each poster takes two rows in the list, its title and then its number.
        assertTrue(rows(titles).containsAll(List.of("Imaging of Small Vessels", "P-01", "Sleep and Memory", "P-02")));

        Activity poster = open(host, titles, "Sleep and Memory");
        assertTrue(poster instanceof PosterDisplayActivity);
        assertTrue(texts(poster).containsAll(List.of("(P-02) Sleep and Memory", "Lee Nakamura", "Track: Neurology")));
        // The "No Handout" button marks a poster without a handout, and it opens a screen with
        // that notice.
        tap(host, poster, "No Handout");
        assertTrue(texts(host.next(5000)).contains("No handout is available."));
    }

    @Test
    public void posterDaysListADaysPostersAndPosterNumbersNarrowToTheSearch() {
        await(host, PosterData.class, 2);
        Activity days = open(host, home, "Poster Days");
        assertEquals(List.of("Friday, November 15, 2030", "Saturday, November 16, 2030"), rows(days));
        // The days are listed one row each and in order; opening the second day shows only the
        // poster held on that day.
        assertEquals(List.of("Sleep and Memory", "P-02"), rows(open(host, days, "Saturday, November 16, 2030")));

        Activity numbers = open(host, home, "Poster Numbers");
        assertEquals(List.of("Imaging of Small Vessels", "P-01", "Sleep and Memory", "P-02"), rows(numbers));
        ((EditText) numbers.findViewById(R.id.search_box)).setText("sleep");
        assertTrue(host.runUntil(() -> rows(numbers).equals(List.of("Sleep and Memory", "P-02")), 5000));
        assertFalse(ShadowToast.showedToast("Event Information is still being downloaded.  Please be patient."));
    }

    @Test
    public void posterWithAudioShowsItsDetailsAndLoadsItsAudioIntoThePlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source reports a 5000 ms duration and no preparation delay, so a player is
        // prepared as soon as it asks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Each created player's shadow is collected, so the test can find whichever one was given
        // the poster's audio.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        await(host, PosterData.class, 2);
        Activity poster = open(host, open(host, open(host, home, "Posters"), "Poster Titles"), "Imaging of Small Vessels");
        assertTrue(texts(poster).containsAll(List.of("(P-01) Imaging of Small Vessels", "Dana Park", "Track: Cardiology",
                "Friday, November 15, 2030: 12:00 PM - 1:00 PM", "Audio available")));

        DataSource audio = DataSource.toDataSource("https://www.conference-app.example/app/posters/images//P201.mp3");
        // Passes once any player holds the poster's audio as its data source and has reached the
        // PREPARED state.
        assertTrue(host.runUntil(() -> players.stream().anyMatch(p -> audio.equals(p.getDataSource())
                && p.getState() == ShadowMediaPlayer.State.PREPARED), 5000));
    }

    @Test
    public void posterPresentersListByLastNameAndABookmarkedOneShowsItsPosters() {
        await(host, PosterData.class, 2);
        Activity presenters = open(host, home, "Poster Presenters");
        // Presenters are grouped under the initials of their last names, as "last, first".
        assertEquals(List.of("N", "Nakamura, Lee", "P", "Park, Dana"), rows(presenters));

        // The bookmark is pressed inside the row, without opening the presenter's details.
        tapBookmark(presenters, "Park, Dana");
        // The & around the fragments makes them match whole parameters: the account, the poster
        // presenter and the scheduled flag.
        assertTrue(host.runUntil(() -> sent("GET /app/planner/FavPush2016-02.asp", "accountID=5001&", "&posterpresenterID=PP1&",
                "&isScheduled=1&"), 5000));

        Activity presenter = open(host, presenters, "Park, Dana");
        assertTrue(presenter instanceof PosterSpeakerDetailsActivity);
        assertTrue(texts(presenter).containsAll(List.of("Dana Park", "Springfield University",
                "Dana Park studies the imaging of small vessels.", "P-01", "Imaging of Small Vessels")));
    }

    @Test
    public void askTheAuthorOpensThePostersQuestionPage() {
        await(host, PosterData.class, 2);
        Activity poster = open(host, open(host, open(host, home, "Posters"), "Poster Titles"), "Sleep and Memory");

        // Ask the Author opens a screen whose web view loads the question page, and the check is
        // on the last URL it loaded.
        WebView page = open(host, poster, "Ask the Author").findViewById(R.id.social_webview);
        assertEquals("http://www.conference-app.example/app/posters/posterQuestion2013-01.asp?EventID=1001&ClientID=201&AccountID=5001"
                + "&PosterID=2", shadowOf(page).getLastLoadedUrl());
    }

    /** Taps the bookmark icon of the list row that shows the text. */
    private static void tapBookmark(Activity screen, String text) {
        View list = screen.findViewById(android.R.id.list);
        // A ListView has children only for its visible rows, so the row must be on screen; it is
        // the list's direct child that holds a TextView with exactly this text.
        View row = find(list, v -> v.getParent() == list && find(v, t -> t instanceof TextView
                && text.equals(((TextView) t).getText().toString())) != null);
        // The icon is found by ID inside that row and clicked directly.
        find(row, v -> v.getId() == R.id.row_bookmarked_iv).performClick();
    }

}
