/*
 * Maps raw query results to PlayerListItem rows for this conference, passing zero flags to the
 * base mapper.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

public final class PlayerListItemFactory extends AbstractListableItemMapper {
	
	public PlayerListItemFactory(ConferenceContext source) {
		super(source, 0);
	}

	@Override
	public final ListableItem toListableItem(Object data) {
		// Every data object must be a PlayerData; anything else throws ClassCastException.
		PlayerData item = (PlayerData)data;
		return new PlayerListItem(item, source, flags);
	}

}
