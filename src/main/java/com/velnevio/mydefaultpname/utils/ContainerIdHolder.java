package com.velnevio.mydefaultpname.utils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Returns the container ID for the current event. 
 *
 */
public final class ContainerIdHolder {

	/**
	 * The container ID for the event.
	 */
	public static final String containerId = EventScribeApplication.getInstance().getResources().getString(R.string.container_id);
	
}
