/*
 * ButterKnife action that tints each view it is applied to with the stored resource id through
 * ImageTintUtils; every such view must be an ImageView or the cast throws.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.utils.ImageTintUtils;

import butterknife.ButterKnife;

final class ApplyImageResourceAction implements ButterKnife.Action {
    final AttendeeProfileActivity activity;
    final int resId;

    ApplyImageResourceAction(AttendeeProfileActivity target, int resId) {
        this.activity = target;
        this.resId = resId;
    }

    @Override
    public void apply(View view, int index) {
        ImageTintUtils.tintImage((ImageView) view, resId);
    }
}
