package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velnevio.mydefaultpname.images.ImageLoader;

import java.io.File;

/**
 * Static helpers dealing with the image caches
 */
public final class ImageCache {
	
	private static Object lock = new Object();

	public static File getCachedFile(String url) {
		synchronized (lock) {
			File file = com.nostra13.universalimageloader.b.a_2.a(url, ImageLoader.a().d());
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
	
	public static void touchCachedFile(String uri) {
		getCachedFile(uri);
	}

	public static void clearMemoryCache() {
		ImageLoader.a().c();
	}
	
	public static Bitmap loadBitmapWithOptions(String url, ImageOptions options) {
		return ImageLoader.a().loadImageSync(url, options.toOptions());
	}
	
	public static void clearAllCaches() {
		ImageLoader.a().g();
		ImageLoader.a().f();
	}
}
