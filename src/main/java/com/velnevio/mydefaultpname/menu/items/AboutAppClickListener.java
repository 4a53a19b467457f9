/*
 * Click handler for the about-app entry: each click opens the about screen through Navigator,
 * using the clicked view's context, and never reads the owning item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class AboutAppClickListener implements View.OnClickListener {
    final AboutAppItem owner;
    AboutAppClickListener(AboutAppItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        Navigator.openAboutApp(v.getContext());
    }
}
