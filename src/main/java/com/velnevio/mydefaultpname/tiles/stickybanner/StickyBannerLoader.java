/*
 * Picks one banner from a StickyBanners group by weighted random choice and shows it in an
 * ImageView, loading the orientation-specific image from a base URL. The chosen banner gets its
 * opacity, accessibility label and a BannerClickListener. A BannerImageListener grows a separate
 * view's bottom padding once the image arrives. Both listeners reach back into this loader for its
 * account details and tracker.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.j256.ormlite.dao.ForeignCollection;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Random;

public final class StickyBannerLoader {

	/**
	 * Static, so it is shared by every loader: it holds the server id picked last time, which is
	 * excluded from the next weighted draw so one banner does not show twice in a row.
	 */
	private static int lastShownId = -1;

	//////////////////////////////////////////////////////////////////////////////////////////////
	///// Variables
	private AppImageLoader imageLoader;

	final AccountDetails accountDetails;
	final ItemTracker tileTracker;

	private String baseUrl;
	private final Context context;

	private ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
			.setImageScaleType(ImageScaleType.EXACTLY).setCacheOnDisk(true)
			.setCacheInMemory(true).build();

	public StickyBannerLoader(Context context, AppImageLoader imageLoader, String baseUrl,
			AccountDetails accountDetails, ItemTracker tileTracker) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.accountDetails = accountDetails;
		this.tileTracker = tileTracker;
		// Guarantees a trailing slash before image paths are appended; for example, "img" becomes
		// "img/" and "img/" is kept as is.
		this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
	}

	public final void showBanner(ImageView imageInsertion, StickyBanners stickyBanners, View view) {
		String imagePath;
		StickyBanner bannerToShow = null;

		// show random image based on chance
		ForeignCollection<StickyBanner> banners = stickyBanners.getBannerCollection();
		// A missing or empty collection shows nothing; a single banner is taken directly, ignoring
		// weights and lastShownId.
		if (banners == null || banners.size() == 0) {
			return;
		} else if (banners.size() == 1) {
			for (StickyBanner test : banners) {
				bannerToShow = test;
			}
		} else {

			float min = 0;
			float max = 0;

			// get sum of probabilities, skipping the banner shown last time
			for (StickyBanner banner : banners) {
				// Example: with weights 1, 2 and 3 where the weight-3 banner was shown last, max
				// is 3.
				if (banner.getId() != lastShownId) {
					max += banner.getChanceMult();
				}
			}

			// create random number within that range
			float random = (float) (new Random().nextFloat() * (max - min) + min);

			// find image for that probability
			float cumulative = 0.0f;

			for (StickyBanner banner : banners) {
				if (banner.getId() != lastShownId) {
					cumulative += banner.getChanceMult();

					// With remaining weights 1 and 2 and random 1.4, the first banner fails (1.4 <
					// 1 is false), then 1.4 < 3 picks the second. If every remaining weight is 0,
					// or every banner has the last shown id, nothing is picked and the view is
					// left untouched.
					if (random < cumulative && bannerToShow == null) {
						bannerToShow = banner;
					}
				}

			}

			// lastShownId changes only when a banner was actually picked from two or more.
			if (bannerToShow != null) {
				lastShownId = bannerToShow.getId();
			}

		}

		// as long as there is a banner, keep going
		if (bannerToShow != null) {

			// pick the banner image that matches the orientation
			if (AppHelper.isLandscape(context)) {
				imagePath = bannerToShow.getLandImage();
			} else {
				imagePath = bannerToShow.getPortImage();
			}

			// Only positive server ids are reported as viewed.
			if (bannerToShow.getId() > 0) {
				tileTracker.trackViewed(bannerToShow);
			}

			imageInsertion.setAlpha(bannerToShow.getOpacity());
			imageInsertion.setContentDescription(bannerToShow.getAccessibilityLabel());
			BannerImageListener listener = new BannerImageListener(this, view);
			imageInsertion.setOnClickListener(new BannerClickListener(this, bannerToShow,
					imageInsertion));

			// The listener pads the separate view, not imageInsertion, when the load completes.
			imageLoader
					.displayImageWithOptionsAndListener(imageInsertion, baseUrl + imagePath,
							displayOptions, listener);

		}

	}

}
