/*
 * Restarts the owning BaseListActivity's background filtering on every completed edit of its
 * search box.
 */
package com.velnevio.mydefaultpname.base;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final BaseListActivity activity; 
	SearchTextWatcher(BaseListActivity parent) {
		activity = parent;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, 
			int start, int before, int count) {
		// Do nothing
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// Cleared text becomes null; startFilter cancels any running filter task before starting
		// one with this value.
		activity.filterText = s.toString();
		
		if (activity.filterText.equals("")) {
			activity.filterText = null;
		}
		
		activity.startFilter(activity.filterText);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, 
			int start, int count, int after) {
		// Do nothing
	}
}
