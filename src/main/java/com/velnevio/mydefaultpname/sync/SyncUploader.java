package com.velnevio.mydefaultpname.sync;

/**
 * Uploads one kind of {@link SyncData} to the server.
 */

public interface SyncUploader {
	/**
	 * @param sd  The {@link SyncData} to be uploaded
	 * @param serverUrl The url to upload to.
	 * @return whether the upload succeeded
	 */
	boolean upload(SyncData sd, String serverUrl);
}
