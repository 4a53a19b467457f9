/*
 * List row for one session: the super-session label is its header, the name is its title, and the
 * start and end times form its subhead, which is always shown. A session from 9:00 to 10:30 gets
 * the subhead "9:00 - 10:30".
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;

public final class SessionListItem extends AbstractListableItem
{
	private SessionData session = null;
	
	public SessionListItem(SessionData session, ConferenceContext source, int flags) {
		super(source, flags);
		this.session = session;
	}
	
	@Override
	public final String getHeader() {
		return session.getSsLabel();
	}

	@Override
	public final String getTitle() {
		return session.getSessionName();
	}
	
	@Override
	public final String getSubhead() {
		return session.getSessionTimeStart() + " - " + session.getSessionTimeEnd();
	}
	
	@Override
	public final boolean hasSubhead() {
		return true;
	}
}
