/*
 * Click handler for the scavenger-hunt item; it calls Navigator.openTaskSearch with the clicked
 * view's context and reads nothing from its owner.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ScavengerHuntClickListener implements View.OnClickListener {

    final ScavengerHuntMenuItem owner;

    ScavengerHuntClickListener(ScavengerHuntMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openTaskSearch(view.getContext());
    }

}
