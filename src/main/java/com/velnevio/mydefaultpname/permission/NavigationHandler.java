/*
 * Handles a camera permission result: a grant opens the simple scanner through Navigator, and a
 * denial shows the QR permission message.
 */
package com.velnevio.mydefaultpname.permission;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigationHandler implements PermissionCallback {

    final BaseActivity activity;

    NavigationHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getRequestCode() {
        return 1;
    }

    @Override
    public void onGranted() {
        // Passes only the activity; unlike ScannerHandler, no presenter id is supplied.
        Navigator.openSimpleScanner(activity);
    }

    @Override
    public void onDenied() {
        activity.showMessage(activity.getString(R.string.qr_permission_required));
    }
}
