/*
 * Menu entry for slides with audio. It is drawn dimmed when the account lacks the access level for
 * slides. Its click repeats the same check in SlidesClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.AppHelper;

public final class SlidesMenuItem extends SecondaryMenuItem {
	
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.slides_with_audio);
	}
	
	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconslidesaudio;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new SlidesClickListener(this);
	}
	
	@Override
	protected final boolean isDisabled() {
		// This runs during createView after eventData is assigned, so setEventData must have been
		// called on the builder.
		return !AppHelper.hasAccessLevel(eventData.getAccountDetails(), eventData.getConfigInfo());
	}

}
