/*
 * Reads and writes poster presenter rows through an ORMLite DAO for PosterData, scoped by the
 * event context passed to the constructor. Lookups by presenter ID filter by event and client; the
 * list queries add a distinct, sorted projection to caller-supplied QueryParams and run it through
 * the inherited queryList. SQL errors are logged to Crashlytics; the writes and findSpeakers
 * swallow them, while findSpeaker turns them into a RuntimeException.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class PosterSpeakerManager extends ConferenceDao<PosterData, String>  {
	
	public static final String[] searchColumns =
		{
			"posterPresenterName", 
			"posterPresenterFirstName",
			"posterPresenterLastname",
			"country", 
			"posterPresenterState", 
			"posterPresenterPosition", 
			"posterPresenterOrganization"
		};
	

	/**
	 * Obtained once in the constructor from the helper and returned by getDao for the inherited
	 * query methods.
	 */
	private Dao<PosterData, String> dao = null;

	public PosterSpeakerManager(Context context, ConferenceContext eventConfig) {
		super(context, eventConfig);
		dao = getHelper().obtainDao(PosterData.class);
	}
	
	public final void updateSpeaker(PosterSpeaker poster) {
		try {
			// Writes every column of the wrapped row, including the bookmark and contact flags.
			dao.update(poster.getPosterData());
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	public final void updateBookmark(PosterSpeaker poster) {
		try {
			// Sets speakerBookmarked on every row with this presenter ID, with no event or client
			// filter, so all of that presenter's rows get the same flag.
			UpdateBuilder<PosterData, String> ub = dao.updateBuilder();
			ub.where().eq("posterPresenterID", poster.getPresenterId());
			ub.updateColumnValue("speakerBookmarked", poster.getBookmarked());
			ub.update();
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	public final PosterSpeaker findSpeaker(String posterPresenterId) {
		List<PosterData> results = null;
		try {
			QueryBuilder<PosterData, String> qb = dao.queryBuilder();
			// Presenter ID, event ID and client ID must all match.
			qb.where().eq("posterPresenterID", posterPresenterId)
				.and().eq("appEventID", getConferenceContext().getEventId())
				.and().eq("appClientID", getConferenceContext().getClientId());
			
			PreparedQuery<PosterData> pq = qb.prepare();
			results = dao.query(pq);
			// Takes the first match only; an empty result makes get(0) throw
			// IndexOutOfBoundsException, which the SQLException handler does not catch.
			return new PosterSpeaker(results.get(0), getConferenceContext());
		} catch (SQLException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
			throw new RuntimeException();
		}
	}

	public final PosterSpeakerList findSpeakers(String[] posterPresenterIds) {
		try {
			QueryBuilder<PosterData, String> qb = dao.queryBuilder();
			// The IDs become an SQL IN list; the cast hands the array over as the varargs array
			// itself.
			qb.where().in("posterPresenterID", (Object[])posterPresenterIds)
				.and().eq("appEventID", getConferenceContext().getEventId())
				.and().eq("appClientID", getConferenceContext().getClientId());
			
			PreparedQuery<PosterData> pq = qb.prepare();
			List<PosterData> results = dao.query(pq);
			return new PosterSpeakerList(results, getConferenceContext());
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
		// Reached only after a logged SQLException, so callers get null rather than an empty list.
		return null;
	}
	
	public final PosterSpeakerList queryAllSpeakers(QueryParams params) {
		// Mutates the caller's params: drops rows with an empty last name, selects only presenter
		// columns, and sets DISTINCT so a presenter with several posters yields one row when those
		// columns match.
		params.addNotEquals("posterPresenterLastname", "");
		params.addSelectColumns("posterPresenterName",
									"posterPresenterFirstName",
									"posterPresenterLastname",
									"posterPresenterPosition", 
									"posterPresenterOrganization",
									"posterPresenterBiography",
									"posterPresenterPhoto",
									"posterPresenterCity",
									"posterPresenterState",
									"country",
									"posterPresenterID",
									"speakerBookmarked",
									"addedToContacts",
									"photoUrl",
									"cellPhone");
		params.addOrderBy("posterPresenterLastname");
		// Only the event ID is filtered here; any client filter must already be in params.
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.setDistinct();
		
		List<PosterData> results = queryList(params);
		return new PosterSpeakerList(results, getConferenceContext());
	}

	@Override
	protected final Dao<PosterData, String> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		// The ID column reported to the base class is posterID, while the lookups here go by
		// posterPresenterID.
		return "posterID";
	}

	/**
	 * Returns distinct non-empty cities for the event in sorted order; queryCountries,
	 * queryOrganizations and queryStates follow the same steps for their own columns, each adding
	 * to the caller's params.
	 */
	public final List<String> queryCities(QueryParams params) {
		String column = "posterPresenterCity";
		params.addNotEquals(column, "");
		params.addSelectColumns(column);
		params.addOrderBy(column);
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.setDistinct();
		List<PosterData> results = queryList(params);
		
		// Only the one column is selected, so just that getter is read from each row.
		List<String> cities = new ArrayList<String>(results.size());
		for (PosterData poster : results) {
			cities.add(poster.getPosterPresenterCity());
		}
		return cities;
	}

	public final List<String> queryCountries(QueryParams params) {
		String column = "country";
		params.addNotEquals(column, "");
		params.addSelectColumns(column);
		params.addOrderBy(column);
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.setDistinct();
		List<PosterData> results = queryList(params);
		
		List<String> countries = new ArrayList<String>(results.size());
		for (PosterData poster : results) {
			countries.add(poster.getCountry());
		}
		return countries;
	}

	public final List<String> queryOrganizations(QueryParams params) {
		String column = "posterPresenterOrganization";
		params.addNotEquals(column, "");
		params.addSelectColumns(column);
		params.addOrderBy(column);
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.setDistinct();
		List<PosterData> results = queryList(params);
		
		List<String> orgs = new ArrayList<String>(results.size());
		for (PosterData poster : results) {
			orgs.add(poster.getPresenterOrganization());
		}
		return orgs;
	}

	public final List<String> queryStates(QueryParams params) {
		String column = "posterPresenterState";
		params.addNotEquals(column, "");
		params.addSelectColumns(column);
		params.addOrderBy(column);
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.setDistinct();
		List<PosterData> results = queryList(params);
		
		List<String> states = new ArrayList<String>(results.size());
		for (PosterData poster : results) {
			states.add(poster.getPosterPresenterState());
		}
		return states;
	}

}
