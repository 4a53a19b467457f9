/*
 * On tap, hands the banner's content link to the handler that ScanHandlerFactory picks for that
 * link. The owner's event id is passed along wrapped in a ConferenceContext.
 */
package com.velnevio.mydefaultpname.banners;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.qrcodes.ScanHandlerFactory;

final class BannerQrClickListener implements View.OnClickListener {

	final BannerImageView owner;

	BannerQrClickListener(BannerImageView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Unlike the two web-link listeners, this one records no tap with the tracker.
		ScanHandlerFactory.handlerFor(owner.banner.getContentLink()).handle(
		        v.getContext(), owner.banner.getContentLink(), ConferenceContext.create(owner.eventId));
	}

}
