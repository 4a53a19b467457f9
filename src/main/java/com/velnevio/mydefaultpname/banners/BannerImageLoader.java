package com.velnevio.mydefaultpname.banners;

import android.widget.ImageView;

/**
 * Puts a header banner on an image view.
 */
public interface BannerImageLoader {
	/**
	 * Receives the banner view of the base layout, found by its id.
	 */
	void apply(ImageView imageView);
}
