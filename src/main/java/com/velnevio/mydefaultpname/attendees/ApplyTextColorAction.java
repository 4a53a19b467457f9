/*
 * ButterKnife action that sets the stored color on each view it is applied to; every view in the
 * applied list must be a TextView or the cast throws.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

final class ApplyTextColorAction implements ButterKnife.Action {
    final AttendeeProfileActivity activity;
    final int textColor;

    ApplyTextColorAction(AttendeeProfileActivity target, int textColor) {
        this.activity = target;
        this.textColor = textColor;
    }

    @Override
    public void apply(View view, int index) {
        ((TextView) view).setTextColor(textColor);
    }
}
