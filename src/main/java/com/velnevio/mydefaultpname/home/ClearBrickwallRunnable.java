/*
 * Runnable that rebuilds a BrickWallActivity's screen: it removes every brickwall child view,
 * clears the sticky banner image, then shows a freshly loaded grid.
 */
package com.velnevio.mydefaultpname.home;

final class ClearBrickwallRunnable implements Runnable {
    final BrickWallActivity activity;

    ClearBrickwallRunnable(BrickWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.brickwall.removeAllViews();
        activity.stickyBanner.setImageDrawable(null);
        activity.showGrid(activity.loadGrid());
    }
}
