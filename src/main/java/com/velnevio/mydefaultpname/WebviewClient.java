/*
 * WebView client for the web view screen that reveals the page and hides the loading indicator
 * once a page finishes loading.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

final class WebviewClient extends WebViewClient {

	final WebviewActivity activity;
	WebviewClient(WebviewActivity a) {
		activity = a;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		view.setVisibility(View.VISIBLE);
		activity.findViewById(R.id.loading).setVisibility(View.GONE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean overridden = false;

		if(UrlUtils.isPdfUrl(url)) {
			Navigator.openWebUrl(activity, url);
		} else if(StringUtils.hasText(url) && url.toLowerCase().startsWith("snapchat://")) {
			overridden = true;
		}
		return overridden;
	}

}
