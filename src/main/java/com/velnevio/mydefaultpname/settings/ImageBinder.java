/*
 * Binds a settings item's icon into an ImageView by passing its drawable resource id to the image
 * loader with the display options given at construction.
 */
package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class ImageBinder implements ViewBinder {
    private final AppImageLoader imageLoader;
    private final ImageOptions displayOptions;

    public ImageBinder(AppImageLoader imageLoader, ImageOptions displayOptions) {
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public void bindItem(Object item, View view, int position) {
        SettingsActivity.SettingsItem option = (SettingsActivity.SettingsItem) item;
        ImageView imageView = (ImageView) view;
        imageLoader.displayImageWithOptions(imageView, "drawable://" + option.iconRes, displayOptions);
    }

    @Override
    public void bound(View view) {
    }
}
