/*
 * Fallback from XmlDownloaderRegistry for unknown extensions; never calls the handler and always
 * returns false.
 */
package com.velnevio.mydefaultpname.xml.downloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A download that doesn't do anything
 */
public final class NoOpXmlDownloader implements XmlDownloader {

    @Override
    public final boolean download(final String url, final DefaultHandler handler) {
        return false;
    }
}
