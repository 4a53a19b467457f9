/*
 * Bundles an activity, the permissions to ask for and the callback to notify. A call to request
 * forwards the permissions and callback to the activity's askForPermissions.
 */
package com.velnevio.mydefaultpname.permission;

import com.velnevio.mydefaultpname.base.BaseActivity;

public class PermissionRequest {

    private BaseActivity activity;
    private String[] permissions;
    private PermissionCallback callback;

    public PermissionRequest(BaseActivity activity, String[] permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    public final void request() {
        activity.askForPermissions(permissions, callback);
    }
}
