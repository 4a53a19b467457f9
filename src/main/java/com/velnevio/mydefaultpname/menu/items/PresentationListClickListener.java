/*
 * Click handler for the presentation-list item; it calls Navigator.openMenuWithParams with the
 * clicked view's context, the value 4 and null.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentationListClickListener implements View.OnClickListener {

    final PresentationListMenuItem owner;

    PresentationListClickListener(PresentationListMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openMenuWithParams(view.getContext(), 4, null);
    }

}
