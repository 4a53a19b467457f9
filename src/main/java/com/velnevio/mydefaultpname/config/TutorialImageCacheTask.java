/*
 * Queues the tutorial's sponsor-screen images for the current event. execute() loads the stored
 * config row for the context's event ID. When that row's event JSON has a tutorial, it walks every
 * sponsor screen widget and each of its image sets, and queues both the portrait and the landscape
 * image. Nothing is queued when no row matches or the event has no tutorial.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;

/**
 * Tutorial Image download network task
 */
public final class TutorialImageCacheTask extends NetworkTask {

    /**
     * Construct <code>NetworkTask</code> specific to given context.
     *
     * @param downloadCallback callback deciding on and running the download
     * @param context          current conference context
     */
    public TutorialImageCacheTask(final NetworkCallback downloadCallback,
                                  final ConferenceContext context) {
        super(downloadCallback, context);
    }

    /**
     * Starts image caching. Generates list of images.
     */
    @Override
    public final void execute() {
        ConfigInfoDao configManager = new ConfigInfoDao(EventScribeApplication.getInstance());

        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());

        // A null result means no config is stored for this event ID, and all queueing is skipped.
        ConfigInfo configInfo = configManager.queryFirst(params);
        if (configInfo != null) {
            EventJson eventJson = configInfo.getEventJson();
            if (eventJson.hasTutorial()) {
                TutorialSettings settings = eventJson.getTutorialSettings();

                for (SponsorScreenWidget screen : eventJson.getTutorialSettings().getSponsorScreenWidgets()) {
                    for (SponsorScreenImageSet images : screen.getImages().values()) {
                        // Each URL is the tutorial base URL, a slash, then the file name, so base
                        // "B" and image "p.png" give "B/p.png"; each image set adds two downloads.
                        queueDownload(settings.getImageBaseUrl() + "/" +images.getPortImage());
                        queueDownload(settings.getImageBaseUrl() + "/" +images.getLandImage());
                    }
                }
            }
        }
    }
}
