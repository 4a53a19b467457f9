/*
 * SAX handler that turns the documents XML feed into saved DocumentData and DocumentAssetData
 * rows. Element text gathered in buffer is assigned to the current document or asset as each end
 * tag arrives. Finished objects are held in two lists until the documentInformation end tag, when
 * they are all merged with the stored rows and written. Each asset takes its document id at its
 * start tag, so the document's id element must come before its assets in the feed.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DocumentXmlHandler extends DatabaseXmlHandler {

	/**
	 * True between a document's start and end tags. Leaf end tags outside a document are not
	 * mapped to any field.
	 */
	private boolean inDocument = false;
	private DocumentData document = null;
	private List<DocumentData> documents = null;
	private List<DocumentAssetData> assets = null;
	private DocumentAssetData asset = null;
	/**
	 * Routes leaf end tags to the current asset instead of the document. It is set when assets
	 * opens and cleared when it closes.
	 */
	private boolean inAssets = false;
	
	public DocumentXmlHandler(final Context context, final ConferenceContext settings) {
		super(context, settings);
	}
	
	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// Fresh lists for each parse, so rows from an earlier parse with this handler are not
		// saved again.
		documents = new ArrayList<DocumentData>();
		assets = new ArrayList<DocumentAssetData>();
	}
	
	@Override
	public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
		if (localName.equals("document")) {
			inDocument = true;
			// Each new document carries the event and client ids from the conference settings, so
			// every stored row belongs to the event being synced.
			document = new DocumentData();
			document.setAppEventID(settings.getEventId());
			document.setAppClientID(settings.getClientId());
		}
		else if (localName.equals("assets")) {
			inAssets = true;
		}
		else if (localName.equals("asset")) {
			asset = new DocumentAssetData();
			// Copies whatever id the enclosing document holds at this moment, which is empty
			// unless its id element has already ended.
			asset.setDocumentId(document.getId());
			asset.setAppEventID(settings.getEventId());
			asset.setAppClientID(settings.getClientId());
		}
	}
	
	@Override
	public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
		// The gathered text is taken and cleared on every end tag, so each leaf value holds only
		// the text since the previous end tag.
		String elementValue = buffer.toString();
		buffer.setLength(0);
			
		if (localName.equals("documentInformation")) {
			// For each parsed document, a stored row with the same id gives its local data to the
			// new object through copyLocalData before createOrUpdate, so those values survive the
			// overwrite. A failing row is logged, and the loop moves on to the next one.
			DocumentStore ds = new DocumentStore(context);
			for (DocumentData d : documents) {
				DocumentData existing = (DocumentData) ds.getById(d.getId());
				if (existing != null) {
					d.copyLocalData(existing);
				}
				try {
					ds.dao.createOrUpdate(d);
				} catch (SQLException e) {
					Crashlytics.logException(e);
				}
			}
			
			// Assets are merged the same way but saved through DocumentAssetDao.saveOrUpdate.
			DocumentAssetDao da = new DocumentAssetDao(context);
			for (DocumentAssetData d : assets) {
				DocumentAssetData existing = (DocumentAssetData) da.getById(d.getId());
				if (existing != null) {
					d.copyLocalData(existing);
				}
				da.saveOrUpdate(d);
			}
		}
		else if (localName.equals("document")) {
			inDocument = false;
			// A document is added only at its end tag, so a document whose tag never closes is
			// never saved.
			documents.add(document);
		}
		else if (localName.equals("assets")) {
			inAssets = false;
		}
		else if (localName.equals("asset")) {
			assets.add(asset);
		}
		else if (inDocument) {
			// Known leaf values are Base64-decoded before being set. Unknown elements go to
			// reportAndSet with the raw, undecoded text.
			String value = AppHelper.decodeBase64(elementValue);
			if (inAssets) {
				if (localName.equals("id")) {
					asset.setId(value);
				}
				else if (localName.equals("order")) {
					asset.setOrder(value);
				}
				else if (localName.equals("type")) {
					asset.setType(value);
				}
				else if (localName.equals("url")) {
					asset.setUrl(value);
				}
				else if (localName.equals("status")) {
					asset.setStatus(value);
				}
				else if (localName.equals("label")) {
					asset.setLabel(value);
				}
				else if (localName.equals("shareState")) {
					asset.setShareState(value);
				}
				else if (localName.equals("colorFg")) {
					asset.setForegroundColor(value);
				}
				else if (localName.equals("colorBg")) {
					asset.setBackgroundColor(value);
				}
				else if (localName.equals("trackerID")) {
					asset.setTrackerId(value);
				}
				else {
					reportAndSet(asset, localName, elementValue);
				}
			}
			else {
				if (localName.equals("id")) {
					document.setId(value);
				}
				else if (localName.equals("title")) {
					document.setTitle(value);
				}
				else if (localName.equals("details")) {
					document.setDetails(value);
				}
				else if (localName.equals("buildCode")) {
					document.setBuildCode(value);
				}
				else if (localName.equals("group")) {
					document.setGroup(value);
				}
				else if (localName.equals("order")) {
					document.setOrder(value);
				}
				else if (localName.equals("status")) {
					document.setStatus(value);
				}
				else if (localName.equals("colorFg")) {
					document.setForegroundColor(value);
				}
				else if (localName.equals("colorBg")) {
					document.setBackgroundColor(value);
				}
				else if (localName.equals("colorText")) {
					document.setTextColor(value);
				}
				else if (localName.equals("colorGroupFg")) {
					document.setGroupForegroundColor(value);
				}
				else if (localName.equals("colorGroupBg")) {
					document.setGroupBackgroundColor(value);
				}
				else if (localName.equals("shortTitle")) {
					document.setShortTitle(value);
				}
				else if (localName.equals("trackerID")) {
					document.setTrackerId(value);
				}
				else if (localName.equals("assets")) {
					inAssets = true;
				}
				else {
					reportAndSet(document, localName, elementValue);
				}
			}
		}
	}

}
