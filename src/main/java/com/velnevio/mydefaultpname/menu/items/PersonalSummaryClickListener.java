/*
 * Click handler for the personal-summary item; it calls Navigator.openPersonalSummary with the
 * clicked view's context and reads nothing from its owner.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class PersonalSummaryClickListener implements View.OnClickListener {

    final PersonalSummaryMenuItem owner;

    PersonalSummaryClickListener(PersonalSummaryMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openPersonalSummary(view.getContext());
    }

}
