/*
 * Menu entry with the take-photo label and the snapshot icon. A click is handled by
 * PhotoClickListener, which requests camera permission.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class PhotoMenuItem extends SecondaryMenuItem {

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.take_photo);
	}
	
	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconsnapshot;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new PhotoClickListener(this);
	}

}
