package com.velnevio.mydefaultpname.banners;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BannerLinkClickListener implements View.OnClickListener {

	final BannerImageView owner;

	BannerLinkClickListener(BannerImageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		/*
		 * Use analytics if there is a banner id (banners are provided as part of the
		 * json file (HeaderBannerJson.class))
		 */
		if(owner.banner.getId() > 0) {
			owner.tracker.trackTapped(owner.banner);
		}
		// Used when the banner is marked as an external link, so the URL goes through openWebUrl.
		Navigator.openWebUrl(v.getContext(), owner.banner.getWebLink());
	}

}
