/*
 * Supplies the raw ORDER BY that sorts poster presenters by last name, then first name.
 */
package com.velnevio.mydefaultpname.posters.speakers.query;

public final class LastNameSortQuery extends PosterPresenterQuery {
	public LastNameSortQuery(Builder builder) { super(builder); }

	@Override protected final String getSortOrder() { return "posterPresenterLastname, posterPresenterFirstName"; }
}
