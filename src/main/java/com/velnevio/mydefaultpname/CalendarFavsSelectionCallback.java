/*
 * Permission callback for one calendar favourites choice. When permission is granted, it stores
 * the chosen position, ends the selection and refreshes the screen. When permission is denied, it
 * shows the calendar permission message.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.permission.PermissionCallback;

final class CalendarFavsSelectionCallback implements PermissionCallback {

	final CalendarFavsSelectionActivity activity;
	final int position;
	CalendarFavsSelectionCallback(CalendarFavsSelectionActivity a, int p) {
		activity = a;
		position = p;
	}

    @Override
    public final int getRequestCode() {
        // The fixed request code 0 identifies this permission request.
        return 0;
    }

	@Override
	public final void onGranted() {
		activity.getSettingsInfo().setCalendarFavsOption(position);
		activity.finishSelection();
		activity.notifyChanged();
	}

	@Override
	public final void onDenied() {
		activity.showMessage(activity.getString(R.string.calendar_permission_required));
	}
}
