/*
 * Turns each source object into a SponsorListItem, passing along the conference context and format
 * flags given at construction.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class SponsorListItemFactory extends AbstractListableItemMapper {
	public SponsorListItemFactory(ConferenceContext source, int flags) {
		super(source, flags);
		
	}

	@Override
	public final ListableItem toListableItem(Object source) {
		// Every source must be a BoothData; any other type throws ClassCastException here.
		BoothData booth = (BoothData) source;
		return new SponsorListItem(booth, this.source, flags);
	}
}
