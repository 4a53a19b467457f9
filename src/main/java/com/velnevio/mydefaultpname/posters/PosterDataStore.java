/*
 * Provides ORMLite-backed poster queries on top of BaseDao, with posterID as the id column. The
 * Dao is fetched once in the constructor and reused by every query. Most queries start from
 * buildWhere with an equality map and then add conditions. On SQLException, queryPosters, the
 * map-based queryBookmarkedPosters and bookmarkPosterByPid log to Crashlytics and return null,
 * while queryUpcomingPosters returns an empty list.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PosterDataStore extends BaseDao<PosterData, String> {
	private Dao<PosterData, String> dao = null;

	public PosterDataStore(Context context) {
		super(context);

		dao = getHelper().obtainDao(PosterData.class);
	}

	@Override
	protected final Dao<PosterData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "posterID";
	}

	public final List<PosterData> queryPosters(Map<String, String> equal)  {
		try {
			QueryBuilder<PosterData, String> qb = dao.queryBuilder();
			buildWhere(qb, equal);

			return qb.query();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}
	
	public final List<PosterData> queryBookmarkedPosters(final Map<String, String> equals) {		
		try {
			QueryBuilder<PosterData,String> qb = dao.queryBuilder();
			// Keeps only rows whose notes are neither empty nor null, so the result is the posters
			// that carry notes, whatever their bookmark value.
			buildWhere(qb, equals).and().ne("notes", "").and().isNotNull("notes");
			return qb.query();
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}

	/**
	 * @return the posters that match the params, in their order (bookmarked or not, with or without notes)
	 */
	public final List<PosterData> queryBookmarkedPosters(final QueryParams params) {
		return queryList(params);
	}
	
	/**
	 * Finds the first poster with this harvester PID in the client and event of
	 * conferenceContext's account, not of the account argument. It then bookmarks that poster for
	 * the given account and saves it. Returns null both when nothing matches and on a database
	 * error.
	 */
	public final PosterData bookmarkPosterByPid(AccountDetails account, final String pid, final ConferenceContext conferenceContext) {
		try {
			QueryBuilder<PosterData,String> qb = dao.queryBuilder();
			qb.where().eq("posterHarvesterPID", pid)
				.and().eq("appClientID", conferenceContext.getAccountDetails().getAppClientID())
				.and().eq("appEventID", conferenceContext.getAccountDetails().getAppEventID());
			final PosterData pd = dao.queryForFirst(qb.prepare());
			
			if (pd != null) {
				pd.toggleBookmark(account, true);
				dao.update(pd);
			}

			return pd;
		} catch (SQLException e) {
			Crashlytics.logException(e);
			return null;
		}
	}

	public final List<PosterData> queryUpcomingPosters(QueryParams params) {
		List<PosterData> result;
		try {
			QueryBuilder<PosterData, String> qb = dao.queryBuilder();
			// Rows come back in the raw order given by params.
			qb.orderByRaw(params.getRawOrderBy());
			Where<PosterData, String> where = buildWhere(qb, params.getEquals());

			// Times are compared in Unix seconds. A poster is kept if it starts before now + 15000
			// (about four hours ahead) and has not yet ended. For example, now = 1000 keeps
			// posters with start < 16000 and endUNIX > 1000.
			long now = System.currentTimeMillis() / 1000l;
			where.and().lt("posterStartTimeUNIX", now + 15000L);
			where.and().gt("endUNIX", now);
			result = dao.query(qb.prepare());
		} catch (SQLException e) {
			result = Collections.emptyList();
		}
		return result;
	}
}
