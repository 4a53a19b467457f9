/*
 * Menu entry for making contact with an exhibitor: it supplies the label, icon and
 * MakeContactClickListener. It counts as disabled whenever it has no tile callback, and that
 * listener checks this on each click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class MakeContactItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.make_contact_with_exhibitor);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconmakecontact;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new MakeContactClickListener(this);
    }

    @Override
    protected boolean isDisabled() {
        // A null tileCallback disables the entry, which makes MakeContactClickListener show its
        // alert instead of opening the contact screen.
        return this.tileCallback == null;
    }

}
