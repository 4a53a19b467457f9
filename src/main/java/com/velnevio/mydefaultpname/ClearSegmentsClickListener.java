/*
 * Handles the undo popup button that erases every stroke on the current page. It empties the
 * page's coordinate list, repaints the canvas from that empty list, refreshes the page view and
 * closes the popup.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.m.SlideRecycler;

final class ClearSegmentsClickListener implements android.view.View.OnClickListener {
	final SlideDrawActivity owner;
	ClearSegmentsClickListener(SlideDrawActivity slideDrawActivity) {
		this.owner = slideDrawActivity;
	}

	@Override
	public final void onClick(View v) {
		SlideRecycler page = owner.pages.get(owner.currentPage);
		page.getCoords().clear();
		owner.drawSegments(page.getCoords(), page.getCanvas(), false);
		owner.pages.get(owner.currentPage).getView().invalidate();
		owner.dismiss(null);
	}
}
