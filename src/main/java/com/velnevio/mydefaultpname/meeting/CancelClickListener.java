/*
 * Sends a click on the bound view to MeetingActivity.cancelClicked. Butterknife's
 * DebouncingOnClickListener drops repeat clicks that arrive while it is disabled.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelClickListener extends DebouncingOnClickListener  {

    final MeetingActivity_ViewBinding binding;
    final MeetingActivity activity;

    CancelClickListener(MeetingActivity_ViewBinding binding, MeetingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.cancelClicked();
    }
}
