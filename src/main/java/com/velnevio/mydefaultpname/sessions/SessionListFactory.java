/*
 * Maps SessionData objects to SessionListItem rows, passing on the conference context and the
 * flags held by the base mapper; the constructor sets those flags to 0. Items that aren't
 * SessionData fail the cast.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class SessionListFactory extends AbstractListableItemMapper
{
	public SessionListFactory(ConferenceContext source)
	{
		super(source, 0);
	}
	
	@Override
	public final ListableItem toListableItem(Object o)
	{
		SessionData session = (SessionData) o;
		return new SessionListItem(session, source, flags);
	}
}
