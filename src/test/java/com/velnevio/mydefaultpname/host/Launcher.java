package com.velnevio.mydefaultpname.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host would, against the stand-in server: the manifest's launcher first,
 * then each activity the app asks for, printing every screen's activity and the texts it shows
 * when the app leaves it. When the app lists its events, it chooses the sample event as a user does; it stops when
 * the app waits for the user. Not part of the test suite; it asserts nothing.
 * Run it with {@code mvn -B test -Dtest=Launcher}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** The event chosen in the app's list of events */
    private static final String EVENT = "Sample Medical Congress 2030";

    /**
     * One server instance for the run.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void run() {
        Host host = new Host();
        Activity screen = host.start(ContainerLoadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContainerLoadActivity.class));
        // Ends when no screen follows and no event can be chosen.
        while (screen != null) {
            // The screen is printed after next returns, so its texts are those it shows when left,
            // and whether it is finishing.
            Activity next = host.next(20000);
            print(screen);
            // A choice is made only when the event list waits for the user. Anywhere else a null
            // ends the run.
            if (next == null && screen instanceof ContainerSearchActivity) {
                next = choose(host, screen);
            }
            screen = next;
        }
    }

    /** Taps the row of the event in the list of events; returns the screen that follows, or null when none shows it. */
    private static Activity choose(Host host, Activity events) {
        ListView rows = events.findViewById(android.R.id.list);
        for (int i = 0; i < rows.getCount(); i++) {
            // Only AppInfo rows whose event name equals EVENT exactly are matched. Other rows are
            // passed over.
            if (rows.getItemAtPosition(i) instanceof AppInfo && EVENT.equals(((AppInfo) rows.getItemAtPosition(i)).getEventName())) {
                System.out.println("-> " + EVENT);
                rows.performItemClick(null, i, rows.getItemIdAtPosition(i));
                return host.next(20000);
            }
        }
        return null;
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        printTexts(screen.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it is showing over the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead. Line ends become spaces so each text stays
            // on one output line.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown.toString().replace('\n', ' '));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
