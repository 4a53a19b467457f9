/*
 * Each test starts on the home screen that AtHomeTest prepares and follows one engagement feature
 * through: taking a photo, sharing a speaker or a presentation, answering a scavenger-hunt task
 * and reading the leaderboard. The device is shaped through Robolectric shadows, such as a camera
 * feature and a camera app, and answers from outside come back through receiveResult or a scanned
 * code. Checks cover stored records, requests the server kept, intents handed to other apps and
 * toasts.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.count;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.scan;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.tapIcon;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.widget.ListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskDisplayActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.utils.PhotoSaver;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * What the attendee takes part in: photos, the scavenger hunt and its leaderboard, and sharing.
 */
public class EngagementJobsTest extends AtHomeTest {

    @Test
    public void photoTakenWithTheCameraIsStoredAndUploaded() throws Exception {
        // a device with a camera and its app
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(camera, cameraApp);
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        tap(host, home, "Take a Photo");
        assertNull(host.next(1000)); // the camera app is outside the app
        // The picture is copied into images/ in the cache folder, under the last path segment of
        // PhotoSaver.photoUri, before the result arrives; the result is RESULT_OK with no data.
        Files.copy(Paths.get("stubs/server/data/app/slides/1001/201-1001-1-001.jpg"),
                new File(home.getCacheDir(), "images/" + PhotoSaver.photoUri.getLastPathSegment()).toPath());
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);

        // The app must then open PhotoDetailsActivity, store exactly one PhotoData, post the
        // photo, and the album must list that single photo.
        assertTrue(host.next(10000) instanceof PhotoDetailsActivity);
        assertEquals(1, count(PhotoData.class));
        assertTrue(host.runUntil(() -> !uploads("POST /app/photos/PhotoPush.asp").isEmpty(), 10000));
        ListView album = open(host, home, "Photo Album").findViewById(android.R.id.list);
        assertTrue(host.runUntil(() -> album.getCount() == 1, 5000));
    }

    @Test
    public void sharedSpeakerIsTweetedWithItsShortLinkAndASharedPresentationIsMailedWithItsSlidesLink() throws Exception {
        await(host, PresenterData.class, 3);
        Activity speaker = open(host, open(host, home, "Speakers"), "Rivera, Sam");
        // Opening the speaker must store one BitlyData and send exactly one shorten request whose
        // uri parameter is the URL-encoded tweets page with PresenterID=2.
        assertTrue(host.runUntil(() -> count(BitlyData.class) == 1, 10000));
        assertEquals(1, uploads("GET /v3/shorten\nlogin=exampleuser&apiKey=YOUR_BITLY_API_KEY&uri=" + URLEncoder.encode(
                "http://www.event-app.example/2013/app/tweets.asp?AccountID=5001&EventID=1001&ClientID=201&PresentationID=&BoothID=&PresenterID=2", "UTF-8")).size());

        shadowOf(speaker).clickMenuItem(R.id.share);
        Activity share = host.next(5000);
        assertTrue(share instanceof ShareableActivity);
        share.findViewById(R.id.tweet).performClick();

        Intent tweet = outside().getParcelableExtra(Intent.EXTRA_INTENT);
        // The short link is matched with \d+, so any numeric link passes; the text ends with the
        // hashtag and one space.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).matches("Meet this speaker at the Sample Medical Congress http://bit\\.ly/\\d+ #SMC2030 "));

        // a presentation's e-mail links to its slides
        await(host, PresentationData.class, 3);
        await(host, ScheduleData.class, 5);
        // Sessions, then Presentations, then Presentation Titles reaches the list where the talk
        // is chosen and then shared.
        Activity titles = open(host, open(host, open(host, home, "Sessions"), "Presentations"), "Presentation Titles");
        open(host, open(host, titles, "Heart Failure Update"), "Share").findViewById(R.id.email).performClick();
        Intent mail = outside().getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail body is HTML in EXTRA_HTML_TEXT, and the slides link must follow "notes" after
        // a line break.
        assertTrue(mail.getStringExtra(Intent.EXTRA_HTML_TEXT).contains("notes<br/>https://www.conference-app.example/app/notes/SlideShare.asp?sfp="));
    }

    @Test
    public void scannedTaskCodeOpensTheTaskWhoseAnswerEarnsItsPoints() throws Exception {
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        await(host, TaskData.class, 3);
        Activity hunt = open(host, home, "Scavenger Hunt");
        assertTrue(host.runUntil(() -> rows(hunt).containsAll(List.of("1 / 3 tasks completed", "Trivia", "Find the Poster Wall")), 5000));

        Activity scanner = open(host, hunt, "Find the Poster Wall");
        assertTrue(scanner instanceof SimpleScannerActivity);
        // task=3 is the code this task accepts, so the next screen is the task itself; task=9 in
        // the next test is refused.
        scan(scanner, "task=3");
        Activity task = host.next(5000);
        assertTrue(task instanceof TaskDisplayActivity);
        assertTrue(texts(task).containsAll(List.of("Scan the code on the poster wall in Hall B.", "How many posters hang on the wall?")));

        tap(host, task, "Submit");
        // Submitting with no answer only shows a toast; the answer is chosen after it.
        assertEquals("Choose an answer first.", ShadowToast.getTextOfLatestToast());
        tap(host, task, "Two");
        tap(host, task, "Submit");
        // The achievement must reach the server before the success toast, which reports the new
        // total, is checked.
        assertTrue(host.runUntil(() -> !uploads("POST /app/tasks/AchievementPush2014-01.asp").isEmpty(), 10000));
        assertEquals("Correct! You now have 40 points.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeOfAnotherTaskIsRefused() throws Exception {
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        await(host, TaskData.class, 3);
        Activity hunt = open(host, home, "Scavenger Hunt");
        assertTrue(host.runUntil(() -> rows(hunt).contains("Find the Poster Wall"), 5000));

        scan(open(host, hunt, "Find the Poster Wall"), "task=9");

        // A refused code opens no screen within two seconds and says why in a toast.
        assertNull(host.next(2000));
        assertEquals("This is not the code of this task.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaderboardRanksThePlayersByTheirPoints() throws Exception {
        await(host, TaskData.class, 3);
        Activity hunt = open(host, home, "Scavenger Hunt");
        await(host, PlayerData.class, 2);

        // The leaderboard is reached by an icon, and its rows put each name before that player's
        // points.
        tapIcon(hunt, "Leaderboard");

        // Morgan Diaz with 30 must come before Jordan Lee with 10, so a list not ordered by points
        // fails.
        assertTrue(host.runUntil(() -> rows(hunt).containsAll(List.of("Morgan Diaz", "30", "Jordan Lee", "10"))
                && rows(hunt).indexOf("Morgan Diaz") < rows(hunt).indexOf("Jordan Lee"), 5000));
    }
}
