/*
 * Receives timer ticks for TutorialActivity: each tick sets the bar to its value, and completion,
 * or an error after logging it to Crashlytics, advances to the next page.
 */
package com.velnevio.mydefaultpname.tutorial;

import com.crashlytics.android.Crashlytics;

import rx.Subscriber;

final class TutorialTimerSubscriber extends Subscriber<Long> {
    final TutorialActivity activity;

    TutorialTimerSubscriber(TutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public final void onNext(Long aLong) {
        activity.progressBar.setProgress(aLong.intValue());
    }

    @Override public final void onCompleted() {
        activity.advance();
    }

    @Override public final void onError(Throwable throwable) {
        Crashlytics.logException(throwable);
        activity.advance();
    }
}
