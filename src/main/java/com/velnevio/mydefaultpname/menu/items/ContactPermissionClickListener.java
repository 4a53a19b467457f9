/*
 * On click, requests both write and read contacts permissions and routes the result to a
 * ContactPermissionCallback holding this listener and the clicked view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.Manifest;
import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;

final class ContactPermissionClickListener implements View.OnClickListener {

    final AddContactMenuItem owner;

    ContactPermissionClickListener(AddContactMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        ContactPermissionCallback callback = new ContactPermissionCallback(this, view);
        // Throws ClassCastException if the view's context is not a BaseActivity.
        BaseActivity activity = (BaseActivity)view.getContext();
        activity.askForPermissions(new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}, callback);
    }

}
