/*
 * Loads the event info html from the starting intent into the web view at the app's font size.
 * setupActionBar builds the bar from the factory, titles it and adds a banner made by the banner
 * factory.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

/**
 * Shows an html page of the event info, given in the extra "about_event_html".
 */
public class AboutEventActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_event);
		// If the intent has no such extra, getStringExtra yields null, and loadHtmlBody receives
		// that null.
		WebViewUtils.loadHtmlBody((WebView) findViewById(R.id.about_event_webview),
				getIntent().getStringExtra("about_event_html"), WebViewUtils.getFontSize());
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle("Event Info");
		// The factory gets the current event's app info, banner manager, image loader and tracker,
		// and "More Info" is handed to createBannerView.
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("More Info"));
	}
}
