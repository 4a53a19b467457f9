package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.utils.UrlUtils;

public final class ScheduleKey {
	private String prefix;
	private String id;
	public ScheduleKey(String prefix, String id) {
		this.prefix = prefix;
		this.id = id;
	}

	/**
     * Returns the prefix joined by an underscore with the file name taken from the id.
     */
    public String buildKey() {
    	// A null prefix is formatted as the text "null", giving "null_" followed by the file name.
    	return String.format("%s_%s", prefix, UrlUtils.fileNameFromUrl(id));
    }
    
    public String getId() {
		return id;
    }
}
