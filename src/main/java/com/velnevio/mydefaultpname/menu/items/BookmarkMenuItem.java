/*
 * Icon, tint and label all follow the single isBookmarked check, so all three flip together after
 * the click listener toggles the page cache.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

/**
 * Bookmarks or un-bookmarks the item shown by the screen.
 */
public final class BookmarkMenuItem extends SecondaryMenuItem {

    /**
     * A null page cache counts as not bookmarked, so the item shows the off icon, no tint and the
     * label for turning the bookmark on.
     */
    boolean isBookmarked() {
        return pageCache != null && pageCache.isBookmarked();
    }

    @Override
    public int getIconResource() {
        return isBookmarked() ? R.drawable.bookmark_on : R.drawable.bookmark_off;
    }

    @Override
    protected int getTintColor() {
        return EventScribeApplication.getInstance().getResources().getColor(R.color.bookmark_tint);
    }

    @Override
    protected boolean isTinted() {
        return isBookmarked();
    }

    @Override
    protected boolean isDisabled() {
        return pageCache == null;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new BookmarkMenuClickListener(this);
    }

    @Override
    protected CharSequence getLabel(Context context) {
        // The label names the action the click will take: a page that is already bookmarked offers
        // toggle_bookmark_off.
        return isBookmarked()
          ? context.getResources().getString(R.string.toggle_bookmark_off)
          : context.getResources().getString(R.string.toggle_bookmark_on);
    }
}
