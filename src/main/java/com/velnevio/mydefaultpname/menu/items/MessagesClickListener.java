/*
 * Messages tap handler. When a harvestMenu callback is present it calls the callback with the code
 * "19"; otherwise it opens the message search screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MessagesClickListener implements View.OnClickListener {
    final MessagesMenuItem menuItem;

    MessagesClickListener(MessagesMenuItem messagesMenuItem) {
        this.menuItem = messagesMenuItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.menuItem.harvestMenu != null) {
            this.menuItem.harvestMenu.invoke("19");
        } else {
            Navigator.openMessageSearch(view.getContext());
        }
    }
}
