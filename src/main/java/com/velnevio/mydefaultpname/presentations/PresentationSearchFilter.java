/*
 * Filters presentation rows by a free-text query. A query without text, as StringUtils.hasText
 * judges it, returns the same list instance. Any other query yields a new list holding each row in
 * which at least one of sixteen text fields contains the query, ignoring case, in the original
 * order.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class PresentationSearchFilter implements ListFilter<PresentationData> {

	@Override
	public List<PresentationData> filter(List<PresentationData> listToFilter, CharSequence query) {
		return StringUtils.hasText(query)
				? filterList(listToFilter, query) 
						: listToFilter;				
	}

	private List<PresentationData> filterList(List<PresentationData> listToFilter, CharSequence query) {
		// The capacity is the input size, the most the result can ever hold.
		List<PresentationData> filteredList = new ArrayList<PresentationData>(listToFilter.size());
		for (int i = 0; i < listToFilter.size(); i++) {
			PresentationData data = listToFilter.get(i);
			data = listToFilter.get(i);
			if (matchesAnyField(query, 
					data.getTitleSorting(),
					data.getNumber(), 
					data.getPresentationKeywords(),
					data.getRoom(), 
					data.getAuthorsDisplay(),
					data.getCourseName(),
					data.getSessionName(),
					data.getSessionType(),
					data.getCustom1(),
					data.getCustom2(),
					data.getCustom3(),
					data.getCustom4(),
					data.getCustom5(),
					data.getTrackName(),
					data.getCategory(),
					data.getMultiTracks()				
					)) {
				filteredList.add(listToFilter.get(i));
			}
		}

		return filteredList;
	}
	
	/**
	 * Lowercases both the field and the query before comparing, skips null and text-less fields,
	 * and stops at the first hit. Example: query "Cardio" matches the room "Cardiology Wing"
	 * because both become lowercase before contains is called.
	 */
	private static boolean matchesAnyField(CharSequence query, String ...dataToFilter) {
		boolean matches = false;
		for (int i = 0; i < dataToFilter.length; i++) {
			String data = dataToFilter[i] == null ? "" : dataToFilter[i].toLowerCase();
			CharSequence input = query.toString().toLowerCase(); 
			if (StringUtils.hasText(data) && data.contains(input)) {
				matches = true;
				break;
			}
		}
		return matches;
	}

}
