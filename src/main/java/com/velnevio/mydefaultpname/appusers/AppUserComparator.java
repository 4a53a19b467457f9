/*
 * Sorts app users by last name with a Collator for the default locale, so the order follows that
 * locale's collation rules rather than raw character codes.
 */
package com.velnevio.mydefaultpname.appusers;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders app users by last name.
 */
public final class AppUserComparator implements Comparator<AppUser> {
	private final Collator collator = Collator.getInstance();

	@Override
	public final int compare(AppUser user1, AppUser user2) {
		return collator.compare(user1.getLastName(), user2.getLastName());
	}
}
