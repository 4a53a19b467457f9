/*
 * Parses the exhibitor XML feed with SAX and saves it. startElement opens a fresh BoothData at
 * each boothData element and a fresh BoothSpeakerData at each sData element. endElement decodes
 * each leaf's Base64 text into whichever record is open and appends a closed booth or speaker to
 * its list. When exhibitorData closes, it saves all booths in one batch through BoothSaveTask and
 * then the speakers through BoothSpeakerManager. The lists and DAO are created in startDocument,
 * so each parse starts empty.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerManager;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class BoothXmlHandler extends DatabaseXmlHandler {
	// Element names in the exhibitor XML
	private final String exhibitorTag = "exhibitorData";
	private final String boothTag = "boothData";
	private final String speakerTag = "sData";
	
	/**
	 * Inside sData both flags are true, since opening a speaker leaves inBoothElement set.
	 * endElement checks the speaker flag first, so speaker fields never land on the booth.
	 */
	private boolean inBoothElement = false;
	private boolean inSpeakerElement = false;
	
	/**
	 * Starts as an empty record rather than null, so endElement can call getBoothID on it even
	 * before the first boothData element.
	 */
	private BoothData currentBooth = new BoothData();
	/**
	 * Package-visible so BoothSaveTask can read the parsed booths and write through the same DAO.
	 */
	List<BoothData> booths = null;
	Dao<BoothData, String> boothDao = null;
	private BoothSpeakerData currentSpeaker = null;
	private List<BoothSpeakerData> speakers = null;
	private BoothSpeakerManager speakerSaver = null; 
	
	public BoothXmlHandler(Context context, ConferenceContext conferenceContext) {
		super(context, conferenceContext);
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// startDocument runs before any element, and startElement and endElement rely on these
		// being set here; each new document replaces the lists from any earlier parse.
		boothDao = database.obtainDao(BoothData.class);
		booths = new ArrayList<BoothData>();
		speakers = new ArrayList<BoothSpeakerData>();
		speakerSaver = new BoothSpeakerManager(context);
	}
	
	@Override
	public void startElement(String uri, String localName,
			String name, Attributes attributes) throws SAXException {
		try {
			if (!localName.equals(exhibitorTag)) {
				if (localName.equals(boothTag)) {
					inBoothElement = true;
					inSpeakerElement = false;
					// Each booth starts as a new record, so no field of the previous booth carries
					// over.
					currentBooth = new BoothData();
				} else if (localName.equals(speakerTag)) {
					inSpeakerElement = true;
					currentSpeaker = new BoothSpeakerData();
					// Speakers are stamped with the current event and client ids as soon as they
					// open, before any child field is read.
					currentSpeaker.setAppEventID(settings.getEventId());
					currentSpeaker.setAppClientID(settings.getClientId());
				}
			}
		} catch (Exception e) {

		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// The text buffer is emptied at every end tag, so it holds only the text read since the
		// previous end tag, which for a leaf element is its content.
		String characters = buffer.toString();
		buffer.setLength(0);
		
		if (localName.equals(exhibitorTag)) {
			try {
				// callBatchTasks runs BoothSaveTask as one batch on the booth DAO, and speakers
				// are saved only after it returns. Any failure is rethrown as a SAXException,
				// which stops the parse.
				boothDao.callBatchTasks(new BoothSaveTask(this));
				speakerSaver.createOrUpdate(speakers);
			} catch (Exception e) {
				throw new SAXException(e);
			}
		} else if (localName.equals(boothTag)) {
			inBoothElement = false;
			// Derived here, after every child of the booth has been read, so it sees the complete
			// co-exhibitor value.
			currentBooth.setInternalSearchFieldForCoExhibitors();
			booths.add(currentBooth);
		} else if (localName.equals(speakerTag)) {
			inSpeakerElement = false;
			// A speaker is kept only when the enclosing booth has an id, and that id replaces any
			// boothId child read earlier. For example, a speaker with boothId "7" inside a booth
			// with boothID "12" is saved with "12".
			if (currentBooth.getBoothID() != null) {
				currentSpeaker.setBoothId(currentBooth.getBoothID());
				speakers.add(currentSpeaker);
			}
		} else {
			// Every other closing element is a field; its text is Base64-decoded once here for the
			// known tags below.
			String cleanedString = AppHelper.decodeBase64(characters);
			
			// Checked before the booth flag, which is also true inside a speaker.
			if (inSpeakerElement) {
				if (localName.equals("sID")) {
					currentSpeaker.setSID(cleanedString);
				} else if (localName.equals("boothId")) {
					currentSpeaker.setBoothId(cleanedString);
				} else if (localName.equals("sFirstName")) {
					currentSpeaker.setFirstName(cleanedString);
				} else if (localName.equals("sLastName")) {
					currentSpeaker.setLastName(cleanedString);
				} else if (localName.equals("sFullName")) {
					currentSpeaker.setFullName(cleanedString);
				} else if (localName.equals("sEmail")) {
					currentSpeaker.setEmail(cleanedString);
				} else if (localName.equals("sTelW")) {
					currentSpeaker.setWorkPhone(cleanedString);
				} else if (localName.equals("sTelC")) {
					currentSpeaker.setCellPhone(cleanedString);
				} else if (localName.equals("sCity")) {
					currentSpeaker.setCity(cleanedString);
				} else if (localName.equals("sState")) {
					currentSpeaker.setState(cleanedString);
				} else if (localName.equals("sCountry")) {
					currentSpeaker.setCountry(cleanedString);
				} else if (localName.equals("sPhoto")) {
					currentSpeaker.setPhoto(cleanedString);
				} else if (localName.equals("sPosition")) {
					currentSpeaker.setPosition(cleanedString);
				} else if (localName.equals("sOrg")) {
					currentSpeaker.setOrganization(cleanedString);
				} else if (localName.equals("sBio")) {
					currentSpeaker.setBiography(cleanedString);
				} else {
					// Unlisted speaker tags go to reportAndSet with the raw, undecoded text.
					reportAndSet(currentSpeaker, localName, characters);
				}
			} else if (inBoothElement) {
				if (localName.equals("boothID")) {
					currentBooth.setBoothID(cleanedString);
				} else if (localName.equals("cID")) {
					currentBooth.setCompanyID(cleanedString);
				} else if (localName.equals("cName")) {
					currentBooth.setCompanyName(cleanedString);
				} else if (localName.equals("cNameShort")) {
					currentBooth.setCompanyNameShort(cleanedString);
				} else if (localName.equals("cDescriptionShort")) {
					currentBooth.setCompanyDescriptionShort(cleanedString);
				} else if (localName.equals("cDescriptionLong")) {
					currentBooth.setCompanyDescriptionLong(cleanedString);
				} else if (localName.equals("cAddress1")) {
					currentBooth.setCompanyAddress1(cleanedString);
				} else if (localName.equals("cAddress2")) {
					currentBooth.setCompanyAddress2(cleanedString);
				} else if (localName.equals("cAddress3")) {
					currentBooth.setCompanyAddress3(cleanedString);
				} else if (localName.equals("cCity")) {
					currentBooth.setCompanyCity(cleanedString);
				} else if (localName.equals("cState")) {
					currentBooth.setCompanyState(cleanedString);
				} else if (localName.equals("cZip")) {
					currentBooth.setCompanyZip(cleanedString);
				} else if (localName.equals("cCountry")) {
					currentBooth.setCompanyCountry(cleanedString);
				} else if (localName.equals("cTelephone")) {
					currentBooth.setCompanyTelephone(cleanedString);
				} else if (localName.equals("cFax")) {
					currentBooth.setCompanyFax(cleanedString);
				} else if (localName.equals("cWebsite")) {
					currentBooth.setCompanyWebsite(cleanedString);
				} else if (localName.equals("cEmail")) {
					currentBooth.setCompanyEmail(cleanedString);
				} else if (localName.equals("cLogoRastor")) {
					currentBooth.setCompanyLogoRastor(cleanedString);
				} else if (localName.equals("cKeywords")) {
					currentBooth.setCompanyKeywords(cleanedString);
				} else if (localName.equals("cFacebook")) {
					currentBooth.setCompanyFacebook(cleanedString);
				} else if (localName.equals("cLinkedIn")) {
					currentBooth.setCompanyLinkedIn(cleanedString);
				} else if (localName.equals("cTwitter")) {
					currentBooth.setCompanyTwitter(cleanedString);
				} else if (localName.equals("cBoothNumber")) {
					currentBooth.setCompanyBoothNumber(cleanedString);
				} else if (localName.equals("cBoothSize")) {
					currentBooth.setCompanyBoothSize(cleanedString);
				} else if (localName.equals("cBoothVersion")) {
					currentBooth.setCompanyBoothVersion(cleanedString);
				} else if (localName.equals("isExhibitor")) {
					currentBooth.setIsExhibitor(cleanedString);
				} else if (localName.equals("isSponsor")) {
					currentBooth.setIsSponsor(cleanedString);
				} else if (localName.equals("sponsorLevelLabel")) {
					currentBooth.setSponsorLevelLabel(cleanedString);
				} else if (localName.equals("sponsorLevel")) {
					currentBooth.setSponsorLevel(cleanedString);
				} else if (localName.equals("boothOrderModifier")) {
					currentBooth.setBoothOrderModifier(cleanedString);
				} else if (localName.equals("mapCoords")) {
					currentBooth.setMapCoords(cleanedString);
				} else if (localName.equals("boothSyncStamp")) {
					currentBooth.setBoothSyncStamp(cleanedString);
				} else if (localName.equals("boothLikes")) {
					currentBooth.setBoothLikes(cleanedString);
				} else if (localName.equals("boothViews")) {
					currentBooth.setBoothViews(cleanedString);
				} else if (localName.equals("boothTweets")) {
					currentBooth.setBoothTweets(cleanedString);
				} else if (localName.equals("bookmarked")) {
					// Only a default: BoothSaveTask replaces it with the stored value when the
					// booth already exists locally.
					currentBooth.setBookmarked(cleanedString);
				} else if (localName.equals("boothDataChangeUNIXstamp")) {
					currentBooth.setBoothDataChangeUNIXstamp(cleanedString);
				} else if (localName.equals("visited")) {
					// BoothSaveTask likewise replaces the feed's visited value with the stored one
					// for a booth that already exists.
					currentBooth.setVisited(cleanedString);
				} else if (localName.equals("boothColor")) {
					currentBooth.setBoothColor(cleanedString);
				} else if (localName.equals("boothAction")) {
					currentBooth.setBoothAction(cleanedString);
				} else if (localName.equals("boothURL")) {
					currentBooth.setBoothURL(cleanedString);
				} else if (localName.equals("exLogo1")) {
					currentBooth.setExLogo1(cleanedString);
				} else if (localName.equals("exLogo2")) {
					currentBooth.setExLogo2(cleanedString);
				} else if (localName.equals("boothFile")) {
					currentBooth.setBoothFile(cleanedString);
				} else if (localName.equals("cShareLogo")) {
					currentBooth.setCShareLogo(cleanedString);
				} else if (localName.equals("cNameSort")) {
					currentBooth.setNameSort(cleanedString);
				} else if (localName.equals("boothCoEx")) {
					currentBooth.setCoExhibitor(cleanedString);
				} else {
					// Unlisted booth tags also go to reportAndSet with the raw text.
					reportAndSet(currentBooth, localName, characters);
				}
			}
		}
	}
}
