/*
 * Labels each list section with the start text of a presentation. The object passed in must be
 * PresentationData, or the cast fails.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class StartDateLabelProvider implements SectionBuilder.SectionLabeler {
	
	final PresentationBrowseByDateWithFilterActivity activity;
	
	StartDateLabelProvider(
			PresentationBrowseByDateWithFilterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public CharSequence label(Object data) {
		return ((PresentationData) data).getStart();
	}
	
}
