/*
 * Returns the configured meeting-planner secondary-menu JSON for a client ID found in the given
 * list, and an empty string for any other client ID.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

public final class PresentationSecondaryMenuProvider {

	private ConfigInfo configInfo;

	public PresentationSecondaryMenuProvider(ConfigInfo configInfo) {
		this.configInfo = configInfo;
	}

	public String getSecondaryMenu(String clientId, List<String> clientIds) {
		if (clientIds.contains(clientId)) {
			return configInfo.getMeetingPlannerPresentationSecondaryMenuJson();
		} else {
			return "";
		}
	}

}
