/*
 * Forwards a click on the bookmark button to its list fragment, which toggles the filter and
 * reruns the search.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.View;

final class BookmarkClickListener implements View.OnClickListener {

	final ESFragmentList fragmentList;
	
	BookmarkClickListener(ESFragmentList esFragmentList) {
		fragmentList = esFragmentList;
	}
	
	@Override
	public final void onClick(View v) {
		fragmentList.toggleBookmarkFilter(v);
	}
}
