/*
 * Shares a person's info when the item has a tile callback; otherwise it passes the code "37" to
 * harvestMenu, and it does nothing when neither is set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ShareUtils;

final class ForwardInfoClickListener implements View.OnClickListener {
    final ForwardInfoItem menuItem;

    ForwardInfoClickListener(ForwardInfoItem forwardInfoItem) {
        this.menuItem = forwardInfoItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.menuItem.tileCallback != null) {
            // The first text is built from the event name, " - ", the first name, a space and the
            // last name; the second text comes from ForwardInfoItem.buildForwardText.
            ShareUtils.shareText(view.getContext(), new StringBuilder().append(this.menuItem.eventData.getAppInfo().getEventName()).append(" - ").append(this.menuItem.tileCallback.getFirstName()).append(" ").append(this.menuItem.tileCallback.getLastName()).toString(), ForwardInfoItem.buildForwardText(this.menuItem), null);
        } else if (this.menuItem.harvestMenu != null) {
            this.menuItem.harvestMenu.invoke("37");
        }
    }
}
