/*
 * Builds and runs a person query for one event. The Builder collects the repository, event id and
 * optional search text, and build() turns them into a LastNameQuery. Each getItems() call rebuilds
 * the shared QueryParams from scratch. It adds the event filter, the selected columns, an optional
 * text match and an optional bookmark condition, then takes the ORDER BY from the subclass's
 * sortOrder() and hands everything to the repository.
 */
package com.velnevio.mydefaultpname.whoswho.query;

import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataManager;

import java.util.List;

public abstract class WhoQuery implements ItemSource<WhoData>
{
	private WhoDataManager repository;
	private String         eventId;
	private QueryParams    params;
	private boolean        bookmarkedOnly;
	private CharSequence   searchText;
	
	protected WhoQuery(final Builder builder)
	{
		this.params = new QueryParams();
		
		repository = builder.repository;
		eventId = builder.eventId;
		bookmarkedOnly = builder.bookmarkedOnly;
		searchText = builder.searchText;
	}
	
	@Override
	public final List<WhoData> getItems()
	{
		// params is reused across calls, so clearing it first keeps conditions from an earlier
		// call from piling up.
		params.clear();
		params.addEquals("appEventID", eventId);
		params.addSelectColumns("id", "bookmarked", "firstName", "lastName", "photo");
		
		if(StringUtils.hasText(searchText))
		{
			String text = searchText.toString();
			// The same text is checked against five columns through addOrContains, covering
			// organization, country and specialty as well as the two name columns.
			params.addOrContains("firstName", text)
				  .addOrContains("lastName", text)
				  .addOrContains("organization", text)
				  .addOrContains("country", text)
				  .addOrContains("specialty", text);
		}
		
		if(bookmarkedOnly)
		{
			params.addEquals("bookmarked", "1");
		}
		
		// The subclass decides the ordering. LastNameQuery passes a raw SQL ORDER BY fragment.
		params.setRawOrderBy(sortOrder());
		
		return repository.queryList(params);
	}
	
	protected abstract String sortOrder();
	
	public static final class Builder
	{
		private WhoDataManager repository;
		private String eventId;
		private boolean bookmarkedOnly = false;
		private CharSequence searchText;
		
		public final Builder setSearchText(final CharSequence charSequence)
		{
			this.searchText = charSequence;
			return this;
		}
		
		public final Builder setRepository(final WhoDataManager repository)
		{
			this.repository = repository;
			return this;
		}

		public final Builder setEventId(final String eventId)
		{
			this.eventId = eventId;
			return this;
		}
		
		public final WhoQuery build()
		{
			// build() always creates a LastNameQuery, so every query made through the Builder
			// sorts by last name.
			return new LastNameQuery(this);
		}
	}
}
