/*
 * SAX handler that turns a surveys XML document into SurveyData and QuestionData objects and saves
 * them. startElement opens a new object for each survey or question tag, stamped with the
 * configured client and event IDs. endElement decodes child-tag text from Base64 into the open
 * object and appends each finished object to its list. Both lists go to the database only when the
 * closing surveys tag arrives, so a document without it saves nothing.
 */
package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionDataCache;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SurveyXmlHandler extends DatabaseXmlHandler {

	/**
	 * These flags say which object child tags belong to; when a question sits inside a survey both
	 * are true, and the question wins because endElement tests inQuestion first.
	 */
	private boolean			inSurvey		= false;
	private boolean			inQuestion		= false;
	private List<SurveyData> surveys 		= null;
	private List<QuestionData> questions 	= null;
	private SurveyData currentSurvey 		= null;
	private QuestionData currentQuestion 	= null;

	public SurveyXmlHandler(final Context c, ConferenceContext conferenceContext) {
		super(c, conferenceContext);
	}
	
	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		// State is reset for each document so a reused handler carries over no lists or text.
		buffer = new StringBuffer();
		surveys = new ArrayList<>();
		questions = new ArrayList<>();
	}

	@Override
	public final void startElement(final String namespaceURI, 
							 final String localName, 
							 final String qName, 
							 final Attributes atts) 
		throws SAXException {
		
		if (localName.equals("surveys")) {
			
			// do nothing
			
		} else if (localName.equals("survey")) {
			
			inSurvey = true;
			currentSurvey = new SurveyData();
			currentSurvey.setAppClientID(settings.getClientId());
			currentSurvey.setAppEventID(settings.getEventId());
			
		} else if (localName.equals("question")) {
			
			inQuestion = true;
			currentQuestion = new QuestionData();
			currentQuestion.setAppClientID(settings.getClientId());
			currentQuestion.setAppEventID(settings.getEventId());

		}

	}

	@Override
	public final void endElement(final String namespaceURI, 
					   final String localName, 
					   final String qName) 
		throws SAXException {
	
		try {
			
			String currentTagValue = null;
			// The accumulated text is taken and the buffer emptied on every closing tag, so each
			// element's value starts clean.
			currentTagValue = buffer.toString();
			buffer.setLength(0);
	
			if (localName.equals("surveys")) {
				
				// Surveys are saved before questions; each cache catches and logs its own
				// failures, so a failed survey batch does not stop the question batch.
				SurveyDataCache sdc = new SurveyDataCache(context);
				sdc.createOrUpdate(surveys);
				
				QuestionDataCache qdc = new QuestionDataCache(context);
				qdc.createOrUpdate(questions);
				
				
			} else if (localName.equals("survey")) {
				
				inSurvey = false;
				surveys.add(currentSurvey);
				
			} else if (localName.equals("question")) {
				
				inQuestion = false;
				// set the survey id
				currentQuestion.setSurveyId(currentSurvey.getSID());
				questions.add(currentQuestion);
	
				
			} else if (inQuestion) {
				
				if (localName.equals("surveyId")) {
					currentQuestion.setSurveyId(AppHelper.decodeBase64(currentTagValue));
				} else if (localName.equals("qNumber")) {
					currentQuestion.setQNumber(AppHelper.decodeBase64(currentTagValue));
				} else if (localName.equals("qType")) {
					currentQuestion.setQType(AppHelper.decodeBase64(currentTagValue));
				} else if (localName.equals("qTitle")) {
					currentQuestion.setQTitle(AppHelper.decodeBase64(currentTagValue));
				} else if (localName.equals("qAnswers")) {
					currentQuestion.setQAnswers(AppHelper.decodeBase64(currentTagValue));
				} else if (localName.equals("qRequired")) {
					currentQuestion.setQRequired(AppHelper.decodeBase64(currentTagValue));
				} else {
					// Unrecognised tags go to reportAndSet with the raw, undecoded text.
					reportAndSet(currentQuestion, localName, currentTagValue);
				}
	
			} else if (inSurvey) {
	
				if (localName.equals("sID")) {
					currentSurvey.setSID(AppHelper.decodeBase64(currentTagValue));
				} else if (localName.equals("sTitle")) {
					currentSurvey.setSTitle(AppHelper.decodeBase64(currentTagValue));
				} else {
					reportAndSet(currentSurvey, localName, currentTagValue);
				}
			}
			
		} catch (Exception e) {
			// Exceptions from any tag are printed and swallowed, so parsing continues with the
			// next element.
			e.printStackTrace();
		}
		
	}

}
