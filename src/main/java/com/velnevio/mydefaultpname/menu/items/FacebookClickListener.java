/*
 * Click handler for the Facebook entry: it opens the item's Facebook URL when that URL has text,
 * and otherwise shows a toast saying Facebook is unavailable for the person.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class FacebookClickListener implements View.OnClickListener {
    final FacebookItem owner;
    FacebookClickListener(FacebookItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        // This is the same hasText test that FacebookItem.isDisabled uses, so the toast branch
        // only runs if a disabled entry still receives clicks.
        if (StringUtils.hasText(owner.facebookUrl)) {
            Navigator.openLink(v.getContext(), owner.facebookUrl);
        } else {
            ToastUtils.showToast(v.getContext(),
                    v.getContext().getString(R.string.facebook_unavailable_for_person));
        }
    }
}
