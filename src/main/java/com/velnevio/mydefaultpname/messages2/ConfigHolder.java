/*
 * Carries one ConfigInfo, given to the constructor and read through getConfig; there is no setter.
 */
package com.velnevio.mydefaultpname.messages2;

import com.velnevio.mydefaultpname.config.ConfigInfo;

public final class ConfigHolder {

	private ConfigInfo config = null;

	public ConfigHolder(ConfigInfo configInfo) {
		this.config = configInfo;
	}

	/**
	 * @return the config
	 */
	public final ConfigInfo getConfig() {
		return config;
	}
	
	
}
