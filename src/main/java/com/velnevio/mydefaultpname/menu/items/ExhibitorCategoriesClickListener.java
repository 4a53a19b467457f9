/*
 * Click handler for exhibitor categories: the harvest menu takes precedence when the item has one.
 * Otherwise it opens the booth search with mode 3 and no search text.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ExhibitorCategoriesClickListener implements View.OnClickListener {
    final ExhibitorCategoriesItem owner;
    ExhibitorCategoriesClickListener(ExhibitorCategoriesItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.harvestMenu != null) {
            owner.harvestMenu.invoke("58");
        } else { // Exhibitor category menu selected
            // The cast gives the null argument the type String.
            Navigator.openBoothSearch(v.getContext(),
                    3, (String) null);
        }
    }
}
