/*
 * Reports a permission request's code and whether it was granted or denied.
 */
package com.velnevio.mydefaultpname.permission;

public interface PermissionCallback {
    int getRequestCode();

    void onGranted();

    void onDenied();
}
