/*
 * Maps a type code to a RecyclerController for one event. Every known code starts from an
 * AllPresenterFilter, and each code other than "0" wraps it in a value-list filter that hands it
 * over when a value is tapped.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerController;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class BrowseFilterFactory {
    private PresenterAdapterFactory presenterService;
    private final AccountTypeChecker accountStore;
	
	public BrowseFilterFactory(PresenterAdapterFactory adapterService, AccountTypeChecker accountStore) {
		this.presenterService = adapterService;
        this.accountStore = accountStore;
	}

	/**
	 * Creates the Filter that will fetch and provide the right adapter for the given type,
	 * or null if the type is unknown
	 */
	public final RecyclerController createFilter(String type, String appEventId) {
		// Created before the switch so that each wrapper receives it as its delegate; code "0"
		// returns it unwrapped.
		RecyclerController controller = new AllPresenterFilter(presenterService, appEventId, accountStore);

		// type must not be null, since switching on a null String throws NullPointerException.
		// Example: "4" returns a CityFilter whose delegate is this AllPresenterFilter.
		switch(type)
		{
			case "0":
				break;			
			case "1":
                controller = new CountryFilter(controller, appEventId);
				break;
			case "2":
                controller = new StateFilter(controller, appEventId);
				break;
			case "4":
                controller = new CityFilter(controller, appEventId);
				break;
			case "8":
                controller = new OrganizationFilter(controller, appEventId);
				break;
			case "16":
                controller = new CredentialsFilter(controller, appEventId);
				break;
			default:
				// Unknown codes are reported to Crashlytics and give null, so callers must check
				// the result.
				Crashlytics.logException(new ReportingException("Browse Speakers Filter does not exist: " + type));
                controller = null;
		}
		return controller;
		
	}
}
