/*
 * Requests the camera permission and opens the front-facing square camera once it is granted.
 */
package com.velnevio.mydefaultpname.permission;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class SquareCameraPermission extends PermissionRequest {

    public SquareCameraPermission(BaseActivity activity) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new SquareCameraHandler(activity));
    }
}
