/*
 * Touch handler that, when a finger lifts, maps the touch point from view coordinates into image
 * coordinates and passes it to HomeActivity.handleMenuTap.
 */
package com.velnevio.mydefaultpname.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.CoordsOverlayUtils;

final class BrickwallTouchListener implements View.OnTouchListener {
    final HomeActivity activity;
    float lastX;
    float lastY;
    float[] lastPosition;

    BrickwallTouchListener(HomeActivity activity) {
        this.activity = activity;
        this.lastX = 0;
        this.lastY = 0;
        this.lastPosition = new float[2];
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The touched view must be an ImageView or the cast throws; index 0 of the result
                // is x and index 1 is y.
                lastPosition = CoordsOverlayUtils.mapTouchToImagePoints((ImageView) view, event);
                lastX = lastPosition[0];
                lastY = lastPosition[1];
                activity.handleMenuTap(lastX, lastY);
                break;
            default:
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture,
        // such as ACTION_UP, coming to this listener.
        return true;
    }
}
