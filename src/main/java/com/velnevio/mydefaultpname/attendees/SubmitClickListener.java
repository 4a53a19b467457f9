/*
 * Submit handler built on ButterKnife's DebouncingOnClickListener, which ignores repeated clicks
 * until it re-enables itself; each accepted click reaches doClick, which calls the activity's
 * submit.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
    final AttendeeProfileActivity_ViewBinding binding;
    final AttendeeProfileActivity activity;

    SubmitClickListener(AttendeeProfileActivity_ViewBinding binding, AttendeeProfileActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View p0) {
        activity.submit(p0);
    }
}
