/*
 * Supplies WhoQuery's ORDER BY: lastName, then firstName, with firstName ties compared by COLLATE
 * NOCASE.
 */
package com.velnevio.mydefaultpname.whoswho.query;

final class LastNameQuery extends WhoQuery
{
	protected LastNameQuery(final Builder builder)
	{
		super(builder);
	}

	@Override
	protected final String sortOrder()
	{
		return "lastName, firstName COLLATE NOCASE";
	}
}
