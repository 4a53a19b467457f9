/*
 * Shows one of two configured social pages in an in-app WebView, chosen by the integer extra
 * "socialOption", which defaults to 1. A value of 1 loads the config's Facebook URL, 2 loads its
 * Twitter URL, and any other value leaves the view empty. Tapped links keep loading inside the
 * same WebView.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class SocialActivity extends BaseActivity {

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.social);
	    int art = getIntent().getIntExtra("socialOption",1);
	    // An extra of 3, for example, matches neither branch, so nothing is loaded.
	    if(art == 1){
	    	WebView webview = (WebView) findViewById(R.id.social_webview);
	    	webview.getSettings().setJavaScriptEnabled(true);
	    	webview.setWebViewClient(new SocialWebViewClient());
	    	webview.loadUrl(getConfigInfo().getFacebookURL());
	    } else if (art == 2){
	    	WebView webview = (WebView) findViewById(R.id.social_webview);
	    	webview.getSettings().setJavaScriptEnabled(true);
	    	webview.setWebViewClient(new SocialWebViewClient());
	    	webview.loadUrl(getConfigInfo().getTwitterURL());
	    }
	
	
	}
	
	@Override
	protected final void setupActionBar() {
		BannerViewFactory bvf = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(bvf.createBannerView("Default"));
	}
	
	private final class SocialWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the tapped link itself instead of handing it
            // to another app.
            return false;
        }
    }
}
