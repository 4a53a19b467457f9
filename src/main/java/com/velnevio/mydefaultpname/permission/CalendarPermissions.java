/*
 * Reports whether the app holds the calendar write permission. The check runs against the
 * application instance rather than an activity.
 */
package com.velnevio.mydefaultpname.permission;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class CalendarPermissions {

    public static boolean hasCalendarPermission() {
        Application application = EventScribeApplication.getInstance();
        int permission = ContextCompat.checkSelfPermission(application, Manifest.permission.WRITE_CALENDAR);
        // Any result other than PERMISSION_GRANTED gives false.
        return permission == PackageManager.PERMISSION_GRANTED;
    }
}
