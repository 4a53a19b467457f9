/*
 * Orders app user query results by last name, ignoring letter case through SQLite's COLLATE
 * NOCASE.
 */
package com.velnevio.mydefaultpname.appusers.query;

public final class LastNameAppUserQuery extends BaseAppUserQuery {

	public LastNameAppUserQuery(Builder builder) {
		super(builder);
	}

	@Override
	protected String orderBy() {
		return String.format("%s COLLATE NOCASE", "lastName");
	}
}
