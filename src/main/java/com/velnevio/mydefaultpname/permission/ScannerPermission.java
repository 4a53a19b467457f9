/*
 * Requests the camera permission and, once it is granted, opens the scanner for the given
 * presenter id.
 */
package com.velnevio.mydefaultpname.permission;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class ScannerPermission extends PermissionRequest {

    public ScannerPermission(final BaseActivity activity, final String presenterId) {
        super(activity, new String[]{ Manifest.permission.CAMERA }, new ScannerHandler(activity, presenterId));
    }
}
