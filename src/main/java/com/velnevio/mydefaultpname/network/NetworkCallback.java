package com.velnevio.mydefaultpname.network;

/**
 * One download of server data: decides whether the data is needed and fetches it.
 */
public interface NetworkCallback {

	/**
	 * @return true if the data should be downloaded now
	 */
	boolean shouldDownload();

	/**
	 * Downloads and stores the data.
	 *
	 * @return true if the download succeeded
	 */
	boolean download();
}
