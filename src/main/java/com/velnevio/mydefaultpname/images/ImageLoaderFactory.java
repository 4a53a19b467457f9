/*
 * Maps loader types 0, 1 and 2 to separate ImageLoaderImpl instances, each created once when the
 * class loads.
 */
package com.velnevio.mydefaultpname.images;

import android.util.SparseArray;

import com.velnevio.mydefaultpname.images.loader.ImageLoaderImpl;

/**
 * Returns the static loader implementation registered for a given type.
 */
public final class ImageLoaderFactory {
	
	private static SparseArray<AppImageLoader> loaders = new SparseArray<AppImageLoader>(3);
	static {
		loaders.put(0, new ImageLoaderImpl());
		loaders.put(1, new ImageLoaderImpl());
		loaders.put(2, new ImageLoaderImpl());
	}
	
	public static AppImageLoader getLoader(int type) {
		// Any type other than 0, 1 or 2 returns null.
		return loaders.get(type);
	}

}
