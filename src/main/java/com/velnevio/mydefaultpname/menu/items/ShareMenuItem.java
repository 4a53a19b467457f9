/*
 * Menu entry with the share label and the share icon. Its clicks are handled by a
 * ShareClickListener built around this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ShareMenuItem extends SecondaryMenuItem {
	
	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.share);
	}

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconshare;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new ShareClickListener(this);
	}

}
