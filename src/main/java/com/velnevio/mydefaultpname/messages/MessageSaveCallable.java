/*
 * Runs inside a DAO batch that MessageXmlHandler starts when the messages element closes. It
 * stamps each parsed message with the current client and event ids, then saves or deletes it
 * depending on whether the server's id list names it.
 */
package com.velnevio.mydefaultpname.messages;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.Callable;

final class MessageSaveCallable implements Callable {
	final MessageXmlHandler handler;

	MessageSaveCallable(MessageXmlHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public Object call() throws Exception {
	
		final Iterator<MessageData> i = handler.messages.iterator();
		while(i.hasNext()) {
			final MessageData m = i.next();
			m.setAppClientID(handler.settings.getClientId());
			m.setAppEventID(handler.settings.getEventId());
			
			// serverIds is split on commas with optional spaces, so "12, 15,20" gives [12, 15,
			// 20]. A message with id 15 is saved and one with id 13 is deleted, which requires the
			// ids element to have been parsed first.
			if (Arrays.asList(handler.serverIds.split("\\s*,\\s*")).contains(String.valueOf(m.getId()))) {
				MessageData old = handler.dao.queryForSameId(m);
				if (old != null) {
					// keep viewed and bookmarked status
					m.setViewed(old.getViewed());
					m.setBookmarked(old.getBookmarked());
				}
				// createOrUpdate inserts new ids and overwrites existing rows with the server's
				// fields.
				handler.dao.createOrUpdate(m);
			} else {
				handler.dao.delete(m);
			}
		}
		
		return null;
	}

}
