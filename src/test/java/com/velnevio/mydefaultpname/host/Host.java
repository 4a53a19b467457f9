package com.velnevio.mydefaultpname.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does Android's part for the app under Robolectric: starts the activities and services the app
 * asks for, as the activity manager would, and lets the main looper and the background work run
 * with the clock going at its real pace.
 */
public final class Host {

    /**
     * Each step moves the looper clock 50 ms and sleeps 50 ms of real time, so background threads
     * and the main looper keep pace.
     */
    private static final long STEP = 50;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private int startId;

    /**
     * Sets up a device on which the user granted every permission the manifest asks for, and whose
     * public folders (Downloads, Pictures) lie in its external storage, as on a phone.
     */
    public Host() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            // Every permission the manifest requests is granted, so checkSelfPermission in
            // answerPermissions reports them granted.
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates, starts and resumes an activity, pausing and stopping the one before it.
     */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // The same order as on a device: the old activity pauses before the new one is set up. It
        // stops only after the new one resumes, and is destroyed only if it is finishing.
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller;
        if (previous != null) {
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        return controller.get();
    }

    /** @return the activity in front */
    public Activity current() {
        return current == null ? null : current.get();
    }

    /**
     * Runs the app until it asks for a new activity, then starts that activity.
     *
     * @return the new activity, or null when none was asked for within the time given
     */
    @SuppressWarnings("unchecked")
    public Activity next(long timeoutMillis) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes it from the queue.
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        if (next[0] == null) {
            return null;
        }
        // Permission requests are answered in place rather than started, then the wait starts
        // again with the full timeout.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction())) {
            answerPermissions();
            return next(timeoutMillis);
        }
        // Intents without a component go outside the app and are only logged. Each skip restarts
        // the timeout, so the total wait can exceed it.
        if (next[0].getComponent() == null) {
            System.out.println("(outside the app: " + next[0] + ")");
            return next(timeoutMillis);
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return start(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the front activity's permission request as the system does for permissions the user
     * has granted (all that the manifest asks for, see {@link #Host()}).
     */
    private void answerPermissions() {
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Each result is the real permission state: granted for manifest permissions, denied
            // for others.
            results[i] = activity.checkSelfPermission(request.requestedPermissions[i]);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Runs the app until the condition holds.
     *
     * @return whether it held within the time given
     */
    public boolean runUntil(BooleanSupplier condition, long timeoutMillis) {
        // The condition is checked after each step, so at least one step runs, even when it
        // already holds or the timeout is 0.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }

    /** Runs the app for the given time. */
    public void runFor(long millis) {
        runUntil(() -> false, millis);
    }

    private void step() {
        // Services asked for since the last step are created before the looper runs, so their work
        // starts within this step.
        startServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        try {
            Thread.sleep(STEP);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Services that stopped themselves are destroyed and dropped. The others keep running.
        services.removeIf(c -> {
            if (shadowOf(c.get()).isStoppedBySelf()) {
                c.destroy();
                return true;
            }
            return false;
        });
    }

    @SuppressWarnings("unchecked")
    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // startId counts up from 1 across every service started on this host.
                services.add(Robolectric.buildService(type, intent).create().startCommand(0, ++startId));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
