/*
 * Opens the item's LinkedIn URL as a web page when it has text. Otherwise it shows a toast saying
 * LinkedIn is unavailable for this person.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class LinkedInClickListener implements View.OnClickListener {
    final LinkedInMenuItem menuItem;

    LinkedInClickListener(LinkedInMenuItem linkedInMenuItem) {
        this.menuItem = linkedInMenuItem;
    }

    @Override
    public final void onClick(View view) {
        // This is the same test as LinkedInMenuItem.isDisabled, so the toast branch covers any
        // click that reaches a disabled item.
        if (StringUtils.hasText(this.menuItem.linkedInUrl)) {
            Navigator.openWebUrl(view.getContext(), this.menuItem.linkedInUrl);
        } else {
            ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.linked_in_unavailable_for_person));
        }
    }
}
