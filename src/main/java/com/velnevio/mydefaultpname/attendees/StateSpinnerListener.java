/*
 * Copies the chosen state name from the activity's stateNames list into the activity's state text
 * field.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

final class StateSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AttendeeProfileActivity activity;

    StateSpinnerListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    /**
     * Sets the state edit text automatically.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        // Position 0 is skipped and never overwrites the text; any other position must lie within
        // stateNames or get throws.
        if (!(position == 0)) {
            activity.state_et.setText(activity.stateNames.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }
}
