/*
 * Static helpers over the Universal Image Loader singleton: find a disk-cached image and drop it
 * if it no longer decodes, clear the memory or disk cache, and load a bitmap synchronously with
 * wrapped options; cache lookups are serialized on one shared lock.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

/**
 * Static helpers dealing with the image caches
 */
public final class ImageCache {
	
	private static Object lock = new Object();

	public static File getCachedFile(String url) {
		synchronized (lock) {
			File file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
			if(file != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Bounds-only decoding reads just the header and allocates no bitmap; a width or
				// height of -1 means the file is not a readable image, so it is deleted and later
				// lookups miss it.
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
	
	/**
	 * Runs the lookup only for its side effect of deleting a cached file that does not decode.
	 */
	public static void touchCachedFile(String uri) {
		getCachedFile(uri);
	}

	public static void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	/**
	 * Blocks until the image is loaded; options must be non-null because toOptions is called on
	 * it.
	 */
	public static Bitmap loadBitmapWithOptions(String url, ImageOptions options) {
		return ImageLoader.getInstance().loadImageSync(url, options.toOptions());
	}
	
	public static void clearAllCaches() {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
