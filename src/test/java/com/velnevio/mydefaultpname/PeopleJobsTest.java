/*
 * Walks the event's people screens starting from the home screen that the base class opens. Most
 * tests first call await with a data type and a count, so that no list is read before that data
 * has arrived. They then open screens by the text of a tile or row with open, and assert on the
 * screens' rows or texts. Bookmarks, messages and check-ins are checked against the server's
 * recorded requests through sent. Stored state is read back from the app's ORMLite database
 * through stored. The helpers chain these steps: speaker waits for speaker and schedule data, then
 * row opens a tile's list and one of its rows.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.find;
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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.j256.ormlite.dao.Dao;
import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.popups.IosToastActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.SQLException;
import java.util.List;

/**
 * The people of the event: speakers, attendees, app users, who's who and team members, from the
 * home screen's tiles and the people's menus.
 */
public class PeopleJobsTest extends AtHomeTest {

    @Test
    public void speakerBiosPageThroughEveryAuthorOfAPresentation() {
        // Presentations, speakers and schedules all feed the bios page, so all three types are
        // awaited before any screen opens.
        await(host, PresentationData.class, 3);
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        // The nested calls run from the inside out: the Sessions tile from home, then
        // Presentations, then Presentation Titles.
        Activity titles = open(host, open(host, open(host, home, "Sessions"), "Presentations"), "Presentation Titles");
        Activity bios = open(host, open(host, titles, "Opening Keynote: Medicine in the Next Decade"), "Speakers");

        assertTrue(bios instanceof PresentationSpeakerBiosActivity);
        // Both speakers' names and bios must be among the screen's texts, and the "1/2" indicator
        // shows the first of the two speakers.
        assertTrue(texts(bios).containsAll(List.of("Alex Morgan, MD", "Alex Morgan is with Springfield University.",
                "Sam Rivera, PhD", "Sam Rivera is with Lakeside Institute.", "1/2")));
    }

    @Test
    public void speakerSearchListsTheSpeakersAndTheirPresentations() {
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity speakers = open(host, home, "Find a Speaker");
        // Speakers are listed as "last, first" sorted by last name, with no letter headers between
        // them, unlike the attendee list.
        assertEquals(List.of("Chen, Robin", "Morgan, Alex", "Rivera, Sam"), rows(speakers));

        Activity presentations = open(host, speakers, "Rivera, Sam");
        assertTrue(rows(presentations).containsAll(List.of("Opening Keynote: Medicine in the Next Decade", "New Stroke Care Pathways")));
    }

    @Test
    public void bookmarkingASpeakerPushesTheFavourite() throws Exception {
        tap(host, speaker("Rivera, Sam"), "Bookmark");

        // The push goes out in the background, so sent is polled until one request holds the path
        // and every fragment: here the speaker's ID and the scheduled flag.
        assertTrue(host.runUntil(() -> sent("GET /app/planner/FavPush2016-02.asp", "presenterID=2&", "isScheduled=1"), 10000));
        // The bookmark is also written to the local database, which is read back by the speaker's
        // ID.
        assertEquals("1", stored(PresenterData.class, "2").getBookmarked());
    }

    @Test
    public void scanTileOpensTheSpeakerOfAScannedHarvesterCode() throws Exception {
        await(host, PresenterData.class, 3);
        Activity scanner = open(host, home, "Scan");
        assertTrue(scanner instanceof SimpleScannerActivity);

        // scan hands the code's text to the scanner as if the camera had read it; its hid value
        // picks the speaker whose details open next.
        scan(scanner, "https://www.conference-app.example/harvester?hid=HARV-1");
        Activity speaker = host.next(10000);
        assertTrue(speaker instanceof PresenterDetailsActivity);
        assertTrue(texts(speaker).containsAll(List.of("Alex Morgan, MD", "Springfield University")));
    }

    @Test
    public void speakerChecksInAtTheReadyRoomWithTheScannedCode() throws Exception {
        // The Ready Room button on a speaker's details opens the same scanner screen.
        Activity scanner = open(host, speaker("Morgan, Alex"), "Ready Room");
        assertTrue(scanner instanceof SimpleScannerActivity);

        scan(scanner, "https://www.conference-app.example/readyroom?hermes=SPK-1");
        Activity reply = host.next(10000);
        assertTrue(reply instanceof IosToastActivity);
        assertTrue(texts(reply).contains("Welcome, Dr. Alex Morgan. Your slides are ready."));
        // The check-in request must carry the event, the client, the speaker's harvester ID and
        // the scanned code, as the fragments give them.
        assertTrue(sent("GET /app/accounts/HermesCheckin2017-01.asp", "EventID=1001&ClientID=201&PresenterID=HARV-1&", "hid=SPK-1"));
    }

    @Test
    public void speakersMenuCallsTextsMailsAndAddsTheSpeakerToTheContacts() throws Exception {
        // Telephony is declared on Robolectric's package manager before the speaker's screen
        // opens, so that screen is built as it would be on a phone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        Activity speaker = speaker("Morgan, Alex");

        tap(host, speaker, "Call");
        // outside returns the latest intent the app sent outside itself, after checking its
        // action; the dial intent carries the speaker's number as a tel URI.
        assertEquals("tel:555-0199", outside(Intent.ACTION_DIAL).getDataString());
        tap(host, speaker, "Text");
        assertEquals("smsto:555-0199", outside(Intent.ACTION_SENDTO).getDataString());
        tap(host, speaker, "E-mail");
        // E-mail goes through a chooser, so the actual mail intent is read from the chooser's
        // EXTRA_INTENT and its recipient list compared.
        Intent mail = outside(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(List.of("alex.morgan@mail.example"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));

        tap(host, speaker, "Add Contact");
        host.next(1000); // answers the request for the contacts permission
        assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());
        // The contact reaches the contacts provider as a batch of four operations, and the
        // speaker's stored row (ID 1) records that the contact was added.
        assertEquals(4, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY).size());
        assertEquals("1", stored(PresenterData.class, "1").getAddedToContacts());
    }

    @Test
    public void attendeesTileListsTheAttendeesAndShowsOne() {
        await(host, AttendeeData.class, 3);
        Activity attendees = open(host, home, "Attendees");
        // The attendee list mixes one-letter section headers in with the names, so the headers
        // appear among the rows.
        assertTrue(host.runUntil(() -> rows(attendees).equals(List.of("D", "Diaz, Morgan", "L", "Lee, Jordan", "S", "Singh, Taylor")), 5000));

        // No "still being downloaded" toast may appear, because await made sure the attendees were
        // stored before the tile was opened.
        assertFalse(ShadowToast.showedToast("Event Information is still being downloaded.  Please be patient."));
        Activity attendee = open(host, attendees, "Lee, Jordan");
        assertTrue(attendee instanceof AttendeeDetailsActivity);
        assertTrue(texts(attendee).containsAll(List.of("Jordan Lee", "Physician", "Springfield Clinic", "Springfield, IL", "Cardiology")));
    }

    @Test
    public void networkingTileListsTheAppUsersAndShowsOne() {
        await(host, AppUser.class, 2);
        Activity users = open(host, home, "Networking");
        // Each app-user row also shows the organisation under the name.
        assertTrue(host.runUntil(() -> rows(users).equals(List.of("H", "Harper, Quinn", "Riverside Hospital", "S", "Stone, Avery",
                "Lakeside Institute")), 5000));

        Activity user = open(host, users, "Harper, Quinn");
        assertTrue(user instanceof AppUserDetailsActivity);
        assertTrue(texts(user).containsAll(List.of("Quinn Harper", "Neurologist", "Riverside Hospital", "Springfield, IL",
                "Cell Phone: 555-0102", "quinn.harper@mail.example")));
        // The bio is loaded as HTML into a WebView, so it is read from Robolectric's record of the
        // last loadDataWithBaseURL call and not from the screen's texts.
        assertTrue(shadowOf((WebView) user.findViewById(R.id.bio_wv)).getLastLoadDataWithBaseURL().data
                .contains("Quinn Harper treats stroke patients."));
    }

    @Test
    public void bookmarkedAppUserIsPushedAndListedInMyContacts() throws Exception {
        await(host, AppUser.class, 2);
        // row waits until the name shows in the Networking list before opening it.
        Activity user = row("Networking", "Stone, Avery");
        tap(host, user, "Bookmark");
        assertTrue(host.runUntil(() -> sent("GET /app/planner/FavPush2016-02.asp", "appUserID=5101&", "isScheduled=1"), 10000));

        Activity contacts = open(host, home, "My Contacts");
        assertTrue(host.runUntil(() -> rows(contacts).equals(List.of("S", "Stone, Avery", "Lakeside Institute")), 5000));
    }

    @Test
    public void messageToAnAppUserReachesTheServer() throws Exception {
        await(host, AppUser.class, 2);
        Activity user = row("Networking", "Harper, Quinn");
        tap(host, user, "Message");
        // The Message button raises an AlertDialog, and its text field is found by type in the
        // dialog's view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("See you at the keynote");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The message is posted as multipart form data, so each expected fragment is a field name
        // or a value framed by its part's line breaks: the recipient's account, the text and a
        // sender line.
        assertTrue(host.runUntil(() -> sent("POST /app/messages/messagePush2015-01.asp", "name=\"accountTO\"", "\n5102\r",
                "\nSee you at the keynote\r", "\nFrom Jordan Lee\r"), 10000));
    }

    @Test
    public void whosWhoTileListsThePeopleAndShowsABio() {
        await(host, WhoData.class, 2);
        Activity people = open(host, home, "Who's Who");
        // The sections come in the order shown, Q before F, not sorted alphabetically.
        assertTrue(host.runUntil(() -> rows(people).equals(List.of("Q", "Quinn, Pat", "F", "Fox, Riley")), 5000));

        Activity who = open(host, people, "Quinn, Pat");
        assertTrue(who instanceof WhoDetailsActivity);
        assertTrue(texts(who).containsAll(List.of("Pat Quinn", "President", "Congress Board", "Pat Quinn chairs the congress board.")));
    }

    @Test
    public void teamTileListsTheTeamMembersOfTheAccountsRole() {
        await(host, TeamMember.class, 2);
        Activity team = open(host, home, "Team");
        assertTrue(host.runUntil(() -> rows(team).equals(List.of("Brooks, Casey", "Ortiz, Jamie")), 5000));

        Activity member = open(host, team, "Brooks, Casey");
        assertTrue(member instanceof TeamMemberDetailsActivity);
        assertTrue(texts(member).containsAll(List.of("Casey Brooks", "Acme Medical", "casey.brooks@mail.example")));
        tap(host, member, "Bookmark");
        // For team members the ID and the flag are matched as one fragment, so their order in the
        // query is checked as well.
        assertTrue(host.runUntil(() -> sent("GET /app/planner/FavPush2016-02.asp", "teamMemberID=1&isScheduled=1&"), 10000));
    }

    @Test
    public void myQrCodeTileShowsTheAccountsCode() throws Exception {
        // The home screen's QR code is read back from the bitmap in its ImageView.
        Bitmap code = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.qrImageId)).getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource takes packed ARGB ints row by row, which getPixels writes
        // here with a stride equal to the width.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());

        // The decoded text must equal the account's profile link exactly.
        assertEquals("http://www.attendee-portal.example/app/appusers/appusersDisplay.asp?appuser=JL5001", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    /** @return the details of the speaker in the row, from the Speakers tile */
    private Activity speaker(String name) {
        // Speaker details need both speaker and schedule data, so both are awaited before the
        // Speakers tile opens.
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        return row("Speakers", name);
    }

    /** @return the screen the row opens, once the list the tile opens shows it */
    private Activity row(String tile, String row) {
        Activity list = open(host, home, tile);
        // The row is polled for up to 5000 ms because the list fills after the screen opens.
        assertTrue(host.runUntil(() -> rows(list).contains(row), 5000));
        return open(host, list, row);
    }

    /** @return the intent the app sent outside itself, which has the given action */
    private Intent outside(String action) {
        Intent intent = outside();
        // Fails at once when the latest outgoing intent has another action, so each tap's check is
        // made on the intent that tap sent.
        assertEquals(action, intent.getAction());
        return intent;
    }

    /** @return the row of the type with the id, as the app's database holds it */
    private static <T> T stored(Class<T> type, String id) throws SQLException {
        // The DAO and row types are given explicitly to obtainDao; ORMLite's queryForId returns
        // null when no row has the ID, which makes the caller's getter throw.
        return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).<Dao<T, String>, T>obtainDao(type).queryForId(id);
    }
}
