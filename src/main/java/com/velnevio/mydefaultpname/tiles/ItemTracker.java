/*
 * Records view and tap events for home screen items as ReportingData rows. Each public overload
 * reduces its item to a string id and passes it to track with the event type "ItemViewed" or
 * "ItemTapped". Documents and document assets supply their tracker id, and other items' ids are
 * turned into strings by concatenating an empty string. track stamps the app event id and the
 * current time in seconds, then inserts the row on a newly started thread, so callers do not wait
 * for the insert.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;

/**
 * Reports view and tap events of home screen items such as
 * {@link HomeScreenWidget}s, banners, ads and documents.
 */
public final class ItemTracker {

    /**
     * Package-private so ReportingRunnable can reach it from its background thread.
     */
    ReportingDao reportingService;

    private String appEventId;

    public ItemTracker(ReportingDao reportingService, String appEventId) {
        this.reportingService = reportingService;
        this.appEventId = appEventId;
    }

    public final void trackViewed(HomeScreenWidget widget) {
        track(widget.getId() + "", "ItemViewed");
    }

    public final void trackTapped(HomeScreenWidget widget) {
        track(widget.getId() + "", "ItemTapped");
    }

    public final void trackViewed(Banner banner) {
        track(banner.getId() + "", "ItemViewed");
    }

    public final void trackTapped(Banner banner) {
        track(banner.getId() + "", "ItemTapped");
    }

    public final void trackViewed(StickyBanner banner) {
        track(banner.getId() + "", "ItemViewed");
    }

    public final void trackTapped(StickyBanner banner) {
        track(banner.getId() + "", "ItemTapped");
    }

    public final void trackViewed(AdView ad) {
        track(ad.getId() + "", "ItemViewed");
    }

    public final void trackTapped(AdView ad) {
        track(ad.getId() + "", "ItemTapped");
    }

    public final void trackTapped(SecondaryMenuButton button) {
        // Menu buttons are identified by their action rather than an id, and only taps are tracked
        // for them.
        track(button.getAction() + "", "ItemTapped");
    }

    public final void trackViewed(DocumentData document) {
        track(document.getTrackerId(), "ItemViewed");
    }

    public final void trackTapped(DocumentData document) {
        track(document.getTrackerId(), "ItemTapped");
    }

    public final void trackViewed(DocumentAssetData documentAsset ) {
        track(documentAsset .getTrackerId(), "ItemViewed");
    }

    public final void trackTapped(DocumentAssetData documentAsset ) {
        track(documentAsset .getTrackerId(), "ItemTapped");
    }

    /**
     * Each call starts its own thread, so inserts from rapid calls can run concurrently and finish
     * in any order.
     */
    private void track(String dataId, String dataType) {
        ReportingData reportData = new ReportingData();
        reportData.setDataId(dataId);
        reportData.setDataType(dataType);
        reportData.setAppEventID(this.appEventId);
        // Integer division by 1000 turns milliseconds into whole seconds, e.g. 12999 ms gives
        // "12".
        reportData.setExtraData(System.currentTimeMillis() / 1000 + "");
        new Thread(new ReportingRunnable(this, reportData)).start();
    }
}
