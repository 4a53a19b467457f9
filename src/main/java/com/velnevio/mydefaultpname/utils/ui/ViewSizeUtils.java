package com.velnevio.mydefaultpname.utils.ui;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizeUtils {

	public static void setHeight(View v, int height) {
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.height = height;
	}	

	public static void setWidth(View v, int width) {
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = width;

	}
	
	public static void setZeroSize(View v) {
		ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
		layoutParams.width = 0;
		layoutParams.height = 0;
	}
	
	/**
	 * Uri address of the placeholder image.
	 */
	public static String placeholderUri = "drawable://2130837704";
	
	/**
	 * Uri address of the error image.
	 */
	public static String errorUri = "drawable://2130837703";
	
}
