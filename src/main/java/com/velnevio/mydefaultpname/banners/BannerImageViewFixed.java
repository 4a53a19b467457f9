/*
 * Loads a fixed Banner into an ImageView with no tracking, accessibility text or click handling.
 * It chooses the landscape or portrait URI from the view's current resource configuration.
 * BannerViewFactory uses it for the "Event" banner built from container info.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.res.Configuration;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

public final class BannerImageViewFixed implements BannerImageLoader {

    private final AppImageLoader imageLoader;
    private final Banner banner;
    /**
     * Same memory and disk caching options as BannerImageView.
     */
    private final ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
            .setCacheOnDisk(true)
            .setCacheInMemory(true)
            .build();
    
    public BannerImageViewFixed(AppImageLoader imageLoader, Banner banner) {
        this.imageLoader = imageLoader;
        this.banner = banner;
    }

    @Override
    public final void apply(ImageView imageView) {
        // Any orientation other than landscape, including undefined, falls back to the portrait
        // URI.
        if (imageView.getContext().getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageLoader.displayImageWithOptions(
                    imageView, banner.getLandscapeBannerUri(), displayOptions);
        } else {
            imageLoader.displayImageWithOptions(
                    imageView, banner.getPortraitBannerUri(), displayOptions);
        }
    }

}
