/*
 * Parses the presenter sync document with SAX into PresenterData objects and saves them as one
 * batch. Each presenterData element starts a fresh record, its child elements fill that record's
 * fields, and its end tag adds the record to the list. The end of presenterInformation passes the
 * whole list to PresenterDao.createOrUpdate. Text is read from the inherited buffer, which is
 * cleared at every end tag, and startDocument resets the buffer and list for each parse.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PresenterXmlHandler extends DatabaseXmlHandler {
    /**
     * True between the start and end of presenterData; field tags outside that span are ignored.
     */
    private boolean inPresenterData = false;
    private List<PresenterData> presenters = null;
    /**
     * Replaced at each presenterData start, so fields from one presenter do not carry into the
     * next.
     */
    private PresenterData current = new PresenterData();

    public PresenterXmlHandler(Context context, ConferenceContext info) {
        super(context, info);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A fresh buffer and list per document, so a reused handler does not keep presenters from
        // an earlier parse.
        buffer = new StringBuffer();
        presenters = new ArrayList<PresenterData>();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        // The presenterInformation start needs no setup; only presenterData opens a record.
        if (localName.equals("presenterInformation")) {

        } else if (localName.equals("presenterData")) {
            inPresenterData = true;
            current = new PresenterData();
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        String rawValue = buffer.toString();
        // Because the buffer is cleared at every end tag, each element's value is just the text
        // gathered since the previous end tag.
        buffer.setLength(0);

        if (localName.equals("presenterInformation")) {
            // Saves everything collected so far through a new DAO in one createOrUpdate batch.
            new PresenterDao(context, settings).createOrUpdate(presenters);
        } else if (localName.equals("presenterData")) {
            inPresenterData = false;
            // Adds the record only at its end tag, after all its fields are set.
            presenters.add(current);
        } else if (inPresenterData) {
            // Values are Base64-decoded before the tag is matched.
            String value = AppHelper.decodeBase64(rawValue);

            // Each tag maps to one setter, and a few names differ; for example, cell goes to
            // setCellPhone and userName to setUsername.
            if (localName.equals("id")) {
                current.setId(value);
            } else if (localName.equals("changeToken")) {
                current.setChangeToken(value);
            } else if (localName.equals("pre")) {
                current.setPre(value);
            } else if (localName.equals("fn")) {
                current.setFn(value);
            } else if (localName.equals("mi")) {
                current.setMi(value);
            } else if (localName.equals("ln")) {
                current.setLn(value);
            } else if (localName.equals("suff")) {
                current.setSuff(value);
            } else if (localName.equals("cred")) {
                current.setCred(value);
            } else if (localName.equals("pos")) {
                current.setPos(value);
            } else if (localName.equals("org")) {
                current.setOrg(value);
            } else if (localName.equals("bio")) {
                current.setBio(value);
            } else if (localName.equals("fulln")) {
                current.setFulln(value);
            } else if (localName.equals("fulln2")) {
                current.setFulln2(value);
            } else if (localName.equals("photo")) {
                current.setPhoto(value);
            } else if (localName.equals("syncStamp")) {
                current.setSyncStamp(value);
            } else if (localName.equals("city")) {
                current.setCity(value);
            } else if (localName.equals("state")) {
                current.setState(value);
            } else if (localName.equals("country")) {
                current.setCountry(value);
            } else if (localName.equals("bookmarked")) {
                current.setBookmarked(value);
            } else if (localName.equals("email")) {
                current.setEmail(value);
            } else if (localName.equals("twitter")) {
                current.setTwitter(value);
            } else if (localName.equals("twithand")) {
                current.setTwithand(value);
            } else if (localName.equals("fb")) {
                current.setFb(value);
            } else if (localName.equals("lin")) {
                current.setLin(value);
            } else if (localName.equals("inst")) {
                current.setInst(value);
            } else if (localName.equals("pint")) {
                current.setPint(value);
            } else if (localName.equals("youtube")) {
                current.setYoutube(value);
            } else if (localName.equals("gplus")) {
                current.setGplus(value);
            } else if (localName.equals("web")) {
                current.setWeb(value);
            } else if (localName.equals("web2")) {
                current.setWeb2(value);
            } else if (localName.equals("blog")) {
                current.setBlog(value);
            } else if (localName.equals("addedToContacts")) {
                current.setAddedToContacts(value);
            } else if (localName.equals("hid")) {
                current.setHid(value);
            } else if (localName.equals("cell")) {
                current.setCellPhone(value);
            } else if (localName.equals("userName")) {
                current.setUsername(value);
            } else if (localName.equals("cellShare")) {
                current.setCellSharePhone(value);
            } else if (localName.equals("vip")) {
                current.setVip(value);
            } else if (localName.equals("vipNotes")) {
                current.setVipNotes(value);
            } else {
                // Tags with no dedicated setter go to setField with the raw text, not the decoded
                // value.
                setField(current, localName, rawValue);
            }
        }
    }
}
