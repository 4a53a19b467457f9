/*
 * Handles taps on a sticky banner image. When the banner has a web link, it records the tap for
 * banners with a server id and fills the link template with the owning loader's account details.
 * It then opens the result either as an external web URL or as an in-app link.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.account.TemplateBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class BannerClickListener implements View.OnClickListener {

	final StickyBannerLoader owner;
	final StickyBanner banner;
	final ImageView imageView;

	BannerClickListener(StickyBannerLoader owner, StickyBanner banner, ImageView imageView) {
		this.owner = owner;
		this.banner = banner;
		this.imageView = imageView;
	}

	@Override
	public final void onClick(View v) {
		if (StringUtils.hasText(banner.getWebLink())) {
			// Only banners with a positive server id are tracked, matching the view tracking in
			// StickyBannerLoader.
			if (banner.getId() > 0) {
				owner.tileTracker.trackTapped(banner);
			}
			if (banner.isExternalLink()) {
				Navigator.openWebUrl(
						imageView.getContext(),
						new TemplateBuilder(owner.accountDetails, banner.getWebLink()).getText());
			} else {
				Navigator.openLink(imageView.getContext(), new TemplateBuilder(
						owner.accountDetails, banner.getWebLink()).getText());
			}
		}
	}

}
