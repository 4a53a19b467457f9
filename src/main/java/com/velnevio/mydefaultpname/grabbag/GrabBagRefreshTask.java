/*
 * Runs on the UI thread from GrabBagActivity.onEvent. When the token equals the activity's widget
 * id, it empties the tile table before reloading, so no old rows remain; other tokens are ignored.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.grabbag.tokens.TokenHolder;

final class GrabBagRefreshTask implements Runnable {

    final TokenHolder event;
    final GrabBagActivity activity;

    GrabBagRefreshTask(GrabBagActivity act, TokenHolder e) {
        super();
        activity = act;
        event = e;

    }

    @Override
    public final void run() {

        if (event.getToken().equals(activity.grabBagWidgetId)){

            activity.tiledWall.removeAllViews();
            activity.loadGrabBag(event.getToken());

        }

    }
}
