/*
 * Presentation query whose sort clause is case-insensitive title order, and whose getItems is
 * replaced.
 */
package com.velnevio.mydefaultpname.presentations.query;

import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.List;

final class TitleSortedQuery extends PresentationQuery {
    public TitleSortedQuery(PresentationQuery.PresentationQueryBuilder builder) {
        super(builder);
    }

    @Override
	protected String getSortOrder() {
        return "PresentationTitleSorting COLLATE NOCASE";
    }

	@Override
	public final List<PresentationData> getItems() {
		// This override returns null without calling buildParams or the repository, so callers of
		// getItems on this type get no list.
		return null;
	}
}
