/*
 * Click handler for the email entry, which tries three sources in a fixed order. If the item has a
 * presenter, it uses the presenter's email. Otherwise it uses the tile callback's email. Otherwise
 * it hands the click to the harvest menu. When none of the three is set, the click does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class EmailClickListener implements View.OnClickListener {
    final EmailItem owner;
    EmailClickListener(EmailItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        // The presenter wins even when a tile callback is also set, so the tile callback's email
        // is read only when there is no presenter.
        if (owner.presenter != null) {
            if (owner.presenter.hasEmail()) {
                // Opens a share with empty subject and body and this single address as the
                // recipient.
                ShareUtils.shareText(
                        v.getContext(), "", "", new String[] {(owner.presenter.getEmail())});
            } else {
                // The same toast is shown whether the presenter or the tile callback lacks an
                // email.
                ToastUtils.showToast(v.getContext(),
                        v.getContext().getString(R.string.email_unavailable_for_person));
            }
        } else if (owner.tileCallback != null) {
            if (StringUtils.hasText(owner.tileCallback.getEmail())) {
                ShareUtils.shareText(
                        v.getContext(), "", "", new String[]{owner.tileCallback.getEmail()});
            } else {
                ToastUtils.showToast(v.getContext(),
                        v.getContext().getString(R.string.email_unavailable_for_person));
            }
        } else if (owner.harvestMenu != null) {
            // Only reached when neither a presenter nor a tile callback is set.
            owner.harvestMenu.invoke("36");
        }
    }
}
