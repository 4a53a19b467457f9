/*
 * Gives BaseDao typed access to PhotoData rows keyed by Integer; both constructors fetch the
 * ORMLite Dao once and differ only in whether a Context reaches the base class.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class PhotoDao extends BaseDao<PhotoData, Integer> {

	private Dao<PhotoData, Integer> dao = null;

	public PhotoDao() {
		super();
		dao = getHelper().obtainDao(PhotoData.class);
	}

    public PhotoDao(Context context) {
        super(context);
        dao = getHelper().obtainDao(PhotoData.class);
    }

    @Override
    protected final Dao<PhotoData, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
