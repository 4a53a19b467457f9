package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Brings the data of a conference up to date, one data type at a time.
 */
public final class ServiceableChecker {

	private final ConferenceContext conference;

	public ServiceableChecker(ConferenceContext conference) {
		this.conference = conference;
	}

	/**
	 * Downloads the data of the given type when it is needed.
	 *
	 * @param type a type of {@link com.velnevio.mydefaultpname.utils.ObjectTypeNames}
	 * @return false if the download was needed and failed
	 */
	public boolean isServiceable(int type) {
		NetworkCallback request = NetworkRequests.perform(type, conference);
		// No request for this type, or no need to download, counts as serviceable. download() runs
		// only when both earlier checks pass.
		return request == null || !request.shouldDownload() || request.download();
	}
}
