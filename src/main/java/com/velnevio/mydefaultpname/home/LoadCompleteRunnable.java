/*
 * Runnable posted by BrickwallImageLoadingListener after an image finishes loading; it holds that
 * listener.
 */
package com.velnevio.mydefaultpname.home;

final class LoadCompleteRunnable implements Runnable {
    final BrickwallImageLoadingListener listener;

    LoadCompleteRunnable(BrickwallImageLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
