package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.util.List;

/**
 * One level of a filtered list (all items, or the values of a field such as the country):
 * it loads the items, shows them and handles taps on them.
 */
public interface FilterUi {

	ListAdapter createAdapter(Context context);

	/**
	 * Loads the items matching the typed text, only the bookmarked ones if asked.
	 */
	List loadItems(CharSequence filterText, BaseDao dao, boolean bookmarkFilterOn);

	String getTitle();

	void onItemSelected(Context context, int position);

	/**
	 * Told when a tap opens another filter; release drops it.
	 */
	void setListener(FilterListener listener);

	/**
	 * Drops the query and the listener.
	 */
	void release();

	void setEventId(String eventId);

	/**
	 * @return whether the list has the search box and bookmark filter
	 */
	boolean hasBookmarkFilter();

	/**
	 * The query the items are loaded with; release drops it as well.
	 */
	void setQuery(QueryParams query);

	/**
	 * @return whether going back returns to the previous filter
	 */
	boolean canPopFilter();
}
