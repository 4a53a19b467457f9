/*
 * Reads and writes presentation rows for the current conference through an ORMLite DAO, and wraps
 * the results in PresentationList objects bound to the conference context. Most search methods
 * take a fresh query builder, pass it through applyFilters for the free-text and option filters,
 * then add their own conditions and ordering. Writes go through update, or through createOrUpdate,
 * which runs PresentationBatchSaver as one batch. getSessionGroups merges presentations that share
 * a session into built session entries, taking session details from SessionDataStore.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDao;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class PresentationRepository extends ConferenceDao<PresentationData, String>{
	/**
	 * Columns that applyFilters compares with LIKE against the wrapped free-text query.
	 */
	public static final String[] SEARCH_COLUMNS = new String[] {
	    "PresentationTitleSorting",
	    "presentationNumber",
	    "presentationKeywords",
	    "presentationRoom",
	    "authorsDisplay",
	    "courseName",
	    "sessionName",
	    "sessionType",
	    "custom1",
	    "custom2",
	    "custom2",
	    "custom3",
	    "custom3",
	    "custom4",
	    "custom5",
	    "trackName",
	    "category",
	    "multiTracks",
	    "presentationAbstractText"};
	
	/**
	 * Package-private so PresentationBatchSaver can query and write through it. It is set once, in
	 * the constructor, from the helper.
	 */
	Dao<PresentationData, String> dao = null;

	public PresentationRepository(Context context, ConferenceContext conferenceContext) {
		super(context, conferenceContext);
		dao = getHelper().obtainDao(PresentationData.class);
	}

	/**
	 * Reloads the wrapped data object's fields from its stored row. A SQLException is caught and
	 * dropped, so callers get no signal.
	 */
	public void refreshPresentation(Presentation p) {
		try {
			dao.refresh(p.getPresentationData());
		} catch (SQLException e) {
		}		
	}
	
	/**
	 * Writes the wrapped data back by its id. A failure is logged to Crashlytics and not rethrown.
	 */
	public void updatePresentation(Presentation p) {
		try {
			dao.update(p.getPresentationData());
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}	
	}

	/**
	 * The whole save runs as one DAO batch via PresentationBatchSaver. Any exception, including
	 * one raised by a single row, is logged, and the method returns normally.
	 */
	@Override
	public void createOrUpdate(Iterable<PresentationData> items) {
		try {
			dao.callBatchTasks(new PresentationBatchSaver(this, items));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	/**
	 * Looks up one presentation by id within the current event and client. Zero or several matches
	 * become a SQLException, which is logged and turned into a RuntimeException with no message,
	 * so this never returns null.
	 */
	public Presentation findPresentation(String presentationId) {
		try {
			final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
			queryBuilder
				.where().eq("presentationID", presentationId)
				.and().eq("appEventID", getConferenceContext().getEventId())
				.and().eq("appClientID", getConferenceContext().getClientId());
			final PreparedQuery<PresentationData> preparedQuery = queryBuilder.prepare();
			final List<PresentationData> search = dao.query(preparedQuery);
			
			// Throw an exception if 0, or more than 1 result is returned.
			if (search.size() == 0 || search.size() > 1) {
				throw new SQLException("Invalid number of rows returned: " + search.size() + ".  Should be one");
			} else {
				return new Presentation(search.get(0), getConferenceContext());
			}
		} catch (SQLException e) {
			Crashlytics.log("SQLException from PresentationData retrieve");
			Crashlytics.logException(e);
			throw new RuntimeException();
		}
	}

	/**
	 * Fetches every presentation whose id is in the array, limited to the current event and
	 * client, with no ordering applied. A SQLException yields null rather than an empty list.
	 */
	public PresentationList findPresentations(String[] presentationIds) {
		PresentationList results;
		try {
			final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
			queryBuilder
				.where().in("presentationID", (Object[])(presentationIds))
				.and().eq("appEventID", getConferenceContext().getEventId())
				.and().eq("appClientID", getConferenceContext().getClientId());
			final PreparedQuery<PresentationData> preparedQuery = queryBuilder.prepare();
			final List<PresentationData> search = dao.query(preparedQuery);
			
			results = new PresentationList(search, getConferenceContext());
		} catch (SQLException e) {
			Crashlytics.logException(e);
			results = null;
		}
		return results;
	}

	/**
	 * orderBy is raw SQL for the ORDER BY clause and may be null to skip ordering. options must
	 * not be null, because applyFilters reads it.
	 */
	public PresentationList searchPresentations(String orderBy, CharSequence query, HashMap<String, String> options) throws SQLException {
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		if(orderBy != null){
			queryBuilder.orderByRaw(orderBy);
		}
		applyFilters(queryBuilder, query, options);
		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
	}

	/**
	 * Builds the shared WHERE clause and returns it so callers can append more conditions with
	 * and(). It always starts with presentationID not null, so the first later and() has a left
	 * side. With a query, each search column gets a LIKE: the first is joined with and, the rest
	 * with or. Option entries become equality checks, except the two schedule code keys, which go
	 * through applyScheduleCodeFilter.
	 */
	private static Where<PresentationData, String> applyFilters(
			QueryBuilder<PresentationData, String> queryBuilder,
			CharSequence query, HashMap<String, String> options)
			throws SQLException {
		final Where<PresentationData, String> where = queryBuilder.where();
		where.isNotNull("presentationID");
		
		if (query != null) {
			// The query is wrapped in % so it matches anywhere in a column; for example, bio
			// becomes %bio%. SelectArg passes it as a bound argument rather than as SQL text.
			String queryWithWildcards = "%" + query.toString() + "%";
			boolean isFirst = true;
			for(int i = 0; i < SEARCH_COLUMNS.length; i++){
				if(isFirst){
					where.and().like(SEARCH_COLUMNS[i], new SelectArg(queryWithWildcards));
					isFirst = false;
				}else{
					where.or().like(SEARCH_COLUMNS[i], new SelectArg(queryWithWildcards));
				}
			}
			
		}
		
		// The two schedule code options are handled here and skipped in the loop below, so they
		// are not also added as plain equality checks.
		if(options.containsKey("scheduleCodeApp")){
			applyScheduleCodeFilter(where, "scheduleCodeApp", options.get("scheduleCodeApp"));
		}
		if(options.containsKey("scheduleCode2")){
			applyScheduleCodeFilter(where, "scheduleCode2", options.get("scheduleCode2"));
		}
		
		for (String column : options.keySet()) {
			if(!column.equals("scheduleCode2") && !column.equals("scheduleCodeApp")){
				where.and().eq(column, new SelectArg(options.get(column)));
			}
		}
		return where;
	}

	private static void applyScheduleCodeFilter(
			Where<PresentationData, String> where, String column, String filterString)
			throws SQLException {
		if (filterString.contains("@@@")) {
			where.and().in(column, (Object[]) filterString.split("@@@"));
		} else {
			where.and().eq(column,
					new SelectArg(filterString));
		}
	}

	/**
	 * Same as searchPresentations, but also drops rows whose presentationNumber is the empty
	 * string.
	 */
	public PresentationList searchPresentationsWithNumber(
			String orderBy, CharSequence query, HashMap<String, String> options) throws SQLException {
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		if(orderBy != null){
			queryBuilder.orderByRaw(orderBy);
		}
		
		applyFilters(queryBuilder, query, options)
			.and().ne("presentationNumber", "");
		
		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
	}

	/**
	 * Applies only the option filters, with no text query, and keeps rows whose
	 * presentationSlidesCount is neither "0" nor empty; the count is compared as a string.
	 */
	public PresentationList filterPresentationsWithSlides(HashMap<String, String> options) throws SQLException {
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		applyFilters(queryBuilder, null, options)
			.and().ne("presentationSlidesCount", "0")
			.and().ne("presentationSlidesCount", "");
		
		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
	}

	/**
	 * Finds presentations that have started or start within 15 minutes and have not yet ended:
	 * start before now plus 900 seconds, and end after now. At now = 1000, a row starting at 1800
	 * and ending at 1200 qualifies. orderBy is passed on without a null check.
	 */
	public PresentationList searchCurrentPresentations(String orderBy,
			CharSequence query, HashMap<String, String> options) throws SQLException {
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		queryBuilder.orderByRaw(orderBy);
		
		final Where<PresentationData, String> where = applyFilters(queryBuilder, query, options);
		long currentTime = System.currentTimeMillis() / 1000;
		where.and().lt("presentationTimeStartUNIX", currentTime + (15 * 60))
			.and().gt("presentationTimeEndUNIX", currentTime);
		// With a query, a further and-joined LIKE on the title is added after the conditions from
		// applyFilters.
		if (query != null) {				
			where.and().like("PresentationTitleSorting",
					new SelectArg("%" + query.toString() + "%"));
		}		

		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
	}
	
	/**
	 * Collects the presentation ids linked to the presenter from ScheduleData joined with
	 * PresenterData, with the presenter id bound through the ? placeholder. It then runs the
	 * normal filters limited to those ids and the current event, ordered by the raw orderBy.
	 */
	public PresentationList searchPresentationsForPresenter(
			String presenterId, CharSequence query, HashMap<String, String> options,
			String orderBy) throws SQLException {
		
		List<String[]> results = dao
				.queryRaw("select SchedulePresentationID from PresenterData, ScheduleData where scheduleData.SchedulePresenterID=?"
						+ " and scheduleData.SchedulePresenterID = presenterData.PresenterID "
						+ " and PresenterData.appEventID = " + getConferenceContext().getAccountDetails().getAppEventID() 
						+ " and PresenterData.appClientID = " + getConferenceContext().getAccountDetails().getAppClientID(),
						presenterId).getResults();
		
		List<String> presentationIds = new ArrayList<String>();
		// Each raw row holds only the one selected column, so index 0 is the presentation id.
		for(String[] presId : results) {
			presentationIds.add(presId[0]);
		}
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		final Where<PresentationData, String> where = applyFilters(queryBuilder, query, options);
		
		where
			.and()
			.in("presentationID", presentationIds);
		where.and().eq("appEventID", getConferenceContext().getEventId());
		queryBuilder.orderByRaw(orderBy);

		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());		
	}
	
	/**
	 * Runs the general search ordered by start time, then by title without regard to case. It then
	 * keeps, in memory, only presentations with a nonzero slide count whose slides report as
	 * downloaded; the order is kept.
	 */
	public PresentationList searchDownloadedPresentations(CharSequence query, HashMap<String, String> options) throws SQLException {

		PresentationList downloadedPresentations = searchPresentations(
				"presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE", query,
				options);
		PresentationList filteredDownloadedPresentations = new PresentationList(getConferenceContext());
		
		for(int i=0; i < downloadedPresentations.size(); i++){
			Presentation pres = downloadedPresentations.presentationAt(i);
			if(pres.getSlidesCount(false) != 0 && pres.slidesDownloaded(false)){
				filteredDownloadedPresentations.addPresentation(pres);
			}
		}
				
		return filteredDownloadedPresentations;
	}

	/**
	 * Finds the first presentation with the given harvest id in the current client and event,
	 * marks it bookmarked and saves the change. Returns null when no row matches or the query
	 * fails. If only the update fails, the presentation is still returned with the bookmark set in
	 * memory.
	 */
	public Presentation findByHarvestId(String harvestId) {
		
		Presentation nextQuickPick = null;				
		try {
			final QueryBuilder<PresentationData, String> qb = dao.queryBuilder();
			qb.where().eq("harvPresID", harvestId)
				.and().eq("appClientID", getConferenceContext().getClientId())
				.and().eq("appEventID", getConferenceContext().getEventId());
			
			PresentationData quickPick = dao.queryForFirst(qb.prepare());
			if (quickPick != null) {
				nextQuickPick = new Presentation(quickPick, getConferenceContext());
				nextQuickPick.toggleBookmark(true);
				dao.update(quickPick);
			}
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
		
		return nextQuickPick;
	}

	/**
	 * Works in two steps: first gather the presentation ids of notes whose text is neither empty
	 * nor null, then run the normal filters limited to those ids, ordered by start time and by
	 * title without regard to case. A presentation with several notes adds its id more than once,
	 * which the IN condition accepts.
	 */
	public PresentationList searchPresentationsWithNotes(CharSequence query, HashMap<String, String> options) throws SQLException {
		
		Dao<NotesData, String> notesDao = getHelper().obtainDao(NotesData.class);
		final QueryBuilder<NotesData, String> queryBuilder = notesDao.queryBuilder();
		
		queryBuilder
			.where().ne("notesText", "")
			.and().isNotNull("notesText");
		List<NotesData> notes = notesDao.query(queryBuilder.prepare());	
		List<String> noteIDs = new ArrayList<String>();
		for(NotesData note: notes){
			noteIDs.add(note.getNotesPresentationID());
		}
		
		final QueryBuilder<PresentationData, String> presentationQueryBuilder = dao.queryBuilder();
		applyFilters(presentationQueryBuilder, query, options)
			.and().in("presentationID", noteIDs);
		presentationQueryBuilder.orderByRaw("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
		
		return new PresentationList(dao.query(presentationQueryBuilder.prepare()), getConferenceContext());
	}

	/**
	 * Returns one row per distinct mix of course name and the two schedule codes, among rows with
	 * scheduleCode P in the account's client and event, sorted by course name. Only the selected
	 * columns are filled in the returned data.
	 */
	public PresentationList getCourses() throws SQLException {
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		queryBuilder.selectColumns("courseName", "scheduleCodeApp", "scheduleCode2");
		queryBuilder.distinct();
		queryBuilder.orderBy("courseName", true);
		queryBuilder.where().eq("scheduleCode", "P").and().eq("appClientID", getConferenceContext().getAccountDetails().getAppClientID())
				.and().eq("appEventID", getConferenceContext().getAccountDetails().getAppEventID());
		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
	}

	/**
	 * Returns distinct mixes of date, start time and schedule codes for rows with scheduleCode P,
	 * in start-time order. A SQLException gives an empty list instead of an exception.
	 */
	public PresentationList getSchedulePresentationDates() {
		PresentationList presentations;
		try {
			final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
			queryBuilder.selectColumns("presentationDate", "presentationTimeStartUNIX", "scheduleCode2", "scheduleCodeApp");
			queryBuilder.where().eq("scheduleCode", "P").and().eq("appClientID", getConferenceContext().getAccountDetails().getAppClientID())
					.and().eq("appEventID", getConferenceContext().getAccountDetails().getAppEventID());
			queryBuilder.orderBy("presentationTimeStartUNIX", true).distinct();
			presentations = new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
		} catch (SQLException e) {
			presentations = new PresentationList(Collections.<PresentationData>emptyList(), getConferenceContext());
		}
		
		return presentations;
	}

	/**
	 * Works like getCourses but for track names, and also drops names that are empty or a single
	 * space.
	 */
	public PresentationList getTracks() throws SQLException {
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		queryBuilder.selectColumns("trackName", "scheduleCode2", "scheduleCodeApp");
		queryBuilder.distinct();
		queryBuilder.orderBy("trackName", true);
		queryBuilder.where().eq("scheduleCode", "P").and().eq("appClientID", getConferenceContext().getAccountDetails().getAppClientID())
				.and().eq("appEventID", getConferenceContext().getAccountDetails().getAppEventID())
				.and().ne("trackName", "").and().ne("trackName", " ");
		return new PresentationList(dao.query(queryBuilder.prepare()), getConferenceContext());
	}
	
	/**
	 * Loads the filtered presentations ordered by sessionID and walks them in runs of equal
	 * session id. A run of two or more, or of one when strict sessions are enforced, becomes a
	 * single entry from buildSessionEntry. Otherwise the lone presentation stays as itself,
	 * stamped with its session's super session order and label, or -1 and @ when the session is
	 * unknown. The orderBy argument only picks the final sort.
	 */
	public PresentationList getSessionGroups(CharSequence query, String orderBy,
			ConferenceContext ctx, HashMap<String, String> options) throws SQLException {
		
		final QueryBuilder<PresentationData, String> queryBuilder = dao.queryBuilder();
		queryBuilder.orderByRaw("sessionID");
		
		applyFilters(queryBuilder, query, options);
		
		List<PresentationData> sessionList = dao.query(queryBuilder.prepare());
		
		
		List<PresentationData> newSessions = new ArrayList<PresentationData>();		
		// previousID starts empty, so the first row only opens a run. A row whose session id is
		// empty is never emitted, since a row is handled only when a later row finds previousID
		// with text.
		String previousID = "";
		int sessionCount = 1;
		PresentationData p = null;
		PresentationData previous = null;
		
		SessionDataStore sessionDataStore = new SessionDataStore(EventScribeApplication.getInstance(), getConferenceContext());
		
		// Rows are ordered by session; each run of one session becomes a single session entry
		// unless it holds only one presentation and strict sessions are not enforced.
		for (int i = 0; i < sessionList.size(); i++) {

			p = sessionList.get(i);
			// For session ids A, A, B: the second A raises the count to 2. B then emits one
			// session entry built from the last A row and resets the count to 1, and B itself is
			// handled after the loop.
			if (StringUtils.hasText(previousID)) {
				if (previousID.equals(p.getSessionID())) {
					sessionCount++;
				} else {
					if (sessionCount > 1
							|| (sessionCount == 1 && ctx.getConfigInfo()
									.enforceStrictSessions())) {
						newSessions.add(buildSessionEntry(previous, sessionDataStore));
					} else {

						Session found = findSession(previous, sessionDataStore);
						if (found != null) {
							previous.setSuperSessionOrder(found
									.getSuperSessionOrder());
							previous.setSuperSessionLabel(found
									.getSuperSessionLabel());
						} else {
							previous.setSuperSessionOrder("-1");
							previous.setSuperSessionLabel("@");
						}
						newSessions.add(previous);
					}
					// The count restarts for the new run that p opens; p becomes previous just
					// below.
					sessionCount = 1;
				}
			}
			
			previousID = p.getSessionID();
			previous = p;
		}
		
		// A run is emitted only when the next run begins, so the final run is emitted here under
		// the same rules. The p != null check also covers an empty result.
		if (StringUtils.hasText(previousID) && p != null) {
			if (sessionCount > 1
					|| (sessionCount == 1 && ctx.getConfigInfo()
							.enforceStrictSessions())) {
				newSessions.add(buildSessionEntry(previous, sessionDataStore));
			} else {

				Session found = findSession(previous, sessionDataStore);
				if (found != null) {
					previous.setSuperSessionOrder(found
							.getSuperSessionOrder());
					previous.setSuperSessionLabel(found
							.getSuperSessionLabel());
				} else {
					previous.setSuperSessionOrder("-1");
					previous.setSuperSessionLabel("@");
				}
				newSessions.add(previous);
			}			
		}
	
		final PresentationList search;
		// With super sessions, the list is sorted by SuperSessionComparator and orderBy is
		// ignored. Otherwise "1" sorts by presentation number, and any other value, null included,
		// sorts by end time.
		if(ctx.getConfigInfo().hasSuperSessions()) {
			Collections.sort(newSessions, new SuperSessionComparator());
			search = new PresentationList(newSessions, ctx);
		} else {
			search =  new PresentationList(newSessions, ctx);
			if ("1".equals(orderBy)) {
				Collections.sort(search, new PresentationNumberComparator());
			} else {
				Collections.sort(search, new PresentationEndTimeComparator()); // order is by time
			}
		}
		return search;
	}

	/**
	 * Builds a new data object, not stored here, that stands for a whole session, taking its
	 * title, date, times and schedule codes from one member p. A session number of "0" is left
	 * unset. The super session label and order, and the session's start and end times, come from
	 * the stored session when one is found; otherwise they are @, -1 and "0".
	 */
	private static PresentationData buildSessionEntry(PresentationData p, SessionDataStore sessionDataStore) {
		PresentationData sessionPres = new PresentationData();
		sessionPres.setTitle(p.getSessionName());
		
		sessionPres.setSessionID(p.getSessionID());
		sessionPres.setSessionName(p.getSessionName());

		sessionPres.setStart(p.getSessionStart());
		sessionPres.setDate(p.getDate());
		sessionPres.setStartUNIX(p.getSessionStartUnix());
		if (!"0".equals(p.getSessionNumber())) {
			sessionPres.setNumber(p.getSessionNumber());
		}
		
		sessionPres.setEnd(p.getSessionEnd());
		sessionPres.setEndUNIX(p.getSessionEndUnix());
		
		sessionPres.setScheduleCodeApp(p.getScheduleCodeApp());
		sessionPres.setScheduleCode(p.getScheduleCode());
		sessionPres.setScheduleCode2(p.getScheduleCode2());
		
		Session found = findSession(p, sessionDataStore);
		if (found != null) {
			sessionPres.setSuperSessionLabel(found.getSuperSessionLabel());
			sessionPres.setSuperSessionOrder(found.getSuperSessionOrder());
			
			sessionPres.setSessionStartUnix(found.getSessionTimeStartUnixTime());
			sessionPres.setSessionEndUnix(found.getSessionEndUnix());
		} else {
			sessionPres.setSuperSessionLabel("@");
			sessionPres.setSuperSessionOrder("-1");
			sessionPres.setSessionStartUnix("0");
			sessionPres.setSessionEndUnix("0");
		}
		sessionPres.setTitleSorting(p.getSessionName());
		return sessionPres;
	}

	/**
	 * Looks up the stored session by the presentation's session id; callers treat null as an
	 * unknown session.
	 */
	private static Session findSession(PresentationData data, SessionDataStore sessionDataStore) {
		return sessionDataStore.findSession(data.getSessionID());
	}

	/**
	 * Supplies this repository's DAO to the ConferenceDao superclass.
	 */
	@Override
	protected Dao getDao() {
		return dao;
	}

	/**
	 * Names the id column that the ConferenceDao superclass uses for this table.
	 */
	@Override
	protected String getIdColumnName() {
		return "presentationID";
	}
	
	public List<String> getDistinctColumnValues(String columnName, boolean ctrlItem) {
		final String query = String.format(
				"select distinct %s from PresentationData where appEventID = %s and %s is not null order by %s",
				columnName,
				getConferenceContext().getEventId(),
				columnName, columnName);
		
		List<String> results;
		try {
			List<String[]> rawResults = dao.queryRaw(query).getResults();
			results = new ArrayList<String>(rawResults.size());
			for (String[] strings : rawResults) {
				if (ctrlItem) {
					final String[] parts = strings[0].split("@@@");
					for(int i = 0; i < parts.length; i++){
						if(!results.contains(parts[i])){	
							results.add(parts[i]);
						}
					}
				} else {
					results.add(strings[0]);
				}
			}
			Collections.sort(results);
		} catch (SQLException e) {
			results = Collections.emptyList();
		}

		return results;
	}	
}
