package com.velnevio.mydefaultpname.permission;

/**
 * Dummy implementation of {@link PermissionCallback} when the permission flow
 * does not require any handling on grant/deny.
 *
 */
public final class NoOpPermissionHandler implements PermissionCallback {

    @Override
    public int getRequestCode() {
        // -1 ties this handler to no specific request; grant and deny both do nothing.
        return -1;
    }

    @Override
    public void onGranted() {
        // no op
    }

    @Override
    public void onDenied() {
        // no op
    }

}
