/*
 * Passes every touch event on the end-time view to MeetingActivity.timeEndClicked and returns its
 * result. The activity therefore decides whether the touch is consumed.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.MotionEvent;
import android.view.View;

final class EndTimeTouchListener implements View.OnTouchListener {

    final MeetingActivity_ViewBinding binding;
    final MeetingActivity activity;

    EndTimeTouchListener(MeetingActivity_ViewBinding binding, MeetingActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.timeEndClicked(motionEvent);
    }
}
