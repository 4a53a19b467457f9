/*
 * Requests the camera permission and opens the login scanner once it is granted.
 */
package com.velnevio.mydefaultpname.permission;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class LoginScannerPermission extends PermissionRequest {

    public LoginScannerPermission(final BaseActivity activity) {
        super(activity, new String[]{Manifest.permission.CAMERA}, new LoginScannerHandler(activity));
    }
}
