/*
 * Shows or hides TextViews depending on whether a separate data string has text.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TextViewUtils {

	/**
	 * The data argument is tested, but the text argument is what gets shown. When data is empty,
	 * only the given visibility is applied and the old text stays.
	 */
	public static void setTextOrVisibility(TextView v, String data, String text,
			int visibility) {
		if(StringUtils.hasText(data)) {
			v.setText(text);
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(visibility);
		}
	
	}

	public static void setSpannedOrGone(TextView tv, String data, Spanned s) {
		if(StringUtils.hasText(data)) {
			tv.setText(s);
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * When data is empty, the view is collapsed by setting its layout height to 0 and its
	 * visibility is left unchanged.
	 */
	public static void setTextOrGone(TextView v, String data, String text) {
		if(StringUtils.hasText(data)) {
			v.setText(text);
			v.setVisibility(View.VISIBLE);
		} else {
			ViewSizeUtils.setHeight(v, 0);
		}
	}	
}
