/*
 * Page change listener for the slide show. When a page is selected, it moves the activity to that
 * page and redraws the page's saved drawing, bookmark, notes and share link. It then saves the
 * coordinates for the page that was left.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.view.ViewPager;

final class SlideShowPageChangeListener implements ViewPager.OnPageChangeListener {

	final SlideShowActivity activity;
	SlideShowPageChangeListener(SlideShowActivity a) {
		activity = a;
	}

	@Override
	public final void onPageScrollStateChanged(int state) { }

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public final void onPageSelected(int position) {
		// The old page index is captured before onIndexChanged is called.
		final int oldIndex = activity.currentPage;
		// Pager positions start at zero, but page indices here start at one: position 0 selects
		// page 1.
		final int newIndex = position+1;
		activity.onIndexChanged(newIndex);

		// A page with no entry skips all redrawing, but the old page's coordinates are still
		// saved.
		if(activity.pages.get(newIndex) != null) {
			activity.refreshDrawing();
			activity.drawSegments(activity.pages.get(newIndex).getCoords(),
					activity.pages.get(newIndex).getCanvas(), false);
			activity.showBookmark(newIndex);
			activity.showNotes();
			if(!activity.getConfigInfo().supressSharing()) {
				activity.createShareLink();
			}
		}
		activity.saveCoordsForPage(oldIndex);
	}
}
