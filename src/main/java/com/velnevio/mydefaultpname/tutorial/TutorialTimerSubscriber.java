package com.velnevio.mydefaultpname.tutorial;

import com.crashlytics.android.Crashlytics;

import rx.h;

final class TutorialTimerSubscriber extends h<Long> {
    final TutorialActivity activity;

    TutorialTimerSubscriber(TutorialActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public final void a(Long aLong) {
        activity.progressBar.setProgress(aLong.intValue());
    }

    @Override public final void a() {
        activity.advance();
    }

    @Override public final void a(Throwable throwable) {
        Crashlytics.logException(throwable);
        activity.advance();
    }
}
