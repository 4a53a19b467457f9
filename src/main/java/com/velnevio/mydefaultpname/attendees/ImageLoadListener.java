/*
 * Image loading callback for the attendee profile that reacts only to failures, by showing the
 * activity's placeholder photo; start, completion and cancellation do nothing here.
 */
package com.velnevio.mydefaultpname.attendees;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageLoadListener implements ImageLoadingCallback {
    final AttendeeProfileActivity activity;

    ImageLoadListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason reason) {
        // Every failure reason leads to the same placeholder.
        activity.showPlaceholderPhoto();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
