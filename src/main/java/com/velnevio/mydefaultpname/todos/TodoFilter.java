package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class TodoFilter implements ListFilter<TodoData> {

	@Override
	public List<TodoData> filter(final List<TodoData> originalList, final CharSequence constraint) {
		
		List<TodoData> list;
		if (StringUtils.hasText(constraint)) {
			list = new ArrayList<TodoData>(originalList.size());
			
			final int length = originalList.size();
			for (int i = 0; i < length; i++) {
				TodoData item = originalList.get(i);
				if (containsQuery(constraint, originalList.get(i).getTitle(), originalList.get(i).getNotes(), originalList.get(i).getCompletionNotes())) {
					list.add(item);
				}
			}
		} else {
			// With no query text the input list itself is returned, not a copy, so changes to the
			// result also change the original.
			list = originalList;
		}
		return list;
	}
	
	private static boolean containsQuery(final CharSequence query, final String... candidates) {
		
		for (String thisOne : candidates) {
			if (thisOne == null) {
				thisOne = "";
			} else {
				thisOne = thisOne.toLowerCase();
			}
			
			// Null and empty fields never match; for example, query "Milk" matches the title "buy
			// milk" because both sides are lowercased.
			if (StringUtils.hasText(thisOne) && thisOne.contains(query.toString().toLowerCase())) {
				return true;
			}
		}
		
		return false;
	}

}
