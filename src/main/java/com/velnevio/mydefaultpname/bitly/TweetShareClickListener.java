/*
 * Opens the TweetComposer with the shareable's tweet text plus a trailing space, attaching the
 * shared file as a content URI when one exists, then closes the popup.
 */
package com.velnevio.mydefaultpname.bitly;

import android.view.View;

import com.twitter.sdk.android.tweetcomposer.TweetComposer;

final class TweetShareClickListener implements View.OnClickListener {
	final ShareableActivity activity; 
    TweetShareClickListener(ShareableActivity parent) {
    	activity = parent;
    }
    
    @Override
    public final void onClick(View v) {
    	TweetComposer.Builder twitter = new TweetComposer.Builder(activity)
        .text(activity.shareable.getTweetExtra() + " ");
    	
		if (activity.shareable.getShareFile() != null) {
			twitter.image(activity.toShareUri(activity.shareable.getShareFile()));
		}

    	twitter.show();
        activity.finish();
	}
}
