package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoFetcher;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.host.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * From launch to the event's log-in: the container is downloaded and its events offered.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * JUnit applies a ClassRule once around the whole class, so every test here talks to the same
     * server instance.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void containerWithOneEventOpensItsLogIn() throws Exception {
        // openApp returns the first screen the app shows; with this argument the assertions expect
        // the log-in itself, with no list before it.
        Activity screen = Attendee.openApp(Attendee.newDevice(), "2");

        assertTrue(screen instanceof DelegatedActivity);
        assertNotNull(screen.findViewById(R.id.usernameET));
        // The application's app info has switched to the single event, and the later screens are
        // expected to read their event from it.
        assertEquals("1001", EventScribeApplication.getAppInfo().getEventID());
    }

    @Test
    public void containerWithSeveralEventsListsThemAndTheChosenOneOpensItsLogIn() throws Exception {
        Host host = Attendee.newDevice();
        // Passing null opens the app without that argument, and here the first screen is expected
        // to be a search list.
        Activity list = Attendee.openApp(host, null);
        assertTrue(list instanceof ContainerSearchActivity);
        ListView rows = list.findViewById(android.R.id.list);
        // The list fills in the background, so the test polls for up to 5000 ms until the adapter
        // is set and holds both events, instead of reading the list at once.
        assertTrue(host.runUntil(() -> rows.getAdapter() != null && rows.getCount() == 2, 5000));
        // Position 1 is checked before the click, so the click below is known to pick the event
        // that the last assertion expects.
        assertEquals("1001", ((AppInfo) rows.getItemAtPosition(1)).getEventID());

        // A null view is passed because only the position and the row's adapter ID matter to the
        // list's click listener.
        rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));

        Activity login = host.next(5000);
        assertTrue(login instanceof DelegatedActivity);
        assertNotNull(login.findViewById(R.id.usernameET));
        assertEquals("1001", EventScribeApplication.getAppInfo().getEventID());
    }

    @Test
    public void containerSaysWhetherItsContainersItsBucketsOrItsTilesAreListed() throws Exception {
        Host host = Attendee.newDevice();
        // The app's own container, stored as a container of containers, is opened off-line
        assertTrue(new ContainerInfoFetcher("3").download());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is saved so it can be put back; between here and the restore, the app
        // sees no connection and must use what the download stored.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity containers = Attendee.openApp(host, null);
        assertTrue(containers instanceof ContainerSelectActivity);
        ListView rows = containers.findViewById(android.R.id.list);
        // Two rows with this title first show that the stored container was read while the device
        // was off-line.
        assertTrue(host.runUntil(() -> rows.getCount() == 2 && "Regional Meetings".equals(rows.getItemAtPosition(0)), 5000));
        // The network is restored before the click because the screens after it load data again.
        shadowOf(connectivity).setActiveNetworkInfo(network);

        rows.performItemClick(null, 0, 0);
        assertTrue(host.next(5000) instanceof ContainerLoadActivity);
        // The load screen comes first and the bucket list follows only when it finishes, hence the
        // longer 20000 ms wait.
        Activity buckets = host.next(20000);
        assertTrue(buckets instanceof BucketListActivity);
        assertFalse(buckets.getActionBar().isShowing());
        ListView bucketRows = buckets.findViewById(android.R.id.list);
        assertTrue(host.runUntil(() -> bucketRows.getCount() == 2 && "Neurology".equals(bucketRows.getItemAtPosition(1)), 5000));
        bucketRows.performItemClick(null, 1, 1);
        // The clicked bucket opens a screen that lists its events, and exactly one event is
        // expected there.
        ListView events = host.next(5000).findViewById(android.R.id.list);
        assertTrue(host.runUntil(() -> events.getCount() == 1 && "1004".equals(((AppInfo) events.getItemAtPosition(0)).getEventID()), 5000));

        // Opening the app again on the same host with another argument gives a tile wall instead
        // of a list.
        Activity wall = Attendee.openApp(host, "5");
        assertTrue(wall instanceof ContainerTileWallActivity);
        ArrayList<View> tile = new ArrayList<>();
        // Tiles are found by their visible text inside the brickwall view, and the click goes to
        // the text's parent, which is expected to act as the tile.
        wall.findViewById(R.id.brickwall).findViewsWithText(tile, "Sample Medical Congress", View.FIND_VIEWS_WITH_TEXT);
        ((View) tile.get(0).getParent()).performClick();
        assertTrue(host.next(5000) instanceof DelegatedActivity);
        assertEquals("1001", EventScribeApplication.getAppInfo().getEventID());
    }
}
