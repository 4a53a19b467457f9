/*
 * On click, hands the code "62" to harvestMenu when the owner has one; otherwise it opens the
 * booth search directly with the arguments 1 and null.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BoothNumbersClickListener implements View.OnClickListener {
    final BoothNumbersMenuItem owner;

    BoothNumbersClickListener(BoothNumbersMenuItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.harvestMenu != null) {
            owner.harvestMenu.invoke("62");
        } else {
            Navigator.openBoothSearch(v.getContext(), 1, null);
        }
    }
}
