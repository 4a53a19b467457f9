/*
 * Runnable that asks the map page's JavaScript to highlight one booth.
 */
package com.velnevio.mydefaultpname.booths.ui;

import org.json.JSONObject;

final class HighlightBoothRunnable implements Runnable {

    final ExhibitorMapFragment fragment;
    final BoothEvents.HighlightEvent event;

    HighlightBoothRunnable(ExhibitorMapFragment fragment,
            BoothEvents.HighlightEvent event) {
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // JSONObject.quote wraps the ID in double quotes and escapes quotes and backslashes, so
        // the ID arrives as a single JavaScript string literal.
        fragment.webView.loadUrl("javascript:highlightBooth(" + JSONObject.quote(event.getBooth().getBoothID()) + ");");

    }

}
