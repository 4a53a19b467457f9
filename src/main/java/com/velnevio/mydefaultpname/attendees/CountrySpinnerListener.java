/*
 * Keeps the country text field and the state input in step with the country spinner, reading names
 * from the activity's countryNames list by spinner position.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.AdapterView;

final class CountrySpinnerListener implements AdapterView.OnItemSelectedListener {
    final AttendeeProfileActivity activity;

    CountrySpinnerListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    /**
     * Sets the country edit text automatically.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Position 0 is skipped and leaves the fields as they are. Canada and the US switch the
        // state input to their own lists, and any other country clears the state text and makes
        // stateHider visible.
        if (!(position == 0)) {
            activity.country_et.setText(activity.countryNames.get(position));
            if (activity.countryNames.get(position).equals(activity.canadaCountryName)) {
                activity.setCanadianProvinces();
            } else if (activity.countryNames.get(position).equals(activity.usCountryName)) {
                activity.setUsStates();
            } else {
                activity.state_et.setText("");
                activity.stateHider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
