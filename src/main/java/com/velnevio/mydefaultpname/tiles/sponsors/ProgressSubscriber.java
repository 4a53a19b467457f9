/*
 * Feeds Long progress values from an RxJava stream into the sponsor screen's progress bar, and
 * leaves the screen when the stream either completes or fails.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.crashlytics.android.Crashlytics;

import rx.Subscriber;

final class ProgressSubscriber extends Subscriber<Long> {
	final SponsorScreenActivity activity;
	
	ProgressSubscriber(final SponsorScreenActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onCompleted() {
		activity.transitionFromSponsorScreen();
	}

	@Override
	public void onError(final Throwable throwable) {
		// The error is logged and then handled like completion, so the screen still closes when
		// the stream fails.
		Crashlytics.logException(throwable);
		activity.transitionFromSponsorScreen();
	}

	@Override
	public void onNext(final Long progress) {
		activity.progressBar.setProgress(progress.intValue());		
	}
}
