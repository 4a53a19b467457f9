/*
 * Date-button listener for the super-session screen: the checked button's String tag becomes
 * selectedDate, the search text is cleared, and the filter reruns, so filterItems compares each
 * session's date against the new tag.
 */
package com.velnevio.mydefaultpname.sessions;

import android.widget.RadioGroup;

final class SuperSessionFilterListener implements RadioGroup.OnCheckedChangeListener {
    final SuperSessionBrowseByDateWithFilterActivity activity;

    SuperSessionFilterListener(SuperSessionBrowseByDateWithFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.selectedDate = (String) group.findViewById(checkedId).getTag();
        activity.clearFilterText();
        activity.applyFilter(activity.filterQuery);
    }
}
