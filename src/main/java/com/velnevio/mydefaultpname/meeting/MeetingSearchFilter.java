/*
 * Matches meetings whose title, notes or location contains the query, ignoring case. A blank query
 * returns the input list itself rather than a copy.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a list of meetings based on a query.
 */
public final class MeetingSearchFilter implements ListFilter<MeetingData> {
    @Override
    public final List<MeetingData> filter(List<MeetingData> itemsToFilter, CharSequence query) {
        List<MeetingData> filtered = itemsToFilter;
        // With no text, the same list instance comes back, so changes the caller makes to the
        // result also change the source list.
        if (StringUtils.hasText(query)) {
            // With a query, a new list is filled in the input's order, so the caller owns it.
            filtered = new ArrayList<>(itemsToFilter.size());
            for (int i = 0; i < itemsToFilter.size(); i++) {
                MeetingData data = itemsToFilter.get(i);
                data = itemsToFilter.get(i);
                if (matchesQuery(query, data.getTitle(), data.getNotes(), data.getLocation())) {
                    filtered.add(data);
                }
            }
        }
        return filtered;
    }

    /**
     * Only the first three fields are read, so fewer than three arguments throws
     * ArrayIndexOutOfBoundsException. A null field counts as empty and cannot match.
     */
    private static boolean matchesQuery(CharSequence query, String... fields) {
        boolean match = false;

        for (int i = 0; i < 3; i++) {
            String field;
            if (fields[i] == null) {
                field = "";
            } else {
                field = fields[i].toLowerCase();
            }
            query = query.toString()
                         .toLowerCase();

            // Matching is a lower-cased substring test. For example, query "Room" matches a
            // location "Board room 2", and the loop stops at the first field that matches.
            if (StringUtils.hasText(field) && field.contains(query)) {
                match = true;
                break;
            }
        }

        return match;
    }
}
