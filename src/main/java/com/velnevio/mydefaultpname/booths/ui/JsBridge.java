/*
 * Receives calls from the map page's JavaScript. WebView exposes only the @JavascriptInterface
 * methods, and they run on a WebView background thread rather than the main thread. Selection,
 * invalidation and map-shown notices become EventBus events, and the other methods only print.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.webkit.JavascriptInterface;

import de.greenrobot.event.EventBus;

/**
 * Bridge class that allows the WebViews to communicate with us.
 *
 */
public final class JsBridge {

    JsBridge() {
        super();
    }

    @JavascriptInterface
    public final void logMessage(String message) {
        System.out.println(message);
    }

    @JavascriptInterface
    public final void boothSelected(String boothId) {
        EventBus.getDefault().post(new BoothEvents.BoothSelectedEvent(boothId));
    }

    /**
     * Prints in pieces of 1000 characters; a 2500-character page prints as 0–1000, 1000–2000 and
     * 2000–2500.
     */
    @JavascriptInterface
    public final void processHTML(String html) {
        int maxLogSize = 1000;
        for (int i = 0; i <= html.length() / maxLogSize; i++) {
            int start = i * maxLogSize;
            int end = (i + 1) * maxLogSize;
            end = end > html.length() ? html.length() : end;
            System.out.println(html.substring(start, end));
        }
    }

    @JavascriptInterface
    public final void invalidate() {
        EventBus.getDefault().post(new BoothEvents.InvalidateEvent());
    }

    @JavascriptInterface
    public final void showMap() {
        EventBus.getDefault().post(new BoothEvents.MapShownEvent());
    }
}
