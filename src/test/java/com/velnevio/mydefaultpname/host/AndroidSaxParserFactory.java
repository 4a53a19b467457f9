package com.velnevio.mydefaultpname.host;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * The XML parser the host hands the app: like Android's, it reports element names as local names,
 * which the JDK's default factory leaves empty. Chosen with the JVM setting
 * {@code javax.xml.parsers.SAXParserFactory}.
 */
public final class AndroidSaxParserFactory extends SAXParserFactory {

    /**
     * newDefaultInstance ignores the JVM setting, so this factory does not find itself again.
     */
    private final SAXParserFactory factory = SAXParserFactory.newDefaultInstance();

    public AndroidSaxParserFactory() {
        // Namespace awareness is what makes the parser fill in local names.
        factory.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return factory.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        factory.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return factory.getFeature(name);
    }
}
