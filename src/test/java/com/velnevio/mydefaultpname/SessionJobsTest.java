package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.schedules.ScheduleData;

import org.junit.Test;

import java.util.List;

/**
 * The sessions and their speakers, from the home screen's tiles.
 */
public class SessionJobsTest extends AtHomeTest {

    @Test
    public void sessionsLeadThroughTheMenusToAPresentation() {
        await(host, PresentationData.class, 3);
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity education = open(host, home, "Sessions");
        assertEquals(List.of("Happening Now", "Presentations", "My Plan"), rows(education));

        Activity titles = open(host, open(host, education, "Presentations"), "Presentation Titles");
        assertTrue(rows(titles).containsAll(List.of("Opening Keynote: Medicine in the Next Decade", "New Stroke Care Pathways",
                "Heart Failure Update")));
        ((EditText) titles.findViewById(R.id.search_box)).setText("heart");
        assertTrue(host.runUntil(() -> rows(titles).contains("Heart Failure Update") && !rows(titles).contains("New Stroke Care Pathways"), 5000));

        Activity presentation = open(host, titles, "Heart Failure Update");
        assertTrue(presentation instanceof PresentationDisplayActivity);
        assertTrue(texts(presentation).containsAll(List.of("Heart Failure Update", "Room: Room 201", "Alex Morgan, MD", "Robin Chen, MD")));
    }

    @Test
    public void speakersListTheEventsPresentersAndShowOnesDetails() {
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity speakers = open(host, home, "Speakers");
        assertEquals(List.of("Chen, Robin", "Morgan, Alex", "Rivera, Sam"), rows(speakers));

        Activity speaker = open(host, speakers, "Rivera, Sam");
        assertTrue(speaker instanceof PresenterDetailsActivity);
        assertTrue(rows(speaker).containsAll(List.of("Sam Rivera, PhD", "Lakeside Institute", "New Stroke Care Pathways")));
    }
}
