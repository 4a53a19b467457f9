package com.velnevio.mydefaultpname.xml.handler;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;

import org.xml.sax.SAXException;

/**
 * Base class for xml handling objects that require a DatabaseHelper.
 */

public class DatabaseXmlHandler extends BaseXmlHandler {

    /** The database helper, opened when the document starts. */
    protected DatabaseHelper database = null;
    
    /** Conference settings available to subclasses. */
    public ConferenceContext settings = null;

    /**
     * Creates a handler bound to the given context.
     * @param context the context to use
     */
    public DatabaseXmlHandler(Context context) {
        super(context);
    }
    
    public DatabaseXmlHandler(Context context, ConferenceContext conf) {
    	super(context);
    	settings = conf;
    }

    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#startDocument()
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A database is obtained at the start of each document and closed at its end.
        database = DatabaseHelper.getInstance(context);
        }


    /*
     * (non-Javadoc)
     * @see org.xml.sax.helpers.DefaultHandler#endDocument()
     */
    @Override
    public void endDocument() throws SAXException {
        // Subclasses that override endDocument must call super, or the database stays open.
        database.close();
    }
}
