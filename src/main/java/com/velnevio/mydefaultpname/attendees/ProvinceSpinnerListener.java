/*
 * Copies the chosen province name from the activity's provinceNames list into the state field;
 * position 0 is ignored, so selecting it leaves the current text as it is.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

final class ProvinceSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AttendeeProfileActivity activity;

    ProvinceSpinnerListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
        if (!(position == 0)) {
            activity.state_et.setText(activity.provinceNames.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
