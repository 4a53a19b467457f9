/*
 * Binds the bookmark icon of a presenter row and makes it respond to taps.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

/**
 * Binds the bookmark icon of a presenter list row.
 */
final class PresenterRowBinder implements ViewBinder {
    private final AppImageLoader imageLoader;
    private final BookmarkClickListener<PresenterData> clickListener;

    public PresenterRowBinder(AppImageLoader loader, BookmarkClickListener<PresenterData> listener) {
        this.imageLoader = loader;
        this.clickListener = listener;
    }

    @Override
    public void bindItem(Object param, View view, int position) {
        PresenterData data = (PresenterData) param;
        ImageView imageView = (ImageView) view;

        // The icon depends only on whether the bookmarked string is empty, so any non-empty value,
        // not just "1", counts the same.
        if (StringUtils.isEmpty(data.getBookmarked())) {
            imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOnUri);
        } else {
            imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOffUri);
        }

        // Stores the data as the view's tag and sets the same listener instance on every row, so
        // anything row-specific must come from the tag. Both are reset on each bind, replacing
        // what a recycled view held.
        imageView.setTag(data);
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public void bound(View view) {
    }
}
