package com.velnevio.mydefaultpname;

import android.app.Activity;

import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.host.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Jobs that begin on the sample event's home screen, with attendee1 signed in on a new device,
 * against the stand-in for the event's server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AtHomeTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    protected Host host;
    protected Activity home;

    @Before
    public void signIn() throws Exception {
        host = Attendee.newDevice();
        home = Attendee.atHome(host);
    }

    /** @return whether a request that starts with the text (method, path, line end, query...) reached the stand-in */
    protected static boolean uploaded(String start) {
        try {
            return server.uploads().stream().anyMatch(u -> u.startsWith(start));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
