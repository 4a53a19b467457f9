/*
 * Buckets a list of strings by the upper-cased first character of each one and registers one
 * StringListAdapter per bucket through the inherited addSection, using the given row layout, with
 * section titles drawn in the dark header layout.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;

import java.util.ArrayList;
import java.util.List;

public final class AlphabetSectionAdapter extends ConcatSectionAdapter {
	
	List<String> items;
	
	public AlphabetSectionAdapter(final Context context, final int layout, final List<String> itemList) {

		items = itemList;
		
		this.headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);        

        // Each item must be non-empty, since charAt(0) throws on an empty string; "apple" and
        // "Avocado" both map to section "A".
        for (int i=0; i<itemList.size(); i++) {

        	// Section key is the upper-cased first character
        	String section = ("" + itemList.get(i).charAt(0)).toUpperCase();
        	
            if(sectionItems.containsKey(section)) {
            	sectionItems.get(section).add(itemList.get(i));
            }
            else {
            	ArrayList<String> sectionList = new ArrayList<String>();
            	sectionList.add(itemList.get(i));
            	sectionItems.put(section,sectionList);
            }
        }
    	        
        for(String key: sectionItems.keySet()){
			this.addSection(key, new StringListAdapter(
					context, layout, sectionItems.get(key)));
        }
	}
}
