/*
 * Click handler for the poster-list item; it calls Navigator.openPosterMenu with the clicked
 * view's context, the value 3 and null.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PosterListClickListener implements View.OnClickListener {

    final PosterListMenuItem owner;

    PosterListClickListener(PosterListMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openPosterMenu(view.getContext(), 3, null);
    }

}
