package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.host.Host;
import com.velnevio.mydefaultpname.images.loader.ImageLoaderImpl;
import com.velnevio.mydefaultpname.navigation.Navigator;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What an attendee does first: opens the app on a new device and signs in.
 */
final class Attendee {

    /** The sample event that the attendee signs in to, one of the app's own container */
    static final String CONGRESS = "Sample Medical Congress 2030";

    /**
     * @return a host for a new device: the app's static state points at this test's data, even for
     *         background work an earlier test left running
     */
    static Host newDevice() throws ReflectiveOperationException {
        // The database singleton is swapped for one built on this test's application, so queries
        // read this test's data.
        Field db = DatabaseHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, new DatabaseHelper(RuntimeEnvironment.getApplication()));
        EventScribeApplication.clearCachedInfo();
        // a new process: only this test's application and screens hear the app's events, and files are
        // shared from this test's folders
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default bus nulled, getDefault builds a new one and drops subscribers from
        // earlier tests. The application then subscribes again.
        bus.set(null, null);
        EventBus.getDefault().register(RuntimeEnvironment.getApplication());
        // FileProvider caches its path roots per authority. Clearing the cache makes them resolve
        // to this test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // a tap that ended the test before ButterKnife let taps through again doesn't block the next one
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        // and empty image caches in folders of its own
        if (ImageLoader.getInstance().isInited()) {
            // Universal Image Loader ignores a second init on a loader that is already set up, so
            // the old one is destroyed first.
            ImageLoader.getInstance().destroy();
        }
        // Only the constructor matters here; the object itself is dropped.
        new ImageLoaderImpl();
        return new Host();
    }

    /**
     * Launches the app, on the given container or on the app's own when null.
     *
     * @return the screen that follows loading
     */
    static Activity openApp(Host host, String containerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerLoadActivity.class);
        // The container extra is added only when a container is given.
        host.start(ContainerLoadActivity.class, containerId == null ? intent : intent.putExtra("containerEventIdExtra", containerId));
        return host.next(20000);
    }

    /**
     * Launches the app on its own container and chooses the event in its list.
     *
     * @return the screen that follows the choice
     */
    static Activity openEvent(Host host, String event) {
        return chooseEvent(host, openApp(host, null), event);
    }

    /**
     * Taps the event in the list of events once the list shows it.
     *
     * @return the screen that follows
     */
    static Activity chooseEvent(Host host, Activity events, String event) {
        // The event list loads asynchronously, so the row may not be there yet.
        assertTrue(host.runUntil(() -> Ui.rows(events).contains(event), 5000));
        return Ui.open(host, events, event);
    }

    /**
     * Types the user name and password into the log-in screen and taps Log In.
     *
     * @return the screen that follows
     */
    static Activity signIn(Host host, Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.usernameET)).setText(user);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return host.next(20000);
    }

    /**
     * Chooses the sample event in the app's list of events, signs attendee1 in and, once the
     * first-run screens begin, goes home as the app's navigation does.
     *
     * @return the home screen
     */
    static Activity atHome(Host host) {
        signIn(host, openEvent(host, CONGRESS), "attendee1", "conference");
        // signIn already took the first screen after log-in. This skips one more, and home is
        // opened from the screen after that.
        host.next(20000);
        Navigator.openHome(host.next(20000));
        return host.next(20000);
    }
}
