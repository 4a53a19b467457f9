/*
 * Touch listener that reports every event as handled.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    final TileGridBuilder owner;

    ConsumeTouchListener(TileGridBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes each event, so a ScrollView given this listener does not scroll.
        return true;
    }
}
