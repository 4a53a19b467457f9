/*
 * Groups the given ListableRow items into sections and shows them through the ConcatSectionAdapter
 * machinery. The key for each row is its whole upper-cased header, or "@" when that header starts
 * outside A-Z. Each section becomes one ListableAdapter under a header row. Sections keep the
 * order in which their keys first appeared.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of {@link ConcatSectionAdapter} that specifically organizes items
 * into alphabetical groups based on each item's header.
 */
public final class AlphabeticalSectionAdapter extends ConcatSectionAdapter {
	
	List<ListableRow> items = null;
	
	public AlphabeticalSectionAdapter(Context context, List items, ImageOptions imageOptions) {
		super();
		this.items = items;
		this.headerAdapter = new ArrayAdapter<String>(context,R.layout.list_header_dark);
		for (int i = 0; i < this.items.size(); i++) {
			// The key is the full upper-cased value of getHeader(4), not only its first letter;
			// for example "b" becomes "B". Rows whose header is empty join no section.
			String sectionId = this.items.get(i).getHeader(4).toUpperCase();
			if (sectionId != null && sectionId.length() > 0) {
				// headers not starting with A-Z share the "@" section
				if (sectionId.charAt(0) > 'Z' || sectionId.charAt(0) < 'A') {
					sectionId = "@";
				}
				// The first row for a key creates its list, and later rows are appended to it, so
				// rows keep their input order within a section.
				if (!sectionItems.containsKey(sectionId)) {
					List newItems = new ArrayList<ListableRow>();
					newItems.add(this.items.get(i));
					sectionItems.put(sectionId, newItems);
				} else {
					sectionItems.get(sectionId).add(this.items.get(i));
				}
			}
		}
		
		// sectionItems is a LinkedHashMap, so sections are added in first-seen key order rather
		// than sorted order; each addSection call also appends the header and records the start
		// position.
		for (String key : sectionItems.keySet()) {
			ListableAdapter adapter = new ListableAdapter(context, sectionItems.get(key), imageOptions);
			addSection(key, adapter);
		}
	}
	
	
}
