/*
 * Gives SectionBuilder a section label for each presenter: the first character of getLn, so
 * "Smith" gives "S". The stored activity is not read here.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class SectionTitleProvider implements SectionBuilder.SectionLabeler {
	
	final PresenterSearchActivity activity;
	
	SectionTitleProvider(PresenterSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final CharSequence label(Object item) {
		return ((PresenterData) item).getLn().substring(0, 1);
	}

}
