/*
 * Labels a section with the first character of its key object. The key must be a non-empty String,
 * or the cast or the substring throws.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterSectionTitler implements SectionBuilder.SectionLabeler {
	final PosterMenuActivity activity;

	PosterSectionTitler(PosterMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final CharSequence label(Object object) {
		String result = (String)object;

		result = result.substring(0, 1);

		return result;
	}
}
