/*
 * Click handler for the view-photos item; it calls Navigator.openPhotoSearch with the clicked
 * view's context and reads nothing from its owner.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ViewPhotosClickListener implements View.OnClickListener {

    final ViewPhotosMenuItem owner;

    ViewPhotosClickListener(ViewPhotosMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openPhotoSearch(view.getContext());
    }

}
