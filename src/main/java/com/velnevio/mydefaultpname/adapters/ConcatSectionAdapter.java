/*
 * Flattens several child adapters into one list in which each section has a header row followed by
 * its child's rows. headerAdapter must be set before addSection is called, because addSection
 * appends the key to it and records the section's flat start position. Lookups walk the sections
 * in insertion order, subtracting each section's size (count + 1) until the position falls inside
 * one. Start positions are fixed when a section is added, while getView, getCount and similar
 * methods re-read child counts on every call.
 */
package com.velnevio.mydefaultpname.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Displays a concatenation of list adapters, under section header
 */

public class ConcatSectionAdapter extends BaseAdapter implements
		SectionIndexer {
	// List objects
	protected HashMap<String, List> sectionItems = new LinkedHashMap<String, List>();    // map section key to its items
	protected ArrayAdapter<String> headerAdapter;
	protected Map<String,Adapter> adapters = new LinkedHashMap<String,Adapter>(); 
	// Section positions
	private String[] sections = null;
	private Map<String,Integer> sectionPositions = new LinkedHashMap<String,Integer>();
	private int nextPosition = 0;
	
	private int maxSectionLength = 0;
	
	public final void addSection(String key,Adapter adapter) {
		headerAdapter.add(key);
		adapters.put(key, adapter);
		sectionPositions.put(key, nextPosition);
		// Each section takes one header slot plus its rows; for example, a first section with 3
		// items starts at 0, and the next one starts at 4.
		nextPosition += adapter.getCount() + 1;
		if (key.length() > maxSectionLength) {
			maxSectionLength = key.length();
		}
	}
	
	public final int getMaxSectionLength(){
		return maxSectionLength;
	}
	
	@Override
	public boolean isEnabled(int position){
		// Header rows have view type 0, so they are not clickable.
		return getItemViewType(position) != 0;		
	}
	
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		int sectionnum=0;
		for(Object section : this.adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			int size = adapter.getCount() + 1;
			// Offset 0 within a section is its header, and offsets 1..count map to child rows at
			// offset - 1. For sections A(2) and B(3), position 4 is past A's size of 3, leaving
			// offset 1 in B, which is B's row 0.
			if (position == 0) return headerAdapter.getView(sectionnum,convertView,parent);
			if (position < size) return adapter.getView(position-1,convertView,parent);
			// otherwise jump into next section
			position -= size;
			sectionnum++;
		}
		return(null);
	}
	@Override
	public int getCount() {
		// total together all sections, plus one for each section header
		int total = 0;
		for(Adapter adapter : this.adapters.values())
			total += adapter.getCount() + 1;
		return(total);
	}
	@Override
	public int getViewTypeCount() {
		// assume that headers count as one, then total all sections
		int total = 1;
		for(Adapter adapter : this.adapters.values())
			total += adapter.getViewTypeCount();
		return(total);
	}
	@Override
	public int getItemViewType(int position) {
		int type = 1;
		for(Object section : this.adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0) return(0);
			// Child types are shifted past 0 and past all earlier sections' type counts so they
			// don't collide; for example, if the first child has 2 types, the second child's type
			// 0 becomes 3.
			if (position < size) return(type + adapter.getItemViewType(position-1));
			// otherwise jump into next section
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return(-1);
	}
	@Override
	public Object getItem(int position)	{		
		for(Object section : this.adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			int size = adapter.getCount() + 1;
			if (position == 0) {
				// A header row's item is its section key string.
				return(section);
			}
			if (position < size) {
				return(adapter.getItem(position-1));
			}
			// otherwise jump into next section
			position -= size;
		}
		return(null);
	}
	@Override
	public long getItemId(int position) {
		return(position);
	}
	@Override
	public int getPositionForSection(int section) {
		// Section indices that are out of range fall back to position 0; other indices use the
		// start recorded by addSection.
		return section >= getSections().length ? 0 : this.sectionPositions.get(getSections()[section]);
	}
	@Override
	public int getSectionForPosition(int position) {
		int cumulativeCount = 0;
		int sectionnum = 0;
		for(Object section : adapters.keySet()) {
			Adapter adapter = adapters.get(section);
			// cumulativeCount is the exclusive end of each section; for example, A(2) ends at 3,
			// so position 3 maps to section 1.
			cumulativeCount += adapter.getCount() + 1;
			if(position < cumulativeCount) {			
				return(sectionnum);
			}
			sectionnum++;
		}
		return(0);
	}
	@Override
	public Object[] getSections() {
		// built once from the section keys, then reused
		if (sections == null) {
			Set<String> keys = sectionPositions.keySet();
			// The array is built on the first call and then reused, so every addSection call must
			// happen before anything calls getSections.
			sections = keys.toArray(new String[0]);
		}
		return(sections);
	}
}
