package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.host.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From launch to the event's log-in: the container is downloaded and its events offered.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void containerWithOneEventOpensItsLogIn() throws Exception {
        Activity screen = Attendee.openApp(Attendee.newDevice(), null);

        assertTrue(screen instanceof DelegatedActivity);
        assertNotNull(screen.findViewById(R.id.usernameET));
        assertEquals("1001", EventScribeApplication.getAppInfo().getEventID());
    }

    @Test
    public void containerWithSeveralEventsListsThemAndTheChosenOneOpensItsLogIn() throws Exception {
        Host host = Attendee.newDevice();
        Activity list = Attendee.openApp(host, "2");
        assertTrue(list instanceof ContainerSearchActivity);
        ListView rows = list.findViewById(android.R.id.list);
        assertTrue(host.runUntil(() -> rows.getAdapter() != null && rows.getCount() == 2, 5000));
        assertEquals("1001", ((AppInfo) rows.getItemAtPosition(1)).getEventID());

        rows.performItemClick(null, 1, rows.getItemIdAtPosition(1));

        Activity login = host.next(5000);
        assertTrue(login instanceof DelegatedActivity);
        assertNotNull(login.findViewById(R.id.usernameET));
        assertEquals("1001", EventScribeApplication.getAppInfo().getEventID());
    }
}
