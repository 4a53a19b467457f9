/*
 * Wraps one presentation record together with its conference context, turning stored fields into
 * slide, thumbnail, audio and PDF file names and URLs, and managing slide downloads, bookmarks and
 * the cached files on disk. Most methods read the wrapped data object, so it must be set before
 * they are called. A matching schedule row is looked up lazily and held in a field.
 * initPresentationValues and toggleBookmark both reuse that row: the first copies slide, size and
 * audio flags from it into the data object, and the second uses its PDF fields. Slide file names
 * depend on the conference's slide format and on whether the updated slide set is meant.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.BadgeList;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;
import com.velnevio.mydefaultpname.permission.CalendarPermissions;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.CalendarSync;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Presentation implements AlphaNumProvider, Serializable {
	 /**
	  * Null after the single-argument constructor until setPresentationData is called; nearly
	  * every method dereferences it.
	  */
	 protected PresentationData presentation = null;

	protected ConferenceContext conference = null;
	/**
	 * Lazily filled by fetchSchedule and kept for later calls; it stays null when no matching row
	 * exists, so a failed lookup is retried on the next call that needs it.
	 */
	protected ScheduleData schedule = null;

	 public Presentation(ConferenceContext conference) {
		this.conference = conference;
	 }
	public Presentation(PresentationData pres, ConferenceContext conference) {
		presentation = pres;
		this.conference = conference;
	}
	/**
	 * Builds its own conference context from the event id instead of taking a shared one.
	 */
	public Presentation(PresentationData pres, String eventId) {
		presentation = pres;
		this.conference = ConferenceContext.create(eventId);
	}

	public PresentationData getPresentationData() {
		return presentation;
	}
	public void setPresentationData(PresentationData presentation) {
		this.presentation = presentation;
	}

	public ConferenceContext getConference() {
		return conference;
	}

	/**
	 * Does nothing when no schedule row matches. Otherwise it overwrites the slide counts, retina
	 * size flags, audio segment flags and PDF marker with the schedule's values. Those fields
	 * drive getSlidesCount, getFilenameURL and hasAudio, so this should run before they are used.
	 */
	public void initPresentationValues(){
		 
		 if(schedule == null) {
			 fetchSchedule();		
		 }
		 
		 if(schedule != null) {
			 presentation.setSlideCount(schedule.getPresentationSlidesCount());
			 presentation.setUpdatedSlideCount(schedule.getPscu());
			 presentation.setSize(schedule.getPresentation2xSize());
			 presentation.setUpdatedSize(schedule.getP2xu());
			 presentation.setMp3Segs(schedule.getPresentationAudioMP3Segments());
			 presentation.setUpdatedMp3Segs(schedule.getPamsu());
			 presentation.setPdf(schedule.getPresentationPdf());
			 
			 // The parent session is stored separately. It gets this presentation's date and, only
			 // for conferences with super sessions, the schedule's super-session label and order,
			 // and is then written back through the store.
			 if(StringUtils.hasText(getSessionId())) {
				 SessionDataStore sStore = new SessionDataStore(EventScribeApplication.getInstance(), conference);
				 Session s = sStore.findSession(getSessionId());
				 if(s != null) {
					 if(conference.getConfigInfo().hasSuperSessions()) {
						 s.setSuperSessionLabel(schedule.getSsLabel());
						 s.setSuperSessionOrder(schedule.getSsOrder());
					 }
					 s.setDate(presentation.getDate());
					 sStore.update(s.getSessionData());
				 }
			 }
		 }
		 
	}
	
	/**
	 * Takes the first row matching both the conference event id and this presentation's id; the
	 * result may be null.
	 */
	private void fetchSchedule() {
		ScheduleDao sDao = new ScheduleDao(EventScribeApplication.getInstance());
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", conference.getEventId());
		query.addEquals("schedulePresentationID", presentation.getId());
		schedule = sDao.queryFirst(query);
	}
	
	/**
	 * Checks to see if the slideCount is 1 or more. If the count is
	 * 0, the generic no slides bitmap is returned.
	 * @param slide: index of the desired slide.
	 * @return bitmap of the desired slide or generic no slides bitmap
	 * if there are no slides available. 
	 * @throws SlideNotDownloadedException 
	 */
	public Bitmap getSlideBitmap(int slide, boolean updated, ImageOptions opts) throws SlideNotDownloadedException{
		// A zero count returns the generic no-slides drawable for any requested index, without
		// looking at the cache.
		Bitmap bmp = null;
		if(getSlidesCount(updated) == 0){
			bmp = BitmapFactory.decodeResource(
					EventScribeApplication.getInstance().getResources(), R.drawable.noslides_big);
		} else {
			File f = ImageCache.getCachedFile(getFilenameURL(String.valueOf(slide), updated));
			// When slides are expected but the cached file is absent, callers get an exception
			// rather than a null bitmap, so they can trigger a download.
			if(f == null || !f.exists()){
				
				throw new SlideNotDownloadedException("Downloaded Slide does not exist");	
			} else {
				bmp = ImageCache.loadBitmapWithOptions(getFilenameURL(String.valueOf(slide), updated), opts);
			}
		}
		return bmp;	
	}

	/**
	 * Decodes the number of slides for a presentation into an int
	 * @return An int of the number of slides
	 */
	public int getSlidesCount(boolean updated) {
		// An empty or null count string gives 0, for example "" gives 0 and "12" gives 12. Text
		// that is not an integer makes parseInt throw NumberFormatException.
		int count = 0;
		if (updated) {
			if (StringUtils.hasText(presentation.getUpdatedSlideCount())) {
				count = Integer.parseInt(presentation.getUpdatedSlideCount());
			}
		} else {
			if (StringUtils.hasText(presentation.getSlideCount())) {
				count = Integer.parseInt(presentation.getSlideCount());
			}
		}

		return count;
	}

	/**
	 * Compiles the URL to a slide
	 * @param slide String representing the count of the slide ("1", "2", "3", etc)
	 * @return String containing the URL
	 */
	public String getFilenameURL(String slide, boolean updated){
		// The double-size file name is chosen only when the user setting allows retina slides and
		// the size flag for the chosen set is yes. Otherwise the standard name is used.
		if(conference.getSettingsInfo().isRetinaSlidesWhenAvailable() && StringUtils.isYes(updated ? presentation.getUpdatedSize() : presentation.getSize())){
			return getSlideBaseUrl() + "/" + getFilename2x(slide, updated);
		} else {
			return getSlideBaseUrl() + "/" + getFilename(slide,updated);
		}	
	}
	
	/**
	 * Guarantees a trailing slash on the configured slide URL, so callers that test for one always
	 * find it.
	 */
	private String getSlideBaseUrl() {
		final String baseUrl = conference.getConfigInfo().getSlideURL().endsWith("/")
				? conference.getConfigInfo().getSlideURL()
				: conference.getConfigInfo().getSlideURL() + "/";
		
		return baseUrl;
	}
	
	public String getThumbnailURL(){
		return getSlideBaseUrl() + "/"  + getThumbnailFilename();
	}
	
	/**
	 * With inJustDecodeBounds set, BitmapFactory fills only the size and MIME fields of the
	 * options and allocates no pixels, so this reads slide dimensions cheaply.
	 */
	public BitmapFactory.Options getSlideDims(int slide, boolean updated) throws SlideNotDownloadedException {
		// The lookup uses ImageFileUtil.findCachedFile, while getSlideBitmap uses
		// ImageCache.getCachedFile.
		File f = ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(slide), updated));
		if (f == null || !f.exists()) {
			throw new SlideNotDownloadedException("Downloaded Slide does not exist");
		}

		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), bounds);

		return bounds;
	}

	public boolean slidesDownloaded(boolean updated){
		// The scan starts at slide 2, so slide 1 is not checked. The result is true as soon as no
		// later slide is missing, and also when the count is 0 or 1.
		int i = 2;
		while (i <= getSlidesCount(updated)){
			if (ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(i), updated)) == null){
				return false;
			}
			i++;
		}
		return true;
	}

	public boolean hasDownloadedFiles(boolean updated){
		// The mirror of slidesDownloaded: true as soon as any slide from 2 upward is cached, and
		// false when the count is below 2.
		int i = 2;
		while (i <= getSlidesCount(updated)){
			if (ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(i), updated)) != null){
				return true;
			}
			i++;
		}
		return false;
	}

	/**
	 * Compiles the filename of the slide
	 * @param slide String representing the count of the slide ("1", "2", "3", etc)
	 * @return String containing the filename
	 */
	public String getFilename(String slide, boolean updated) {
		// A slide format of "1" gives a name built from client id, event id and presentation id.
		// For example, slide "7" ends in "-007.PNG". Other formats use event id and harvester id
		// with a .jpg extension, and add a "U-" prefix for the updated set. Integer.valueOf throws
		// when the slide string is not numeric.
		if(conference.getConfigInfo().getSlideFmt().equals("1")){
			return String.format("%s-%s-%s-%03d.PNG",presentation.getAppClientID(), presentation.getAppEventID(), presentation.getId(), Integer.valueOf(slide));
		} else {
			if(updated) {
				return String.format("U-%s-%s-%03d.jpg",presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
			} else {
				return String.format("%s-%s-%03d.jpg",presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
			}
		}
	}
	
	public String getFilename2x(String slide,boolean updated) {
		// Same layout as getFilename, but format "1" appends "@2x" before .PNG, and other formats
		// only switch the extension to PNG.
		if(conference.getConfigInfo().getSlideFmt().equals("1")){
			return String.format("%s-%s-%s-%03d@2x.PNG",presentation.getAppClientID(), presentation.getAppEventID(), presentation.getId(), Integer.valueOf(slide));
		} else {
			if(updated) {
				return String.format("U-%s-%s-%03d.PNG",presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
			} else {
				return String.format("%s-%s-%03d.PNG",presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(slide));
			}
		}
	}

	public String getThumbnailFilename() {

		// Always names slide 1 as a .jpg. For formats other than "1", the "U-" name is chosen
		// whenever the updated slide count is positive.
		if(conference.getConfigInfo().getSlideFmt().equals("1")){
			return String.format("%s-%s-%s-%03d.jpg",presentation.getAppClientID(), presentation.getAppEventID(), presentation.getId(), Integer.valueOf(1));
		} else {
			if(getSlidesCount(true) > 0) {
				return String.format("U-%s-%s-%03d.jpg",presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(1));
			} else {
				return String.format("%s-%s-%03d.jpg",presentation.getAppEventID(), presentation.getHarvPID(), Integer.valueOf(1));
			}
		}
	}
	
	public String getAudioFileURL(int slide, boolean updated){
		// getSlideBaseUrl always ends with "/", so the first branch is the one taken.
		return (getSlideBaseUrl().endsWith("/")) ? getSlideBaseUrl() + getAudioFilename(slide, updated) : getSlideBaseUrl() + "/" + getAudioFilename(slide, updated);
	}
	

	public String getAudioFilename(int slide, boolean updated){
		// Unlike the slide names, the slide number is not zero-padded, so slide 7 ends in
		// "-7.mp3", and the client id is included for every format.
		return String.format((updated) ? "U-%s-%s-%s-%s.mp3" : "%s-%s-%s-%s.mp3",presentation.getAppClientID(),presentation.getAppEventID(), presentation.getHarvPID(), String.valueOf(slide));
	}

	public String getSlideAudioURI(int slide, boolean updated) {
		File audioFile = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getAudioFilename(slide, updated));
		String audioPath = audioFile.exists() ? "file://" + audioFile.getAbsolutePath() : getAudioFileURL(slide, updated);

		return audioPath;
	}
	
	/**
	 * This method is used to download a presentation's slide images.
	 * If slide images for a particular index already exist, they will
	 * not be downloaded.
	 */
	public void downloadSlides(boolean updated) {
		// Without config info nothing is queued; without the required account access level nothing
		// is queued either.
		if (conference.getConfigInfo() == null) { return; }
		if (AppHelper.hasAccessLevel(conference.getAccountDetails(), conference.getConfigInfo())) {
			ArrayList<String> urls = new ArrayList<String>(getSlidesCount(updated));
			// Only URLs that the image cache reports as absent are collected, so slides already on
			// disk are not fetched again.
			for (int i = 1; i <= getSlidesCount(updated); i++) {
				String url = getFilenameURL(String.valueOf(i), updated);
				File f = ImageCache.getCachedFile(url);
				if (f == null) { urls.add(url); }
			}
	
			// The service is started even when every slide is already cached and the list is
			// empty. The Wi-Fi-only setting and the updated flag travel with the request.
			Intent i = new Intent(EventScribeApplication.getInstance(), QueueService.class);
			i.putExtra("serviceableExtra", 1);
			i.putExtra("wifiOnly", conference.getSettingsInfo().isWifiOnly());
			i.putExtra("imageUris", urls);
			i.putExtra("updatedSlides", updated);
			EventScribeApplication.getInstance().startService(i);
		}
	}

	public boolean hasAudio(boolean updated){
		boolean b = false;
		try {
			// Audio needs the presentation's access list to contain the account's level as a
			// substring, and either the original or the updated mp3 flag set to yes. The updated
			// argument is not consulted.
			if(StringUtils.hasText(presentation.getAal()) && StringUtils.hasText(conference.getAccountDetails().getAccountAccessLevel()) && presentation.getAal().contains(conference.getAccountDetails().getAccountAccessLevel())) {
				b = (StringUtils.isYes(presentation.getMp3Segs()) || StringUtils.isYes(presentation.getUpdatedMp3Segs()));
			}
		} catch (NullPointerException e) {
			Crashlytics.log("account is null: " + (conference.getAccountDetails() == null));
			if(conference.getAccountDetails() != null) {
				Crashlytics.log("account access level: " + conference.getAccountDetails().getAccountAccessLevel());
			}
			try {
				Crashlytics.logException(new ReportingException("presentation has audio blew up"));
			} catch (Exception e2) {
			} 
		}
		
		return b;
	}

	public void toggleBookmark() {
		// The stored value "0" means not bookmarked, so the flag passed on is true when a bookmark
		// should be added.
		boolean isBookmarked = presentation.getBookmarked().equals("0");
		toggleBookmark(isBookmarked);
	}

	public void toggleBookmark(boolean isBookmarked){
		// True sets the flag to "1" and false sets it to "0". Despite its name, the argument is
		// the desired new state, not the current one.
		if(isBookmarked) {
			//Saves bookmark
			this.presentation.setBookmarked("1");
			//add event to calendar if setting is present
			if(CalendarPermissions.hasCalendarPermission()){
				// A calendar entry is added only when the user chose a calendar option, sync is
				// not suppressed, no calendar id is stored yet, and both UNIX times are present.
				if(conference.getSettingsInfo().getCalendarFavsOption() != 0 
						&& !conference.getConfigInfo().suppressCalSync() 
						&& StringUtils.isEmpty(presentation.getEventCalendarID()) && StringUtils.hasText(presentation.getStartUNIX()) 
						&& StringUtils.hasText(presentation.getEndUNIX())){
				
					CalendarSync.addEventToCalendar(this, this.conference.getAccountDetails(), this.conference.getSettingsInfo(), this.conference.getAppInfo().getEventName());		
				}		
			} 

			// Original slides are queued before the PDF checks, so the early return below for
			// Wi-Fi-only mode does not stop the slide download.
			downloadSlides(false);	

			if(schedule == null) {
				fetchSchedule();
			}
			if(schedule != null && StringUtils.hasText(schedule.getPdfUrl())) {
					ScheduleKey sk = new ScheduleKey(schedule.getPdfToken(), schedule.getPdfUrl());
					// Missing app settings, or Wi-Fi-only mode while not on Wi-Fi, skips the PDF
					// download entirely.
					if(EventScribeApplication.getSettingsInfo() == null || (EventScribeApplication.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(EventScribeApplication.getInstance()))) {
						return;
					}
					// The file name comes from the schedule's PDF token and URL, and the file goes
					// to the public Downloads directory. If it is already there, no download task
					// is scheduled.
					final String filename = sk.buildKey();
					File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					File target = new File(downloadsDir, filename);
					if (!target.exists()) {
				    BackgroundExecutor.INSTANCE.execute(new PresentationPdfDownloadTask(this, target));
				    
			}
		}
	}
else {
			this.presentation.setBookmarked("0");
			// The calendar entry is removed, and the stored id cleared, only when an id exists,
			// permission is granted and sync is not suppressed.
			if(CalendarPermissions.hasCalendarPermission() && !this.conference.getConfigInfo().suppressCalSync() && StringUtils.hasText(presentation.getEventCalendarID())){
				CalendarSync.removeEventFromCalendar(this, this.conference.getAccountDetails(), this.conference.getAppInfo().getEventName());
				this.presentation.setEventCalendarID(null);
			}   
		}
	}

	public void deleteDownloads(){
		// Deletes every cached slide of both the updated and original sets, from slide 1 up to
		// each set's count. The result of each delete is ignored.
		for(int i = 1; i <= getSlidesCount(true); i++){
			File f = ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(i),true));
			if(f!=null) {
				f.delete();
			}
		}
		
		for(int i = 1; i <= getSlidesCount(false); i++){
			File f = ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(i),false));
			if(f!=null) {
				f.delete();
			}
		}
	}
	
	public void deleteThumbnail(){
		// Slide 1 of both sets is removed, resolved through getFilenameURL, so the retina or
		// standard name follows the current settings.
		File f = ImageFileUtil.findCachedFile(getFilenameURL("1",true));
		if(f!=null) {
			f.delete();
		}
		
		f = ImageFileUtil.findCachedFile(getFilenameURL("1",false));
		if(f!=null) {
			f.delete();
		}
		
	}
	
	/**
	 * Access first needs the account's access level. Then, if the presentation lists unlock codes,
	 * that whole string must appear within the account's PDF unlock codes. With no codes listed,
	 * access is granted.
	 */
	public boolean hasPdfAccess() {
		if (AppHelper.hasAccessLevel(conference.getAccountDetails(), conference.getConfigInfo())) {
			if (StringUtils.hasText(presentation.getPdfUnlockCodes())) {
				return (conference.getAccountDetails().getAccountUCodesPDF().contains(presentation.getPdfUnlockCodes()));
			} else {
				return true;
			}
		}

		return false;
	}

	public String getPDFUrl() {
		// The value CADMIUM_SERVER_PDF points at a fixed handout host, and any other value uses
		// the conference slide URL. Both are keyed by harvester id.
		if(CADMIUM_SERVER_PDF.equals(presentation.getPdf())) {
			return "http://www.conference-files.example/uploads/handouts/" + presentation.getHarvPID() + ".pdf";
		} else {
			return getSlideBaseUrl() + "/" + presentation.getHarvPID() + ".pdf";
		}
	}
	
	public String getTimeLength() {
		String timeLength = "";
		try {
			// Times are in seconds, and integer division drops the remainder. For example, start
			// 1000 and end 4600 give 3600 / 60, which is "60 minutes". A missing or non-numeric
			// time leaves the empty string.
			long start = Long.parseLong(presentation.getStartUNIX());
			long end = Long.parseLong(presentation.getEndUNIX());
			timeLength = (end - start)/60 + " minutes";
		} catch (NumberFormatException e) {}
		return timeLength;
	}
	
	public String getSyncPostData() {
		List<String> args = new ArrayList<String>();
		args.add(conference.getAccountDetails().getAccountKey());
		args.add(conference.getAccountDetails().getAppEventID());
		args.add(conference.getAccountDetails().getAccountID());
		args.add(presentation.getId());
		args.add(presentation.getBookmarked());
		// Five fields are joined with "@@@", for example "key@@@event@@@account@@@presId@@@1".
		// Account details must be non-null.
		String bookmarkData = TextUtils.join("@@@", args);
		return bookmarkData;
	}

	public String getTrack(){
		return presentation.getTrackName();
	}

	/**
	 * @return course name
	 */
	public String getCourseName(){
		return presentation.getCourseName();
	}
	
	/**
	 * Returns the date field
	 * @return date field
	 */
	public String getDate(){
		return presentation.getDate();
	}
	
	/**
	 * Returns the date field excluding the year
	 * @return date field without the year
	 */
	public String getDateNoYear(){
		// Strips only a trailing ", 2010" to ", 2099": "March 3, 2019" becomes "March 3", while
		// "March 3, 2005" is returned unchanged.
		return presentation.getDate().replaceFirst(", 20[1-9][0-9]$", "");
	}

	/**
	 * @return date without the year
	 */
	public String getDisplayDate() {
		
		return getDateNoYear();
	}
	
	/**
	 * Returns sorting if it exists, or the actual number otherwise
	 */
	@Override
	public String getAlphaNum() {
		// Prefers the dedicated sorting value so ordering can differ from the displayed number.
		return (StringUtils.hasText(presentation.getNumberSorting())) ? presentation.getNumberSorting() : presentation.getNumber();
		
	}

	public boolean timeDisplay() {
		return StringUtils.isYes(presentation.getTimeDisplay());
	}
	
	public String getStartTime(){
		return presentation.getStart();
	}

	public String getTitleSorting(){
		// Falls back to the plain title when no sorting title is stored.
		return (StringUtils.hasText(presentation.getTitleSorting())) ? presentation.getTitleSorting() : presentation.getTitle();
	}
	
	public String getTitle(){
		return presentation.getTitle();
	}
	
	public String getId(){
		return presentation.getId();
	}

	public boolean isBookmarked() {
		return StringUtils.isYes(presentation.getBookmarked());
	}
	
	public String getNumber(){
		return this.presentation.getNumber();
	}
	
	public String getEndTime(){
		return presentation.getEnd();
	}
	
	public String getRoom(){
		return presentation.getRoom();
	}
	
	public String getAuthorsDisplay(){
		return presentation.getAuthorsDisplay();
	}

	public boolean bmpExists(){
		// True when the original set has at least one slide; it does not check the disk.
		return getSlidesCount(false) > 0;
	}
	public String getScheduleCode(){
		return presentation.getScheduleCode();
	}
	
	public String getSessionId() {
		return presentation.getSessionID();
	}

	public String getSessionName(){
		return presentation.getSessionName();
	}

	public String getAbstract(){
		return presentation.getAbstract();
	}

	public String getButtons(){
		return presentation.getButtons();
	}
	
	public String getAppEventId() {
		return presentation.getAppEventID();
	}
	
	public String getAppClientId() { 
		return presentation.getAppClientID(); 
	}
	
	public String getPresenters(){
		return presentation.getPresenters();
	}
	
	public void setPresenters(String presenters) {
		presentation.setPresenters(presenters);
	}
	
	public boolean hasMp3Segments(boolean updated) {
		return updated ? StringUtils.isYes(presentation.getUpdatedMp3Segs()) : StringUtils.isYes(presentation.getMp3Segs());
	}

	public boolean isPortraitImage() {
		return StringUtils.isYes(presentation.getIsPortraitImage());
	}
	
	public String getUrlOther() {
		return presentation.getUrlOther();
	}
	
	public String getUrlVideo() {
		return presentation.getUrlVideo();
	}

	public String getStartUnix() { return presentation.getStartUNIX(); }

	public String getEndUnix() { return presentation.getEndUNIX(); }	

	public void setEventCalendarID(String id) {
		presentation.setEventCalendarID(id);
	}
	
	public String getHarvesterId() {
		return presentation.getHarvPID();
	}

	public String getCustomPresValues(){
		return presentation.getCustomPresValues();
	}
	
	public String getEventCalendarId() {
		return this.presentation.getEventCalendarID();
	}

	/**
	 * Measures the size of all downloaded assets and saves it
	 */
	public void calculateDownloadedFiles() {
		long numBytesDownloaded = 0;
		// Slide bytes are summed from slide 2 in each set, so slide 1 is not counted, matching
		// slidesDownloaded.
		for (int i = 2; i <= getSlidesCount(false); i++) {
			File f = ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(i), false));
			if(f != null) {
				numBytesDownloaded += f.length();
			}
		}

		for (int i = 2; i <= getSlidesCount(true); i++) {
			File f = ImageFileUtil.findCachedFile(getFilenameURL(String.valueOf(i), true));
			if(f != null) {
				numBytesDownloaded += f.length();
			}
		}
		
		// Audio files are counted from segment 1 in the internal files directory. Since hasAudio
		// ignores its argument, both audio loops run under the same condition.
		if(hasAudio(false)) {
			for(int i = 1; i <= getSlidesCount(false); i++){
				File f = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getAudioFilename(i, false));
				if(f.exists()) { numBytesDownloaded += f.length(); }
			}
		}
		if(hasAudio(true)) {
			for(int i = 1; i <= getSlidesCount(true); i++){
				File f = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getAudioFilename(i, true));
				if(f.exists()) { numBytesDownloaded += f.length(); }
			}
		}
		
		// The total is stored on the data object and read back through getFilesize.
		this.presentation.setFilesize(numBytesDownloaded);
	}
	
	public long getFilesize() {
		return presentation.getFilesize();
	}
	
	public boolean hasPdf() {
		// Only the two known server markers count; any other pdf value, including null, means no
		// PDF.
		return CADMIUM_SERVER_PDF.equals(presentation.getPdf()) || RACKSPACE_SERVER_PDF.equals(presentation.getPdf());
	}

	public boolean hasTrackForegroundColor() {
		return StringUtils.hasText(presentation.getTrackFG());
	}

	public boolean hasTrackBackgroundColor() {
		return StringUtils.hasText(presentation.getTrackBG());
	}

	public String getTrackForegroundColor() {
		return presentation.getTrackFG();
	}

	public String getTrackBackgroundColor() {
		return presentation.getTrackBG();
	}

	public boolean hasBadges() {
		return StringUtils.hasText(presentation.getBadges());
	}

	public List<Badge> getBadges() {
		// The empty list returned when there are no badges is immutable, so callers must not add
		// to it.
		List<Badge> badges = Collections.emptyList();

		if(hasBadges()) {
			// The badge text is parsed as JSON into a BadgeList. An empty or missing inner list
			// keeps the empty result.
			BadgeList badgeList = new Gson().fromJson(presentation.getBadges(), BadgeList.class);
			if(badgeList.getBadges() != null && badgeList.getBadges().size() > 0) {
				badges = badgeList.getBadges();
			}
		}

		return badges;
	}

	public String getCategory() {
		return presentation.getCategory();
	}
	
	public String getStartUNIX(){
		return presentation.getStartUNIX();
	}

	public String getEvalUrl() {
		return presentation.getUrlEval();
	}
	
	public String getBadgeJson(){
		return presentation.getBadges();
	}

	public String getScheduleCode2() {
		return presentation.getScheduleCode2();
	}
	
	public String getScheduleCodeApp() {
		return presentation.getScheduleCodeApp();
	}
	
	public String getBitly() {
		return presentation.getBitly();
	}
	
	public final static String SCHEDULE_CODE_M = "M";
	public final static String SCHEDULE_CODE_P = "P";
	public final static String SCHEDULE_CODE_G = "G";
	/**
	 * The array holds only the P and M codes; G is defined but not included.
	 */
	public final static String[] SCHEDULE_CODES = {SCHEDULE_CODE_P, SCHEDULE_CODE_M};
	
	/**
	 * These markers are compared against the presentation's pdf field in hasPdf and getPDFUrl.
	 */
	public final static String RACKSPACE_SERVER_PDF = "1";
	public final static String CADMIUM_SERVER_PDF = "2";
}
