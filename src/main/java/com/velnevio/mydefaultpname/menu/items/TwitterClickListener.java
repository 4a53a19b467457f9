/*
 * Starts the Twitter list screen for the secondary button's hashtag, using the intent from
 * TwitterListActivity.createIntent. A tap does nothing when the button is missing or its hashtag
 * has no text.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.twitter.TwitterListActivity;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class TwitterClickListener implements View.OnClickListener {
    final TwitterMenuItem menuItem;

    TwitterClickListener(TwitterMenuItem twitterMenuItem) {
        this.menuItem = twitterMenuItem;
    }

    @Override
    public final void onClick(View view) {
        // The null test comes first, so getHashtag is never called on a missing button;
        // short-circuit evaluation skips the second check.
        if (this.menuItem.secondaryButton != null && StringUtils.hasText(this.menuItem.secondaryButton.getHashtag())) {
            view.getContext().startActivity(TwitterListActivity.createIntent(view.getContext(), this.menuItem.secondaryButton.getHashtag()));
        }
    }
}
