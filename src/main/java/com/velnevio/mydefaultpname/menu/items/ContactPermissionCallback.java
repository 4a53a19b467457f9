/*
 * Receives the result of the contacts permission request started by
 * ContactPermissionClickListener, and reaches the add-contact menu item through the owner chain. A
 * grant may run a harvest menu action, and a denial shows a message through the hosting activity.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permission.PermissionCallback;

final class ContactPermissionCallback implements PermissionCallback {

    final ContactPermissionClickListener owner;
    final View view;

    ContactPermissionCallback(ContactPermissionClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final int getRequestCode() {
        return 2;
    }

    @Override
    public final void onGranted() {
        // A grant acts only when the menu item has no menuItemInfo and does have a harvestMenu; in
        // every other case it does nothing.
        if (owner.owner.menuItemInfo == null && owner.owner.harvestMenu != null) {
            owner.owner.harvestMenu.invoke("39");
        }
    }

    @Override
    public final void onDenied() {
        BaseActivity activity = (BaseActivity)view.getContext();
        activity.showMessage(view.getContext().getString(R.string.contact_permission_required));
    }

}
