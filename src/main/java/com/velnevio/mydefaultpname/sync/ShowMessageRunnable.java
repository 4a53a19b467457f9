/*
 * Shows a toast with the stored message, using the service as its context; SyncNowService posts it
 * to the Handler it creates in onCreate.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.utils.ToastUtils;

final class ShowMessageRunnable implements Runnable {
    final SyncNowService service;
    final String message;

    ShowMessageRunnable(SyncNowService service, String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtils.showToast(service, message);
    }
}
