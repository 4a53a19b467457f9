/*
 * Binds one Banner to an ImageView. It reports the view to the tracker, loads the landscape or
 * portrait image according to the device orientation, sets the accessibility text, and attaches a
 * click listener chosen from the banner's link fields. The listener classes read this object's
 * banner, tracker and eventId fields directly, so those fields must stay visible within the
 * package.
 */
package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class BannerImageView implements BannerImageLoader {
	
	final Banner banner;
	String eventId;
	private AppImageLoader imageLoader = null;
    ItemTracker tracker;
	/**
	 * Every image is requested with both memory and disk caching enabled.
	 */
	private final ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
    .setCacheOnDisk(true)
    .setCacheInMemory(true)
    .build();
	private ImageLoadingCallback loadListener;

	public BannerImageView(Banner banner, AppImageLoader loader, ItemTracker tracker, final String eventId, ImageLoadingCallback callback) {
		this.banner 		= banner;
		this.imageLoader 	= loader;

        this.tracker = tracker;
        this.eventId = eventId;
        this.loadListener = callback;
	}
	
	@Override
	public final void apply(ImageView imageView) {
        
		// Banners with an id are reported as viewed.
		if (banner.getId() > 0) {
            tracker.trackViewed(banner);
        }
		
        // Orientation is checked each time apply runs, so the URI follows the view's context at
        // bind time rather than at construction.
        if (AppHelper.isLandscape(imageView.getContext())) {
            loadImage(imageView, banner.getLandscapeBannerUri());
        } else {
            loadImage(imageView, banner.getPortraitBannerUri());
        }

		if (StringUtils.hasText(banner.getAccessibilityLabel())) {
			imageView.setContentDescription(banner.getAccessibilityLabel());
		}

		// The web listener is chosen first and the content-link check comes after it. When both a
		// web link and a content link are present, the QR listener replaces the web listener. When
		// neither is present, no listener is set.
		if (StringUtils.hasText(banner.getWebLink())) {
			// External links go to BannerLinkClickListener, which calls Navigator.openWebUrl;
			// others go to BannerWebClickListener, which calls Navigator.openLink. Both record a
			// tap only when the id is greater than 0.
			if (banner.isExternalLink()) {
				imageView.setOnClickListener(new BannerLinkClickListener(this));
			} else {
				imageView.setOnClickListener(new BannerWebClickListener(this));
			}
		}
		if (StringUtils.hasText(banner.getContentLink())) {
			imageView.setOnClickListener(new BannerQrClickListener(this));
		}
	}


	private void loadImage(ImageView imageView, String imageUri) {
		// The callback may be null, in which case the loader is called without a listener.
		if (loadListener != null) {
			imageLoader.displayImageWithOptionsAndListener(imageView, imageUri, displayOptions, loadListener);
		} else {
			imageLoader.displayImageWithOptions(imageView, imageUri, displayOptions);
		}

	}
}
