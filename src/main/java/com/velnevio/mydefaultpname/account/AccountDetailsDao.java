package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Handles retrieving Account Details from the data source.
 */
public final class AccountDetailsDao extends BaseDao<AccountDetails, Integer> {

	/**
	 * ORMLite DAO for {@link AccountDetails}.
	 */
	private Dao<AccountDetails, Integer> dao = null;
	
	
	@Override
	protected final Dao<AccountDetails, Integer> getDao() {
		// Returns the DAO obtained once in the constructor; it is never reassigned afterwards.
		return dao;
	}

	/**
	 * Constructs a new {@link AccountDetailsDao}.
	 * @param context - {@link Context}
	 */
	public AccountDetailsDao(final Context context) {
		super(context);
		
		// The helper comes from the BaseDao constructor, so this must run after super(context).
		dao = getHelper().obtainDao(AccountDetails.class);
	}
	

	@Override
	protected final String getIdColumnName() {
		// Column name BaseDao is given as the identifier for AccountDetails rows.
		return "id";
	}

}
