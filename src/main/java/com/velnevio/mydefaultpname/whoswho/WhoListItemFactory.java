/*
 * Turns each row object into a WhoListItem that shares this mapper's conference context and fixed
 * flag value.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class WhoListItemFactory extends AbstractListableItemMapper {
	
	public WhoListItemFactory(
			ConferenceContext conferenceContext) {
		super(conferenceContext, 33554434);
	}

	@Override
	public ListableItem toListableItem(Object data) {
		// Only WhoData is accepted; any other object throws ClassCastException.
		WhoData contentObj = (WhoData) data;
		return new WhoListItem(contentObj, source, flags);
	}

}
