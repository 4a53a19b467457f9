package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.find;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsTraverseActivity;

import org.junit.Test;

import java.util.List;

/**
 * The event's content and messages: info pages, alerts, news and more, from the home screen's tiles.
 */
public class ContentJobsTest extends AtHomeTest {

    @Test
    public void imageTileOpensTheEventInfoPages() {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.brickwall)).getChildAt(0)).getChildAt(0).performClick();
        Activity info = host.next(10000);
        assertEquals(List.of("About the Congress", "Venue Website"), rows(info));

        WebView page = open(host, info, "About the Congress").findViewById(R.id.about_event_webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Held at the Springfield Convention Center."));
    }

    @Test
    public void alertsTileListsTheMessagesAndOpensOne() {
        await(host, MessageData.class, 2);
        Activity inbox = open(host, home, "Alerts");
        assertTrue(host.runUntil(() -> texts(inbox).containsAll(List.of("Room change", "Welcome")), 5000));

        Activity message = open(host, inbox, "Welcome");
        assertTrue(message instanceof MessageDetailsActivity);
        assertTrue(texts(message).contains("Welcome"));
        assertTrue(shadowOf((WebView) message.findViewById(R.id.message_body)).getLastLoadDataWithBaseURL().data
                .contains("Welcome to the Sample Medical Congress!"));
    }

    @Test
    public void newsTileShowsTheItemsAndOpensAPhoto() {
        await(host, NewsData.class, 2);
        Activity news = open(host, home, "News");
        assertTrue(texts(news).containsAll(List.of("Registration is open", "11/10/2030 9:00:00 AM", "Exhibit hall hours", "1 photos")));

        find(news.getWindow().getDecorView(), v -> v instanceof ImageView && v.hasOnClickListeners()).performClick();
        Activity photo = host.next(5000);
        assertTrue(photo instanceof NewsTraverseActivity);
        assertTrue(texts(photo).contains("Exhibit hall hours"));
        assertTrue(host.runUntil(() -> ((ImageView) photo.findViewById(R.id.newsImage)).getDrawable() != null, 5000));
    }
}
