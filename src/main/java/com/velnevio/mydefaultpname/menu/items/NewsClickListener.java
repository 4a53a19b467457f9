/*
 * Opens the news search screen from the tapped view's context when the news entry is clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NewsClickListener implements View.OnClickListener {
    final NewsMenuItem menuItem;

    NewsClickListener(NewsMenuItem newsMenuItem) {
        this.menuItem = newsMenuItem;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openNewsSearch(v.getContext());
    }
}
