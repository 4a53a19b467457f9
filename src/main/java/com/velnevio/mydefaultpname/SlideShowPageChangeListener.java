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
		final int oldIndex = activity.currentIndex;
		final int newIndex = position+1;
		activity.showSlideAt(newIndex);

		if(activity.slideItems.get(newIndex) != null) {
			activity.releaseAudio();
			activity.loadSlide(activity.slideItems.get(newIndex).getFileName(),
					activity.slideItems.get(newIndex).getSlideId(), false);
			SlideShowActivity.access$2200(activity, newIndex);
			activity.refreshMenu();
			if(!activity.getConfigInfo().supressSharing()) {
				SlideShowActivity.access$2600(activity);
			}
		}
		activity.resetSlide(oldIndex);
	}
}
