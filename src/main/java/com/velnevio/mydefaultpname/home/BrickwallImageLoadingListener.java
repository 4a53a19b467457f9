/*
 * Image-loading callback tied to a HomeActivity: it hides each target view when its load starts
 * and, on completion, hooks into the activity's lillypadView drawing and posts a follow-up
 * runnable. Cancelled and failed loads change nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class BrickwallImageLoadingListener implements ImageLoadingCallback {
    final HomeActivity activity;

    BrickwallImageLoadingListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // Nothing to do
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        final BrickwallImageLoadingListener owner = this;
        // Registers a pre-draw listener, given this listener and the loaded view, so its work runs
        // just before lillypadView's next frame is drawn.
        activity.lillypadView.getViewTreeObserver().addOnPreDrawListener(new LoadedImagePreDrawListener(this, view));
        // View.post queues the runnable on the UI thread to run after this callback returns.
        activity.lillypadView.post(new LoadCompleteRunnable(owner));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Nothing to do
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        view.setVisibility(View.GONE);
    }
}
