/*
 * Chooses a downloader by the URL's extension: .zip maps to ZipXmlDownloader, .xml and .asp to
 * HttpXmlDownloader. One eagerly created instance serves all callers; its map is filled once in
 * the constructor and afterwards only read.
 */
package com.velnevio.mydefaultpname.xml.downloader;

import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.utils.FileExtensionUtil;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

public final class XmlDownloaderRegistry {

    private static XmlDownloaderRegistry INSTANCE = new XmlDownloaderRegistry();

    private HashMap<String, XmlDownloader> handlers;

    // Singleton. Private to prevent instantiation elsewhere
    private XmlDownloaderRegistry() {

        this.handlers = new HashMap<>(3);

        // Register the handlers
        back(".zip", new ZipXmlDownloader());
        // Two separate HttpXmlDownloader instances, which behave the same since the class has no
        // fields.
        back(".xml", new HttpXmlDownloader());
        back(".asp", new HttpXmlDownloader());
    }

    public static XmlDownloaderRegistry getInstance() {
        return INSTANCE;
    }

    private void back(final String forExtension, final XmlDownloader downloader) {
        this.handlers.put(forExtension, downloader);
    }

    public final XmlDownloader getDownloader(final String url) {

        final String extension = FileExtensionUtil.getExtension(url);
        XmlDownloader downloader = this.handlers.get(extension);

        // An unmapped extension is logged to Crashlytics as a non-fatal and answered with a new
        // NoOpXmlDownloader, so callers never receive null but that download returns false.
        if (downloader == null) {
            final ReportingException e = new ReportingException("XmlDownloader does not exist for url: " + url);
            Crashlytics.logException(e);
            downloader = new NoOpXmlDownloader();
        }

        return downloader;
    }
}
