/*
 * Image loading callback for the slide download screen, which counts completed slide loads and
 * then opens the slide show. Each success updates a thumbnail and the slide counter until the
 * current slide equals the slide count. At that point, if the requeue check passes, it starts the
 * slide show activity with the presentation id, the updated-slides value and the option extra. The
 * first failure ends the whole download: the failed file is deleted, the user gets either the wifi
 * abort or a toast, and the screen finishes.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class SlideDownloadListener implements ImageLoadingCallback {

	final SlideDownloader downloader;
	SlideDownloadListener(SlideDownloader d) {
		downloader = d;
	}

	@Override
	public final void onLoadingCancelled(String uri, View view) { }

	@Override
	public final void onLoadingStarted(String imageUri, View view) { }

	@Override
	public final void onLoadingFailed(String uri, View view, FailReason failReason) {
		ReportingLogger.logTimestampedEvent("Image failed to load: " + uri);
		File f = ImageFileUtil.findCachedFile(uri);
		if(f != null) {
			f.delete();
		}
		// The downloadFinished flag lets only the first failure abort or show the toast and finish
		// the screen; later failures only log and delete their files.
		if(!downloader.downloadFinished) {
			downloader.downloadFinished = true;
			// When settings require wifi and wifi is not connected, the failure goes through the
			// wifi abort instead of the generic toast.
			if(downloader.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(downloader)) {
				downloader.abortWithoutWifi();
			} else {
				downloader.runOnUiThread(new SlideDownloadToastRunnable(this));
			}
			downloader.finish();
		}
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
		// Completions that arrive while the screen is paused are ignored and do not advance
		// currentSlide.
		if(!downloader.isPaused) {
			// The check runs before the increment. With slidesCount 5, once currentSlide has
			// reached 5, the next completion tries to open the slide show.
			if(downloader.currentSlide == downloader.slidesCount) {

				//Start the slide show intent
				if(SlideDownloader.requeueMissingSlides(downloader)) {
					// The slide show is opened only when requeueMissingSlides returns true.
					// Otherwise this completion does nothing further.
					Intent slideIntent = new Intent(downloader, SlideShowActivity.class);
					slideIntent.putExtra("presentationID", downloader.presentation.getId());
					slideIntent.putExtra("updatedSlides", downloader.updatedSlides);
					slideIntent.putExtra("optionExtra", downloader.getIntent().getIntExtra("optionExtra", 0));
					downloader.startActivity(slideIntent);
					downloader.finish();
				}

			} else {
				downloader.thumbnailView.setImageBitmap(loadedImage);
				downloader.currentSlide++;
				// The total shown here comes from the presentation's count for updatedSlides, not
				// from slidesCount.
				downloader.statusText.setText("Downloading slide " + downloader.currentSlide +
						"/" + downloader.presentation.getSlidesCount(downloader.updatedSlides));
			}
		}
	}
}
