/*
 * Uploads one queued photo and returns whether the post succeeded. It splits the sync record's
 * post data into form fields, loads and compresses the image at the given path, and posts both to
 * the photo endpoint under the given base url.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.BitmapCompressor;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class PhotoUploadTask implements SyncUploader {
	
	@Override
	public final boolean upload(SyncData data, String url) {
		boolean ok = false;
		
		// The post data holds the fields separated by "@@@", the image file path last.
		String[] vars = data.getPostData().split("@@@");
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("accountID", vars[0]);
		values.put("eventID", vars[1]);
		values.put("clientID", vars[2]);
		values.put("photoGUID", vars[3]);
		values.put("photoCaption", vars[4]);
		values.put("photoSharing", vars[5]);
		String imageFilePath = vars[6];

		AppImageLoader iC = ImageLoaderFactory.getLoader(0);
		byte[] bytes = null;
		try {
			Bitmap b = iC.loadBitmapSync(imageFilePath);
			// If the bitmap fails to load, bytes stays null and the form fields are still posted
			// without an image.
			if (b != null) {
				bytes = BitmapCompressor.compress(b, 3200);
			}
			ok = HttpUploader.postWithBytes(String.format("%s/app/photos/PhotoPush.asp?source=android", url), values, bytes, 0);
		} catch (OutOfMemoryError error) {
			// Do Nothing
		}
		
		return ok;
	}
}
