/*
 * Base for network callbacks that fetch one conference's XML. A subclass supplies the request URL
 * and a SAX handler. download then looks up a downloader for that URL in the shared registry,
 * parses the response with the handler and, on success, calls the onDownloadComplete hook. Helpers
 * give subclasses the account's event and client ids, the server URL with a fallback, and
 * URL-encoded request parameters.
 */
package com.velnevio.mydefaultpname.conference;

import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.xml.downloader.XmlDownloaderRegistry;
import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads data specific to a Conference.
 */
public abstract class ConferenceDownloader implements NetworkCallback {

  /**
   * Shared with subclasses; getServerUrl tolerates it being null, but the account getters do not.
   */
  protected ConferenceContext conferenceContext = null;

  public ConferenceDownloader(ConferenceContext conferenceContext) {
    this.conferenceContext = conferenceContext;
  }

  /**
   * Both account getters need a context whose account details are non-null, or they throw
   * NullPointerException.
   */
  protected final String getAccountEventId() {
    return conferenceContext.getAccountDetails().getAccountEventID();
  }

  protected final String getAccountClientId() {
    return conferenceContext.getAccountDetails().getAccountClientID();
  }

  protected final String getServerUrl() {
    String result;
    // With no context or no AppInfo, reports a non-fatal error and falls back to the fixed base
    // address instead of failing.
    if (null == conferenceContext || null == conferenceContext.getAppInfo()) {
      ReportingException e = new ReportingException("Conference Downloader Impl using base url instead of serverUrl");
      try {
        throw e;
      } catch (ReportingException re) {
        Crashlytics.logException(re);
      }
      result = "https://www.conference-app.example";
    }
    else {
    	result = conferenceContext.getAppInfo().getServerUrl();
    }
    
    return result;
  }

  /**
   * Downloads and parses the request; subclasses may react in
   * onDownloadComplete when it succeeds.
   *
   * @return
   *  true if the download succeeded
   */
  @Override
  public final boolean download() {
    String url = getRequestKey();
    // The request key serves both as the registry key and as the URL to fetch; createHandler is
    // called once per download, so each run parses into a new handler.
    boolean success = XmlDownloaderRegistry.getInstance().getDownloader(url).download(url, createHandler());
    if (success) {
    	onDownloadComplete();
    }
    
    return success;
  }

  /**
   * Empty by default; runs only after a successful download, inside download and before it returns
   * true.
   */
  protected void onDownloadComplete() {}

  /**
   * Returns the input unchanged when StringUtils.hasText is false, and otherwise encodes it as
   * UTF-8 form data, e.g. "a b&c" becomes "a+b%26c"; if the charset is reported unsupported, the
   * raw value is returned.
   */
  protected static String encodeUrlParam(String param) {
    if (StringUtils.hasText(param)) {
      try {
        return URLEncoder.encode(param, "utf-8");
      } catch (UnsupportedEncodingException uee) {
        return param;
      }
    }

    return param;
  }
  
  protected abstract String getRequestKey();
  
  protected abstract DefaultHandler createHandler();

}
