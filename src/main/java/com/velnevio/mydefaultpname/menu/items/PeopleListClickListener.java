/*
 * Click handler for the people-list item; it calls Navigator.openMenuWithParams with the clicked
 * view's context, the value 1 and null.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PeopleListClickListener implements View.OnClickListener {

    final PeopleListMenuItem owner;

    PeopleListClickListener(PeopleListMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openMenuWithParams(view.getContext(), 1, null);
    }

}
