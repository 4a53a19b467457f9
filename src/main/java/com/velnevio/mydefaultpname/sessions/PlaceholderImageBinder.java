/*
 * Binds one fixed arrow image into a row's image view. The item and position are ignored, so every
 * row shows the same drawable, loaded through the shared image loader with the options passed in
 * at construction; bound does nothing.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PlaceholderImageBinder implements ViewBinder
{
    private final AppImageLoader imageLoader;
    private final ImageOptions imageOptions;

    public PlaceholderImageBinder(AppImageLoader i, ImageOptions imageOptions) {
        imageLoader = i;
        this.imageOptions = imageOptions;
    }

    @Override
    public final void bindItem(Object aObject, View aView, int aPosition) {
        ImageView imgView = (ImageView)aView;
        imageLoader.displayImageWithOptions(imgView, "drawable://" + R.drawable.continuable_arrow, imageOptions);
    }

    @Override
    public final void bound(View aView)
    {
    }
}
