/*
 * Displays a PDF by loading a bundled HTML viewer page from the app assets into a WebView, passing
 * the "pdfName" extra as its pdf query parameter. onCreate configures the WebView and loads the
 * viewer, onResume forces a page reload, and onPause clears the WebView cache, so each return to
 * the screen loads the viewer again.
 */
package com.velnevio.mydefaultpname;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

public class PdfWebviewActivity extends BaseActivity {

    private WebView webView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_webview);
        final String filename = getIntent().getStringExtra("pdfName");
        webView = (WebView) findViewById(R.id.pdf_webview);

        WebSettings webSettings = webView.getSettings();
        // Script is enabled for the viewer page, and the file-URL settings let pages loaded from
        // file URLs reach other file and universal origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient());
        // The name is appended as given, e.g. "guide.pdf" yields index.html?pdf=guide.pdf.
        String url = "file:///android_asset/pdfviewer/index.html?pdf=" + Uri.parse(filename);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Force the PDF viewer page to reload.
        String reload = "javascript:window.location.reload( true )";
        webView.loadUrl(reload);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing true clears disk files as well as the in-memory cache.
        webView.clearCache(true);
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        String title = this.getIntent().getStringExtra("title");
        actionBar.setTitle(title);

        BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
        addBanner(bannerViewFactory.createBannerView("Default"));
    }
}
