package com.velnevio.mydefaultpname.reporting;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.coords.CoordsDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.slides.NotesDataRepository;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportingCounter {

	private final int firstType = 1;
	private final int secondType = 2;
	
	private AccountDetails accountDetails = null;
	private DatabaseHelper downloadStatus = null;
	
	public ReportingCounter(AccountDetails details, DatabaseHelper d) {
		accountDetails = details;
		downloadStatus = d;
	}
	
	/**
	 * Gets the device type
	 * @return the device type
	 */
	public static int getDeviceType() {
		// Returns 1 when the device reports no phone radio, and 2 otherwise.
		int response = 0;
		TelephonyManager tm = (TelephonyManager) EventScribeApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE); 
	    if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
	    	response = 1;
	    } else {
	    	response = 2;
	    }
	    return response;
	}
	
	/**
	 * Counts how many slides that the user has taken notes on
	 * @return number of slides with notes
	 */
	public final int countSlides() {
		final QueryParams notesDataQueryParams = new QueryParams();
		notesDataQueryParams.addEquals("appEventID", accountDetails.getAppEventID());
		notesDataQueryParams.addNotEquals("notesText", "");

		return new NotesDataRepository(EventScribeApplication.getInstance()).queryList(notesDataQueryParams).size();
	}
	
	/**
	 * Counts distinct notesData_id values among the event's coordinate rows.
	 */
	public final int countNotes() {
		final QueryParams querySession = new QueryParams();
		querySession.addEquals("appEventID", accountDetails.getAppEventID());
        querySession.addSelectColumns(new String[]{"notesData_id"});
		querySession.setDistinct();
        return new CoordsDao(EventScribeApplication.getInstance()).queryList(querySession).size();
	}
		
	/**
	 * Counts the recorded slide views
	 * @return number of slide views
	 */
	public final int countSlideViews() {
		return countReportsOfType(ReportingData.SLIDE_VIEWS_DATA_TYPE);
	}

	public final int countPresentationViews() {
		return countReportsOfType(ReportingData.PRESENTATION_VIEWS_DATA_TYPE);
	}
	
	/**
	 * Counts the slide images of the event's presentations that are cached on disk
	 * @return number of downloaded slides, or -1 on failure
	 */
	public final int countDownloadedSlides() {
		// Each presentation is counted twice, once for the false variant and once for the true
		// variant. Each variant counts slides 1 through getSlidesCount inclusive whose cached file
		// exists. Any exception, for example while loading presentations, turns the whole result
		// into -1.
		int response = 0;
		try {
			final List<Presentation> pres = new PresentationRepository(EventScribeApplication.getInstance(),
					ConferenceContext.create(accountDetails.getAppEventID())).searchPresentations(null, null, eventQueryParams());
			for (Presentation presentation : pres) {
				for (int idx = 1; idx <= presentation.getSlidesCount(false); idx++) {
					File f = ImageCache.getCachedFile(presentation.getFilenameURL(String.valueOf(idx), false));
					if (f != null && f.exists()) { response++; }
				}
				for (int idx = 1; idx <= presentation.getSlidesCount(true); idx++) {
					File f = ImageCache.getCachedFile(presentation.getFilenameURL(String.valueOf(idx), true));
					if (f != null && f.exists()) { response++; }
				}
			}
		} catch (Exception e) {
			response = -1;
		}


		return response;
	}
	
	/**
	 * Sums the recorded active time for the event
	 * @return Seconds
	 */
	public final long getActiveSeconds() {
		TimeSaverDao dao = new TimeSaverDao(EventScribeApplication.getInstance());
		final QueryParams activeSessionsQueryParams = new QueryParams();
        activeSessionsQueryParams.addEquals("appEventID", accountDetails.getAppEventID());

        List<TimeSaver> timeSaverList = dao.queryList(activeSessionsQueryParams);
        // Elapsed times are summed before dividing, so remainders carry across entries. For
        // example, 600 + 700 gives 1 second, where dividing each entry first would give 0.
        long totalSeconds = 0;
        for (TimeSaver timeSaver : timeSaverList) {
            totalSeconds += timeSaver.getElapsedTime();
        }
		// Integer division truncates, so 4999 gives 4.
		return totalSeconds / 1000;
	}
	
	/***************POSTERS***************/
	
	/**
	 * Counts the recorded exhibitor views
	 * @return Exhibitor Views
	 */
	public final int countExhibitorViews() {
		return countReportsOfType(ReportingData.EXHIBITOR_VIEWS_DATA_TYPE);
	}
	
	/**
	 * Gets the number of posters downloaded
	 * @return the number of downloaded posters
	 */
	public final int countDownloadedPosters() {
		int downloadedPosters = 0;
		List<PosterData> allPosters = new PosterDataStore(EventScribeApplication.getInstance()).queryPosters(eventQueryParams());
		for (PosterData presentation : allPosters) {
			if (presentation.posterDownloaded(accountDetails,"")) {
				downloadedPosters += 1;
			}
		}
		return downloadedPosters;
	}
	/**
	 * Gets the number of posters bookmarked
	 * @return the number of posters bookmarked
	 */
	public final int countBookmarkedPosters() {
		PosterDataStore pds = new PosterDataStore(EventScribeApplication.getInstance());
		Map<String, String> params = eventQueryParams();
		params.put("bookmarked", "1");
		return pds.queryPosters(params).size();
	}
	
	/**
	 * Gets the number of poster notes
	 * @return the number of poster notes
	 */
	public final int countPosters() {
		PosterDataStore pds = new PosterDataStore(EventScribeApplication.getInstance());
		List<PosterData> posters = pds.queryBookmarkedPosters(eventQueryParams());
		return posters.size();
	}
	
	/**
	 * Gets the number of poster views
	 * @return the number of poster views
	 */
	public final int countPosterViews() {
		return countReportsOfType(ReportingData.POSTER_VIEWS_DATA_TYPE);
	}


    public final int countMainScreenAdClicks() {
        return countReportsOfType(ReportingData.MAIN_SCREEN_AD_CLICKS_TYPE);
    }

    /**
     * DefaultReportingSaver keeps one row per item for non-log types, so this counts distinct
     * items of the type. It does not sum their extraData counts.
     */
    private int countReportsOfType(final String type) {
        final ReportingDao reportingDao = new ReportingDao(EventScribeApplication.getInstance());
        Map<String, String> queryParams = eventQueryParams();
        queryParams.put("dataType", type);
        List<ReportingData> reportingData = reportingDao.queryByParams(queryParams);
        return reportingData.size();
    }

    /**
     * Returns a new map on every call, so callers can add their own keys without affecting other
     * queries.
     */
    private HashMap<String, String> eventQueryParams() {
		HashMap<String, String> eventQueryParams = new HashMap<String, String>();
        eventQueryParams.put("appEventID", accountDetails.getAppEventID());
		return eventQueryParams;
	}
	
}
