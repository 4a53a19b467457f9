/*
 * Case-insensitive substring search over a member list. A blank query returns the input list
 * itself, not a copy. A digits-only query is first matched against phone numbers with all
 * non-digits removed. Every member that misses that check, or any query with non-digits, falls
 * through to matchesAny over phones, names, organization, credentials and position.
 */
package com.velnevio.mydefaultpname.team_members;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Given a string, iterates over a given list to return matches.
 * 
 */
public final class TeamMemberSearchFilter implements ListFilter<TeamMember> {

	@Override
	public final List<TeamMember> filter(List<TeamMember> items, CharSequence filter) {
		if (!StringUtils.hasText(filter)) {
			return items;
		}
		
		final List<TeamMember> filteredItems = new ArrayList<TeamMember>(items.size());
		// For example, "5551" against a cell phone of "(555) 123-4567" compares with "5551234567"
		// and matches, although the raw string does not contain "5551".
		final boolean isPhoneSearch = TextUtils.isDigitsOnly(filter);

		for (int i = 0; i < items.size(); i++) {
			// Digit-only input is compared against the phone numbers with punctuation removed
			if (isPhoneSearch) {
				String cell = StringUtils.hasText(items.get(i).getCellPhone()) ? items.get(i).getCellPhone().replaceAll("[^0-9]","") : "";
				String office = StringUtils.hasText(items.get(i).getOfficePhone()) ? items.get(i).getOfficePhone().replaceAll("[^0-9]","") : "";
				
				boolean primaryFilter = cell.contains(filter.toString()) ||
						                office.contains(filter.toString());
				
				if (primaryFilter) {
					filteredItems.add(items.get(i));
					continue;
				}
			}

			// Fallback for non-digit queries and for digit queries that missed the stripped
			// phones. The raw phone strings are checked here as well.
			if (matchesAny(filter,
					items.get(i).getCellPhone(),
					items.get(i).getOfficePhone(),
					items.get(i).getFirstName(),
					items.get(i).getLastName(),
					items.get(i).getOrganization(),
					items.get(i).getCredentials(),			
					items.get(i).getPosition())) {
				filteredItems.add(items.get(i));
			}
		}
		
		return filteredItems;
	}
	
	/**
	 * Lowercases the query and each field, then returns true at the first non-blank field that
	 * contains the query. Null or blank fields never match, and the result is false when no field
	 * matches.
	 */
	private static boolean matchesAny(CharSequence userFilter, String... toMatch) {
		for (int w = 0; w < toMatch.length; w++) {
			String word = toMatch[w] == null ? "" : toMatch[w].toLowerCase();
			userFilter = userFilter.toString().toLowerCase();

			if (StringUtils.hasText(word)) {
				if (word.contains(userFilter)) {
					return true;
				}
			}
		}

		return false;
	}
}
