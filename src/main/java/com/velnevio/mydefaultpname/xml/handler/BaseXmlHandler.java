package com.velnevio.mydefaultpname.xml.handler;

import android.content.Context;

import com.velnevio.mydefaultpname.exceptions.ReflectionCalledException;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.crashlytics.android.Crashlytics;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.lang.reflect.Method;

/**
 * Base class for xml handling objects that collect element text into a buffer.
 */

public class BaseXmlHandler extends DefaultHandler {

    /** Collects the character data of the current document. */
    protected StringBuffer buffer;
    /**
     * DatabaseXmlHandler passes this to DatabaseHelper.getInstance when a document starts.
     */
    public Context context = null;

    /**
     * Creates a handler bound to the given context.
     * @param c the context to use
     */
    public BaseXmlHandler(Context c) {
        super();
        context = c;
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException {
        // A new buffer for each document. Nothing in this class resets it between elements, so
        // subclasses that read per-element text must reset it themselves.
        buffer = new StringBuffer();
    }


    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException {
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char ch[], int start, int len) {
        // SAX may split one text node across several calls, and each chunk is trimmed. Whitespace
        // at a split is lost: "a b" split into "a " and "b" gives "ab".
        buffer.append(new String(ch, start, len).trim());
    }

    /**
     * Reports a use of the reflection to Crashlytics and sets the value using
     * {@link #setField(Object, String, String)}.
     *
     * @param obj The object containing the field
     * @param name The name of the field
     * @param value The value of the field
     */
    protected static void reportAndSet(final Object obj, final String name, final String value) {
        // Every call is logged to Crashlytics as a non-fatal before the value is set.
        final String cls = obj.getClass().getSimpleName();
        final String detail = String.format("%s data with name: %s", cls, name);

        final ReflectionCalledException e = new ReflectionCalledException(detail);
        Crashlytics.logException(e);

        setField(obj, name, value);
    }

    /**
     * Uses reflection to call the object's setter for the field with the value
     * passed through {@link AppHelper#decodeBase64(String)}.
     *
     * @param obj The object containing the field
     * @param name The name of the field
     * @param value The value of the field
     */
    protected static void setField(final Object obj, final String name, final String value) {
        // The name must be non-empty, because charAt(0) runs outside the try. For example, "title"
        // maps to setTitle(String).
        final String modified = Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length());
        try {
            final Class cls = obj.getClass();
            // Finds only setters declared on the object's own class, not inherited ones, and only
            // those taking a single String.
            final Method method = cls.getDeclaredMethod("set" + modified, String.class);
            // Any failure, including a missing setter or a bad Base64 value, leaves the object
            // unchanged and reports nothing.
            method.invoke(obj, AppHelper.decodeBase64(value));
        } catch (final Exception e) {
            // errors are ignored
        }
    }
}
