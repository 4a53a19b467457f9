/*
 * Secondary menu entry for the audience response system. It gives a fixed icon and a localized
 * label, and each createClickListener call returns a new ArsClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ArsMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2ars;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new ArsClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.audience_response_system);
	}

}
