/*
 * Image loading callback that tracks the image downloader screen's progress through a batch of
 * total images. Each completed load shows its bitmap and advances the download counter, which the
 * activity holds. A failed load deletes any cached file for its URI and advances the same counter,
 * so failed images still count towards total. When a callback finds the counter already equal to
 * total, it shows a toast saying all images are done and finishes the screen.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class ImageDownloaderImageListener implements ImageLoadingCallback {

	final ImageDownloaderActivity activity;
	final int total;
	ImageDownloaderImageListener(ImageDownloaderActivity a, int t) {
		activity = a;
		total = t;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Completions that arrive after the screen has stopped are ignored, so neither the view
		// nor the counter changes.
		if(!activity.stopped) {
			activity.clearImageDisplay();
			activity.dismissProgress();
			activity.imageDisplay.setImageBitmap(loadedImage);
			// The counter is read before it is incremented. With total 3, a completion that finds
			// 2 shows 3 of 3, and the next callback finds 3, shows the toast and finishes.
			if(activity.downloadCounter.get() == total) {
				Toast.makeText(activity, "All images have been downloaded.", Toast.LENGTH_LONG).show();
				activity.finish();
			} else {
				// Download option 2 selects the poster wording, and any other option uses the
				// slide wording.
				if(activity.downloadOption == 2) {
					activity.retrievingText.setText(
							activity.getResources().getString(R.string.poster_increment,
									activity.downloadCounter.incrementAndGet(), total));

				} else {
					activity.retrievingText.setText(
							activity.getResources().getString(R.string.slide_increment,
									activity.downloadCounter.incrementAndGet(), total));
				}
			}
		}
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	    File f = ImageCache.getCachedFile(imageUri);
	    if(f != null) {
	        f.delete();
	    }
		if(activity.downloadCounter.get() == total) {
			Toast.makeText(activity, "All images have been downloaded.", Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			activity.downloadCounter.incrementAndGet();
		}
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) { }

}
