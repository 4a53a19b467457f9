/*
 * Maps each source item, which must be an AttendeeData, to an AttendeeRow that shares this
 * mapper's conference context and flags, so the flags given here control row display such as the
 * subhead.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class AttendeeListSource extends AbstractListableItemMapper  {

	public AttendeeListSource(ConferenceContext source, int flags) {
		super(source, flags);
	}
	
	@Override
	public final ListableItem toListableItem(Object sourceItem) {
		AttendeeData item = (AttendeeData)sourceItem;
		return new AttendeeRow(item, source, flags);
	}
}
