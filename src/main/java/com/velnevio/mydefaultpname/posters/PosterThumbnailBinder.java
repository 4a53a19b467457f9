/*
 * Binds a poster row's thumbnail ImageView. Posters whose bitmap exists load a thumbnail from a
 * URL built on the base URL, using the shared image options and a new FadeInDisplayListener on
 * each bind. Other posters have the view removed from the layout.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PosterThumbnailBinder implements ViewBinder {
    private final String baseUrl;
    private final AppImageLoader imageLoader;
    private final ImageOptions imageOptions;

    @Override public final void bindItem(Object item, View view, int position) {
        PosterData poster = (PosterData) item;
        ImageView thumb = (ImageView) view;

        // Both branches set visibility, so a recycled view never keeps the previous row's state.
        // INVISIBLE reserves the space while the image loads, and GONE frees it.
        if (poster.bmpExists()) {
            thumb.setVisibility(View.INVISIBLE);
            imageLoader.displayImageWithOptionsAndListener(thumb, poster.getThumbnailURL(baseUrl), imageOptions, new FadeInDisplayListener());
        } else {
            thumb.setVisibility(View.GONE);
        }
    }

    @Override public final void bound(View view) {
    }

    public PosterThumbnailBinder(String baseUrl, AppImageLoader imageLoader, ImageOptions imageOptions) {
        this.baseUrl = baseUrl;
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }
}
