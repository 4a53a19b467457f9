/*
 * Parses the message feed with SAX. Each message element becomes a MessageData whose child element
 * texts are Base64-decoded into the matching fields. The ids element supplies the server's current
 * id list. Closing the messages element saves every collected message through MessageSaveCallable
 * in one DAO batch. startDocument has to run first because it creates the dao and the list.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MessageXmlHandler extends DatabaseXmlHandler {

	/**
	 * True between the start and end of a message element, so field tags outside a message are
	 * ignored.
	 */
	private boolean inMessage = false;
	
	private MessageData currentMessage = null;
	
	/**
	 * Read directly by MessageSaveCallable, along with dao and serverIds.
	 */
	List<MessageData> messages = null;
	
	Dao<MessageData, String> dao = null;

	/**
	 * Decoded comma-separated ids the server reports; the ids element must close before messages
	 * does, because the batch save reads this then.
	 */
	String serverIds = null;
	
	public MessageXmlHandler(Context context, ConferenceContext conferenceContext) {
		super(context, conferenceContext);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		
		dao = database.obtainDao(MessageData.class);
		
		messages = new ArrayList<MessageData>();		
	}

	@Override
	public final void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException {
		try {
			// The messages root needs no setup at its start, since the list and dao come from
			// startDocument.
			if (localName.equals("messages")) {
			} else if (localName.equals("message")) {
				inMessage = true;
				currentMessage = new MessageData();
			}
		} catch (Exception ignored) {
			
		}
	}

	@Override
	public final void endElement(final String uri, final String localName,
			final String qName) throws SAXException {
		try {
			// Takes the text gathered in buffer and clears it, so each element's value holds only
			// the text since the previous end tag.
			final String elementValue = buffer.toString();
			buffer.setLength(0);
			
			if (localName.equals("messages")) {
				try {
					// Failures are wrapped in SAXException so the rethrow below lets them escape
					// the generic catch and stop the parse.
					dao.callBatchTasks(new MessageSaveCallable(this));
				} catch (Exception e) {
					throw new SAXException(e);
				}
			} else if (localName.equals("ids")) {
				serverIds = AppHelper.decodeBase64(elementValue);
			} else if (localName.equals("message")) {
				inMessage = false;
				// The message is added even if some of its fields failed to decode.
				messages.add(currentMessage);
			} else if (inMessage) {
				if (localName.equals("id")) {
					currentMessage.setId(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("sentUnixTimeStamp")) {
					currentMessage.setSentUnixTimeStamp(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("type")) {
					currentMessage.setType(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("from")) {
					currentMessage.setFrom(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("to")) {
					currentMessage.setTo(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("title")) {
					currentMessage.setTitle(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("msg")) {
					currentMessage.setMsg(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("link")) {
					currentMessage.setLink(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("image")) {
					currentMessage.setImage(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("guid")) {
					currentMessage.setGuid(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("bookmarked")) {
					currentMessage.setBookmarked(AppHelper.decodeBase64(elementValue));
				} else if (localName.equals("viewed")) {
					currentMessage.setViewed(AppHelper.decodeBase64(elementValue));
				} else {
					// Child tags not listed above go to reportAndSet with the raw, undecoded text.
					reportAndSet(currentMessage, localName, elementValue);
				}
				
			}
		} catch (SAXException e) {
			// SAXException passes through to the parser's caller, while any other exception is
			// dropped, leaving that element's field unset.
			throw e;
		} catch (Exception ignored) {
			
		}
	}
}
