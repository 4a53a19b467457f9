package com.velnevio.mydefaultpname.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * An empty implementation of {@link MediaScannerConnection.OnScanCompletedListener}.
 */
final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
	
	/**
	 * Passed to MediaScannerConnection.scanFile when nothing needs to happen after a scan.
	 */
	@Override
	public final void onScanCompleted(final String path, final Uri uri) {
		//No additional work necessary
	}
	
}
