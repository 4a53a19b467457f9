/*
 * Stores and queries tasks through an ORMLite DAO obtained from the base class's helper, keyed by
 * the "id" column. Batch saves go through BatchSaveCallable, which reads this class's dao field to
 * keep local progress. findTask picks the lowest-points uncompleted task matching a code within an
 * event, and deleteMissing prunes one event's tasks that a given list no longer contains.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that does actions to the list of tasks.
 */
public final class TaskManager extends BaseDao<TaskData, String> {

	/**
	 * Set once in the constructor; BatchSaveCallable also reads it through its owner reference.
	 */
	Dao<TaskData, String> dao = null;

	public TaskManager(final Context context) {
		super(context);
		dao = getHelper().obtainDao(TaskData.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	@Override
	public final void createOrUpdate(Iterable<TaskData> items) {
	

		try {
			// The whole callable runs as one ORMLite batch; any exception, including one from a
			// single item, is logged to Crashlytics and not rethrown, so the caller sees no
			// failure.
			dao.callBatchTasks(new BatchSaveCallable(this, items));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	public final TaskData findTask(final String group, final String eventId) {
		TaskData t = null;
		try {

			final QueryBuilder<TaskData, String> queryBuilder = dao
					.queryBuilder();
			// The group argument may match the group, id or title column, within the given event.
			// Ascending points order makes the loop return the lowest-points task not yet
			// completed, or null when all matches are completed, none match, or the query fails.
			final Where<TaskData, String> where = queryBuilder.where();
			where.and(where.eq("appEventID", eventId),
					where.or(where.eq("group", group), where.eq("id", group),
							where.eq("title", group)));
			queryBuilder.orderBy("points", true);
			final PreparedQuery<TaskData> query2 = queryBuilder
					.prepare();

			final List<TaskData> list = dao.query(query2);

			for (final TaskData current : list) {
				if (current.getAchievement() == null
						|| !StringUtils.isYes(current.getAchievement().getStatus())) {
					t = current;
					break;
				}
			}
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return t;

	}

	/**
	 * Delete all Task objects that match appEventIDs but have ids not contained
	 * in the list.
	 * 
	 * @param items
	 *            Objects to keep
	 * @param appEventID
	 *            Event to scope the deletes to
	 * @throws SQLException
	 */
	final void deleteMissing(final Iterable<TaskData> items, final String appEventID)
			throws SQLException {
		// Only ids are kept; rows of this event whose id is not among them are queried and then
		// deleted.
		List<String> ids = new ArrayList<String>();
		for (TaskData ad : items) {
			ids.add(ad.getId());
		}
		QueryBuilder<TaskData, String> qb = dao.queryBuilder();
		Where<TaskData, String> where = qb.where();
		where.eq("appEventID", appEventID).and().notIn("id", ids);
		List<TaskData> toBeDeleted = dao.query(qb.prepare());
		dao.delete(toBeDeleted);
	}

}
