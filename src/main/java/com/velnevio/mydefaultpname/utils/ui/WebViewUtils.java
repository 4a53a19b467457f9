/*
 * Sets up WebViews to show HTML fragments as white text on a transparent background, and picks a
 * font size from screen-size resource flags.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.lang.reflect.Method;

public final class WebViewUtils {

	/**
	 * Loads <code>doc</code> into a <code>WebView</code> with appropriate
	 * settings
	 * 
	 */
	public static void loadHtmlBody(WebView documentView, String doc,
			int fontSize) {

		// Both the default and the fixed font sizes are set, so monospace text matches the body
		// text size.
		documentView.getSettings().setDefaultFixedFontSize(fontSize);
		documentView.getSettings().setDefaultFontSize(fontSize);
		if (doc != null) {
			// The fragment is wrapped in a margin-free body with white text and 150% line height.
			// No base URL is given, and the MIME type is left null.
			String html = "<body style=\"color:white;background-color:transparent;margin:0;padding:0;line-height:150%\"><div style=\"color:white;\">"
					+ doc + "</div></body>";
			documentView
					.loadDataWithBaseURL(null, html, null, "utf-8", null);
			try {
				// setLayerType is called through reflection to switch to software rendering, and
				// any failure is ignored.
				Method method = View.class.getMethod("setLayerType", int.class,
						Paint.class);
				method.invoke(documentView, View.LAYER_TYPE_SOFTWARE, new Paint());
			} catch (Exception e) {
			}
		}
		
		// The transparent background is set even when doc is null.
		documentView.setBackgroundColor(0x00000000);
	}
	
	public static int getFontSize() {
		// The default is 14. The islarge flag is checked first for 24, and only then isxl for 28.
		int fontSize = 14;
		if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)) {
			fontSize=24;
		} else if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)) {
			fontSize=28;
		}
		return fontSize;
	}
}
