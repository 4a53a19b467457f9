package com.velnevio.mydefaultpname.attendees.filter;

import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

/**
 * Create-only class responsible for instantiating a FilterUi
 * for a filter level type.
 */
public final class FilterFactory {
	/**
	 * Create the filter for the given level type; unknown types are
	 * reported and yield null.
	 */
	public static FilterUi createFilter(String levelType, String eventId, ConferenceContext eventSettings) {
		FilterUi filter = null;
		
		// Level types are the strings "0", "1", "2", "4", "8" and "16". Any other value, such as
		// "3", leaves filter null. A null levelType throws NullPointerException here.
		switch (levelType) {
		case "0":
			filter = new AttendeeFilter(eventSettings);
			break;
        case "1":
            filter = new CountryFilter(eventSettings);
            break;
        case "2":
            filter = new StateFilter(eventSettings);
			break;
        case "4":
            filter = new CityFilter(eventSettings);
			break;
        case "8":
            filter = new CompanyFilter(eventSettings);
			break;
		case "16":
			filter = new ExpertizeAreaFilter(eventSettings);
			break;
		} // end switch

		if(filter == null) {
			Crashlytics.logException(new ReportingException("App User Filter does not exist: " + levelType));
		} else {
			// The event id is set only on a created filter. The attendee query filters on
			// appEventID using it.
			filter.setEventId(eventId);
		}
		
		return filter;
	}
}
