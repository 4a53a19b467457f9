package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ToDosMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return -1;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new ToDosClickListener(this);
	}

	/**
	 * This always reports disabled, whatever data the item holds.
	 */
	@Override
	protected boolean isDisabled() {
		return true;
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.to_dos);
	}

}
