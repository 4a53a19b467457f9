/*
 * Click handler for tweeting. It opens the owner's twitterUrl as a link when that URL has text,
 * and otherwise it shows the no_twitter_for_person toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class TweetClickListener implements View.OnClickListener {

	final TweetMenuItem owner;
	
	TweetClickListener(TweetMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// The test here is the same StringUtils.hasText check that TweetMenuItem.isDisabled uses.
		if (StringUtils.hasText(owner.twitterUrl)) {
			Navigator.openLink(v.getContext(), owner.twitterUrl);
		} else {
			ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.no_twitter_for_person));
		}
	}

	
	
}
