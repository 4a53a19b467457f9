/*
 * Declares the image operations the app uses: display methods bind a URL to an ImageView, load
 * methods fetch without a view and report through a callback, and pause, resume, stop and the two
 * scroll listeners control the loading queue.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Simplified interface for loading and displaying images.
 */
public interface AppImageLoader {
	
	void preloadImage(String imageUrl);
	void displayImage(ImageView view, String url);
	void setCachedBitmap(ImageView view, String url);
	void displayCachedOrLoad(ImageView view, String url);
	boolean hasCachedFile(String url);
	
	AbsListView.OnScrollListener getOnScrollListener();
	RecyclerView.OnScrollListener getRecyclerScrollListener();

	void displayImageWithOptions(ImageView view, String url, ImageOptions options);
	void loadImageWithOptions(String url, ImageOptions options);
	
	void displayImageWithOptionsAndListener(ImageView view, String url, ImageOptions options, ImageLoadingCallback callback);
	void loadImageWithOptionsAndListener(String url, ImageOptions options, ImageLoadingCallback callback);
	
	void displayImageWithListener(ImageView view, String url, ImageLoadingCallback callback);
	void loadImageWithListener(String url, ImageLoadingCallback callback);

	/**
	 * Returns the bitmap directly instead of through a callback.
	 */
	Bitmap loadBitmapSync(String url);
	
	void cancelDisplayTask(ImageView view);
	
	void cancelDisplay(ImageView iv);
	void pause();
	void resume();
	void stop();
}
