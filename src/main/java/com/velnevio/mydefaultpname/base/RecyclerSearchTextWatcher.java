/*
 * Feeds each edit of a search box into the owning BaseRecyclerActivity's query filter; only the
 * after-change callback acts.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class RecyclerSearchTextWatcher implements TextWatcher {
	final BaseRecyclerActivity activity;
	RecyclerSearchTextWatcher(BaseRecyclerActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, 
			int start, int before, int count) {
		// Do nothing
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// An emptied box is stored as null rather than "", so applyFilter receives null when the
		// user clears the text.
		activity.filterQuery = s.toString();
		
		if (activity.filterQuery.equals("")) {
			activity.filterQuery = null;
		}
		
		activity.applyFilter(activity.filterQuery);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, 
			int start, int count, int after) {
		// Do nothing
	}
}
