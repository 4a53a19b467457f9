package com.velnevio.mydefaultpname.presenters.ui;

import android.support.v4.view.ViewPager;

final class SpeakerBiosPageListener implements ViewPager.e {
	
	final PresentationSpeakerBiosActivity activity;
	
	SpeakerBiosPageListener(PresentationSpeakerBiosActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void a(int position) {
		activity.setActionBarTitle((CharSequence) activity.formatTitle(position + 1, activity.presenters.size()));
	}

	@Override
	public final void a(int position, float positionOffset) { }

	@Override
	public final void b(int state) { }

}
