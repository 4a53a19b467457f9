package com.velnevio.mydefaultpname.images;

import android.graphics.BitmapFactory;

import com.velnevio.mydefaultpname.images.ImageLoader;

import java.io.File;

public final class ImageFileUtil {
	public static File findCachedFile(String url) {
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
