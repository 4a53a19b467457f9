/*
 * Menu entry for exhibitor categories: it supplies the category description label and the
 * categories icon, and each call to createClickListener returns a new
 * ExhibitorCategoriesClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ExhibitorCategoriesItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.exhibitor_categories_desc);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2categories;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new ExhibitorCategoriesClickListener(this);
    }

}
