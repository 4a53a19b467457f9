/*
 * Stores and queries presenter rows through an ORMLite Dao, scoping most lookups to the current
 * conference's event id, and the single and id-list lookups also to its client id. Sync writes go
 * through createOrUpdate, which hands the whole batch to PresenterBatchSaver. Reads either return
 * PresenterData rows or wrap them in Presenter or PresenterList with the conference context. SQL
 * failures are caught rather than thrown: the methods returning Presenter or PresenterList log to
 * Crashlytics and return null, so callers must check for null.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DAO for accessing speakers.
 */
public final class PresenterDao extends ConferenceDao<PresenterData, String>
{
	/**
	 * Columns to search against.
	 */
	public static final String[] searchColumns = new String[] {"presenterFullName2",
		"city", "state", "country", "presenterOrganization", "presenterCredentials",
		"presenterPosition"};

	/**
	 * Package-visible so PresenterBatchSaver can query and write through it directly; set once in
	 * the constructor from the helper.
	 */
	Dao<PresenterData, String> dao = null;

	public PresenterDao(Context context, ConferenceContext eventInfo)
	{
		super(context, eventInfo);
		dao = getHelper().obtainDao(PresenterData.class);
	}

	/**
	 * Updates an existing entry in the database.
	 */
	public void updatePresenter(Presenter presenter)
	{
		try {
			// Updates the row by its id; a SQLException is printed, not rethrown.
			dao.update(presenter.getPresenterData());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

    @Override
    public void createOrUpdate(Iterable<PresenterData> speakers) {
        try {
            // Saves every row inside one ORMLite batch task; an exception from the saver ends the
            // loop at that row and is logged rather than thrown.
            dao.callBatchTasks(new PresenterBatchSaver(this, speakers));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
	 * Gets a single presenter matching the supplied unique identifier.
	 */
	public Presenter getPresenter(String presenterId)
	{
		try {
			QueryBuilder<PresenterData, String> qb = dao.queryBuilder();
			// Matches on id plus event and client, so the same presenter id in another conference
			// is not returned.
			qb.where().eq("presenterID", presenterId).and()
				.eq("appEventID", getConferenceContext().getEventId()).and()
				.eq("appClientID", getConferenceContext().getClientId());
			List<PresenterData> data = dao.query(qb.prepare());

			// Zero matches and several matches are both treated as errors. The thrown SQLException
			// is caught below and logged, and the method returns null; for example, two rows
			// sharing an id give null.
			if (data.size() == 0 || data.size() > 1)
			{
				throw new SQLException("Invalid number of rows returned: "
					                       + data.size() + ".  Should be one");
			}

			return new Presenter(data.get(0), getConferenceContext());
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return null;
	}

    public PresenterList getPresentersByIds(String[] presenterIds) {
        try {
            QueryBuilder<PresenterData, String> qb = dao.queryBuilder();
            // The cast to Object[] passes the ids as separate varargs values. Rows come back in no
            // order tied to presenterIds, and ids with no row are simply absent.
            qb.where().in("presenterID", (Object[]) presenterIds).and()
                    .eq("appEventID", getConferenceContext().getEventId()).and()
                    .eq("appClientID", getConferenceContext().getClientId());
            List<PresenterData> data = dao.query(qb.prepare());

            return new PresenterList(data, getConferenceContext());
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }

        return null;
    }

	// Gets the distinct, non-empty presenter organizations of the event.
	public List<String> getOrganizations(QueryParams qp) {

		// These calls add to the caller's QueryParams, so a reused object keeps these conditions.
		// Ordering ignores case, giving "acme", "Beta", "city" instead of "Beta" first.
		qp.addEquals("appEventID", getConferenceContext().getEventId());
		qp.addNotEquals("presenterOrganization", "");
		qp.addSelectColumns(new String[] {"presenterOrganization"});
		qp.setRawOrderBy(String.format("%s COLLATE NOCASE", "presenterOrganization"));
		// Distinct over the single selected column yields each organization once.
		qp.setDistinct();

		List<PresenterData> presenters = queryList(qp);
		List<String> orgs = new ArrayList<String>(presenters.size());
		for (PresenterData presenterData : presenters) {
			orgs.add(presenterData.getOrg());
		}
		return orgs;
	}

	// Gets the distinct, non-empty presenter countries of the event.
	public List<String> getCountries(QueryParams qp) {

		// Same shape as getOrganizations: filtered on event id only, empty values excluded, and
		// ordered distinct without regard to case.
		qp.addNotEquals("country", "");
		qp.addSelectColumns(new String[] {"country"});
		qp.setRawOrderBy(String.format("%s COLLATE NOCASE", "country"));
		qp.addEquals("appEventID", getConferenceContext().getEventId());
		qp.setDistinct();

		List<PresenterData> presenters = queryList(qp);
		List<String> orgs = new ArrayList<String>(presenters.size());
		for (PresenterData presenterData : presenters) {
			orgs.add(presenterData.getCountry());
		}
		return orgs;
	}

	// Gets the distinct, non-empty presenter states of the event.
	public List<String> getStates(QueryParams qp) {

		qp.addNotEquals("state", "");
		qp.addSelectColumns(new String[] {"state"});
		qp.setRawOrderBy(String.format("%s COLLATE NOCASE", "state"));
		qp.addEquals("appEventID", getConferenceContext().getEventId());
		qp.setDistinct();

		List<PresenterData> presenters = queryList(qp);
		List<String> orgs = new ArrayList<String>(presenters.size());
		for (PresenterData presenterData : presenters) {
			orgs.add(presenterData.getState());
		}
		return orgs;
	}

	// Gets the distinct, non-empty presenter cities of the event.
	public List<String> getCities(QueryParams qp) {

		qp.addNotEquals("city", "");
		qp.addSelectColumns(new String[] {"city"});
		qp.setRawOrderBy(String.format("%s COLLATE NOCASE", "city"));
		qp.addEquals("appEventID", getConferenceContext().getEventId());
		qp.setDistinct();

		List<PresenterData> presenters = queryList(qp);
		List<String> orgs = new ArrayList<String>(presenters.size());
		for (PresenterData presenterData : presenters) {
			orgs.add(presenterData.getCity());
		}
		return orgs;
	}

	// Gets the distinct, non-empty presenter credentials of the event.
	public List<String> getCredentials(QueryParams qp) {

		qp.addNotEquals("presenterCredentials", "");
		qp.addSelectColumns(new String[] {"presenterCredentials"});
		// Unlike the other distinct lookups, credentials use plain addOrderBy without COLLATE
		// NOCASE, so under SQLite's default binary collation uppercase values sort before
		// lowercase ones.
		qp.addOrderBy("presenterCredentials");
		qp.addEquals("appEventID", getConferenceContext().getEventId());
		qp.setDistinct();

		List<PresenterData> presenters = queryList(qp);
		List<String> orgs = new ArrayList<String>(presenters.size());
		for (PresenterData presenterData : presenters) {
			orgs.add(presenterData.getCred());
		}
		return orgs;
	}

	@Override
	protected Dao getDao()
	{
		return dao;
	}

	@Override
	protected String getIdColumnName()
	{
		// Tells the ConferenceDao base class which column holds the id.
		return "presenterID";
	}

	/**
	 * Gets a list of presenters for a particular presentation.
	 */
	public PresenterList getPresentersForPresentation(String presentationId)
	{
		GenericRawResults<String[]> raw;
		List<String[]> results;
		try {
			// Raw join returning the presenter ids of one presentation, ordered by
			// schedulePresenterOrder cast to an integer so that "10" sorts after "9" and not after
			// "1".
			raw = 	dao.queryRaw("select presenterID from PresenterData, ScheduleData " +
				"where scheduleData.SchedulePresentationID=?"
				+ " and scheduleData.SchedulePresenterID = presenterData.PresenterID "
				+ "order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER)",
				String.valueOf(presentationId));
			results = raw.getResults();

			List<PresenterData> data = new ArrayList<PresenterData>();
			QueryParams qp = new QueryParams();
			for (String[] result : results) {
				// One QueryParams is reused, and clear() drops the previous id's conditions first.
				// Each id costs one extra query, and the list keeps the raw query's schedule
				// order.
				qp.clear();
				qp.addEquals("appEventID", getConferenceContext().getEventId());
				qp.addEquals("presenterID", result[0]);
				data.add(queryFirst(qp));
			}

			return new PresenterList(data, getConferenceContext());
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return null;
	}

	/**
	 * Gets all speakers scheduled for some presentation matching the query
	 * parameters.
	 */
	public List<PresenterData> getPresentersWithPresentations(
		QueryParams qp, 
		PresentationRepository rep, 
		HashMap<String, String> friendFilters)
	{
		
		List<PresenterData> results = queryList(qp);

		List<PresenterData> updatedPresenters = new ArrayList<PresenterData>();
		
		for (int i = 0; i < results.size(); i++) {
			
			PresenterData pd = results.get(i);
			try {
				// A presenter is kept when at least one presentation matches the friend filters. A
				// SQLException drops only that presenter, and the loop goes on.
				if (rep.searchPresentationsForPresenter(pd.getId(),null,friendFilters,"presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE").size() > 0) {
					updatedPresenters.add(pd);
				}
			} catch (SQLException e) {
			}
		}
		return updatedPresenters;
	}
}
