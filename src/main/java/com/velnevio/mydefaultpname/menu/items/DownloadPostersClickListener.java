/*
 * Click handler for the download-posters item; it calls Navigator.openImageDownloaderOption2 with
 * the clicked view's context and reads nothing from its owner.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadPostersClickListener implements View.OnClickListener {

    final SecondaryMenuItem owner;

    DownloadPostersClickListener(SecondaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openImageDownloaderOption2(view.getContext());
    }

}
