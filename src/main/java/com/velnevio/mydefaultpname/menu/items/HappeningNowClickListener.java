/*
 * Click handler for the happening-now item. It runs Navigator.searchPresentationsByKey with the
 * clicked view's context, key 5, and null for both remaining arguments.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class HappeningNowClickListener implements View.OnClickListener {

    final HappeningNowMenuItem owner;

    HappeningNowClickListener(HappeningNowMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.searchPresentationsByKey(
                view.getContext(), 5, null, null);
    }

}
