/*
 * Parses an event-info XML feed into one ConfigInfo record plus lists of PageData, MapData and
 * ExpoScheduleData objects, then replaces the stored rows for the current client and event.
 * startElement opens a fresh page, map or expo schedule object and raises its flag. endElement
 * takes the buffered text, Base64-decodes it, and routes it by tag name and by which flag is up,
 * either into the open object or into the shared ConfigInfo. Finished objects wait in lists until
 * the closing eventInfo tag; there old rows are deleted, the new ones are stamped with the client
 * and event ids and inserted, and the intro audio service may be started. startDocument must run
 * first so that the Daos exist.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A customized handler for parsing the event info data. The handler needs to
 * delete and then add some objects, so the parser needs to hold onto
 * objects during the parsing process as it needs to do a few more operations
 * after the parser has parsed all the data.
 */
public final class EventInfoSaxHandler extends DatabaseXmlHandler {
	/**
	 * True between a page start tag and its end tag. While it is set, leaf tags such as label,
	 * type and info go to currentPage instead of configInfo.
	 */
	private boolean pageFlag = false;
	/**
	 * True between a map start tag and its end tag. While it is set, url and label go to
	 * currentMap; it is tested after pageFlag, so if both were up the page would win.
	 */
	private boolean mapFlag = false;
	/**
	 * Receives child values while pageFlag is set. It is replaced by a new instance at each page
	 * start tag, so the object already added to pages is never written to again.
	 */
	private PageData currentPage = new PageData();
	/**
	 * Receives child values while mapFlag is set. It is replaced at each map start tag and
	 * appended to maps at the matching end tag.
	 */
	private MapData currentMap = new MapData();
	/**
	 * The single config record for the whole document. Every top-level leaf tag sets one of its
	 * fields, a repeated tag overwrites the earlier value, and the record is inserted only when
	 * eventInfo closes.
	 */
	private ConfigInfo configInfo = new ConfigInfo();
	/**
	 * Receives day, date, start, end and colour values while expoFlag is set. It is replaced at
	 * each expoSchedule start tag.
	 */
	private ExpoScheduleData currentExpoSchedule = new ExpoScheduleData();
	/**
	 * True between an expoSchedule start tag and its end tag. It is tested only after the page and
	 * map flags and after the top-level label check.
	 */
	private boolean expoFlag = false;
	
	/**
	 * Finished pages in document order. They are held in memory and written only when the root
	 * closes, so the old rows stay in place until the whole feed has been read. Nothing in this
	 * class clears the list.
	 */
	private List<PageData> pages = new ArrayList<PageData>();
	/**
	 * Finished maps, handled like pages: collected at each map end tag and inserted after the old
	 * map rows for this client and event are deleted.
	 */
	private List<MapData> maps = new ArrayList<MapData>();
	/**
	 * Finished expo schedules. They are inserted last, after their own delete step, at the close
	 * of eventInfo.
	 */
	private List<ExpoScheduleData> expoSchedules = new ArrayList<ExpoScheduleData>();
	
	/**
	 * The Daos stay null until startDocument fills them. The eventInfo branch of endElement uses
	 * all four, so it relies on SAX calling startDocument before any end tag.
	 */
	private Dao<PageData, Integer> pageDao = null;
	private Dao<MapData, Integer> mapDao = null;
	private Dao<ConfigInfo, Integer> configDao = null;
	private Dao<ExpoScheduleData, Integer> expoScheduleDao = null;
		
	/**
	 * Constructs the event info handler.
	 * @param context - the context to start the intro audio service with
	 * @param settings - the settings to use to build the new database entries with
	 */
	public EventInfoSaxHandler(Context context, ConferenceContext settings) {
		// All working state comes from the superclass. The context, settings, database and buffer
		// used in this class are inherited fields and are not declared here.
		super(context, settings);
	}
	
	/**
	 * Creates the Daos that will be used to store the event info data.
	 */
	@Override
	public void startDocument() throws SAXException {
		// The superclass setup runs first, before any Dao is requested from the inherited
		// database.
		super.startDocument();
		// One Dao for each stored type, each keyed by an Integer id. The config Dao is obtained
		// here as well even though only one ConfigInfo row is written per parse.
		pageDao = database.obtainDao(PageData.class);
		mapDao = database.obtainDao(MapData.class);
		configDao = database.obtainDao(ConfigInfo.class);
		expoScheduleDao = database.obtainDao(ExpoScheduleData.class);
	}
	
	/**
	 * endDocument adds no work of its own. All database writes have already happened when the
	 * eventInfo end tag was handled, which precedes this call.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		
	}
	
	/**
	 * Gets the elements from the server. If the element is a page, map or
	 * expo schedule, a new object is created and its boolean flag is set.
	 */
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		// Tags are matched on localName, without any namespace prefix. The root and every tag not
		// listed here do nothing at start; their text is handled only in endElement.
		if (localName.equals("eventInfo")) {
			// Nothing to do if this is the first tag
		} else if (localName.equals("page")) {
			// The flag and the fresh object are set together. From here until the page end tag,
			// the page branch of endElement fills this object.
			pageFlag = true;
			currentPage = new PageData();
		} else if (localName.equals("map")) {
			mapFlag = true;
			// A new MapData for each map element keeps separate maps from sharing one instance in
			// the maps list.
			currentMap = new MapData();
		} else if (localName.equals("expoSchedule")) {
			expoFlag = true;
			// A new ExpoScheduleData for each expoSchedule element, for the same reason as pages
			// and maps.
			currentExpoSchedule = new ExpoScheduleData();
		}
	}
	
	/**
	 * After getting all the elements in the xml file the handler will add the
	 * given data to the database.
	 */
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// The whole method runs inside one try block. Any failure, such as an ORMLite SQL error
		// during the final writes, reaches the parser as a SAXException and stops the parse.
		try {
		// This is the text gathered since the last end tag. Because it is read and cleared at
		// every end tag, the end tag of a container sees only the text after its last child
		// closed.
		final String value = buffer.toString();
		// Clear the buffer for the next pass through
		buffer.setLength(0);
		// Write the stuff.

		if (localName.equals("eventInfo")) {
			// Old config, page and map rows are removed only for the current client id and event
			// id, so rows of other events stay. Example: with client 7 and event 12, only rows
			// whose appClientID is 7 and appEventID is 12 are deleted.
			final DeleteBuilder<ConfigInfo, Integer> configDeleteBuilder = configDao.deleteBuilder();
			configDeleteBuilder.where().eq("appClientID", settings.getClientId()).and().eq("appEventID", settings.getEventId());
			configDao.delete(configDeleteBuilder.prepare());
			final DeleteBuilder<PageData, Integer> pageDeleteBuilder = pageDao.deleteBuilder();
			pageDeleteBuilder.where().eq("appClientID", settings.getClientId()).and().eq("appEventID", settings.getEventId());
			pageDao.delete(pageDeleteBuilder.prepare());
			final DeleteBuilder<MapData, Integer> mapDeleteBuilder = mapDao.deleteBuilder();
			mapDeleteBuilder.where().eq("appClientID", settings.getClientId()).and().eq("appEventID", settings.getEventId());
			mapDao.delete(mapDeleteBuilder.prepare());
			// The ids are stamped on configInfo just before insert; no branch of this method sets
			// them from the feed. The create therefore adds one fresh config row each time a
			// document's root closes.
			configInfo.setAppClientID(settings.getClientId());
			configInfo.setAppEventID(settings.getEventId());
			configDao.create(configInfo);
			
			// The service is started only when audioIntro holds text. If the tag is absent or
			// empty, nothing is started. The decoded audioIntro value is what travels in the
			// intent extra.
			if (StringUtils.hasText(configInfo.getAudioIntro())) {
				Intent audioService = new Intent(context, IntroAudioService.class);
				audioService.putExtra(IntroAudioService.EXTRA_AUDIO_INTRO, configInfo.getAudioIntro());
				context.startService(audioService);
			}
			
			// Each page is stamped with the ids and inserted one at a time. With two page elements
			// in the feed, two rows are created, after the old page rows for this client and event
			// were deleted above.
			for (PageData p : pages) {
				p.setAppEventID(settings.getEventId());
				p.setAppClientID(settings.getClientId());
				pageDao.create(p);
			}
			// Maps are stamped and inserted in the same way as pages, in the order their end tags
			// were read.
			for (MapData m : maps) {
				m.setAppEventID(settings.getEventId());
				m.setAppClientID(settings.getClientId());
				mapDao.create(m);
			}
			
			// Expo schedules are deleted and re-created after the pages and maps are written, and
			// after the audio service may have been started. The filter on client and event id
			// matches the one used above.
			final DeleteBuilder<ExpoScheduleData, Integer> expoDeleteBuilder = expoScheduleDao.deleteBuilder();
			expoDeleteBuilder.where().eq("appClientID", settings.getClientId()).and().eq("appEventID", settings.getEventId());
			expoScheduleDao.delete(expoDeleteBuilder.prepare());
			for (ExpoScheduleData expoSchedule : expoSchedules) {
				expoSchedule.setAppEventID(settings.getEventId());
				expoSchedule.setAppClientID(settings.getClientId());
				expoScheduleDao.create(expoSchedule);
			}
		} else if (localName.equals("pages")) {
			// Nothing to do if this is the second tag
		} else if (localName.equals("page")) {
			// Clearing the flag sends later leaf tags back to configInfo. The finished page joins
			// the list here and is written only when eventInfo closes.
			pageFlag = false;
			pages.add(currentPage);
		} else if (localName.equals("map")) {
			// The same close-out as for pages: the flag drops and the map joins the list.
			mapFlag = false;
			maps.add(currentMap);
		} else if (localName.equals("expoSchedule")) {
			// The same close-out for an expo schedule.
			expoFlag = false;
			expoSchedules.add(currentExpoSchedule);
		} else {
			// Every other tag is treated as a leaf. Its text is Base64-decoded once, up front,
			// even for tags that then ignore it, such as maps.
			final String decodedValue = AppHelper.decodeBase64(value);
			// A label that is outside any page or map becomes the config's labelMap. This test
			// runs before the expoFlag branch, so the expo branch never receives a label tag.
			if (localName.equals("label") && !mapFlag && !pageFlag) {
				configInfo.setLabelMap(decodedValue);
			} else if (localName.equals("maps")) {
				// Nothing to do for this tag
			} else if (pageFlag) {
				// Inside a page, only label, type and info are decoded here. Any other child goes
				// to the inherited reportAndSet.
				if (localName.equals("label")) {
					currentPage.setLabel(decodedValue);
				} else if (localName.equals("type")) {
					currentPage.setType(decodedValue);
				} else if (localName.equals("info")) {
					currentPage.setInfo(decodedValue);
				} else {
					// reportAndSet receives the raw, undecoded text, not decodedValue, along with
					// the tag name and the target object.
					reportAndSet(currentPage, localName, value);
				}
			} else if (mapFlag) {
				// Inside a map, only url and label are decoded here; other children go to
				// reportAndSet with the raw text.
				if (localName.equals("url")) {
					currentMap.setUrl(decodedValue);
				} else if (localName.equals("label")) {
					currentMap.setLabel(decodedValue);
				} else {
					reportAndSet(currentMap, localName, value);
				}
			} else if (expoFlag) {
				// Inside an expo schedule, the day, date, start, end and three colour tags are
				// decoded here; every other child goes to reportAndSet with the raw text.
				if (localName.equals("day")) {
					currentExpoSchedule.setDay(decodedValue);
				} else if (localName.equals("date")) {
					currentExpoSchedule.setDate(decodedValue);
				} else if (localName.equals("start")) {
					currentExpoSchedule.setStart(decodedValue);
				} else if (localName.equals("end")) {
					currentExpoSchedule.setEnd(decodedValue);
				} else if (localName.equals("dateColor")) {
					currentExpoSchedule.setDateColor(decodedValue);
				} else if (localName.equals("timeLine1Color")) {
					currentExpoSchedule.setTimeline1Color(decodedValue);
				} else if (localName.equals("timeLine2Color")) {
					currentExpoSchedule.setTimeline2Color(decodedValue);
				} else {
					reportAndSet(currentExpoSchedule, localName, value);
				}
			} else if (localName.equals("updateToken")) {
				// With no flag up, each known tag sets one ConfigInfo field. Tag names are
				// compared case-sensitively, so the feed must match each spelling exactly, and a
				// tag that is read twice keeps its last value.
				configInfo.setUpdateToken(decodedValue);
			} else if (localName.equals("appId")) {
				configInfo.setAppId(decodedValue);
			} else if (localName.equals("posterEventId")) {
				configInfo.setPosterEventId(decodedValue);
			} else if (localName.equals("posterClientId")) {
				configInfo.setPosterClientId(decodedValue);
			} else if (localName.equals("hasPosters")) {
				configInfo.setHasPosters(decodedValue);
			} else if (localName.equals("hasAttendees")) {
				configInfo.setHasAttendees(decodedValue);
			} else if (localName.equals("hasSearchByDate")) {
				configInfo.setHasSearchByDate(decodedValue);
			} else if (localName.equals("hasExhibitors")) {
				configInfo.setHasExhibitors(decodedValue);
			} else if (localName.equals("hasItinerary")) {
				configInfo.setHasItinerary(decodedValue);
			} else if (localName.equals("hasPresentationNumbers")) {
				configInfo.setHasPresentationNumbers(decodedValue);
			} else if (localName.equals("showSpeakerBios")) {
				configInfo.setShowSpeakerBios(decodedValue);
			} else if (localName.equals("showExhibitorSendInfo")) {
				configInfo.setShowExhibitorSendInfo(decodedValue);
			} else if (localName.equals("showSpeakerPhotos")) {
				configInfo.setShowSpeakerPhotos(decodedValue);
			} else if (localName.equals("appMaxLevel")) {
				// This value is stored as decoded text. No number parsing happens in this handler,
				// so a non-numeric value is accepted as is.
				configInfo.setAppMaxLevel(decodedValue);
			} else if (localName.equals("showTracks")) {
				configInfo.setShowTracks(decodedValue);
			} else if (localName.equals("showExBooths")) {
				configInfo.setShowExBooths(decodedValue);
			} else if (localName.equals("showExCats")) {
				configInfo.setShowExCats(decodedValue);
			} else if (localName.equals("showAAGlance")) {
				configInfo.setShowAAGlance(decodedValue);
			} else if (localName.equals("showAttendeeOrg")) {
				configInfo.setShowAttendeeOrg(decodedValue);
			} else if (localName.equals("showAttendeeCity")) {
				configInfo.setShowAttendeeCity(decodedValue);
			} else if (localName.equals("showAttendeeState")) {
				configInfo.setShowAttendeeState(decodedValue);
			} else if (localName.equals("showAttendeeCountry")) {
				// Some branches decode value again instead of using decodedValue. Both calls take
				// the same input text.
				configInfo.setShowAttendeeCountry(AppHelper.decodeBase64(value));
			} else if (localName.equals("showHappeningNow")) {
				configInfo.setShowHappeningNow(decodedValue);
			} else if (localName.equals("labelScheduleAtAGlance")) {
				configInfo.setLabelScheduleAtAGlance(decodedValue);
			} else if (localName.equals("labelSearchByDay")) {
				configInfo.setLabelSearchByDay(decodedValue);
			} else if (localName.equals("labelSearchByTime")) {
				configInfo.setLabelSearchByTime(decodedValue);
			} else if (localName.equals("labelSearchBySpeaker")) {
				configInfo.setLabelSearchBySpeaker(decodedValue);
			} else if (localName.equals("labelSearchByTrack")) {
				configInfo.setLabelSearchByTrack(decodedValue);
			} else if (localName.equals("labelPresentationTitles")) {
				configInfo.setLabelPresentationTitles(decodedValue);
			} else if (localName.equals("labelEducationSection")) {
				configInfo.setLabelEducationSection(decodedValue);
			} else if (localName.equals("labelPresentationSection")) {
				configInfo.setLabelPresentationSection(decodedValue);
			} else if (localName.equals("labelMyPlan")) {
				configInfo.setLabelMyPlan(decodedValue);
			} else if (localName.equals("labelMap")) {
				// labelMap shares its setter with the top-level label tag above, so whichever of
				// the two closes last sets the field.
				configInfo.setLabelMap(AppHelper.decodeBase64(value));
			} else if (localName.equals("hideExLogos")) {
				configInfo.setHideExLogos(decodedValue);
			} else if (localName.equals("showCourses")) {
				configInfo.setShowCourses(decodedValue);
			} else if (localName.equals("showSessions")) {
				configInfo.setShowSessions(decodedValue);
			} else if (localName.equals("labelSearchByCourse")) {
				configInfo.setLabelSearchByCourse(decodedValue);
			} else if (localName.equals("courseList")) {
				configInfo.setCourseList(decodedValue);
			} else if (localName.equals("showThumbsPage")) {
				configInfo.setShowThumbsPage(decodedValue);
			} else if (localName.equals("showAudio")) {
				configInfo.setShowAudio(decodedValue);
			} else if (localName.equals("posterQRscanner")) {
				configInfo.setPosterQRscanner(decodedValue);
			} else if (localName.equals("slideDownloads")) {
				configInfo.setSlideDownloads(decodedValue);
			} else if (localName.equals("showMissingPosters")) {
				configInfo.setShowMissingPosters(decodedValue);
			} else if (localName.equals("presentationTurboToken")) {
				configInfo.setPresentationTurboToken(decodedValue);
			} else if (localName.equals("posterTurboToken")) {
				configInfo.setPosterTurboToken(decodedValue);
			} else if (localName.equals("showStore")) {
				configInfo.setShowStore(decodedValue);
			} else if (localName.equals("showBrowseByPosterDay")) {
				configInfo.setShowBrowseByPosterDay(decodedValue);
			} else if (localName.equals("labelBrowseByPosterDay")) {
				configInfo.setLabelBrowseByPosterDay(decodedValue);
			} else if (localName.equals("showBrowseByPosterNumber")) {
				configInfo.setShowBrowseByPosterNumber(decodedValue);
			} else if (localName.equals("labelBrowseByPosterNumber")) {
				configInfo.setLabelBrowseByPosterNumber(decodedValue);
			} else if (localName.equals("labelPosterTitle")) {
				configInfo.setLabelPosterTitle(decodedValue);
			} else if (localName.equals("labelPosterTrack")) {
				configInfo.setLabelPosterTrack(decodedValue);
			} else if (localName.equals("labelPosterBookmarked")) {
				configInfo.setLabelPosterBookmarked(decodedValue);
			} else if (localName.equals("labelPosterDwonloaded")) {
				configInfo.setLabelPosterDwonloaded(decodedValue);
			} else if (localName.equals("exMapDim")) {
				configInfo.setExMapDim(decodedValue);
			} else if (localName.equals("exMapImage")) {
				configInfo.setExMapImage(decodedValue);
			} else if (localName.equals("hasPresentations")) {
				configInfo.setHasPresentations(decodedValue);
			} else if (localName.equals("exClientId")) {
				configInfo.setExClientId(decodedValue);
			} else if (localName.equals("exEventId")) {
				configInfo.setExEventId(decodedValue);
			} else if (localName.equals("eventName")) {
				configInfo.setEventName(decodedValue);
			} else if (localName.equals("eventState")) {
				configInfo.setEventState(decodedValue);
			} else if (localName.equals("hasSocial")) {
				configInfo.setHasSocial(decodedValue);
			} else if (localName.equals("twitterHashtag")) {
				configInfo.setTwitterHashtag(decodedValue);
			} else if (localName.equals("twitterTextPresentation")) {
				configInfo.setTwitterTextPresentation(decodedValue);
			} else if (localName.equals("twitterTextExhibitor")) {
				configInfo.setTwitterTextExhibitor(AppHelper.decodeBase64(value));
			} else if (localName.equals("twitterTextPresenter")) {
				configInfo.setTwitterTextPresenter(decodedValue);
			} else if (localName.equals("twitterTextPhoto")) {
				configInfo.setTwitterTextPhoto(decodedValue);
			} else if (localName.equals("facebookURL")) {
				configInfo.setFacebookURL(decodedValue);
			} else if (localName.equals("labelTwitter")) {
				configInfo.setLabelTwitter(decodedValue);
			} else if (localName.equals("labelFacebook")) {
				configInfo.setLabelFacebook(decodedValue);
			} else if (localName.equals("labelPhoto")) {
				configInfo.setLabelPhoto(decodedValue);
			} else if (localName.equals("labelFriends")) {
				configInfo.setLabelFriends(decodedValue);
			} else if (localName.equals("labelMessaging")) {
				configInfo.setLabelMessaging(decodedValue);
			} else if (localName.equals("submenuSpot1")) {
				configInfo.setSubmenuSpot1(AppHelper.decodeBase64(value));
			} else if (localName.equals("submenuSpot2")) {
				configInfo.setSubmenuSpot2(decodedValue);
			} else if (localName.equals("submenuSpot3")) {
				configInfo.setSubmenuSpot3(decodedValue);
			} else if (localName.equals("submenuSpot4")) {
				configInfo.setSubmenuSpot4(decodedValue);
			} else if (localName.equals("submenuSpot5")) {
				configInfo.setSubmenuSpot5(decodedValue);
			} else if (localName.equals("sponsor1")) {
				configInfo.setSponsor1(decodedValue);
			} else if (localName.equals("sponsor2")) {
				configInfo.setSponsor2(decodedValue);
			} else if (localName.equals("sponsor3")) {
				configInfo.setSponsor3(decodedValue);
			} else if (localName.equals("eventCity")) {
				configInfo.setEventCity(decodedValue);
			} else if (localName.equals("eventWebsite")) {
				configInfo.setEventWebsite(decodedValue);
			} else if (localName.equals("labelSocial")) {
				configInfo.setLabelSocial(decodedValue);
			}else if (localName.equals("twitterTextPoster")) {
				configInfo.setTwitterTextPoster(decodedValue);
			}else if (localName.equals("showBrowseByPresentationNumber")) {
				configInfo.setShowBrowseByPresentationNumber(AppHelper.decodeBase64(value));
			}else if (localName.equals("labelBrowseByPresentationNumber")) {
				configInfo.setLabelBrowseByPresentationNumber(decodedValue);
			} else if (localName.equals("showPosterFavs")) {
				configInfo.setShowPosterFavs(decodedValue);
			}  else if (localName.equals("showDownloadedPosters")) {
				configInfo.setShowDownloadedPosters(decodedValue);
			}  else if (localName.equals("labelPosterCrawler")) {
				configInfo.setLabelPosterCrawler(decodedValue);
			}  else if (localName.equals("notifications")) {
				configInfo.setNotifications(decodedValue);
			} else if (localName.equals("posterAudio")) {
				configInfo.setPosterAudio(decodedValue);
			} else if (localName.equals("showAttendeeSpecialty")) {
				configInfo.setShowAttendeeSpecialty(decodedValue);
			} else if (localName.equals("slideAccessLevel")) {
				configInfo.setSlideAccessLevel(decodedValue);
			} else if (localName.equals("termsConditionsTitle")) {
				configInfo.setTermsConditionsTitle(decodedValue);
			} else if (localName.equals("termsConditionsText")) {
				configInfo.setTermsConditionsText(decodedValue);
			} else if (localName.equals("termsConditionsButton")) {
				configInfo.setTermsConditionsButton(AppHelper.decodeBase64(value));
			} else if (localName.equals("frontMatterTitle")) {
				configInfo.setFrontMatterTitle(decodedValue);
			} else if (localName.equals("frontMatterText")) {
				configInfo.setFrontMatterText(decodedValue);
			} else if (localName.equals("frontMatterButton")) {
				configInfo.setFrontMatterButton(decodedValue);
			} else if (localName.equals("posterAutoplaySecs")) {
				// Kept as decoded text; any conversion to a number of seconds is left to the code
				// that reads it.
				configInfo.setPosterAutoplaySecs(decodedValue);
			} else if (localName.equals("posterLocationURL")) {
				configInfo.setPosterLocationURL(decodedValue);
			} else if (localName.equals("photoLocationURL")) {
				configInfo.setPhotoLocationURL(decodedValue);
			} else if (localName.equals("showPosterCrawler")) {
				configInfo.setShowPosterCrawler(decodedValue);
			} else if (localName.equals("twitterURL")) {
				configInfo.setTwitterURL(decodedValue);
			} else if (localName.equals("showPosterTimes")) {
				configInfo.setShowPosterTimes(AppHelper.decodeBase64(value));
			} else if (localName.equals("updateProcessing")) {
				configInfo.setUpdateProcessing(decodedValue);
			} else if (localName.equals("updateModes")) {
				configInfo.setUpdateModes(AppHelper.decodeBase64(value));
			} else if (localName.equals("updatePayloadTypes")) {
				configInfo.setUpdatePayloadTypes(decodedValue);
			} else if (localName.equals("updateTokens")) {
				configInfo.setUpdateTokens(decodedValue);
			} else if (localName.equals("validationToken")) {
				configInfo.setValidationToken(decodedValue);
			} else if (localName.equals("mapdata")) {
				configInfo.setMapdata(decodedValue);
			} else if (localName.equals("hasAppUsers")) {
				configInfo.setHasAppUsers(decodedValue);
			} else if (localName.equals("showPosterBios")) {
				configInfo.setShowPosterBios(decodedValue);
			} else if (localName.equals("showPosterPhotos")) {
				configInfo.setShowPosterPhotos(decodedValue);
			} else if (localName.equals("showPosterSessions")) {
				configInfo.setShowPosterSessions(decodedValue);
			} else if (localName.equals("labelBrowseByPosterSession")) {
				configInfo.setLabelBrowseByPosterSession(decodedValue);
			} else if (localName.equals("showPosterImages")) {
				configInfo.setShowPosterImages(decodedValue);
			} else if (localName.equals("showPosterPresenters")) {
				configInfo.setShowPosterPresenters(decodedValue);
			} else if (localName.equals("supressSharing")) {
				configInfo.setSupressSharing(decodedValue);
			} else if (localName.equals("suppressCamera")) {
				configInfo.setSuppressCamera(decodedValue);
			} else if (localName.equals("calenderInstructions")) {
				configInfo.setCalenderInstructions(decodedValue);
			} else if (localName.equals("speakerFilters")) {
				configInfo.setSpeakerFilters(decodedValue);
			} else if (localName.equals("posterPresenterFilters")) {
				configInfo.setPosterPresenterFilters(decodedValue);
			} else if (localName.equals("appUserFilters")) {
				configInfo.setAppUserFilters(decodedValue);
			} else if (localName.equals("exhibitorColors")) {
				configInfo.setExhibitorColors(decodedValue);
			} else if (localName.equals("supressCalSync")) {
				configInfo.setSupressCalSync(decodedValue);
			} else if (localName.equals("posterTracks")) {
				configInfo.setPosterTracks(decodedValue);
			} else if (localName.equals("enforceStrictSessions")) {
				configInfo.setEnforceStrictSessions(decodedValue);
			} else if (localName.equals("labels")) {
				configInfo.setLabels(decodedValue);
			} else if (localName.equals("linkedInURL")) {
				configInfo.setLinkedInURL(decodedValue);
			} else if (localName.equals("showBrowseByPosterPresenter")) {
				configInfo.setShowBrowseByPosterPresenter(decodedValue);
			} else if (localName.equals("slideFmt")) {
				configInfo.setSlideFmt(decodedValue);
			} else if (localName.equals("uto")) {
				configInfo.setUto(decodedValue);
			} else if (localName.equals("slideURL")) {
				configInfo.setSlideURL(AppHelper.decodeBase64(value));
			} else if (localName.equals("phoneExpoMap")) {
				configInfo.setPhoneExpoMap(decodedValue);
			} else if (localName.equals("hideAppUserEmail")) {
				configInfo.setHideAppUserEmail(decodedValue);
			} else if (localName.equals("incLearningObj")) {
				configInfo.setIncLearningObj(decodedValue);
			} else if (localName.equals("incDisclo")) {
				configInfo.setIncDisclo(decodedValue);
			} else if (localName.equals("incAuthorList")) {
				configInfo.setIncAuthorList(decodedValue);
			} else if (localName.equals("bcfo")) {
				configInfo.setBcfo(decodedValue);
			} else if (localName.equals("noSlideAccessMessage")) {
				configInfo.setNoSlideAccessMessage(decodedValue);
			} else if (localName.equals("audioIntro")) {
				configInfo.setAudioIntro(decodedValue);
			} else if (localName.equals("instagramURL")) {
				configInfo.setInstagramURL(AppHelper.decodeBase64(value));
			} else if (localName.equals("showPosterHN")) {
				configInfo.setShowPosterHN(decodedValue);
			} else if (localName.equals("showBrowsebyTopic")) {
				configInfo.setShowBrowsebyTopic(decodedValue);
			} else if (localName.equals("showBrowsebyDateTime")) {
				configInfo.setShowBrowsebyDateTime(decodedValue);
			} else if (localName.equals("posterSort")) {
				configInfo.setPosterSort(decodedValue);
			} else if (localName.equals("tasks")) {
				configInfo.setTasks(decodedValue);
			} else if (localName.equals("tasksText")) {
				configInfo.setTasksText(decodedValue);
			} else if (localName.equals("expoText")) {
				configInfo.setExpoText(decodedValue);
			} else if (localName.equals("expoMenu")) {
				configInfo.setExpoMenu(decodedValue);
			} else if (localName.equals("hideAppUserPhone")) {
				configInfo.setHideAppUserPhone(decodedValue);
			} else if (localName.equals("exButtons")) {
				configInfo.setExButtons(decodedValue);
			} else if (localName.equals("hasSurveys")) {
				configInfo.setHasSurveys(decodedValue);
			} else if (localName.equals("posterZip")) {
				configInfo.setPosterZip(decodedValue);
			} else if (localName.equals("presZip")) {
				configInfo.setPresZip(decodedValue);
			} else if (localName.equals("speakerZip")) {
				configInfo.setSpeakerZip(decodedValue);
			} else if (localName.equals("exZip")) {
				configInfo.setExZip(decodedValue);
			} else if (localName.equals("rateAppProps")) {
				configInfo.setRateAppProps(decodedValue);
			} else if (localName.equals("exFloorFont")) {
				configInfo.setExFloorFont(decodedValue);
			} else if (localName.equals("noExHub")) {
				configInfo.setNoExHub(decodedValue);
			} else if (localName.equals("hermesUrl")) {
				configInfo.setHermesUrl(decodedValue);
			} else if (localName.equals("skipAudioAutoPlay")) {
				configInfo.setSkipAudioAutoPlay(decodedValue);
			} else if (localName.equals("hideUserEmailReq")) {
				configInfo.setHideUserEmailReq(AppHelper.decodeBase64(value));
			} else if (localName.equals("exFloorFontCo")) {
				configInfo.setExFloorFontCo(decodedValue);
			} else if (localName.equals("exFloorTextColor")) {
				configInfo.setExFloorTextColor(decodedValue);
			} else if (localName.equals("exContactButtons")) {
				configInfo.setExContactButtons(decodedValue);
			} else if (localName.equals("exMapLogoMode")) {
				configInfo.setExMapLogoMode(decodedValue);
			} else if (localName.equals("exMapNameMode")) {
				configInfo.setExMapNameMode(decodedValue);
			} else if (localName.equals("exBrochureLabel")) {
				configInfo.setExBrochureLabel(decodedValue);
			} else if (localName.equals("appUserImageFlag")) {
				configInfo.setAppUserImageFlag(decodedValue);
			} else if (localName.equals("customPresFields")) {
				configInfo.setCustomPresFields(AppHelper.decodeBase64(value));
			} else if (localName.equals("expoBrowseByImages")) {
				configInfo.setExpoBrowseByImages(decodedValue);
			} else if (localName.equals("iNetKa")) {
				configInfo.setINetKa(decodedValue);
			} else if (localName.equals("search")) {
				configInfo.setSearch(decodedValue);
			} else if (localName.equals("exMaxRes")) {
				configInfo.setExMaxRes(decodedValue);
			} else if (localName.equals("whosWhoMode")) {
				configInfo.setWhosWhoMode(decodedValue);
			} else if (localName.equals("whosWhoURL")) {
				configInfo.setWhosWhoURL(decodedValue);
			} else if (localName.equals("whosWhoFilters")) {
				configInfo.setWhosWhoFilters(decodedValue);
			} else if (localName.equals("whosWhoLabel")) {
				configInfo.setWhosWhoLabel(decodedValue);
			} else if (localName.equals("leaderboardURL")) {
				configInfo.setLeaderboardURL(decodedValue);
			} else if (localName.equals("navFgColor")) {
				configInfo.setNavFgColor(decodedValue);
			} else if (localName.equals("navBgColor")) {
				configInfo.setNavBgColor(decodedValue);
			} else if (localName.equals("homeScreenUrl")) {
				configInfo.setHomeScreenUrl(decodedValue);
			} else if (localName.equals("homeScreenVersion")) {
				configInfo.setHomeScreenVersion(decodedValue);
			} else if (localName.equals("menusJson")) {
				configInfo.setMenusJson(decodedValue);
			}else if (localName.equals("ars")) {
				configInfo.setArs(decodedValue);
			}else if (localName.equals("altHomeScreenUrl")) {
				configInfo.setAltHomeScreenUrl(decodedValue);
			}else if (localName.equals("dev1HomeScreenUrl")) {
				configInfo.setDev1HomeScreenUrl(decodedValue);
			}else if (localName.equals("dev2HomeScreenUrl")) {
				configInfo.setDev2HomeScreenUrl(decodedValue);
			}else if (localName.equals("presSharingFlag")) {
				configInfo.setPresSharingFlag(decodedValue);
			}else if (localName.equals("presSharingUrl")) {
				configInfo.setPresSharingUrl(AppHelper.decodeBase64(value));
			}else if (localName.equals("eventUrl")) {
				configInfo.setEventUrl(decodedValue);
			}else if (localName.equals("appUserAccessLevels")) {
				configInfo.setAppUserAccessLevels(decodedValue);
			}else if (localName.equals("appUserAccessMessage")) {
				configInfo.setAppUserAccessMessage(decodedValue);
			}else if (localName.equals("speakerJson")) {
				configInfo.setSpeakerJson(decodedValue);
			}else if (localName.equals("presenterJson")) {
				configInfo.setPresenterJson(decodedValue);
			}else if (localName.equals("whoJson")) {
				configInfo.setWhoJson(decodedValue);
			}else if (localName.equals("faq")) {
				configInfo.setFaq(decodedValue);
			}else if (localName.equals("eventJson")) {
				configInfo.setEventJson(decodedValue);
			}else if (localName.equals("appUserJson")) {
				configInfo.setAppUserJson(decodedValue);
			}else if (localName.equals("boothJson")) {
				configInfo.setBoothJson(decodedValue);
			}else if (localName.equals("expoHubJson")) {
				configInfo.setExpoHubJson(decodedValue);
			}else if (localName.equals("presNumberFormat")) {
				configInfo.setPresNumberFormat(decodedValue);
			}else if (localName.equals("byDaySorting")) {
				configInfo.setByDaySorting(decodedValue);
			}else if (localName.equals("sessionNumberFormat")) {
				configInfo.setSessionNumberFormat(decodedValue);
			}else if (localName.equals("showPresAbstractBanner")) {
				configInfo.setShowPresAbstractBanner(decodedValue);
			} else if (localName.equals("trafficKiller")) {
				// From here on, several tag names differ from their setter names, for example
				// trafficKiller to setKillTraffic and presJson to setPresentationJson. Search by
				// the tag name when tracing where a field comes from.
				configInfo.setKillTraffic(decodedValue);
			} else if (localName.equals("presJson")) {
				configInfo.setPresentationJson(decodedValue);
			} else if (localName.equals("arsUrl")) {
				configInfo.setArsUrl(decodedValue);
			} else if (localName.equals("LabelMessaging")) {
				// The capitalised tags LabelMessaging, LabelFriends and LabelPhoto reach the same
				// setters as the lowercase forms above. Whichever form appears later in the feed
				// wins.
				configInfo.setLabelMessaging(decodedValue);
			} else if (localName.equals("LabelFriends")) {
				configInfo.setLabelFriends(decodedValue);
			} else if (localName.equals("LabelPhoto")) {
				configInfo.setLabelPhoto(decodedValue);
			} else if (localName.equals("aagRooms")) {
				// aagRooms and aagBcf further down both feed glance settings under setter names
				// that do not echo the tag.
				configInfo.setGlanceRooms(decodedValue);
			} else if (localName.equals("appUserDataZip")) {
				configInfo.setAppUserZip(decodedValue);
			} else if (localName.equals("attendeeZip")) {
				configInfo.setAttendeeZip(decodedValue);
			} else if (localName.equals("suppressShareSlides")) {
				configInfo.setSuppressShareSlides(decodedValue);
			} else if (localName.equals("labelsHamburger")) {
				configInfo.setHamburgerLabels(decodedValue);
			} else if (localName.equals("docData")) {
				configInfo.setHasDocumentData(decodedValue);
			} else if (localName.equals("posterJson")) {
				configInfo.setPosterJson(decodedValue);
			} else if (localName.equals("serverUrl")) {
				configInfo.setServerUrl(decodedValue);
			} else if (localName.equals("updateFile")) {
				// The updateFile tag fills the account update URL field; the name mismatch matters
				// when searching for it.
				configInfo.setAccountUpdateUrl(decodedValue);
			} else if (localName.equals("mpPresJson")) {
				configInfo.setMeetingPlannerPresentationSecondaryMenuJson(decodedValue);
			} else if (localName.equals("mpSpeakerJson")) {
				configInfo.setMeetingPlannerSpeakerSecondaryMenuJson(decodedValue);
			} else if (localName.equals("mpAppUserJson")) {
				configInfo.setMeetingPlannerAppUserSecondaryMenuJson(decodedValue);
			} else if (localName.equals("ppp")) {
				configInfo.setPosterPresenterRoleLabel(decodedValue);
			} else if (localName.equals("teamMemberBrowseLabel")) {
				configInfo.setTeamMemberBrowseByLabel(decodedValue);
			} else if (localName.equals("teamMemberLabel")) {
				configInfo.setTeamMemberLabel(decodedValue);
			} else if (localName.equals("mpTeamMemberJson")) {
				configInfo.setMeetingPlannerTeamMemberSecondaryMenuJson(decodedValue);
			} else if (localName.equals("teamMemberZip")) {
				configInfo.setTeamMemberZip(decodedValue);
			} else if (localName.equals("questionImageTint")) {
				configInfo.setQuestionImageTint(decodedValue);
			} else if (localName.equals("aagBcf")) {
				configInfo.setGlanceBuildCodeFilter(decodedValue);
			} else if (localName.equals("tZone")) {
				// The timezone is stored as decoded text, exactly as it arrives; nothing here
				// validates it.
				configInfo.setTimezone(decodedValue);
			} else if (localName.equals("missionJson")) {
				configInfo.setMissionJson(decodedValue);
			} else {
				// Any top-level tag that is not listed goes to reportAndSet with the raw text
				// rather than decodedValue. A new field that must be decoded therefore needs its
				// own branch above.
				reportAndSet(configInfo, localName, value);
			}
		}
		} catch (Exception e) {
			// The original exception is kept inside the SAXException, so the caller of the parser
			// can still reach the ORMLite or service error behind the failure.
			throw new SAXException(e);
		}
	}
}
