package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;

import org.junit.Test;

import java.util.List;

/**
 * The home screen, its drawer and menus, and what its special tiles open.
 */
public class HomeJobsTest extends AtHomeTest {

    @Test
    public void grabBagTileLeadsToTheDocumentsAndOneDocument() {
        await(host, DocumentData.class, 2);
        Activity bag = open(host, home, "Grab Bag");
        assertTrue(bag instanceof GrabBagActivity);

        Activity documents = open(host, bag, "Congress Guide");
        assertTrue(host.runUntil(() -> texts(documents).containsAll(List.of("Congress Guide", "Speaker Instructions")), 5000));
        Activity document = open(host, documents, "Congress Guide");
        assertTrue(document instanceof DocumentDetailsActivity);
        assertTrue(texts(document).containsAll(List.of("General", "Congress Guide", "Maps, hours and contacts.", "Open the guide")));
    }
}
