package com.velnevio.mydefaultpname.messages;

import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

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
			
			if (containsId(handler.serverIds, String.valueOf(m.getId()))) {
				MessageData old = handler.dao.queryForSameId(m);
				if (old != null) {
					// keep viewed and bookmarked status
					m.setViewed(old.getViewed());
					m.setBookmarked(old.getBookmarked());
				}
				handler.dao.createOrUpdate(m);
			} else {
				handler.dao.delete(m);
			}
		}
		
		return null;
	}

	private static boolean containsId(CharSequence ids, String id) {
		return Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(id) + "(?![0-9A-Za-z])")
				.matcher(ids).find();
	}

}
