/*
 * Creates screen fragments by type from a fixed map of four exhibitor fragment classes,
 * instantiating each by reflection through its no-argument constructor and attaching the given
 * extras as arguments. Reflection failures are reported to Crashlytics and the method then returns
 * null, so callers must check the result.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import com.velnevio.mydefaultpname.booths.ui.ExhibitorDisplayFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorHubFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorListFrag;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapFragment;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

public final class FragmentFactory {

	private static Map<FragmentType, Class<? extends ESFragment>> fragmentClasses;

	static {
		fragmentClasses = new HashMap<FragmentType, Class<? extends ESFragment>>();
		fragmentClasses.put(FragmentType.EXHIBITOR_MAP, ExhibitorMapFragment.class);
		fragmentClasses.put(FragmentType.EXHIBITOR_LIST, ExhibitorListFrag.class);
		fragmentClasses.put(FragmentType.EXHIBITOR_DISPLAY, ExhibitorDisplayFrag.class);
		fragmentClasses.put(FragmentType.EXHIBITOR_HUB, ExhibitorHubFrag.class);
	}

	public static ESFragment createFragment(FragmentType screenType, Bundle extras) {
		ESFragment fragment = null;
		try {
			// A type missing from the map makes get return null, and the resulting
			// NullPointerException is not caught here.
			fragment = (ESFragment)fragmentClasses.get(screenType).newInstance();
			fragment.setArguments(extras);
		} catch (InstantiationException e) {
			Crashlytics.logException(e);
		} catch (IllegalAccessException e) {
			Crashlytics.logException(e);
		}

		return fragment;
	}
}
