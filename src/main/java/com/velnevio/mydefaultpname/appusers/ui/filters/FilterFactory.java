/*
 * Maps a filter key to the matching FilterUi. Each filter receives the shared data source,
 * favorites flag and account checker, plus the current event id.
 */
package com.velnevio.mydefaultpname.appusers.ui.filters;

import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.activities.EmptyFilter;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class FilterFactory {

	private final ConferenceContext dataSource;
	private final boolean favoritesOnly;
	private final AccountTypeChecker accountInfo;

	public FilterFactory(ConferenceContext dataSource, boolean favoritesOnly,
			AccountTypeChecker accountInfo) {
		this.dataSource = dataSource;
		this.favoritesOnly = favoritesOnly;
		this.accountInfo = accountInfo;
	}

	public final FilterUi createFilter(String filterKey) {
		FilterUi filter = null;
		// Keys "0", "8", "1", "2" and "4" select the name, organization, country, state and city
		// filters; any other key falls through with filter still null.
		switch (filterKey) {
			case "0":
				filter = new BaseFilter(this, dataSource, favoritesOnly, accountInfo);
				break;
			case "8":
				filter = new OrganizationFilter(this, dataSource, favoritesOnly, accountInfo);
				break;
			case "1":
				filter = new CountryFilter(this, dataSource, favoritesOnly, accountInfo);
				break;
			case "2":
				filter = new StateFilter(this, dataSource, favoritesOnly, accountInfo);
				break;
			case "4":
				filter = new CityFilter(this,dataSource, favoritesOnly, accountInfo);
				break;
			default:
				break;
		}
		
		// An unknown key is reported to Crashlytics and answered with an EmptyFilter instead of
		// null, so callers never get null back. That EmptyFilter is not given an event id.
		if (filter == null) {
			Crashlytics.logException(new ReportingException("App User Filter does not exist: " + filterKey));
			filter = new EmptyFilter();
		} else {
			filter.setEventId(dataSource.getEventId());
		}
		
		return filter;
	}
	
}
