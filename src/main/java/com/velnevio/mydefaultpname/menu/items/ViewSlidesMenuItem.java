/*
 * Secondary menu entry for viewing slides. Its icon depends on whether the presentation has audio,
 * and the item is disabled when the account lacks the required access level.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.AppHelper;

public final class ViewSlidesMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		// hasAudio(false) picks the slides-with-audio icon when it returns true, and the plain
		// get-slides icon otherwise.
		return presentation.hasAudio(false) 
		? R.drawable.menu2iconslidesaudio : R.drawable.menu2icongetslides;
		
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new ViewSlidesClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_slides);
	}

	/**
	 * This uses the same AppHelper.hasAccessLevel test as the click listener, so the disabled
	 * state and the toast agree.
	 */
	@Override
	protected boolean isDisabled() {
        return !AppHelper.hasAccessLevel(eventData.getAccountDetails(), eventData.getConfigInfo());
	}

}
