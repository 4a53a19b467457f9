package com.velnevio.mydefaultpname.images.loader;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * Uses just the file name of the image as it appears in the url
 * as the cache file name.
 */
public final class UrlFileNameGenerator implements FileNameGenerator {

	@Override
	public final String generate(String imageUri) {
		// With no slash, the whole URI is used. The query string is kept, and paths a/x.jpg and
		// b/x.jpg both map to x.jpg.
		return imageUri.substring(imageUri.lastIndexOf('/') + 1);
	}
}
