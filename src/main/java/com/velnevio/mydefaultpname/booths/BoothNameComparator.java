package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

/**
 * Compares booths based on the NameSort field of the BoothData objects,
 * falling back to the company name.
 */
public final class BoothNameComparator implements Comparator {

	@Override
	public final int compare(final Object compareTo, final Object compareFrom) {
		final BoothData exhib1 = (BoothData) compareTo;
		final BoothData exhib2 = (BoothData) compareFrom;

		// NameSort is used only when both booths have one; any other pair compares by company
		// name.
		if (StringUtils.hasText(exhib1.getNameSort())
				&& StringUtils.hasText(exhib2.getNameSort())) {
			return (exhib1).getNameSort().compareTo(exhib2.getNameSort());
		}

		return (exhib1).getCompanyName().compareTo(exhib2.getCompanyName());
	}

}
