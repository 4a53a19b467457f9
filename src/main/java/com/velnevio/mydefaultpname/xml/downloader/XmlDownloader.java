package com.velnevio.mydefaultpname.xml.downloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Defines a class that can download xml from a url
 */
public interface XmlDownloader {

    /**
     * Downloads the file at the given url and runs the handler on the resultant xml
     *
     * @return if it successfully downloaded
     */
    boolean download(String url, DefaultHandler handler);
}
