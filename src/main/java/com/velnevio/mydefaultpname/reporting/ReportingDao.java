/*
 * ORMLite data access for ReportingData rows, built on BaseDao. The constructor obtains the typed
 * Dao from the database helper, and getDao hands it back to BaseDao. queryByParams filters by a
 * column-to-value map, while queryItemInteractions fetches one event's ItemViewed and ItemTapped
 * rows.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ReportingDao extends BaseDao<ReportingData, Integer>
{
	public ReportingDao(Context con) {
		super(con);
		dao = getHelper().obtainDao(ReportingData.class);
	}
	
	private Dao<ReportingData, Integer> dao = null;
    @Override protected final Dao<ReportingData, Integer> getDao()
	{
		return dao;
	}
    @Override protected final String getIdColumnName()
    {
    	return "id";
    }

    /**
     * The map's entries are passed to buildWhere to constrain the query. On SQLException the error
     * goes to Crashlytics and null is returned, not an empty list.
     */
    public final List<ReportingData> queryByParams(final Map<String, String> queryParams) {
        List<ReportingData> data = null;
        try {
            QueryBuilder<ReportingData, Integer> qb = getDao().queryBuilder();
            buildWhere(qb, queryParams);
            data = qb.query();
        } catch (SQLException se) {
            Crashlytics.logException(se);
        }
        return data;
    }

    public final List<ReportingData> queryItemInteractions(final String appEventId) {
        List<ReportingData> data = null;
        try {
            QueryBuilder<ReportingData, Integer> qb = getDao().queryBuilder();
            Where<ReportingData, Integer> builder = qb.where();
            // Builds appEventID = appEventId AND (dataType = ItemViewed OR dataType = ItemTapped).
            // On failure an empty list is returned instead of null.
            builder.and(
                    builder.eq("appEventID", appEventId),
                    builder.or(
                            builder.eq("dataType",ReportingData.ITEM_VIEWED),
                            builder.eq("dataType",ReportingData.ITEM_TAPPED)));
            data = qb.query();
        } catch (SQLException se) {
            Crashlytics.logException(se);
            data = Collections.emptyList();
        }
        return data;
    }

}
