/*
 * Updates the bios activity's subtitle when a ViewPager page is selected, converting the
 * zero-based index to a one-based position; page 0 of 3 presenters gives formatTitle(1, 3). Scroll
 * callbacks do nothing.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.support.v4.view.ViewPager;

final class SpeakerBiosPageListener implements ViewPager.OnPageChangeListener {
	
	final PresentationSpeakerBiosActivity activity;
	
	SpeakerBiosPageListener(PresentationSpeakerBiosActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onPageSelected(int position) {
		activity.setSubtitle(activity.formatTitle(position + 1, activity.presenters.size()));
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public final void onPageScrollStateChanged(int state) { }

}
