/*
 * Reacts to the result of a calendar permission request on the settings screen: when granted, the
 * stored request code goes to saveCalendarOption; when denied, a message says calendar permission
 * is required.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.permission.PermissionCallback;

final class CalendarPermissionCallback implements PermissionCallback {
    /**
     * The value handed to saveCalendarOption once permission is granted.
     */
    final int requestCode;
    final SettingsActivity activity;

    CalendarPermissionCallback(SettingsActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public void onGranted() {
        activity.saveCalendarOption(requestCode);
    }

    @Override
    public void onDenied() {
        activity.showMessage(activity.getString(R.string.calendar_permission_required));
    }
}
