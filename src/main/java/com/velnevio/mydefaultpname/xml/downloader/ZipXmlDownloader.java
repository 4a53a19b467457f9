package com.velnevio.mydefaultpname.xml.downloader;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads data that has been zipped
 */
public final class ZipXmlDownloader implements XmlDownloader {

    @Override
    public final boolean download(final String url, final DefaultHandler handler) {
        boolean success;

        try {
            final URL baseUrl = new URL(url);
            final OkHttpClient client = EventScribeApplication.getHttpClient();
            final OkUrlFactory builder = new OkUrlFactory(client);

            final HttpURLConnection urlConnection = builder.open(baseUrl);
            final SAXParser baseHandler = SAXParserFactory.newInstance().newSAXParser();

            // This will be a zip file that we want to iterate through
            final ZipInputStream inputStream;

            ZipEntry e;

            // Parse the first entry in this zip with the .xml extension
            inputStream = new ZipInputStream(urlConnection.getInputStream());
            // Parses only the first entry whose name ends in ".xml", and the match is
            // case-sensitive. Later entries are ignored.
            do {
                e = inputStream.getNextEntry();

                // We've run through the available entries and haven't found anything
                if (e == null) {
                    // A zip with no .xml entry still returns true, without the handler ever being
                    // called.
                    break;
                }

                final String name = e.getName();
                if (name.endsWith(".xml")) {
                    // The ZipInputStream supplies only the bytes of the current entry to the
                    // parser.
                    baseHandler.parse(inputStream, handler);
                    break;
                }
            } while(true);

            success = true;
        } catch (final ParserConfigurationException | IllegalStateException | IOException | SAXException e) {
            // Failures return false without logging anything.
            success = false;
        }

        return success;
    }
}
