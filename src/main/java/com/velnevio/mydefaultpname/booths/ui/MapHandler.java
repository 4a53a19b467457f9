/*
 * Handler that tells the map page to run setFinalCoords for any message, whatever its content; the
 * no-argument Handler constructor binds it to the Looper of the creating thread.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Handler;
import android.os.Message;

final class MapHandler extends Handler {

    final ExhibitorMapFragment fragment;

    MapHandler(ExhibitorMapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.webView.loadUrl("javascript:setFinalCoords()");
    }

}
