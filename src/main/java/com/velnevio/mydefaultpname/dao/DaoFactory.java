/*
 * Turns a DataType into a newly built BaseDao subclass for that kind of record, so callers need
 * not know which class serves which type. Every call makes a fresh instance and hands it the
 * application instance as its Context. Only PRESENTATION, PRESENTER and SESSION also receive the
 * ConferenceContext, so ctx is ignored for every other type. A type with no case raises
 * IllegalArgumentException.
 */
package com.velnevio.mydefaultpname.dao;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.attendees.AttendeeRepository;
import com.velnevio.mydefaultpname.bitly.BitlyDataManager;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleDao;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDao;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerManager;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.coords.CoordsDao;
import com.velnevio.mydefaultpname.courses.CourseDao;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.maps.MapDataCache;
import com.velnevio.mydefaultpname.messages.MessageDao;
import com.velnevio.mydefaultpname.news.NewsDao;
import com.velnevio.mydefaultpname.pages.PageDao;
import com.velnevio.mydefaultpname.photos.PhotoDao;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.slides.NotesDataRepository;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.reporting.TimeSaverDao;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.surveys.SurveyDataCache;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDataCache;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseDao;
import com.velnevio.mydefaultpname.tasks.TaskManager;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.tracks.TrackDataStore;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.whoswho.WhoDataManager;

public final class DaoFactory {

	/**
	 * Returns the raw BaseDao type, so callers cast the result or use its methods without generic
	 * type checks.
	 */
	public static BaseDao create(final DataType type, final ConferenceContext ctx) {
		BaseDao dao;
		// Each dao gets this application instance as its Context, whichever caller asks for it.
		EventScribeApplication app = EventScribeApplication.getInstance();
		// A null type throws NullPointerException at the switch itself, before the default branch
		// can run.
		switch (type) {
			case ACCOUNT_DETAILS:
				dao = new AccountDetailsDao(app);
				break;
			case ACHIEVEMENT:
				dao = new AchievementDao(app);
				break;
			case APP_USER:
				dao = new AppUserDao(app);
				break;
			case ATTENDEE:
				dao = new AttendeeRepository(app);
				break;
			case BITLY:
				dao = new BitlyDataManager(app);
				break;
			case BOOTH:
				dao = new BoothDataDao(app);
				break;
			case BOOTH_SPEAKER:
				dao = new BoothSpeakerManager(app);
				break;
			case CONFIG:
				dao = new ConfigInfoDao(app);
				break;
			case COORDS:
				dao = new CoordsDao(app);
				break;
			case COURSE:
				dao = new CourseDao(app);
				break;
			case EXHIBITOR_NOTES:
				dao = new ExhibitorNotesDao(app);
				break;
			case EXPO_SCHEDULE:
				dao = new ExpoScheduleDao(app);
				break;
			case MAP:
				dao = new MapDataCache(app);
				break;
			case MESSAGE:
				dao = new MessageDao(app);
				break;
			case NEWS:
				dao = new NewsDao(app);
				break;
			// The case label and the class name differ here: SLIDE is served by
			// NotesDataRepository.
			case SLIDE:
				dao = new NotesDataRepository(app);
				break;
			case PAGE:
				dao = new PageDao(app);
				break;
			case PHOTO:
				dao = new PhotoDao(app);
				break;
			case POSTER:
				dao = new PosterDataStore(app);
				break;
			case PRESENTATION:
				// This is one of the three constructors that take ctx, so a null ctx matters only
				// for PRESENTATION, PRESENTER and SESSION.
				dao = new PresentationRepository(app, ctx);
				break;
			case PRESENTER:
				dao = new PresenterDao(app, ctx);
				break;
			case QUESTION:
				dao = new QuestionDataCache(app);
				break;
			case QUESTION_RESPONSE:
				dao = new QuestionResponseDao(app);
				break;
			case REPORTING:
				dao = new ReportingDao(app);
				break;
			case SCHEDULE:
				dao = new ScheduleDao(app);
				break;
			case SESSION:
				dao = new SessionDataStore(app, ctx);
				break;
			case SPONSOR:
				dao = new SponsorDao(app);
				break;
			case SURVEY:
				dao = new SurveyDataCache(app);
				break;
			case TASK:
				dao = new TaskManager(app);
				break;
			case TIME_SAVER:
				dao = new TimeSaverDao(app);
				break;
			case TRACK:
				dao = new TrackDataStore(app);
				break;
			case HOME_SCREEN_GRID:
				dao = new HomeScreenGridDao(app);
				break;
			case HOME_SCREEN_WIDGET:
				dao = new HomeScreenWidgetDao(app);
				break;
			case TEAM_MEMBER:
				dao = new TeamMemberDao(app);
				break;
			case WHOS_WHO:
				dao = new WhoDataManager(app);
				break;
			// Catches any DataType constant not listed above.
			default:
				throw new IllegalArgumentException("Illegal Dao Type: " + type);
		}
		// dao is assigned on every path that reaches here, because the default branch throws.
		return dao;
	}

}
