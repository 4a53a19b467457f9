/*
 * Stores and reads SessionData rows through an ORMLite DAO obtained from the base class's helper.
 * Writes log SQL failures to Crashlytics and return normally; lookups do the same and return null
 * instead of a result. findSession scopes its query to the conference context's event and client
 * ids, the same ids the batch writer stamps on each session before saving.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public final class SessionDataStore extends ConferenceDao
{
	/**
	 * Created once in the constructor; the batch writer reads this field directly.
	 */
	Dao<SessionData, String> sessionDao = null;

	public SessionDataStore(Context context,
			ConferenceContext conferenceContext) {
		super(context, conferenceContext);
		this.sessionDao = getHelper().obtainDao(SessionData.class);
	}

	// Save a new SessionData to the database
	@Override
	public final void insert(Object obj) {
		SessionData session = (SessionData) obj;
		try {
			// create only inserts; a row whose id already exists makes it throw, and that
			// exception is only logged.
			sessionDao.create(session);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	// Save or update a list of sessions in one batch
	@Override
	public final void createOrUpdate(final Iterable objs) {
		try {
			// callBatchTasks runs the writer as one batch, so many rows are saved without
			// committing each one separately; any exception, including one from the writer, is
			// caught and logged.
			sessionDao.callBatchTasks(new SessionBatchWriter(this, objs));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	public final Session findSession(String sessionID) {
		Session session = null;

		try {

			QueryBuilder<SessionData, String> qb = sessionDao.queryBuilder();
			Where<SessionData, String> where = qb.where();
			where.eq("sessionID", sessionID).and()
					.eq("appEventID", getConferenceContext().getEventId())
					.and()
					.eq("appClientID", getConferenceContext().getClientId());
			PreparedQuery<SessionData> pq = qb.prepare();
			List<SessionData> result = sessionDao.query(pq);

			// Only the first match is used; no match yields null, as does a SQL error.
			session = result.size() == 0 ? null : new Session(result.get(0),
					getConferenceContext());

		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return session;
	}

	@Override
	protected final Dao getDao() {
		return sessionDao;
	}

	@Override
	protected final String getIdColumnName() {
		return "sessionID";
	}

  /**
   * Returns the distinct date and start-time pairs for the account's client and event, earliest
   * start first. Only those two columns are selected, so the other fields of each SessionData are
   * left unset. Returns null if the query fails.
   */
  public final List<SessionData> getSessionDates() {
    List<SessionData> sessionList = null;

    try {
      QueryBuilder<SessionData, String> sessionQb = sessionDao.queryBuilder();

      sessionQb.selectColumns("date");
      sessionQb.selectColumns("sessionTimeStartUnixTime");

      Where<SessionData, String> sessionWhere = sessionQb.where();
      sessionWhere.eq("appClientID", getConferenceContext().getAccountDetails().getAppClientID()).and()
        .eq("appEventID", getConferenceContext().getAccountDetails().getAppEventID());


      sessionQb.orderBy("sessionTimeStartUnixTime", true).distinct();

      sessionList = sessionDao.query(sessionQb.prepare());

    } catch (SQLException e) {
      Crashlytics.logException(e);
    }

    return sessionList;
  }
}
