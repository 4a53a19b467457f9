/*
 * Secondary menu entry for tweeting. It gives the icon and label and returns a new
 * TweetClickListener, and it is enabled only when twitterUrl passes StringUtils.hasText.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TweetMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2icontwitter;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new TweetClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.tweet);
	}

	/**
	 * The item is disabled exactly when the listener would show its no-Twitter toast instead of
	 * opening the link.
	 */
	@Override
	public boolean isDisabled() {
		return !StringUtils.hasText(twitterUrl);
	}

	
}
