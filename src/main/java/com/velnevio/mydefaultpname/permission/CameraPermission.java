/*
 * Requests the camera permission and, once it is granted, starts an image capture through
 * CameraCaptureHandler.
 */
package com.velnevio.mydefaultpname.permission;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class CameraPermission extends PermissionRequest {

    public CameraPermission(final BaseActivity activity) {
        super(activity, new String[]{ Manifest.permission.CAMERA }, new CameraCaptureHandler(activity));
    }
}
