package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

/**
 * Class for handling secondary/tertiary bar resolution for app users.
 * 
 *
 */
public final class SecondaryMenuResolver {
	/** The config info. */
	private ConfigInfo configInfo;

	/**
	 * Instantiates a new secondary menu resolver.
	 * 
	 * @param ci
	 *            the ci
	 */
	public SecondaryMenuResolver(ConfigInfo ci) {
		// Only the meeting planner secondary menu JSON is read from this config.
		this.configInfo = ci;
	}

	/**
	 * Gets the secondary menu.
	 * 
	 * @param userRole
	 *            the user role
	 * @param boostAllowedRoles
	 *            the boost allowed roles
	 * @return the secondary menu
	 */
	public final String getSecondaryMenu(String userRole, List<String> boostAllowedRoles) {
		// An empty string means no menu for this role. The activity collapses the tertiary bar
		// when it gets one.
		if (boostAllowedRoles.contains(userRole)) {
			return configInfo.getMeetingPlannerAppUserSecondaryMenuJson();
		}

		return "";
	}
}
