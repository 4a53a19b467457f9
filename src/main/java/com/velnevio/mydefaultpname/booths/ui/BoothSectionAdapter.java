/*
 * Groups exhibitor booths into headed list sections and builds one ExhibitorSearchAdapter per
 * group, handing each to addSection from ConcatSectionAdapter. Sort mode 2 groups by booth number
 * rounded down to hundreds, and sort mode 1 groups by the first letter of the sort name. Any other
 * mode adds no sections. Booths that land in the "@" group are sorted by booth number and added
 * ahead of the remaining groups.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ConcatSectionAdapter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class BoothSectionAdapter extends ConcatSectionAdapter {

	protected List<BoothData> allBooths = null;
	/**
	 * Copy of the caller's list, so grouping never changes the list passed in.
	 */
	protected List<BoothData> sortableBooths = null;

	public BoothSectionAdapter(final Context ctx, final List<BoothData> ds,
			final BoothDataDao dao, final int rowLayout, final AppImageLoader loader,
			final boolean showButtons, final boolean showSwipe,
			final ConferenceContext cc, final int sortMode) {

		sortableBooths = new ArrayList<BoothData>(ds);

		this.headerAdapter = new ArrayAdapter<String>(ctx,
				R.layout.list_header_dark);

		// Example: "1234" gives 1234 / 100 = 12, then 12 * 100 = 1200, so the key is "1200". "57"
		// gives key "0". "A12" or an empty number fails the check and goes to "@".
		if (sortMode == 2) {
			for (int i = 0; i < sortableBooths.size(); i++) {
				String nSortable = sortableBooths.get(i).getCompanyBoothNumber();
				String keySection = "";
				if (StringUtils.hasText(nSortable) && isNumeric(nSortable)) {
					int iKey = 0;
					if (nSortable.contains(" ")) {
						nSortable = nSortable.substring(0, nSortable.indexOf(' '));
					}
					iKey = Integer.parseInt(nSortable);
					// Integer division truncates toward zero, so "-150" gives -1 and then key
					// "-100".
					iKey = iKey / 100;
					iKey = iKey * 100;
					keySection = String.valueOf(iKey);
				} else {
					keySection = "@"; // this will cause this group to be at top.
				}

				if (!sectionItems.containsKey(keySection)) {
					ArrayList<BoothData> listOfItems = new ArrayList<BoothData>();
					listOfItems.add(sortableBooths.get(i));
					sectionItems.put(keySection, listOfItems);
				} else {
					sectionItems.get(keySection).add(sortableBooths.get(i));
				}
			}
		} else if (sortMode == 1) {
			for (int i = 0; i < sortableBooths.size(); i++) {
				String keySection = "";
				// Falls back to the company name's first character when the sort name has no text.
				// Upper-casing makes "apple" and "Apple" share key "A".
				if (StringUtils.hasText(sortableBooths.get(i).getNameSort())) {
					keySection += sortableBooths.get(i).getNameSort().charAt(0);
				} else {
					keySection += sortableBooths.get(i).getCompanyName().charAt(0);
				}
				
				keySection = keySection.toUpperCase();
				if (!sectionItems.containsKey(keySection)) {
					ArrayList<BoothData> listOfItems = new ArrayList<BoothData>();
					listOfItems.add(sortableBooths.get(i));
					sectionItems.put(keySection, listOfItems);
				} else {
					sectionItems.get(keySection).add(sortableBooths.get(i));
				}
			}
		}
		
		// Only this group is sorted; the other groups keep the order of the input list.
		if (sectionItems.containsKey("@")) {
			List<BoothData> boothSection = sectionItems.get("@");
			Collections.sort(boothSection, new BoothNumberComparator());
			
			final ListAdapter currSection = new ExhibitorSearchAdapter(ctx,
					boothSection, dao, rowLayout, loader, showButtons, showSwipe,
					cc);
			this.addSection("@", currSection);
			// Removed so the loop below does not add this group a second time.
			sectionItems.remove("@");
		}
		
		for (String key : sectionItems.keySet()) {
			final ListAdapter currSection = new ExhibitorSearchAdapter(ctx,
					sectionItems.get(key), dao, rowLayout, loader, showButtons,
					showSwipe, cc);
			this.addSection(key, currSection);
		}
		
		allBooths = new ArrayList<BoothData>(sortableBooths);
	}
	
	/**
	 * Orders by booth number as case-insensitive text, so "100" sorts before "20".
	 */
	public final class BoothNumberComparator implements Comparator<BoothData> {
		@Override
		public final int compare(BoothData lhs, BoothData rhs) {
			return lhs.getCompanyBoothNumber().compareToIgnoreCase(
					rhs.getCompanyBoothNumber());
		}
	}	

	/**
	 * Accepts anything Integer.parseInt accepts, such as "-3" or "+5". Text with spaces, or values
	 * beyond int range, returns false.
	 */
	private static boolean isNumeric(final String str) {
		boolean retVal = true;
		try {
			Integer.parseInt(str);
		} catch (final NumberFormatException nfe) {
			retVal = false;
		}
		return retVal;
	}
}
