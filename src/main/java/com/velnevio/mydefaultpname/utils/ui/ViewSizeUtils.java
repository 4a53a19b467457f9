/*
 * Resizes views by changing their existing LayoutParams in place, and holds URIs for the bookmark
 * icons.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.view.View;
import android.view.ViewGroup;

import com.velnevio.SVSEvents.R;

public final class ViewSizeUtils {

	public static void setHeight(View v, int height) {
		// The view must already have LayoutParams. Only the params object changes, and nothing
		// here requests a new layout.
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.height = height;
	}	

	public static void setWidth(View v, int width) {
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = width;

	}
	
	/**
	 * Sets both dimensions to 0 so the view takes up no space while keeping its visibility.
	 */
	public static void setZeroSize(View v) {
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = 0;
		layoutParams.height = 0;
	}
	
	/**
	 * Uri address of the bookmarked icon.
	 */
	public static String bookmarkOnUri = "drawable://" + R.drawable.bookmark_on;
	
	/**
	 * Uri address of the not bookmarked icon.
	 */
	public static String bookmarkOffUri = "drawable://" + R.drawable.bookmark_off;
	
}
