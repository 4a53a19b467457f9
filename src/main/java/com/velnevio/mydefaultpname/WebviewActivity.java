/*
 * Opens a single URL, passed in the "webviewUrl" extra, in a zoomable WebView with JavaScript
 * enabled. The action bar is chosen by the config's home-screen version and the
 * "compasseOnlyExtra" flag. createIntent builds an Intent carrying both extras.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarWebView;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarWebviewV2;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class WebviewActivity extends BaseActivity {

	protected String url;
	
	public static Intent createIntent(Context source, String url, boolean compasseOnly) {
		Intent intent = new Intent(source, WebviewActivity.class);
		intent.putExtra("webviewUrl", url);
		intent.putExtra("compasseOnlyExtra", compasseOnly);
		return intent;
	}
	
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// url is set before super.onCreate, so any base-class step during creation that reads it,
		// such as setupActionBar building its bar, does not see null.
		url = getIntent().getStringExtra("webviewUrl");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewer);
		WebView webview = (WebView) findViewById(R.id.social_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Passing true also removes cached disk files, so each creation starts without cached
		// content.
		webview.clearCache(true);
		// Scale 1, with wide viewport and overview mode, opens the page zoomed fully out.
		webview.setInitialScale(1);
		// Fully transparent ARGB, so the layout behind shows through until the page paints.
		webview.setBackgroundColor(0x00000000);
		webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webview.loadUrl(url);
		webview.setWebViewClient(new WebviewClient(this));
	}


	@Override
	protected void setupActionBar() {
		if (getConfigInfo().getHomeScreenVersion() >= 2) {
			// A missing extra defaults to true and chooses ActionBarWebviewV2; only an explicit
			// false uses the factory bar.
			if(getIntent().getBooleanExtra("compasseOnlyExtra", true)) { 
				actionBar = new ActionBarWebviewV2(getConferenceContext(), url);
			} else {
				actionBar = ActionBarFactory.create(16, getConferenceContext());
			}
		} else {
			actionBar = new ActionBarWebView(getConferenceContext(), url);
		}
	}
}
