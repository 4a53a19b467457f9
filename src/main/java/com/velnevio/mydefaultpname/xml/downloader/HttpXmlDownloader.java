/*
 * Fetches XML over HTTP and parses it as it streams in. The URL is opened through OkHttp's
 * URL-connection bridge on the application's shared client, and the response body goes straight
 * into a SAX parser whose content handler is the caller's handler, so all handler callbacks run on
 * the calling thread. true comes back only when parsing finishes; parser setup, I/O, SAX and
 * IllegalStateException failures are logged with a timestamp and turned into false, while other
 * runtime exceptions propagate.
 */
package com.velnevio.mydefaultpname.xml.downloader;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A downloader that handles plain-text url's, typically using http notation
 */
public final class HttpXmlDownloader implements XmlDownloader {

    @Override
    public final boolean download(final String url, final DefaultHandler handler) {
        boolean success;

        try {
            // A malformed URL throws MalformedURLException, an IOException, so it ends as false.
            final URL baseUrl = new URL(url);

            final OkHttpClient client = EventScribeApplication.getHttpClient();
            final OkUrlFactory builder = new OkUrlFactory(client);

            // The connection is not yet connected here, so the 30-second read timeout set below
            // still applies when getInputStream connects.
            final HttpURLConnection urlConnection = builder.open(baseUrl);
            final SAXParser baseHandler = SAXParserFactory.newInstance().newSAXParser();

            // Get the xml parser
            final XMLReader xmlParser = baseHandler.getXMLReader();

            // Register the parser with this handler
            xmlParser.setContentHandler(handler);

            // Set a read timeout
            urlConnection.setReadTimeout(30000);

            // Do the parsing
            final InputSource baseStream = new InputSource(urlConnection.getInputStream());
            // Blocks until the document ends; a false result can follow handler callbacks already
            // made for part of the document.
            xmlParser.parse(baseStream);

            success = true;

        } catch (final ParserConfigurationException e) {
            ReportingLogger.logTimestampedEvent(e.getMessage());
            success = false;
        } catch (final IllegalStateException e) {
            ReportingLogger.logTimestampedEvent(e.getMessage());
            success = false;
        } catch (final IOException e) {
            ReportingLogger.logTimestampedEvent(e.getMessage());
            success = false;
        } catch (final SAXException e) {
            ReportingLogger.logTimestampedEvent(e.getMessage());
            success = false;
        }

        return success;
    }
}
