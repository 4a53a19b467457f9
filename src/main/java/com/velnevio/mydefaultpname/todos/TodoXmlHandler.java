package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX Parser Handler
 * - uses buffers to receive element data for processing in the elements
 */
public final class TodoXmlHandler extends DatabaseXmlHandler {

	private TodoStore todoStore;
	private String currentText;

	private boolean inTodo = false;
	private TodoData currentTodo = null;
	private List<TodoData> todos = null;
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The store is built once per document from the inherited context.
		todoStore = new TodoStore(context);
		todos = new ArrayList<TodoData>();
	}
	
	public TodoXmlHandler(final Context context, final ConferenceContext settings) {
		super(context, settings);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// The root element needs no setup because the list was already created in startDocument.
		if (localName.equals("todoItems")) {
			
		} else if (localName.equals("todo")) {
			inTodo = true;
			currentTodo = new TodoData();
			currentTodo.setAppEventId(settings.getEventId());
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Text gathered in the inherited buffer is read and cleared at every end tag, so text from
		// one element does not carry into the next.
		final String elementValue = buffer.toString();
		buffer.setLength(0);
		
		if (localName.equals("todoItems")) {
			todoStore.createOrUpdate(todos);
		} else if (localName.equals("todo")) {
			inTodo = false;
			todos.add(currentTodo);
		} else if (inTodo) {
			// Known fields arrive Base64-encoded and are decoded here, before dispatch.
			currentText = AppHelper.decodeBase64(elementValue);
			if (localName.equals("sid")) {
				currentTodo.setServerId(currentText);
			} else if (localName.equals("guid")) {
				currentTodo.setGuid(currentText);
			} else if (localName.equals("title")) {
				currentTodo.setTitle(currentText);
			} else if (localName.equals("notes")) {
				currentTodo.setNotes(currentText);
			} else if (localName.equals("completionNotes")) {
				currentTodo.setCompletionNotes(currentText);
			} else if (localName.equals("importance")) {
				currentTodo.setImportance(currentText);
			} else if (localName.equals("date")) {
				currentTodo.setDate(currentText);
			} else if (localName.equals("time")) {
				currentTodo.setTime(currentText);
			} else if (localName.equals("imageURL")) {
				currentTodo.setImageUrl(currentText);
			} else if (localName.equals("ownerAccountID")) {
				currentTodo.setOwnerAccountId(currentText);
			} else if (localName.equals("originatorAccountID")) {
				currentTodo.setOriginatorAccountId(currentText);
			} else if (localName.equals("presentationID")) {
				currentTodo.setPresentationId(currentText);
			} else if (localName.equals("appUserID")) {
				currentTodo.setAppUserId(currentText);
			} else if (localName.equals("attendeeID")) {
				currentTodo.setAttendeeId(currentText);
			} else if (localName.equals("speakerID")) {
				currentTodo.setSpeakerId(currentText);
			} else if (localName.equals("presenterID")) {
				currentTodo.setPresenterId(currentText);
			} else if (localName.equals("posterID")) {
				currentTodo.setPosterId(currentText);
			} else if (localName.equals("exhibitorID")) {
				currentTodo.setExhibitorId(currentText);
			} else if (localName.equals("teamMemberID")) {
				currentTodo.setTeamMemberId(currentText);
			} else if (localName.equals("boothID")) {
				currentTodo.setBoothId(currentText);
			} else if (localName.equals("status")) {
				currentTodo.setStatus(currentText);
			} else {
				// Unrecognised tags go to the inherited reportAndSet with the raw value, not the
				// decoded one.
				reportAndSet(currentTodo, localName, elementValue);
			}
		}
	}
}
