/*
 * Click handler that forwards each click, with the clicked view, to its HomeActivity's gotoPhotos
 * method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class PhotosClickListener implements View.OnClickListener {
    final HomeActivity activity;

    PhotosClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoPhotos(v);
    }
}
