/*
 * Splits category names into sections keyed by their upper-cased first letter and gives each
 * section its own CategoryAdapter through addSection.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ConcatSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CategorySectionAdapter extends ConcatSectionAdapter {

	List<String> categories = null;

	public CategorySectionAdapter(final Context ctx,
			final List<String> categories) {

		this.categories = categories;

		this.headerAdapter = new ArrayAdapter<String>(ctx,
				R.layout.list_header_dark);

		for (int i = 0; i < categories.size(); i++) {

			String keySection = "" + categories.get(i).charAt(0);
			keySection = keySection.toUpperCase();
			// Any first character outside A to Z after upper-casing, such as in "3D Printing" or a
			// leading space, is filed under "@".
			if (keySection.charAt(0) > 'Z'
					|| keySection.charAt(0) < 'A') {
				keySection = "@";
			}

			if (!sectionItems.containsKey(keySection)) {
				ArrayList<String> listOfItems = new ArrayList<String>();
				listOfItems.add(categories.get(i));
				sectionItems.put(keySection, listOfItems);
			} else {
				sectionItems.get(keySection).add(categories.get(i));
			}

		}

		// Section order follows the key order of sectionItems. Unlike BoothSectionAdapter, "@" is
		// not moved ahead here.
		for (String key : sectionItems.keySet()) {
			final ListAdapter currSection = new CategoryAdapter(ctx,
					sectionItems.get(key));
			this.addSection(key, currSection);
		}
	}

}
