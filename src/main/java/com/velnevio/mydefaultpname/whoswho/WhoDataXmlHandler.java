/*
 * Parses a SAX stream of people records into WhoData objects and saves them. Each "who" element
 * starts a fresh object stamped with the current event id, and the text of each child element is
 * Base64-decoded into the matching field when that child closes. Finished objects collect in a
 * list that startDocument resets, and the closing "whoData" element writes the whole list through
 * WhoDataManager in one batch.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WhoDataXmlHandler extends DatabaseXmlHandler {

	public WhoDataXmlHandler(final Context context, final ConferenceContext conferenceContext) {
		super(context, conferenceContext);
	}
	
	/**
	 * Records collected since the document started; package-visible, and null until startDocument
	 * runs.
	 */
	ArrayList<WhoData> whos = null;
	/**
	 * True between a "who" start tag and its end; child elements outside a person are ignored.
	 */
	private boolean inWhoElement = false;
	private WhoData currentWho = null;	

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// endElement reads and clears this inherited buffer; a fresh one per document drops any
		// text left from an earlier parse.
		buffer = new StringBuffer();
		// A fresh list, so a reused handler does not save the previous document's records again.
		whos = new ArrayList<WhoData>();

	}
	
	@Override
	public void startElement(final String namespaceURI, final String localName,
			final String qName, final Attributes attr) throws SAXException {
		// Only a "who" element opens a new record; every other start tag, attributes included, is
		// ignored.
		if (!localName.equals("whoData") && localName.equals("who")) {
			inWhoElement = true;
			currentWho = new WhoData();
			// Default event id; a later "appEventId" child overwrites it.
			currentWho.setAppEventId(settings.getEventId());
		}
	}
	@Override
	public void endElement(final String namespaceURI, final String localName,
			final String qName) throws SAXException {
		// Cleared at every closing tag, so the text read here is only what arrived since the
		// previous close.
		String bufferString = buffer.toString();
		buffer.setLength(0);

		if (localName.equals("whoData")) {
			// The closing root writes every collected record in one batch; failures are logged by
			// the manager, not thrown here.
			new WhoDataManager(context).createOrUpdate(whos);
		} else if (localName.equals("who")) {
			// Clearing the flag before storing means stray elements between this person and the
			// next "who" are skipped.
			inWhoElement = false;
			whos.add(currentWho);
		} else if (inWhoElement) {
	
			// A repeated child element overwrites the field set by the earlier one.
			if (localName.equals("whoID")) {
				currentWho.setWhoID(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("appEventId")) {
				// Replaces the default id set in startElement.
				currentWho.setAppEventId(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoFN")) {
				currentWho.setWhoFN(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoMI")) {
				currentWho.setWhoMI(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoLN")) {
				currentWho.setWhoLN(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoSU")) {
				currentWho.setWhoSU(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoCR")) {
				currentWho.setWhoCR(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoPO")) {
				currentWho.setWhoPO(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoORG")) {
				currentWho.setWhoORG(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoEmail")) {
				currentWho.setWhoEmail(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoSpecialty")) {
				currentWho.setWhoSpecialty(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoPhoto")) {
				currentWho.setWhoPhoto(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC1")) {
				currentWho.setWhoC1(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC2")) {
				currentWho.setWhoC2(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC3")) {
				currentWho.setWhoC3(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC4")) {
				currentWho.setWhoC4(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC5")) {
				currentWho.setWhoC5(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC6")) {
				currentWho.setWhoC6(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC7")) {
				currentWho.setWhoC7(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC8")) {
				currentWho.setWhoC8(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC9")) {
				currentWho.setWhoC9(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoC10")) {
				currentWho.setWhoC10(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoAdd1")) {
				currentWho.setWhoAdd1(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoAdd2")) {
				currentWho.setWhoAdd2(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoAdd3")) {
				currentWho.setWhoAdd3(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoCity")) {
				currentWho.setWhoCity(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoST")) {
				currentWho.setWhoST(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoZip")) {
				currentWho.setWhoZip(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoCountry")) {
				currentWho.setWhoCountry(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoBio")) {
				currentWho.setWhoBio(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoTel")) {
				currentWho.setWhoTel(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoCell")) {
				currentWho.setWhoCell(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoLI")) {
				currentWho.setWhoLI(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoFB")) {
				currentWho.setWhoFB(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("whoTW")) {
				currentWho.setWhoTW(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("bookmarked")) {
				// Stored as decoded, in the same field WhoBookmarkToggler flips.
				currentWho.setBookmarked(AppHelper.decodeBase64(bufferString));
			} else if (localName.equals("validationToken")) {
				// Do nothing with this.
			} else {
				// Any other child goes to the inherited reportAndSet with its raw, undecoded text.
				reportAndSet(currentWho, localName, bufferString);
			}
		
		}
		
	}
}
