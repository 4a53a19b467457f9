package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrochureClickListener implements View.OnClickListener {
    final Code72MenuItem owner;

    BrochureClickListener(Code72MenuItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDisabled()) {
            Navigator.openWebUrl(v.getContext(), owner.booth.getBoothFile());
        }
    }
}
