package com.velnevio.mydefaultpname.bitly;

import android.view.View;

import com.twitter.sdk.android.tweetcomposer.r;

final class TweetShareClickListener implements View.OnClickListener {
	final ShareableActivity activity; 
    TweetShareClickListener(ShareableActivity parent) {
    	activity = parent;
    }
    
    @Override
    public final void onClick(View v) {
    	r.a_2 twitter = new r.a_2(activity)
        .a(activity.shareable.getTweetExtra() + " ");
    	
		if (activity.shareable.getShareFile() != null) {
			twitter.a(activity.toShareUri(activity.shareable.getShareFile()));
		}

    	twitter.a();
        activity.finish();
	}
}
