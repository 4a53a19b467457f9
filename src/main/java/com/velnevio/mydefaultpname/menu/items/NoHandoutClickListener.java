/*
 * Handles clicks on the missing-handout item by checking the owner's poster again at click time.
 * If a handout exists, its URL opens through Navigator; otherwise a TitleSubtitle with the handout
 * title and no-handout text is posted on the default EventBus.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.messages2.TitleSubtitle;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

final class NoHandoutClickListener implements View.OnClickListener {

    final NoHandoutMenuItem owner;

    NoHandoutClickListener(NoHandoutMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        if (owner.poster.hasHandout()) {
            Navigator.openWebUrl(view.getContext(), owner.poster.getHandout());
        } else {
            EventBus.getDefault().post(new TitleSubtitle(
                    view.getResources().getString(R.string.handout),
                    view.getResources().getString(R.string.no_handout)));
        }
    }

}
