/*
 * Permission callback for the container loading screen. A grant moves on to the next screen, and a
 * denial hands control to the screen's storage-denied handling.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.permission.PermissionCallback;

final class ContainerLoadCallback implements PermissionCallback {

	final ContainerLoadActivity activity;
	ContainerLoadCallback(ContainerLoadActivity a) {
		activity = a;
	}

    @Override
    public final int getRequestCode() {
        return 3;
    }

	@Override
	public final void onGranted() {
		activity.launchNextActivity();
	}

	@Override
	public final void onDenied() {
		activity.onStoragePermissionDenied();
	}
}
