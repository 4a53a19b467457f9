/*
 * Adapts one presenter for the generic listable-item views. The title is the fulln2 name, bookmark
 * state is delegated to a Presenter wrapper, and icon display is governed by a position flag.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class PresenterListItem extends AbstractListableItem
{
	private Presenter presenter = null;

	public PresenterListItem(PresenterData presenterData, 
		ConferenceContext eventInfo, int innerPositionFlags)
	{
		super(eventInfo, innerPositionFlags);
		presenter = new Presenter(presenterData, eventInfo);
	}

	@Override
	public String getTitle() {
		return presenter.getPresenterData().getFulln2();
	}
	
	@Override
	public boolean isBookmarked()
	{
		return presenter.isBookmarked();
	}

	@Override
	public boolean hasBookmark()
	{
		// Every presenter item offers a bookmark.
		return true;
	}

	@Override
	public void toggleBookmark() {
		// Reads the current state and passes its negation, so each call flips it.
		boolean bookmarked = !presenter.isBookmarked();
		presenter.toggleBookmark(bookmarked);
	}

	@Override
	public int getIconVisibility()
	{
		// With the flag set, the icon view keeps its space (INVISIBLE); without it, the view is
		// taken out of the layout (GONE).
		return hasFlag(33554432) ? View.INVISIBLE : View.GONE;
	}

	@Override
	public boolean hasIcon()
	{
		// Offers an icon only when the same flag used for visibility is set.
		return hasFlag(33554432)
			&& StringUtils.hasText(getIconURL());
	}

	@Override
	public String getIconURL()
	{
		return "http://www.photohost.example/Uploads/photos/" 
			+ presenter.getPresenterPhotoFileName();
	}
}
