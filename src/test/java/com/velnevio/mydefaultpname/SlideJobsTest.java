/*
 * Checks slide and poster features end to end: thumbnails, slide downloads and the slide show,
 * recorded audio, notes, drawings and bookmarks sent on leaving, handouts, outside links and the
 * poster viewer. Most tests reach a presentation through `presentation`, which waits for the
 * sample data and then walks the Sessions, Presentations and Presentation Titles menus with
 * `openRow`. Leaving a slide show or poster is simulated by `pressBack`, sometimes followed by
 * destroying the activity, after which uploads are read back with `field`, a parser for multipart
 * form fields. Files are checked in `ImageCache` under URLs built from `SLIDES` and `POSTERS`.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.schedules.ScheduleData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Slides and poster images: downloading them, the slide show with notes, drawings and bookmarks,
 * the presentation's handout and audience response, and the poster viewer.
 */
public class SlideJobsTest extends AtHomeTest {

    /**
     * Cache-key prefix for slide images; a slide's key adds the presentation number and a
     * three-digit slide number, e.g. "3-001.PNG" for the first slide of presentation 3.
     */
    private static final String SLIDES = "https://www.conference-app.example/app/slides/1001//201-1001-";
    private static final String POSTERS = "https://www.conference-app.example/app/posters/images//";

    @Test
    public void thumbnailsShowThePresentationsThatHaveSlides() {
        await(host, PresentationData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity thumbnails = openRow(openRow(open(host, home, "Sessions"), "Presentations"), "Presentation Thumbnails");
        GridView grid = thumbnails.findViewById(R.id.thumbnail_grid);
        // Only two of the three presentations have slides, so the grid holds two cells.
        assertEquals(2, grid.getCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // With a null convertView the adapter builds a fresh cell, whose image is then awaited
            // for up to 5 s.
            ImageView thumbnail = (ImageView) grid.getAdapter().getView(i, null, grid);
            assertTrue(host.runUntil(() -> thumbnail.getDrawable() != null, 5000));
            grid.performItemClick(thumbnail, i, i);
            // The click opens that presentation's screen, and its texts are collected for the
            // check after the loop.
            shown.addAll(texts(host.next(5000)));
        }
        assertTrue(shown.containsAll(List.of("Opening Keynote: Medicine in the Next Decade", "Heart Failure Update")));
    }

    @Test
    public void viewSlidesDownloadsThePresentationsSlidesAndShowsThem() {
        // View Slides opens the downloader first; the slide show follows once its downloads
        // finish.
        Activity downloader = open(host, presentation("Heart Failure Update"), "View Slides");
        assertTrue(downloader instanceof SlideDownloader);
        Activity show = host.next(10000);
        assertTrue(show instanceof SlideShowActivity);
        // "1/2" is the counter for slide one of two.
        assertTrue(texts(show).contains("1/2"));
        // Opening the show requests a shortened share link, whose encoded long URL points at the
        // notes-sharing page.
        assertTrue(host.runUntil(() -> sent("GET /v3/shorten", "&uri=https%3A%2F%2Fwww.conference-app.example%2Fapp%2Fnotes%2FSlideShare.asp%3Fsfp%3D"), 5000));
        assertTrue(ImageCache.getCachedFile(SLIDES + "3-001.PNG") != null && ImageCache.getCachedFile(SLIDES + "3-002.PNG") != null);
    }

    @Test
    public void audioButtonPlaysTheRecordingOfTheSlideShown() {
        // Registers the first slide's recording with the media-player shadow: 2000 ms long, ready
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://www.conference-app.example/app/slides/1001/201-1001-H103-1.mp3")), new MediaInfo(2000, 0));
        open(host, presentation("Heart Failure Update"), "View Slides");
        SlideShowActivity show = (SlideShowActivity) host.next(10000);
        // the device's media player knows the first slide's recording only; the attendee taps play once it has loaded
        host.runFor(500);
        show.findViewById(R.id.audio_toggle).performClick();
        // The show's own flag is polled because playback starts asynchronously.
        assertTrue(host.runUntil(() -> show.audioPlaying, 5000));
    }

    @Test
    public void downloadSlidesTileDownloadsEverySlideOfTheEvent() {
        await(host, PresentationData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity downloader = open(host, home, "Download Slides");
        assertTrue(downloader instanceof ImageDownloaderActivity);
        // The downloader finishes itself when done, then reports success in a toast.
        assertTrue(host.runUntil(downloader::isFinishing, 10000));
        assertEquals("All images have been downloaded.", ShadowToast.getTextOfLatestToast());
        // Four slides in all: slides 1 and 2 of presentations 1 and 3.
        assertTrue(Stream.of("1-001", "1-002", "3-001", "3-002").allMatch(slide -> ImageCache.getCachedFile(SLIDES + slide + ".PNG") != null));
    }

    @Test
    public void bookmarkedPresentationsSlidesShowWithTheirNotesAndSendNewNotesDrawingsAndBookmarks() {
        Activity presentation = presentation("Opening Keynote: Medicine in the Next Decade");
        // The keynote's slides download on their own when its screen opens; slide 2 must be cached
        // before the show opens.
        assertTrue(host.runUntil(() -> ImageCache.getCachedFile(SLIDES + "1-002.PNG") != null, 10000));
        SlideShowActivity show = (SlideShowActivity) open(host, presentation, "View Slides");
        EditText notes = show.findViewById(R.id.slide_notes);
        tap(host, show, "Notes");
        // The first slide's notes come from the stored sample notes.
        assertEquals("Ask about the 2030 outlook.", notes.getText().toString());

        // Moves to slide 2 and bookmarks it; the drawing is then made on the page at index 2 of
        // `pages`.
        show.findViewById(R.id.slide_next).performClick();
        show.findViewById(R.id.slide_bookmark).performClick();
        tap(host, show, "Draw");
        stroke(show.pages.get(2).getAttacher().getImageView());
        tap(host, show, "Notes");
        notes.setText("Ask about dosing");
        pressBack(show);
        // Leaving and then destroying the show sends the slide's data as a multipart upload.
        new Instrumentation().callActivityOnDestroy(show);
        // The upload must carry presentation 1, slide 2, the new notes, the bookmark flag and a
        // drawing attached as the file zzz.png.
        assertTrue(host.runUntil(() -> uploads("POST /app/notes/NotesPushWithImage2017-01.asp").stream().anyMatch(push ->
                "1".equals(field(push, "presentationID")) && "2".equals(field(push, "presentationSlideNumber"))
                && "Ask about dosing".equals(field(push, "presentationSlideNotes")) && "1".equals(field(push, "presentationSlideBookmark"))
                && push.contains("filename=\"zzz.png\"")), 10000));
        // Leaving the show must not start another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notesTypedBeforeSwitchingModeAreSent() {
        Activity presentation = presentation("Opening Keynote: Medicine in the Next Decade");
        assertTrue(host.runUntil(() -> ImageCache.getCachedFile(SLIDES + "1-001.PNG") != null, 10000));
        SlideShowActivity show = (SlideShowActivity) open(host, presentation, "View Slides");
        tap(host, show, "Notes");
        ((EditText) show.findViewById(R.id.slide_notes)).setText("Ask about trials");
        // Notes typed before switching to Navigate mode must still be sent when the show is left.
        tap(host, show, "Navigate");
        pressBack(show);
        new Instrumentation().callActivityOnDestroy(show);
        assertTrue(host.runUntil(() -> uploads("POST /app/notes/NotesPushWithImage2017-01.asp").stream().anyMatch(push ->
                "Ask about trials".equals(field(push, "presentationSlideNotes"))), 10000));
    }

    @Test
    public void handoutOpensThePresentationsPdfInAViewer() {
        Activity presentation = presentation("Opening Keynote: Medicine in the Next Decade");
        // The keynote's handout is a local PDF, opened in a viewer once it has downloaded.
        awaitDownload("h101.pdf");
        tap(host, presentation, "Handout");
        assertPdfShown("h101.pdf");

        Activity stroke = presentation("New Stroke Care Pathways");
        // The stroke talk's handout and materials are opened outside the app by their URLs.
        tap(host, stroke, "Handout");
        assertEquals("https://www.conference-app.example/app/slides/1001//H102.pdf", outside().getDataString());
        tap(host, stroke, "Materials");
        assertEquals("https://www.conference-app.example/app/slides/1001/H102-materials.html", outside().getDataString());
    }

    @Test
    public void audienceResponseOpensThePresentationsPollForTheAttendee() {
        tap(host, presentation("Opening Keynote: Medicine in the Next Decade"), "Audience Response");
        Uri poll = outside().getData();
        // Compares the poll's address without its query string.
        assertEquals("https://www.conference-app.example/app/ars/index.asp", poll.toString().replaceFirst("\\?.*", ""));
        // Both query parameters are base64; the expected values are their decoded, pipe-joined
        // fields.
        assertEquals("1001|H101|0|0", new String(Base64.decode(poll.getQueryParameter("efp"), 0)));
        assertEquals("5001|K5001SAMPLE", new String(Base64.decode(poll.getQueryParameter("afp"), 0)));
    }

    @Test
    public void posterOpensInTheViewerAndSendsItsBookmarkAndNote() {
        // The poster size is chosen first because the app asks for it once, before posters are
        // shown.
        choosePosterQuality("Normal");
        await(host, PosterData.class, 2);
        Activity poster = openRow(openRow(open(host, home, "Posters"), "Poster Titles"), "Sleep and Memory");
        poster.findViewById(R.id.poster_thumbnail_iv).performClick();
        Activity viewer = host.next(10000);
        assertTrue(viewer instanceof PosterShowActivity);
        // Opening the viewer downloads the poster image into the cache.
        assertTrue(ImageCache.getCachedFile(POSTERS + "P202-0800px.png") != null);

        viewer.findViewById(R.id.poster_bookmark).performClick();
        tap(host, viewer, "Notes");
        ((EditText) viewer.findViewById(R.id.poster_notes)).setText("Compare with the sleep lab data");
        pressBack(viewer);
        // The bookmark is sent as a GET carrying poster id 2 and the bookmark flag set to 1.
        assertTrue(host.runUntil(() -> uploads("GET /app/posters/PosterBookmark2015-01.asp").stream().anyMatch(get ->
                get.contains("posterid=2&") && get.contains("posterBookmark=1")), 10000));
        // The note goes out separately, as a multipart POST.
        assertTrue(host.runUntil(() -> uploads("POST /app/posters/PosterNotesPushWIthImage2013-01.asp").stream().anyMatch(post ->
                "2".equals(field(post, "PosterID"))
                && "Compare with the sleep lab data".equals(field(post, "PosterNotes"))), 10000));
    }

    @Test
    public void downloadPostersTileDownloadsEveryPosterImage() {
        await(host, PosterData.class, 2);
        Activity downloader = open(host, home, "Download Poster Images");
        assertTrue(downloader instanceof ImageDownloaderActivity);
        assertTrue(host.runUntil(downloader::isFinishing, 10000));
        assertEquals("All images have been downloaded.", ShadowToast.getTextOfLatestToast());
        // Both posters' images must be cached.
        assertTrue(ImageCache.getCachedFile(POSTERS + "P201-0800px.png") != null && ImageCache.getCachedFile(POSTERS + "P202-0800px.png") != null);
    }

    /** @return the presentation's screen, reached through the sessions tile and the list of titles */
    private Activity presentation(String title) {
        await(host, PresentationData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity titles = openRow(openRow(open(host, home, "Sessions"), "Presentations"), "Presentation Titles");
        Activity presentation = openRow(titles, title);
        assertTrue(presentation instanceof PresentationDisplayActivity);
        return presentation;
    }

    /** Waits until the screen's list shows the row, then opens it. */
    private Activity openRow(Activity screen, String row) {
        // The row text is the failure message, so a missing row is named in the report.
        assertTrue(row, host.runUntil(() -> rows(screen).contains(row), 5000));
        return open(host, screen, row);
    }

    /** Picks the poster size on the screen that asks for it the first time the app runs. */
    private void choosePosterQuality(String size) {
        // Starts the size screen explicitly and taps the size; `host.next` then waits for the
        // screen that follows.
        tap(host, host.start(PosterQualitySelectionActivity.class, new Intent(home, PosterQualitySelectionActivity.class)), size);
        host.next(5000);
    }

    /** Draws a line across the view with a finger. */
    private static void stroke(ImageView view) {
        // All three events share one down time; x moves 10, 40, 80 at y 20, making a horizontal
        // line.
        long down = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_UP, 80}}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], step[1], 20, 0);
            view.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, returning it to the pool.
            event.recycle();
        }
    }

    /** Presses Back: the screen finishes, and the system pauses it. */
    private static void pressBack(Activity screen) {
        // `onBackPressed` finishes the screen; the pause call then runs `onPause` as the system
        // would.
        screen.onBackPressed();
        new Instrumentation().callActivityOnPause(screen);
    }

    /** @return the value of a field of a multipart upload, or null */
    private static String field(String upload, String name) {
        // Skips the header lines after the field's name, such as a content type, up to the blank
        // line, then captures the value up to the next line break. For example,
        // name="presentationID" followed by \r\n\r\n1\r\n yields "1".
        Matcher value = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)").matcher(upload);
        return value.find() ? value.group(1) : null;
    }
}
