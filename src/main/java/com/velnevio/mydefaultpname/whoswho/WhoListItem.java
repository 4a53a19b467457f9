/*
 * Adapts one WhoData record to the list row contract: title, index letter, photo icon and a
 * bookmark that toggles through WhoBookmarkToggler.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class WhoListItem extends AbstractListableItem {

	private WhoData who = null;
	
	public WhoListItem(WhoData who, ConferenceContext conferenceContext,
			int flags) {
		super(conferenceContext, flags);
		this.who = who;
	}

	@Override
	public String getTitle() {
		// Last name first, e.g. last "B" and first "A" give "B, A"; a null part prints as "null".
		return who.getWhoLN() + ", " + who.getWhoFN();
	}
	
	@Override
	public String getHeader() {
		// The first letter of the last name is the section header; null when the name has no text,
		// which also keeps substring off an empty string.
		return StringUtils.hasText(who.getWhoLN()) ? who.getWhoLN().substring(0,  1) : null;
	}

	@Override
	public int getIconVisibility() {
		// INVISIBLE keeps the icon's space in the layout, GONE removes it.
		return hasFlag(33554432) ? View.INVISIBLE : View.GONE;
	}

	@Override
	public String getIconURL() {
		return "http://www.eventphotos.example/Uploads/photos/" + who.getWhoPhoto();
	}

	@Override
	public boolean hasIcon() {
		return StringUtils.hasText(who.getWhoPhoto());
	}

	@Override
	public boolean isBookmarked() {
		return who.isBookmarked();
	}
	
	@Override
	public boolean hasBookmark() {
		return true;
	}
	
	@Override
	public void toggleBookmark() {
		new WhoBookmarkToggler(who, source).toggleBookmark();
	}


}
