/*
 * Data access object for SponsorData keyed by Integer, on top of BaseDao. The constructor fetches
 * the ORMLite Dao once; getDao and batch saves both use that instance.
 */
package com.velnevio.mydefaultpname.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SponsorDao extends BaseDao<SponsorData, Integer> {
	Dao<SponsorData, Integer> dao = null;
	
	public SponsorDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(SponsorData.class);
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

	@Override
	protected Dao<SponsorData, Integer> getDao() {
		return dao;
	}

    /**
     * Very quick wrapper around the existing `createOrUpdate` implementation.
     */
    @Override
    @SuppressWarnings("unchecked")
	public void createOrUpdate(Iterable<SponsorData> sponsorDatas) {
        try{
            // callBatchTasks runs every createOrUpdate in BatchSaveCallable as one batch; any
            // exception is caught here and does not reach the caller.
            dao.callBatchTasks(new BatchSaveCallable(this, sponsorDatas));
        } catch (Exception e) {
        }
    }
}
