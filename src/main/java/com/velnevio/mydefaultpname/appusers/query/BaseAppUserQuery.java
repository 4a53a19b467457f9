package com.velnevio.mydefaultpname.appusers.query;

import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Builds and runs the app user list query for one app event. Subclasses choose the sort order.
 */
public abstract class BaseAppUserQuery implements ItemSource<AppUser> {
	/** The app user dao. */
	private AppUserDao appUserDao;

	/** The query params. */
	private QueryParams queryParams = new QueryParams();
	
	/** The app event id. */
	private String appEventId;
	
	private CharSequence searchText;
	
	/** Whether to show bookmarked only. */
	private boolean bookmarkedOnly;
	
	private AccountTypeChecker accountInfo;
	
	/**
	 * Collects the query settings. No setter for bookmarkedOnly is shown, so it keeps its false
	 * default here.
	 */
	public static final class Builder {
		/** The app user dao. */
		private AppUserDao appUserDao;
		
		/** The app event id. */
		private String appEventId;
		
		private CharSequence searchText;
		
		/** Whether to show bookmarked only. */
		private boolean bookmarkedOnly = false;
		
		private AccountTypeChecker accountInfo;

		/**
		 * Sets the search text matched against the name, organization and
		 * location fields of application users.
		 * 
		 * @param terms
		 *            the criteria to search with
		 * @return the builder
		 */
		public Builder setSearchText(CharSequence terms) {
			this.searchText = terms;
			return this;
		}

		/**
		 * Adds the appuser DAO necessary for getting app users.
		 * 
		 * @param appUserDao
		 *            the DAO for getting app users.
		 * @return the builder
		 */
		public Builder setAppUserDao(AppUserDao appUserDao) {
			this.appUserDao = appUserDao;
			return this;
		}

		/**
		 * Adds the app event ID to query against that uniquely defines an app event.
		 * 
		 * @param appEventId
		 *            the ID used to define an app event
		 * @return the builder
		 */
		public Builder setAppEventId(String appEventId) {
			this.appEventId = appEventId;
			return this;
		}
		
		
		/**
		 * Sets the account info.
		 * 
		 * @param accountInfo
		 *            the account info
		 * @return the builder
		 */
		public Builder setAccountInfo(AccountTypeChecker accountInfo) {
			this.accountInfo = accountInfo;
			return this;
		}
	}

	/**
	 * Copies the builder's values once. Later builder changes do not affect this query.
	 */
	protected BaseAppUserQuery(final Builder builder) {
		this.appUserDao = builder.appUserDao;
		this.appEventId = builder.appEventId;
		this.bookmarkedOnly = builder.bookmarkedOnly;
		this.searchText = builder.searchText;
		this.accountInfo = builder.accountInfo;
	}
	
	/* (non-Javadoc)
	 * @see ItemSource#getItems()
	 */
	@Override
	public final List<AppUser> getItems() {
		// queryParams is a reused field, so it is cleared on each call. Otherwise conditions would
		// pile up across calls.
		queryParams.clear();
		queryParams.addEquals("appEventID", appEventId);
		queryParams.addSelectColumns("accountID", "bookmarked",
				"firstName", "lastName", "photo", "organization");
		
		// A match in any one of these six columns is enough. Null or empty search text adds no
		// filter.
		if (StringUtils.hasText(searchText)) {
			final String str = this.searchText.toString();
			queryParams.addOrContains("firstName", str)
						.addOrContains("lastName", str)
						.addOrContains("organization", str)
						.addOrContains("city", str)
						.addOrContains("state", str)
						.addOrContains("country", str);
		}
		
		if (bookmarkedOnly) {
			queryParams.addEquals("bookmarked", "1");
		}

		// accountInfo must be set on the builder, or this line throws. Non-guest accounts only see
		// rows with shareStatus "1". Guests get no share filter.
		if (!accountInfo.isGuest()) {
			queryParams.addEquals("shareStatus", "1");
		}

		// Rows with an empty first or last name are always left out.
		queryParams.addNotEquals("lastName", "");
		queryParams.addNotEquals("firstName", "");
		
		queryParams.setRawOrderBy(orderBy());

		return appUserDao.queryList(queryParams);
	}
	
	/**
	 * Returns a raw ORDER BY clause that is passed on as-is, so it must be valid SQL.
	 */
	protected abstract String orderBy();
}
