/*
 * Radio-group listener for the date footer: it stores the checked button's String tag as the
 * activity's date, clears the search text, and reruns the activity's filter with its current
 * query.
 */
package com.velnevio.mydefaultpname.sessions;

import android.widget.RadioGroup;

final class SessionFilterListener implements RadioGroup.OnCheckedChangeListener {
    final SessionBrowseByDateWithFilterActivity activity;

    SessionFilterListener(SessionBrowseByDateWithFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.dateField = (String) group.findViewById(checkedId).getTag();
        activity.clearFilterText();
        activity.applyFilter(activity.filterQuery);
    }
}
