/*
 * Opens the content tiles of the signed-in home screen and checks three things: what each screen
 * shows, which links and PDFs it opens, and which requests it sends. Before opening a screen that
 * needs stored rows or a downloaded file, tests wait for them with await or awaitDownload.
 * calculateBmi fills the calculator's two fields, taps Calculate and returns the result text for
 * the BMI tests.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.find;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsTraverseActivity;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.twitter.TwitterListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The event's content and messages: info pages, alerts, news and more, from the home screen's tiles.
 */
public class ContentJobsTest extends AtHomeTest {

    /**
     * The first child of the brickwall's first row is the image tile; it opens a list of exactly
     * three info pages.
     */
    @Test
    public void imageTileOpensTheEventInfoPagesAndTheProgramPdf() {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.brickwall)).getChildAt(0)).getChildAt(0).performClick();
        Activity info = host.next(10000);
        assertEquals(List.of("About the Congress", "Venue Website", "Congress Program"), rows(info));

        // The program file must be downloaded before its row is tapped, so the PDF exists to be
        // shown.
        awaitDownload("program1001.pdf");
        tap(host, info, "Congress Program");
        assertPdfShown("program1001.pdf");

        // The About page's HTML is loaded into its WebView with a base URL and carries the venue
        // text.
        WebView page = open(host, info, "About the Congress").findViewById(R.id.about_event_webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Held at the Springfield Convention Center."));
    }

    @Test
    public void completeAmpProgramPageWithoutItsPdfShowsTheError() throws Exception {
        // After the three pages arrive, a fourth of type 3 with no file behind it is stored for
        // event 1001, so tapping it shows the PDF error toast.
        await(host, PageData.class, 3);
        PageData program = new PageData();
        program.setAppEventID("1001");
        program.setAppClientID("201");
        program.setLabel("Complete AMP Program");
        program.setType("3");
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(PageData.class).create(program);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.brickwall)).getChildAt(0)).getChildAt(0).performClick();
        Activity info = host.next(10000);

        tap(host, info, "Complete AMP Program");
        assertEquals("There was an issue opening the PDF. Please make sure your SD card is accessible.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerFaqOpensTheFaqPdf() {
        // The FAQ entry sits in the maps screen's navigation drawer. The menu item opens the
        // drawer, and the entry appears after a wait.
        Activity maps = open(host, home, "Maps");
        awaitDownload("faq1001.pdf");
        shadowOf(maps).clickMenuItem(R.id.nav_menu);
        assertTrue(host.runUntil(() -> texts(maps).contains("FAQ"), 5000));

        tap(host, maps, "FAQ");
        assertPdfShown("faq1001.pdf");
    }

    @Test
    public void mapsTileShowsTheMapsOneAfterTheOther() {
        // The maps screen titles itself with the current map; the right arrow moves on to the next
        // map, Exhibit Hall.
        Activity maps = open(host, home, "Maps");
        assertEquals("Convention Center", maps.getTitle().toString());
        ImageView map = maps.findViewById(R.id.map);
        assertTrue(host.runUntil(() -> map.getDrawable() != null, 5000));

        shadowOf(maps).clickMenuItem(R.id.right_traverse);
        assertEquals("Exhibit Hall", maps.getTitle().toString());
    }

    @Test
    public void alertsTileListsTheMessagesAndRepliesToOne() throws Exception {
        // Both stored messages must appear in the inbox before one of them is opened.
        await(host, MessageData.class, 2);
        Activity inbox = open(host, home, "Alerts");
        assertTrue(host.runUntil(() -> texts(inbox).containsAll(List.of("Room change", "Welcome")), 5000));

        Activity message = open(host, inbox, "Welcome");
        assertTrue(message instanceof MessageDetailsActivity);
        assertTrue(texts(message).contains("Welcome"));
        assertTrue(shadowOf((WebView) message.findViewById(R.id.message_body)).getLastLoadDataWithBaseURL().data
                .contains("Welcome to the Sample Medical Congress!"));

        // The reply dialog's text field is found by walking its view tree to the first EditText.
        // The push that is sent carries the reply, the sender's name and the receiving office.
        tap(host, message, "Reply");
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(reply.getWindow().getDecorView(), v -> v instanceof EditText)).setText("Thank you, see you there.");
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String push = "POST /app/messages/messagePush2015-01.asp";
        assertTrue(host.runUntil(() -> uploads(push).size() == 1, 10000));
        String sent = uploads(push).get(0);
        assertTrue(sent, sent.contains("Thank you, see you there.") && sent.contains("From Jordan Lee") && sent.contains("Congress Office"));
    }

    @Test
    public void newsTileShowsTheItemsAndOpensAPhoto() {
        await(host, NewsData.class, 2);
        Activity news = open(host, home, "News");
        assertTrue(texts(news).containsAll(List.of("Registration is open", "11/10/2030 9:00:00 AM", "Exhibit hall hours", "1 photos")));

        // The first clickable ImageView is the photo. It opens the photo screen of the item that
        // owns it, Exhibit hall hours.
        find(news.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        Activity photo = host.next(5000);
        assertTrue(photo instanceof NewsTraverseActivity);
        assertTrue(texts(photo).contains("Exhibit hall hours"));
        assertTrue(host.runUntil(() -> ((ImageView) photo.findViewById(R.id.newsImage)).getDrawable() != null, 5000));
    }

    @Test
    public void documentsTileListsTheDocumentsAndOpensAnAssetPdf() {
        // Waits for both documents and for the guide file, so the document's button has a PDF to
        // open.
        await(host, DocumentData.class, 2);
        awaitDownload("guide1001.pdf");
        Activity documents = open(host, home, "Documents");
        assertTrue(host.runUntil(() -> rows(documents).containsAll(List.of("Congress Guide", "Speaker Instructions")), 5000));

        Activity document = open(host, documents, "Congress Guide");
        assertTrue(document instanceof DocumentDetailsActivity);
        tap(host, document, "Open the guide");
        assertPdfShown("guide1001.pdf");
    }

    @Test
    public void socialTileListsTheLinksAndOpensThem() {
        Activity social = open(host, home, "Social");
        // The social screen lists five links in this order. One opens outside the app by its URL,
        // and another loads its page in an in-app WebView.
        assertEquals(List.of("Twitter", "LinkedIn", "Facebook", "Photos", "Instagram"), rows(social));

        tap(host, social, "LinkedIn");
        assertEquals("https://www.linkedin.example/company/sample-congress", outside().getDataString());
        Activity facebook = open(host, social, "Facebook");
        assertEquals("https://www.facebook.example/SampleCongress",
                shadowOf((WebView) facebook.findViewById(R.id.social_webview)).getLastLoadedUrl());
    }

    @Test
    public void tweetsTileShowsTheHashtagAndTweetsWithIt() {
        Activity tweets = open(host, home, "Tweets");
        assertTrue(tweets instanceof TwitterListActivity);
        assertEquals("#SMC2030", tweets.getTitle().toString());
        assertTrue(host.runUntil(() -> !rows(tweets).isEmpty(), 10000));
        assertEquals(List.of("Dana Whitfield @danawhitfield", "Packed room for the opening keynote in Springfield #SMC2030",
                "Ravi Menon @ravimenon_md", "Poster hall opens at 4pm, come see us at board 12! #SMC2030"), rows(tweets));
        // The search query is the hashtag, with # encoded as %23.
        assertTrue(sent("GET /1.1/search/tweets.json", "q=%23SMC2030&"));

        // The tweet menu item wraps an inner intent under EXTRA_INTENT, whose text is the hashtag
        // followed by a space.
        shadowOf(tweets).clickMenuItem(R.id.tweet);
        Intent tweet = outside().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("#SMC2030 ", tweet.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void summaryTileShowsTheSummaryAndEmailsIt() {
        Activity summary = open(host, home, "My Summary");
        assertTrue(summary instanceof PersonalSummaryActivity);

        // View Summary opens the summary URL built from the account key, event ID and client ID;
        // Email Summary confirms with a toast.
        tap(host, summary, "View Summary");
        assertEquals("http://www.notes.example/app/notes/summarylauncher.asp?AccountKey=K5001SAMPLE&AccountEventID=1001"
                + "&AccountClientID=201", outside().getDataString());
        tap(host, summary, "Email Summary");
        assertTrue(host.runUntil(() -> "Your summary has been emailed.".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void emailSummaryTileAsksTheServerToEmailTheSummary() {
        // Counting before the tap means only the request caused by this tap is checked, and it
        // must add exactly one.
        String request = "GET /app/notes/SummaryLauncherEmail.asp\nAccountKey=K5001SAMPLE&AccountEventID=1001&AccountClientID=201";
        int before = uploads(request).size();
        tap(host, home, "Email Summary");
        assertTrue(host.runUntil(() -> uploads(request).size() == before + 1, 10000));
    }

    @Test
    public void bmiTileCalculatesInStandardAndMetricUnits() {
        Activity bmi = open(host, home, "BMI Calculator");
        assertTrue(bmi instanceof BodyMassIndexActivity);
        // Standard units: 70 in and 150 lb give 703 × 150 / 70² ≈ 21.52, shown as 21.5.
        assertEquals("21.5", calculateBmi(bmi, "70", "150"));

        // Switching to Metric clears the result; 175 cm and 70 kg then give 70 / 1.75² ≈ 22.86,
        // shown as 22.9.
        tap(host, bmi, "Metric");
        assertEquals("", ((TextView) bmi.findViewById(R.id.results_tv)).getText().toString());
        assertEquals("22.9", calculateBmi(bmi, "175", "70"));
    }

    @Test
    public void bmiCalculatorRefusesAnEmptyWeight() {
        Activity bmi = open(host, home, "BMI Calculator");
        // An empty weight leaves the result empty and shows a toast instead.
        assertEquals("", calculateBmi(bmi, "70", ""));
        assertEquals("Please enter a valid height and weight.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Types the height and weight into the calculator and taps Calculate.
     *
     * @return the result the calculator shows
     */
    private static String calculateBmi(Activity bmi, String height, String weight) {
        ((EditText) bmi.findViewById(R.id.height_et)).setText(height);
        ((EditText) bmi.findViewById(R.id.weight_et)).setText(weight);
        // The result is read straight after the click with no wait, so the calculator must fill it
        // during the click.
        bmi.findViewById(R.id.calculate_btn).performClick();
        return ((TextView) bmi.findViewById(R.id.results_tv)).getText().toString();
    }
}
