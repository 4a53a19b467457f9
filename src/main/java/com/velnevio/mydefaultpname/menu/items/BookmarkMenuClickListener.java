/*
 * Toggles the bookmark in the owner's page cache, then redraws the clicked control from the new
 * state: a plain ImageView gets the owner's current icon, and in a LinearLayout each direct
 * ImageView child is tinted again.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

final class BookmarkMenuClickListener implements View.OnClickListener {

    final BookmarkMenuItem owner;

    BookmarkMenuClickListener(BookmarkMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A missing page cache disables the item, so the click is ignored.
        if (owner.isDisabled()) {
            return;
        }
        owner.pageCache.toggleBookmark();
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(owner.getIconResource());
        } else if (v instanceof LinearLayout) {
            for (int i = 0; i < ((LinearLayout) v).getChildCount(); i++) {
                if (((LinearLayout) v).getChildAt(i) instanceof ImageView) {
                    owner.applyTint((ImageView) ((LinearLayout) v).getChildAt(i));
                }
            }
        }
    }
}
