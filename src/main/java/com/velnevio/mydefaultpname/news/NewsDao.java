/*
 * Stores and prunes news rows through an ORMLite DAO that the base helper supplies at
 * construction. Batch saves run through a separate save task that reads the dao field directly.
 * Pruning removes an event's rows whose ids are not in a kept list.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Data access object for News
 * within the app.
 */
public final class NewsDao extends BaseDao<NewsData, String> {

	Dao<NewsData, String> dao = null;
	
	public NewsDao(Context context) {
		super(context);

		dao = getHelper().obtainDao(NewsData.class);
	}

	@Override
	public void createOrUpdate(Iterable<NewsData> sets) {
		try {
			// callBatchTasks runs every upsert as one batch; any exception is logged to
			// Crashlytics and swallowed, so callers get no signal that saving failed.
			dao.callBatchTasks(new NewsSaveTask(this, sets));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
	@Override protected Dao<NewsData, String> getDao() { return dao; }
	@Override protected String getIdColumnName() { return "id"; }

	public void deleteOldNews(String eventId, List<String> newsIdsToKeep) {
		QueryBuilder<NewsData, String> queryBuilder = dao.queryBuilder();
		try {
			// Example: event E1 with kept ids [a, b] deletes E1's rows c and d and leaves every
			// other event's rows alone.
			queryBuilder.where().eq("appEventID", eventId).and().notIn("id", newsIdsToKeep);
			List<NewsData> oldNewsList = dao.query(queryBuilder.prepare());
			dao.delete(oldNewsList);
		} catch (SQLException e) {
		}
	}
}
