/*
 * Picks the presenter screen from what the owning menu item holds: speaker bios for its
 * presentation's id, the presenter of its poster, or the full poster speaker list when it has
 * neither.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentersClickListener implements View.OnClickListener {

    final PresentersMenuItem owner;

    PresentersClickListener(PresentersMenuItem owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View view){
        // The presentation is checked first, so it wins when both a presentation and a poster are
        // set.
        if (owner.presentation != null){
            Navigator.openSpeakerBios(
                    view.getContext(), owner.presentation.getId());
        } else if (owner.poster != null){
            Navigator.openPosterSpeaker(
                    view.getContext(), owner.poster.getHarvPresenterID());
        } else { // Top level navigation
            Navigator.openPosterSpeakers(view.getContext());
        }
    }

}
