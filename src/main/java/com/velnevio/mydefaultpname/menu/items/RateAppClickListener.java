/*
 * Opens the app store page for this app, taking the package name from the EventScribeApplication
 * singleton and not from the clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class RateAppClickListener implements View.OnClickListener {

    final RateAppMenuItem owner;

    RateAppClickListener(RateAppMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        Navigator.openAppStore(
                view.getContext(), EventScribeApplication.getInstance().getPackageName());
    }

}
