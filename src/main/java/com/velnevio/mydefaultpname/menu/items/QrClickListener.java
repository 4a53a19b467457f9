/*
 * On click, builds a NavigationPermission on the hosting activity and calls request. The view's
 * context must be a BaseActivity, or the cast throws ClassCastException.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permission.NavigationPermission;

final class QrClickListener implements View.OnClickListener {

    final QrMenuItem owner;

    QrClickListener(QrMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        BaseActivity activity = (BaseActivity)view.getContext();
        new NavigationPermission(activity).request();
    }
}
