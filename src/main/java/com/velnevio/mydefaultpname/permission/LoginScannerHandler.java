/*
 * Handles a camera permission result for the login scanner: a grant opens LoginScannerActivity,
 * and a denial shows the QR permission message.
 */
package com.velnevio.mydefaultpname.permission;

import android.content.Intent;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity;

final class LoginScannerHandler implements PermissionCallback {

    final BaseActivity activity;

    LoginScannerHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getRequestCode() {
        // Same code as the other camera handlers here.
        return 1;
    }

    @Override
    public void onGranted() {
        activity.startActivity(new Intent(activity, LoginScannerActivity.class));
    }

    @Override
    public void onDenied() {
        activity.showMessage(activity.getString(R.string.qr_permission_required));
    }
}
