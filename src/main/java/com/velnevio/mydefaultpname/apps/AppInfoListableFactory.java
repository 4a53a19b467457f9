/*
 * Turns each list element into an AppInfoListItem, carrying over the mapper's flags.
 */
package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;

/**
 * Creates AppInfoListItems.
 */
public final class AppInfoListableFactory extends AbstractListableItemMapper {

	@Override
	public ListableItem toListableItem(Object appInfo) {
		// A non-AppInfo element makes this cast throw ClassCastException.
		AppInfo cast = (AppInfo)appInfo;
		return new AppInfoListItem(cast, flags);
	}

	public AppInfoListableFactory() {
		super(null, 0);
	}
}
