/*
 * Supplies each document's group text as its section label for SectionBuilder on the search
 * screen.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class GroupLabelProvider implements SectionBuilder.SectionLabeler {
	
	final DocumentSearchActivity activity;
	
	GroupLabelProvider(final DocumentSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final CharSequence label(Object object) {
		DocumentData data = (DocumentData) object;
		return data.getGroup();
	}
}
