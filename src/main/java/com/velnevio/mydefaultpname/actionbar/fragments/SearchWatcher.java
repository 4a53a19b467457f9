/*
 * Reruns the list search on every text change, starting a fresh search that cancels the previous
 * one.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchWatcher implements TextWatcher {
	
	final ESFragmentList fragmentList;
	
	SearchWatcher(ESFragmentList esFragmentList) {
		fragmentList = esFragmentList;
	}
	
    @Override
    public final void onTextChanged(CharSequence s, int start,
            int before, int count) {
        // Stored first so a later bookmark toggle or resume reuses this text.
        fragmentList.currentFilter = s; 
        fragmentList.startSearch(s);
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    }
};
