/*
 * Menu entry with the speakers label and icon. Its click opens bios for the presentation or the
 * poster speaker through SpeakersClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class SpeakersMenuItem extends SecondaryMenuItem {

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.speakers);
	}

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconspeakers;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new SpeakersClickListener(this);
	}

}
