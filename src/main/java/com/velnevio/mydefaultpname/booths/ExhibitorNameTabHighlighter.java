/*
 * Highlights the exhibitor-name footer tab of a BoothSearchActivity when run: every footer tab is
 * reset first, then this tab gets the selected background and text colour.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.SVSEvents.R;

final class ExhibitorNameTabHighlighter implements Runnable {
	
	final BoothSearchActivity activity;
	
	ExhibitorNameTabHighlighter(BoothSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		BoothSearchActivity.resetFooterTabs(activity);
		activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_selected);
		activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.actionbar_background));
	}
	
}
