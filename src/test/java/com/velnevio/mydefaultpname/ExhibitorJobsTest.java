package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;

import org.junit.Test;

import java.util.List;

/**
 * The expo: exhibitors, their booths and the floor map, from the home screen's tiles.
 */
public class ExhibitorJobsTest extends AtHomeTest {

    @Test
    public void exhibitorsTileShowsTheExpoHoursThenTheExhibitorsAndABooth() {
        await(host, BoothData.class, 3);
        Activity expo = open(host, home, "Exhibitors");
        assertTrue(expo instanceof ExhibitorMapActivity);
        assertTrue(texts(expo).containsAll(List.of("Exhibit Hall Hours", "Friday", "11/15/2030", "Saturday")));

        tap(host, expo, "Exhibitors");
        assertTrue(host.runUntil(() -> texts(expo).containsAll(List.of("Acme Medical (101)", "Bluebird Pharma (310)",
                "Northwind Devices (205)")), 5000));
        tap(host, expo, "Acme Medical (101)");
        assertTrue(host.runUntil(() -> texts(expo).containsAll(List.of("Acme Medical", "Booth 101",
                "Acme Medical shows its products at booth 101.")), 5000));
    }
}
