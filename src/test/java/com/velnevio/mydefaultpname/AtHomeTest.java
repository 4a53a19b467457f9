package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.host.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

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
        // Each test starts with fresh static state before attendee1 signs in.
        host = Attendee.newDevice();
        home = Attendee.atHome(host);
    }

    /** @return the requests the stand-in kept that begin with the given method, path and query, oldest first */
    protected static List<String> uploads(String request) {
        try {
            // A kept request starts with its method and path, so a prefix match also takes longer
            // paths that begin the same way.
            return server.uploads().stream().filter(u -> u.startsWith(request)).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** @return whether a request of the method and path reached the stand-in with every part in its query or body */
    protected static boolean sent(String methodAndPath, String... parts) {
        // The appended newline ends the path, since a kept request puts its query or body on the
        // next line. This makes the path match exactly.
        return uploads(methodAndPath + "\n").stream().anyMatch(u -> Arrays.stream(parts).allMatch(u::contains));
    }

    /**
     * Lets the app run until it asks another app to show something.
     *
     * @return what the app asked for
     */
    protected Intent outside() {
        // The one-element array lets the lambda keep the intent, because getNextStartedActivity
        // removes what it returns.
        Intent[] next = new Intent[1];
        assertTrue(host.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        return next[0];
    }

    /** Lets the background downloads run until the file is in the phone's Downloads folder. */
    protected void awaitDownload(String name) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        assertTrue(name, host.runUntil(file::exists, 30000));
    }

    /** Checks that the app asks a PDF viewer to show the file it saved in the Downloads folder. */
    protected void assertPdfShown(String name) {
        Intent viewer = outside();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The file must be shared under the file provider's downloads path with the same name.
        assertEquals("content://com.velnevio.SVSEvents.fileprovider/downloads/" + name, viewer.getDataString());
    }
}
