/*
 * A Twitter timeline entry that is disabled unless twitterUrl has text. Taps go to
 * TwitterClickListener, which works from the secondary button's hashtag instead of twitterUrl.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TwitterMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.twitter_timeline);
    }

    @Override
    public final int getIconResource() {
        return -1;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new TwitterClickListener(this);
    }

    @Override
    public final boolean isDisabled() {
        // Checked against the current twitterUrl on each call, so the enabled state follows that
        // field.
        return !StringUtils.hasText(this.twitterUrl);
    }
}
