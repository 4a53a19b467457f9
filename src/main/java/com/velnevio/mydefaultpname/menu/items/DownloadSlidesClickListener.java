/*
 * Click handler for the download-slides item; it calls Navigator.openImageDownloader with the
 * clicked view's context and reads nothing from its owner.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadSlidesClickListener implements View.OnClickListener {

    final SecondaryMenuItem owner;

    DownloadSlidesClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openImageDownloader(view.getContext());
    }

}
