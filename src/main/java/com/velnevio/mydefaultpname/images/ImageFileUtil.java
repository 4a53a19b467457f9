/*
 * Finds the disk-cache file for a URL, deleting it and returning null when its header does not
 * decode to an image; the check matches ImageCache.getCachedFile but runs without that class's
 * lock.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

public final class ImageFileUtil {
	public static File findCachedFile(String url) {
		File file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
		if(file != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);
			if (options.outWidth == -1 || options.outHeight == -1) {
				file.delete();
				file = null;
			}
		}
		return file;
	}
}
