/*
 * Requests the camera permission and opens the simple scanner through Navigator once it is
 * granted.
 */
package com.velnevio.mydefaultpname.permission;

import android.Manifest;

import com.velnevio.mydefaultpname.base.BaseActivity;

public final class NavigationPermission extends PermissionRequest {

    public NavigationPermission(BaseActivity activity) {
        super(activity, new String[] { Manifest.permission.CAMERA }, new NavigationHandler(activity));
    }
}
