/*
 * Reacts to the map page's lifecycle in the WebView and holds the map image file to show once the
 * page has loaded.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

final class MapWebViewClient extends WebViewClient {

    final ExhibitorMapFragment mapFragment;
    final File file;

    MapWebViewClient(ExhibitorMapFragment mapFragment, File mapFile) {
        super();
        this.mapFragment = mapFragment;
        this.file = mapFile;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        mapFragment.applyInitialMapSettings();
        mapFragment.showMapImage(file);

        // Booths that arrived before the page finished loading are sent now. Otherwise mapReady is
        // set to record that the page has loaded, and this branch leaves mapReady unchanged.
        if (mapFragment.pendingBooths == null) {
            mapFragment.mapReady = true;
        } else {
            mapFragment.sendBoothCoords(mapFragment.pendingBooths);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

        // refreshHandler may be null, so a zoom schedules an invalidate only when the handler
        // exists.
        if (mapFragment.refreshHandler != null) {
            mapFragment.refreshHandler.scheduleInvalidate();
        }
    }
}
