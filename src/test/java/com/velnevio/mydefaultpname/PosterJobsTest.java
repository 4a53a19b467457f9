package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;

import org.junit.Test;

import java.util.List;

/**
 * The posters, their presenters and their images, from the home screen's tiles.
 */
public class PosterJobsTest extends AtHomeTest {

    @Test
    public void postersListEveryPosterWithOrWithoutNotes() {
        await(host, PosterData.class, 2);
        Activity titles = open(host, open(host, home, "Posters"), "Poster Titles");
        assertTrue(rows(titles).containsAll(List.of("Imaging of Small Vessels", "P-01", "Sleep and Memory", "P-02")));

        Activity poster = open(host, titles, "Sleep and Memory");
        assertTrue(poster instanceof PosterDisplayActivity);
        assertTrue(texts(poster).containsAll(List.of("(P-02) Sleep and Memory", "Lee Nakamura", "Track: Neurology")));
    }
}
