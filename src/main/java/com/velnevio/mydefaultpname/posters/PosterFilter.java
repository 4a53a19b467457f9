/*
 * Filters posters by a free-text constraint. With no text, the input list comes back unchanged.
 * Otherwise a new list holds, in input order, each poster where any of its title, number,
 * presenter name, keywords, track or topic contains the constraint, ignoring case.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class PosterFilter implements ListFilter<PosterData> {

	@Override
	public final List<PosterData> filter(List<PosterData> items, CharSequence constraint) {
		if (!StringUtils.hasText(constraint)) {
			return items;
		}
		List<PosterData> filterList = new ArrayList<PosterData>(items.size());
		PosterData tempPoster;
		for (int i = 0; i < items.size(); i++) {
			tempPoster = items.get(i);
			tempPoster = items.get(i);
			if (matchesAny(constraint,
					tempPoster.getTitle(), tempPoster.getNumber(),
					tempPoster.getPresenterFullName(), tempPoster.getPosterKeywords(),
					tempPoster.getPosterTrack(), tempPoster.getTopic(), tempPoster.getPosterKeywords())) {
				filterList.add(items.get(i));
			}
		}
		
		return filterList;
	}
	
	private static boolean matchesAny(CharSequence constraint, String... targets) {
		String target;
		boolean result = false;
		// Reads exactly seven targets, the count that filter passes in. A null value becomes an
		// empty string and so never matches.
		for (int i = 0; i < 7; i++) {
			if (targets[i] == null) {
				target = "";
			} else {
				target = targets[i].toLowerCase();
			}
			if (StringUtils.hasText(target) && target.contains(constraint.toString().toLowerCase())) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}
