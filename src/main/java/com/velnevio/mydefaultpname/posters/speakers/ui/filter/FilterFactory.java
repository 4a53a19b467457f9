package com.velnevio.mydefaultpname.posters.speakers.ui.filter;

import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class FilterFactory {
	/**
	 * Returns a {@link FilterUi}, if no valid match is found null will be returned.
	 * @param frontendId - The id of the filter type.
	 * @param eventId - The event id, this is required to query the database.
	 * @return {@link FilterUi}, or null if a match for the frontendId is not found.
	 */
	public static FilterUi create(String frontendId, String eventId) {
		FilterUi filter = null;
		
		// A null id throws NullPointerException, since switch on a String needs a value; only "0",
		// "1", "2", "4" and "8" map to filters.
		switch(frontendId) {
			case "0":
				filter = new BaseFilter();
				break;
			case "1":
				filter = new CountryFilter();
				break;
			case "2":
				filter = new StateFilter();
				break;
			case "4":
				filter = new CityFilter();
				break;
			case "8":
				filter = new OrganizationFilter();
				break;
			default:
				// We have an invalid frontendId
				Crashlytics.logException(new ReportingException("Poster Presenters Filter does not exist: " + frontendId));
				// Callers must handle null; the bad id is logged first.
				return null;
		};
		
		filter.setEventId(eventId);
		return filter;
	}
}
