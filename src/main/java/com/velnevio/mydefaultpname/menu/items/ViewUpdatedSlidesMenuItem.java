/*
 * Secondary menu entry for updated slides. Its icon depends on the presentation's MP3 segments,
 * and the item is disabled when the account fails the access-level check.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.AppHelper;

public final class ViewUpdatedSlidesMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		// Unlike ViewSlidesMenuItem, this tests hasMp3Segments(true) and falls back to the
		// updated-slides icon rather than the get-slides icon.
		return presentation.hasMp3Segments(true) 
		? R.drawable.menu2iconslidesaudio : R.drawable.menu2iconupdatedslides;
		
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new ViewUpdatedSlidesClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_updated_slides);
	}

	@Override
	protected boolean isDisabled() {
        return !AppHelper.hasAccessLevel(eventData.getAccountDetails(), eventData.getConfigInfo());
	}


}
