/*
 * Decides whether a speaker gets the configured meeting-planner secondary menu. Listed presenter
 * ids get the menu JSON from the config, and any other id gets an empty string.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public final class SpeakerSecondaryMenuResolver {
    private ConfigInfo configInfo;

    public SpeakerSecondaryMenuResolver(ConfigInfo configInfo) {
        this.configInfo = configInfo;
    }

    public final String getSecondaryMenuIfListed(String presenterId, List<String> presenterIds) {
        // List.contains does an equals-based linear scan, and a null id matches only a null entry.
        if (presenterIds.contains(presenterId)) {
            return configInfo.getMeetingPlannerSpeakerSecondaryMenuJson();
        } else {
            return "";
        }
    }
}
