/*
 * Runnable that scrolls a BrickWallActivity's scrollView to a stored position.
 */
package com.velnevio.mydefaultpname.home;

final class ScrollToPositionRunnable implements Runnable {
    final BrickWallActivity activity;
    final int[] position;

    ScrollToPositionRunnable(BrickWallActivity activity, int[] position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // position must hold at least two values: index 0 is x and index 1 is y.
        activity.scrollView.scrollTo(position[0], position[1]);
    }
}
