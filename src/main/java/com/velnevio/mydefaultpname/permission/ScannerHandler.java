/*
 * Handles a camera permission result: a grant opens SimpleScannerActivity for one presenter, and a
 * denial shows the QR permission message.
 */
package com.velnevio.mydefaultpname.permission;

import android.content.Intent;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;

final class ScannerHandler implements PermissionCallback {

    final BaseActivity activity;
    final String presenterId;

    ScannerHandler(BaseActivity activity, String presenterId) {
        this.activity = activity;
        this.presenterId = presenterId;
    }

    @Override
    public int getRequestCode() {
        return 1;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(activity, SimpleScannerActivity.class);
        // The key presenterId must match the key SimpleScannerActivity reads; a null id is put
        // into the extra as it is.
        intent.putExtra("presenterId", presenterId);
        activity.startActivity(intent);
    }

    @Override
    public void onDenied() {
        activity.showMessage(activity.getString(R.string.qr_permission_required));
    }
}
