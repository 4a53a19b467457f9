/*
 * Binds a row's bookmark ImageView. It shows the on or off image by the poster's bookmark flag and
 * wires one shared click listener, storing the poster as the view's tag, where a listener can read
 * it from the clicked view.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

public final class BookmarkIconBinder implements ViewBinder {
    private AppImageLoader imageLoader;
    private View.OnClickListener clickListener;

    @Override public final void bindItem(Object item, View view, int position) {
        PosterData poster = (PosterData) item;
        ImageView bookmarkIcon = (ImageView) view;
        if (StringUtils.isYes(poster.getBookmarked())) {
            imageLoader.displayImage(bookmarkIcon, ViewSizeUtils.bookmarkOnUri);
        } else {
            imageLoader.displayImage(bookmarkIcon, ViewSizeUtils.bookmarkOffUri);
        }
        // The tag is set on every bind, so a recycled view carries the current row's poster rather
        // than the previous one.
        bookmarkIcon.setTag(poster);
        bookmarkIcon.setOnClickListener(clickListener);
    }

    @Override public final void bound(View view) {
    }

    public BookmarkIconBinder(AppImageLoader imageLoader, View.OnClickListener clickListener) {
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
    }
}
