/*
 * SAX handler that turns the schedule feed into ScheduleData, CourseData, SessionData and
 * TrackData records and saves them. A start tag named scheduleData, courseData, sessionData or
 * trackData opens a fresh record stamped with the event and client id, and its flag routes the
 * child elements that follow. Each child's text is Base64-decoded into the matching field, and the
 * record joins its list when its tag closes. When an eventInformation or presenterInformation tag
 * closes, all four lists are written to the database. The buffer, settings and context are
 * inherited.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.courses.CourseDao;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.tracks.TrackDataStore;
import com.velnevio.mydefaultpname.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the schedule XML into schedule, course, session and track records.
 */

public final class ScheduleXmlParser extends DatabaseXmlHandler	 {

	/**
	 * Normally only one flag is set inside a record. endElement tests them in schedule, course,
	 * session, track order, and the flag decides which record a child element such as c is written
	 * to.
	 */
	private boolean inSchedule = false;
    private boolean inCourse = false;
    private boolean inSession = false;
    private boolean inTrack = false;

    /**
     * Created fresh in startDocument. They are not emptied after a save, so every container close
     * writes all records collected so far in this parse.
     */
    private List<ScheduleData> schedules = null;
    private List<SessionData> sessions = null;
    private List<CourseData> courses = null;
    private List<TrackData> tracks = null;

    /**
     * Replaced with a new object at each record's start tag, so a record already added to its list
     * is not changed by later elements.
     */
    private ScheduleData schedule = new ScheduleData();
    private CourseData course = new CourseData();
    private SessionData session = new SessionData();
    private TrackData track = new TrackData();
    /**
     * Called once at the start of each parse.
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        ReportingLogger.logTimestampedEvent("Schedule parser start document");

        // The buffer and all four lists start empty for each parse.
        buffer = new StringBuffer();
        courses = new ArrayList<CourseData>();
        schedules = new ArrayList<ScheduleData>();
        sessions = new ArrayList<SessionData>();
        tracks = new ArrayList<TrackData>();
    }

    /**
     * Called at the start of each element; opens a new record for record elements.
     */
    @Override
    public void startElement(String uri, String localName, String rawName,
                             Attributes attributes) throws SAXException {
        // Container tags open no record; their end tag triggers the save instead.
        if (isContainerElement(localName)) {
            return;
        }

        // Each record tag starts a fresh object carrying the event and client id from settings,
        // before any of its child elements are read.
        if (localName.equals("scheduleData")) {
            inSchedule = true;
            schedule = new ScheduleData();
            schedule.setAppEventID(settings.getEventId());
            schedule.setAppClientID(settings.getClientId());
            return;
        } else if (localName.equals("courseData")) {
        	inCourse = true;
        	course = new CourseData();
            course.setAppEventID(settings.getEventId());
            course.setAppClientID(settings.getClientId());
            return;
        } else if (localName.equals("sessionData")) {
        	inSession = true;
        	session = new SessionData();
            session.setAppEventID(settings.getEventId());
            session.setAppClientID(settings.getClientId());
            return;
        } else if (localName.equals("trackData")) {
        	inTrack = true;
        	track = new TrackData();
            track.setAppEventID(settings.getEventId());
            track.setAppClientID(settings.getClientId());
        }
    }

    /**
     * Called at the end of each element; saves the collected records when a container element closes.
     */
    @Override
    public void endElement(String uri, String localName, String rawName)
            throws SAXException {
        try {
            // The text is taken and the buffer emptied before any branch, so the next element's
            // text starts from an empty buffer.
            String dataElement = buffer.toString();
            buffer.setLength(0);

            if (isContainerElement(localName)) {
                // The saves run in this order: sessions, courses, schedules, then tracks. The
                // schedule save also starts ScheduleUpdaterService through ScheduleSaveTask.
                SessionDataStore sessionDataStore =
                        new SessionDataStore(context, settings);
                sessionDataStore.createOrUpdate(sessions);

                CourseDao courseDao = new CourseDao(context);
                courseDao.createOrUpdate(courses);
                
                ScheduleDao scheduleDao = new ScheduleDao(context);
                // ScheduleDao catches and logs its own failures, so a schedule save error does not
                // reach the catch below.
                scheduleDao.createOrUpdate(schedules);

                TrackDataStore trackDataStore =
                        new TrackDataStore(context);
                trackDataStore.createOrUpdate(tracks);
            }  else if (localName.equals("scheduleData")) {
            	inSchedule = false;
                schedules.add(schedule);
            } else if (localName.equals("courseData")) {
            	inCourse = false;
                courses.add(course);
            } else if (localName.equals("sessionData")) {
            	inSession = false;
                sessions.add(session);
            } else if (localName.equals("trackData")) {
            	inTrack = false;
                tracks.add(track);
            } else if (inSchedule) {
            	if (localName.equals("id")) {
                    // Every value arrives Base64-encoded and is decoded before it is stored.
                    schedule.setId(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("ct")) {
                    schedule.setCt(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pID")) {
                    schedule.setPID(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("sID")) {
                    schedule.setSID(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("r")) {
                    schedule.setR(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("o")) {
                    schedule.setO(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("c")) {
                    schedule.setC(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("c2")) {
                    schedule.setC2(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pscus")) {
                	schedule.setPscus(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("psct")) {
                	schedule.setPsct(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("p2x")) {
                	schedule.setP2x(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pams")) {
                	schedule.setPams(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("ppdf")) {
                	schedule.setPpdf(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pct")) {
                	schedule.setPct(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("psc")) {
                	schedule.setPsc(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pscusu")) {
                	schedule.setPscusu(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("p2xu")) {
                	schedule.setP2xu(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pamsu")) {
                	schedule.setPamsu(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("pscu")) {
                	schedule.setPscu(AppHelper.decodeBase64(dataElement));
                } else if(localName.equals("ssLabel")) {
                    schedule.setSsLabel(AppHelper.decodeBase64(dataElement));
                } else if(localName.equals("ssOrder")) {
                    schedule.setSsOrder(AppHelper.decodeBase64(dataElement));
                }else if(localName.equals("aToken")) {
                    schedule.setPdfToken(AppHelper.decodeBase64(dataElement));
                }else if(localName.equals("aURL")) {
                    schedule.setPdfUrl(AppHelper.decodeBase64(dataElement));
                }else {
                    // Names not listed here go to reportAndSet with their raw, undecoded text.
                    reportAndSet(schedule, localName, dataElement);
                }
            } else if (inCourse) {
                if (localName.equals("c")) {
                    course.setC(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("cT")) {
                    course.setCT(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("cN")) {
                    course.setCN(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("cD")) {
                    course.setCD(AppHelper.decodeBase64(dataElement));
                } else {
                    reportAndSet(course, localName, dataElement);
                }
            } else if (inSession) {
                if (localName.equals("id")) {
                    session.setId(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("changeToken")) {
                    session.setChangeToken(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("number")) {
                    session.setNumber(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("name")) {
                    session.setName(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("timeStart")) {
                	session.setTimeStart(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("timeEnd")) {
                	session.setTimeEnd(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("timeStartUT")) {
                	session.setTimeStartUT(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("timeEndUT")) {
                	session.setTimeEndUT(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("ssLabel")) {
                    session.setSsLabel(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("ssOrder")) {
                    session.setSsOrder(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("date")) {
                    session.setDate(AppHelper.decodeBase64(dataElement));
                } else {
                    reportAndSet(session, localName, dataElement);
                }
            } else if (inTrack) {
                // Track elements use short names: t is the track id and tT its change token.
                if (localName.equals("t")) {
                    track.setId(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("tT")) {
                    track.setChangeToken(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("tN")) {
                    track.setTrackNumber(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("tNa")) {
                    track.setTrackName(AppHelper.decodeBase64(dataElement));
                } else if (localName.equals("tD")) {
                    track.setTrackDescription(AppHelper.decodeBase64(dataElement));
                } else {
                    reportAndSet(track, localName, dataElement);
                }
            }
        } catch (Exception e) {
            // A failure on one element is logged and printed but not rethrown, so parsing goes on
            // and the field it was setting keeps its earlier value.
            ReportingLogger.logTimestampedEvent("Exception while parsing schedule data: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    /**
     * ScheduleSyncTask builds this with the application instance and its conference context.
     */
    public ScheduleXmlParser(Context context,
            ConferenceContext conferenceContext) {
        super(context, conferenceContext);
    }
    
    /**
     * Exact, case-sensitive match on the two section names; when either one closes, everything
     * collected so far is saved.
     */
    private static boolean isContainerElement(String value) {
    	return value.equals("eventInformation") || value.equals("presenterInformation");
    }

}
