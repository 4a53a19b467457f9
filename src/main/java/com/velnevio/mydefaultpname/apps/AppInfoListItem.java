package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.listable.AbstractListableItem;

/**
 * Adapts an AppInfo to a ListableItem.
 */
public final class AppInfoListItem extends AbstractListableItem {

	private AppInfo appInfo = null;
	
	/**
	 * @param appInfo The AppInfo to show in the ListableItem.
	 * @param flags The flags passed on to the ListableItem.
	 */
	public AppInfoListItem(AppInfo appInfo, int flags) {
		super(flags);
		this.appInfo = appInfo;
	}
	
	@Override
	public String getTitle() {
		// The title carries HTML bold tags, so it must be rendered as HTML. The event name is
		// inserted as is.
		return "<b>" + appInfo.getEventName() + "</b>";
	}

	@Override
	public String getSubhead() {
		return appInfo.getEventDate();
	}

	@Override
	public boolean hasSubhead() {
		// Always true, even when the event date is null or empty.
		return true;
	}

	@Override
	public String getIconURL() {
		return appInfo.getEventAlbumCover();
	}

	@Override
	public boolean hasIcon() {
		return true;
	}
}
