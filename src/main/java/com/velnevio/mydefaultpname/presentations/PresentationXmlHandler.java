/*
 * Parses a SAX stream of presentation and sponsor records and stores them when the enclosing
 * eventInformation element closes. startDocument resets the buffer and both lists. startElement
 * opens a fresh PresentationData or SponsorData stamped with the client and event IDs from
 * settings and raises the matching flag. endElement copies each leaf element's Base64-decoded text
 * into the open record, appends the record to its list when it closes, and finally hands both
 * lists to storage. The two flags and the two current-record fields are the state that routes each
 * leaf value to the right record.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parse state lives in fields shared by all callbacks, so an instance handles one document at a
 * time. startDocument clears that state for each new run.
 */
public final class PresentationXmlHandler extends DatabaseXmlHandler {
	
	/**
	 * True between a presentationData start tag and its end tag; while it is set, leaf values go
	 * to currentPresentation. It is tested before inSponsor, so it takes priority if both are set.
	 */
	private boolean inPresentationData = false;
	/**
	 * Completed presentations in document order. The list is null until startDocument creates it.
	 */
	private ArrayList<PresentationData> presentations = null;
	/**
	 * Record being filled. It is replaced at each presentationData start, so values never carry
	 * over from one record to the next.
	 */
	private PresentationData currentPresentation = null;
	
	/**
	 * Completed sponsors, stored only after the event's existing sponsor rows have been deleted.
	 */
	private List<SponsorData> sponsors = null;
	/**
	 * Sponsor counterpart of currentPresentation, replaced at each sponsor start tag.
	 */
	private SponsorData currentSponsor = null;
	/**
	 * True between a sponsor start tag and its end tag; it is consulted only when
	 * inPresentationData is false.
	 */
	private boolean inSponsor = false;

	
	/**
	 * The context, settings and buffer used below are inherited from DatabaseXmlHandler.
	 */
	public PresentationXmlHandler(Context mContext, ConferenceContext conferenceContext) {
		super(mContext, conferenceContext);
	}
	
	
	
	@Override
	public void startDocument() throws SAXException {
		// The base setup runs first, and the lists here are reset after it.
		super.startDocument();
		
		// Initialize our buffer and lists
		buffer = new StringBuffer();
		// Fresh lists for each document, so a second parse with this handler does not store
		// records from the first again.
		presentations = new ArrayList<PresentationData>();
		sponsors = new ArrayList<SponsorData>();
	
	}
	
	

	@Override
	public void startElement(String uri, String name, String qName,
			Attributes atts) throws SAXException {

		
		// Matching uses the local-name argument, not qName. An eventInformation start needs no
		// work, because its end tag does the storing; any start tag not named here is ignored, and
		// its text is handled at its end tag.
		if (name.equals("eventInformation")) {
			
			// do nothing

		} else if (name.equals("presentationData")) {
			inPresentationData = true;
			
			// Initialize our current presentation
			currentPresentation = new PresentationData();
			
			// Client and event IDs come from settings, not from the XML, so every parsed record
			// carries the app's configured client and event.
			currentPresentation.setAppClientID(settings.getClientId());
			currentPresentation.setAppEventID(settings.getEventId());

			
		} else if (name.equals("sponsor")) {
			inSponsor = true;
			
			// Initialize our current sponsor
			currentSponsor = new SponsorData();
			
			// Sponsors are stamped the same way. The appEventID set here is also the key used
			// later to delete the event's old sponsors.
			currentSponsor.setAppClientID(settings.getClientId());
			currentSponsor.setAppEventID(settings.getEventId());

			
		} 

	}
	
	
	/**
	 * When the end of an element is reached, this nested if statement
	 * determines what information to put in the current presentation or sponsor
	 */
	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
				
		// Two copies of the same text: currentXmlValue stays raw for reportAndSet, while
		// currentValue is decoded below. Both are read before the buffer is cleared.
		String currentXmlValue = buffer.toString();
		String currentValue = buffer.toString();
		// Clearing on every end tag means each leaf sees only the text gathered since the previous
		// end tag.
		buffer.setLength(0);


		// This is the only point where anything is stored. A document that never closes
		// eventInformation stores nothing. Presentations are upserted, while sponsors are fully
		// replaced for the event.
		if (name.equals("eventInformation")) {

			// Get an instance of the presentation repository
			PresentationRepository contentDao = new PresentationRepository(context, settings);
			// Save the list
			contentDao.createOrUpdate(presentations);
			
			// Get an instance of the sponsor DAO
			SponsorDao sDao = new SponsorDao(context);

			// Get an instance of the QueryParams so we can delete all the event's sponsors
			QueryParams queryParams = new QueryParams();
			// The delete must come before the save: with the order reversed, the freshly saved
			// sponsors would match appEventID and be removed too.
			queryParams.addEquals("appEventID", settings.getEventId());

			// Delete the old ones
			sDao.deleteByParams(queryParams);
			
			// Now save the latest sponsors for this event
			sDao.createOrUpdate(sponsors);
			
			
		} else if (name.equals("presentationData")) {
			// Clearing the flag stops later leaves from being written into a record that is
			// already in the list.
			inPresentationData = false;
			// A record joins the list only at its end tag, after all its child values have been
			// applied.
			presentations.add(currentPresentation);
			
		} else if (name.equals("sponsor")) {
			inSponsor = false;
			// Same pattern for sponsors: the completed record is appended and the flag is dropped.
			sponsors.add(currentSponsor);
			
		}else {

			// decode the value
			currentValue = AppHelper.decodeBase64(currentValue);

			// Check if we're in presentationData
			if (inPresentationData) {

				// Fill the blanks
				if (name.equals("id")) {

					// Each recognised element maps to exactly one setter that receives the decoded
					// string unchanged. Leaf elements outside both records are decoded and then
					// dropped.
					currentPresentation.setId(currentValue);

				} else if (name.equals("changeToken")) {

					currentPresentation.setChangeToken(currentValue);

				} else if (name.equals("number")) {

					currentPresentation.setNumber(currentValue);

				} else if (name.equals("room")) {

					currentPresentation.setRoom(currentValue);

				} else if (name.equals("title")) {

					currentPresentation.setTitle(currentValue);

				} else if (name.equals("date")) {

					currentPresentation.setDate(currentValue);

				} else if (name.equals("start")) {

					currentPresentation.setStart(currentValue);

				} else if (name.equals("end")) {

					currentPresentation.setEnd(currentValue);

				} else if (name.equals("abstract")) {

					currentPresentation.setAbstract(currentValue);

				} else if (name.equals("presentationAbstractTextShort")) {

					currentPresentation
							.setPresentationAbstractTextShort(currentValue);

				} else if (name.equals("presentationKeywords")) {

					currentPresentation
							.setPresentationKeywords(currentValue);

				} else if (name.equals("presentationLearningObjectives")) {

					currentPresentation
							.setPresentationLearningObjectives(currentValue);

				} else if (name.equals("presentationTargetAudience")) {

					currentPresentation
							.setPresentationTargetAudience(currentValue);

				} else if (name.equals("presentationAuthors")) {

					currentPresentation
							.setPresentationAuthors(currentValue);

				} else if (name.equals("presentationSlidesLocation")) {

					currentPresentation
							.setPresentationSlidesLocation(currentValue);

				} else if (name.equals("slideCount")) {

					currentPresentation.setSlideCount(currentValue);

				} else if (name.equals("updatedSlideCount")) {

					currentPresentation.setUpdatedSlideCount(currentValue);

				} else if (name.equals("courseName")) {

					currentPresentation.setCourseName(currentValue);

				} else if (name.equals("trackName")) {

					currentPresentation.setTrackName(currentValue);

				} else if (name.equals("sessionNumber")) {

					currentPresentation.setSessionNumber(currentValue);

				} else if (name.equals("sessionName")) {

					currentPresentation.setSessionName(currentValue);

				} else if (name.equals("startUNIX")) {

					// Stored as text; SuperSessionComparator orders PresentationData by this
					// string.
					currentPresentation.setStartUNIX(currentValue);

				} else if (name.equals("slidesChangeToken")) {

					currentPresentation.setSlidesChangeToken(currentValue);

				} else if (name.equals("scheduleCode")) {

					// the schedule code "M" is stored as "P"
					if ("M".equals(currentValue)) {
						// The check runs on the decoded value and is case-sensitive, so only a
						// decoded text of exactly "M" is rewritten.
						currentValue = "P";
					}

					currentPresentation.setScheduleCode(currentValue);

				} else if (name.equals("scheduleCode2")) {

					currentPresentation.setScheduleCode2(currentValue);

				}else if (name.equals("PresentationSynchStamp")) {

					currentPresentation.setPresentationSynchStamp(currentValue);

				}else if (name.equals("bookmarked")) {

					currentPresentation.setBookmarked(currentValue);
					
				}else if (name.equals("size")) {

					currentPresentation.setSize(currentValue);

				}else if (name.equals("updatedSize")) {

					currentPresentation.setUpdatedSize(currentValue);

				}else if (name.equals("pdf")) {

					currentPresentation.setPdf(currentValue);

				}else if (name.equals("authorsDisplay")) {

					currentPresentation.setAuthorsDisplay(currentValue);

				}else if (name.equals("mp3Segs")) {

					currentPresentation.setMp3Segs(currentValue);

				}else if (name.equals("updatedMp3Segs")) {

					currentPresentation.setUpdatedMp3Segs(currentValue);

				}else if (name.equals("sessionID")) {

					currentPresentation.setSessionID(currentValue);

				}else if (name.equals("endUNIX")) {

					currentPresentation.setEndUNIX(currentValue);

				}else if (name.equals("isPortraitImage")) {

					currentPresentation.setIsPortraitImage(currentValue);

				}else if (name.equals("harvPID")) {

					currentPresentation.setHarvPID(currentValue);

				}else if (name.equals("tempSpaceUsed")) {

					currentPresentation.setTempSpaceUsed(currentValue);

				}else if (name.equals("slidesUnixStamp")) {

					currentPresentation.setSlidesUnixStamp(currentValue);

				}else if (name.equals("buttons")) {

					currentPresentation.setButtons(currentValue);

				}else if (name.equals("presenters")) {

					currentPresentation.setPresenters(currentValue);

				}else if (name.equals("titleSorting")) {

					// This sort title is the final tie-breaker in SuperSessionComparator.
					currentPresentation.setTitleSorting(currentValue);

				}else if (name.equals("urlVideo")) {

					currentPresentation.setUrlVideo(currentValue);

				}else if (name.equals("urlEval")) {

					currentPresentation.setUrlEval(currentValue);

				}else if (name.equals("urlOther")) {

					currentPresentation.setUrlOther(currentValue);

				}else if (name.equals("aal")) {

					currentPresentation.setAal(currentValue);

				}else if (name.equals("timeDisplay")) {

					currentPresentation.setTimeDisplay(currentValue);

				}else if (name.equals("sID")) {

					currentPresentation.setSID(currentValue);

				}else if (name.equals("customPresValues")) {

					currentPresentation.setCustomPresValues(currentValue);

				}else if (name.equals("sessionStartUnix")) {

					currentPresentation.setSessionStartUnix(currentValue);

				}else if (name.equals("sessionEndUnix")) {

					currentPresentation.setSessionEndUnix(currentValue);

				}else if (name.equals("sessionStart")) {

					currentPresentation.setSessionStart(currentValue);

				}else if (name.equals("sessionEnd")) {

					currentPresentation.setSessionEnd(currentValue);

				}else if (name.equals("numberSorting")) {

					currentPresentation.setNumberSorting(currentValue);

				}else if (name.equals("trackBG")) {

					currentPresentation.setTrackBG(currentValue);

				}else if (name.equals("trackFG")) {

					currentPresentation.setTrackFG(currentValue);

				}else if (name.equals("badges")) {

					currentPresentation.setBadges(currentValue);

				}else if (name.equals("custom1")) {

					currentPresentation.setCustom1(currentValue);

				}else if (name.equals("custom2")) {

					currentPresentation.setCustom2(currentValue);

				}else if (name.equals("custom3")) {

					currentPresentation.setCustom3(currentValue);

				}else if (name.equals("custom4")) {

					currentPresentation.setCustom4(currentValue);

				}else if (name.equals("custom5")) {

					currentPresentation.setCustom5(currentValue);

				}else if (name.equals("category")) {

					currentPresentation.setCategory(currentValue);

				}else if (name.equals("sessionType")) {

					currentPresentation.setSessionType(currentValue);

				}else if (name.equals("bitly")) {

					currentPresentation.setBitly(currentValue);
					
				}else if (name.equals("multiTracks")) {

					currentPresentation.setMultiTracks(currentValue);
					
				}else if (name.equals("pdfUnlockCodes")) {

					currentPresentation.setPdfUnlockCodes(currentValue);

				}else if (name.equals("scheduleCodeApp")) {

					currentPresentation.setScheduleCodeApp(currentValue);
				
				} else {
					
					// An unrecognised element inside a presentation goes to reportAndSet with its
					// name and the raw, undecoded text.
					reportAndSet(currentPresentation, name, currentXmlValue);
				}

			} else if (inSponsor) {

				// Fill the blanks
				if (name.equals("spPID")) {

					// Only these four sponsor elements have dedicated setters, and each receives
					// the decoded value.
					currentSponsor.setSpPID(currentValue);

				} else if (name.equals("spExID")) {

					currentSponsor.setSpExID(currentValue);

				} else if (name.equals("spURL")) {

					currentSponsor.setSpURL(currentValue);

				} else if (name.equals("spLogo")) {

					currentSponsor.setSpLogo(currentValue);

				} else {
					// As for presentations, an unrecognised sponsor element is passed to
					// reportAndSet with the raw text rather than the decoded value.
					reportAndSet(currentSponsor, name, currentXmlValue);
				}
				
				

			}
		}

	}



}
