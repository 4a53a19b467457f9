package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.recycler.SectionAdapter;

final class StartDateLabelProvider implements SectionAdapter.SectionLabeler {
	
	final PresentationBrowseByDateWithFilterActivity activity;
	
	StartDateLabelProvider(
			PresentationBrowseByDateWithFilterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public CharSequence getStartDateLabel(Object data) {
		return ((PresentationData) data).getStart();
	}
	
}
