/*
 * A filter level that does nothing: its adapter starts empty, it loads no items, has an empty
 * title, and ignores taps, listener, query and event id. It offers no search box or bookmark
 * filter, and since canPopFilter returns true, going back leaves it for the previous filter.
 */
package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.util.Collections;
import java.util.List;

/**
 * Filter of an unknown filter key: it shows an empty list.
 */
public final class EmptyFilter implements FilterUi {

	@Override
	public ListAdapter createAdapter(Context context) {
		return new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1);
	}

	@Override
	public List loadItems(CharSequence filterText, BaseDao dao, boolean bookmarkFilterOn) {
		// Collections.emptyList() is immutable, so callers must not add to the returned list.
		return Collections.emptyList();
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public void onItemSelected(Context context, int position) {
	}

	@Override
	public void setListener(FilterListener listener) {
	}

	@Override
	public void release() {
	}

	@Override
	public void setEventId(String eventId) {
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public void setQuery(QueryParams query) {
	}

	@Override
	public boolean canPopFilter() {
		return true;
	}
}
