/*
 * Lists booths in sections by sponsor level label, one BoothAdapter per label using the
 * sponsor_search_list row layout, under dark list headers.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ConcatSectionAdapter;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class BoothSponsorAdapter extends ConcatSectionAdapter {
	protected List<BoothData> displayBooths = null;
	protected List<BoothData> booths = null;

	public BoothSponsorAdapter(Context context, 
			List<BoothData> list, BoothDataDao dao, int searchType,
			boolean showTopMenu, AppImageLoader imageLoader,
			boolean showBoothNumber, boolean isDrilldown, ConferenceContext conferenceContext) {
		// A copy, so later changes to the caller's list do not alter the sections.
		booths  = new ArrayList<BoothData>(list);
		headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		
		for (int i = 0; i < booths.size(); i++) {
			String key = booths.get(i).getSponsorLevelLabel();
			
			// Booths are appended in input order; labels Gold, Silver, Gold give a Gold section of
			// two booths and a Silver section of one.
			if (!sectionItems.containsKey(key)) {
				ArrayList<BoothData> aList = new ArrayList<BoothData>();
				aList.add(booths.get(i));
				sectionItems.put(key, aList);
			} else {
				sectionItems.get(key).add(booths.get(i));
			}
		}
		
		// Sections are added in the order sectionItems.keySet yields.
		for (String key : sectionItems.keySet()) {
			this.addSection(key, new BoothAdapter(context, R.layout.sponsor_search_list, sectionItems.get(key), dao, searchType, showTopMenu, imageLoader, showBoothNumber, isDrilldown, conferenceContext));
		}
		
		displayBooths = new ArrayList<BoothData>(booths);
	}

}
