package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;

/**
 * Opens the meeting screen to add a new meeting.
 */
final class AddMeetingClickListener implements View.OnClickListener {
    final AddMeetingItem owner;

    AddMeetingClickListener(AddMeetingItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        // Launched from the clicked view's context, with null as the second argument.
        MeetingActivity.launch(v.getContext(), null);
    }
}
