package com.velnevio.mydefaultpname.listable;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ConcatSectionAdapter;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @construct Concatenate list sections into a list view.
 */
public class ListableSectionAdapter<T> extends ConcatSectionAdapter {

	public ListableSectionAdapter(final Context context,
			int itemLayoutRes,
			List<T> items,
			ListableItemMapper<T> itemMapper,
			AppImageLoader imageLoader,
			ImageOptions imageOptions) {
		// Sections use the dark list header, with rows in the given layout.
		buildSections(context,
						R.layout.list_header_dark,
						itemLayoutRes,
						items,
						itemMapper,
						imageLoader,
						imageOptions);
	}
	
	/**
	 * Header and row layouts are both fixed for booth and sponsor search lists.
	 */
	public ListableSectionAdapter(final Context context,
									List<T> items,
									ListableItemMapper<T> itemMapper,
									AppImageLoader imageLoader,
									ImageOptions imageOptions) {
		buildSections(context,
						R.layout.booth_sponsor_list_header,
						R.layout.listable_booth_sponsor_search_list,
						items,
						itemMapper,
						imageLoader,
						imageOptions);
	}
	
	/**
	 * @construct Concatenate list sections into a list view.
	 * 
	 * @param context
	 * @param headerLayoutRes
	 * @param itemLayoutRes
	 * @param items
	 * @param itemMapper
	 */
	private void buildSections(final Context context,
			int headerLayoutRes,
			int itemLayoutRes,
			List<T> items,
			ListableItemMapper<T> itemMapper,
			AppImageLoader imageLoader,
			ImageOptions imageOptions) {
		// Created empty. addSection supplies the header entries.
		this.headerAdapter = new ArrayAdapter<String>(context, headerLayoutRes);
		String pivotHeader = null;
		// Items whose header is null or empty are dropped and appear in no section. Within a
		// section, items keep their input order.
		for (int i = 0; i < items.size(); i++) {
			pivotHeader = itemMapper.toListableItem(items.get(i)).getHeader();
			if ((pivotHeader != null) && (pivotHeader.length() > 0)) {
				if ( !this.sectionItems.containsKey(pivotHeader) ) {
					// If the section doesn't exist, add it
					ArrayList<T> im = new ArrayList<T>();
					im.add(items.get(i));
					sectionItems.put(pivotHeader, im);
				} else {
					// If it does, then collect the next instance of it
					this.sectionItems.get(pivotHeader).add(items.get(i));
				}
			}
		}

		/*
		 * Add one section per header.
		 */
		for (String key : this.sectionItems.keySet()) {
			// Each header gets its own ESListableAdapter over that section's items, added in the
			// key order of sectionItems.
			this.addSection(key, 
					new ESListableAdapter<T>(context,
							itemLayoutRes,
							this.sectionItems.get(key),
							itemMapper,
							imageLoader,
							imageOptions)
			);
		}
	}
	
}
