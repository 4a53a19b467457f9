/*
 * Reads each secondary menu JSON string from the conference config and queues a download for every
 * image that string names, so menu images are fetched before they are shown. execute takes the
 * config from the inherited conference context, passes eleven JSON strings to prefetchJsonImages
 * one after another, and does nothing if no config is set. Each image path is the menu's imageUrl
 * joined to the image name with a slash.
 */
package com.velnevio.mydefaultpname.menu;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.JsonSyntaxException;

public final class SecondaryMenuPrefetchTask extends NetworkTask {

    public SecondaryMenuPrefetchTask(NetworkCallback networkCallback, ConferenceContext conferenceContext) {
        super(networkCallback, conferenceContext);
    }

    @Override
    public final void execute() {
        if (conferenceContext.getConfigInfo() != null) {
            ConfigInfo configInfo = conferenceContext.getConfigInfo();

            prefetchJsonImages(configInfo.getMenusJson());
            prefetchJsonImages(configInfo.getSpeakerJson());
            prefetchJsonImages(configInfo.getPresenterJson());
            prefetchJsonImages(configInfo.getAppUserJson());
            prefetchJsonImages(configInfo.getBoothJson());
            prefetchJsonImages(configInfo.getExpoHubJson());
            prefetchJsonImages(configInfo.getPresentationJson());
            prefetchJsonImages(configInfo.getPosterJson());
            prefetchJsonImages(configInfo.getMeetingPlannerPresentationSecondaryMenuJson());
            prefetchJsonImages(configInfo.getMeetingPlannerSpeakerSecondaryMenuJson());
            prefetchJsonImages(configInfo.getMeetingPlannerAppUserSecondaryMenuJson());
        }
    }

    /**
     * Skips strings that are null or have no text, JSON that Gson parses to null, null buttons and
     * buttons without an image name. Example: imageUrl "base" with barImage "bar.png" queues
     * "base/bar.png". If imageUrl is missing, string concatenation gives a path that starts with
     * "null/".
     */
    private void prefetchJsonImages(String secondaryMenuConfig) {
        if (StringUtils.hasText(secondaryMenuConfig)) {
            try {
                SecondaryMenuJson json = SecondaryMenuJsonParser.parse(secondaryMenuConfig);
                if (json != null) {
                    // optional bar image
                    if (StringUtils.hasText(json.getBarImage())) {
                        queueDownload(json.getImageUrl() + "/" + json.getBarImage());
                    }
                    // button images
                    if (json.getHsMenuBtns() != null) {
                        for (SecondaryMenuButton button : json.getHsMenuBtns()) {
                            if (button != null && StringUtils.hasText(button.getImageName())) {
                                queueDownload(json.getImageUrl() + "/" + button.getImageName());
                            }
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                // do nothing
            }
        }
    }

}
