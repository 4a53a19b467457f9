/*
 * Walks the user through one survey's questions, one per screen, for the presentation passed in
 * the launching intent. onCreate loads the survey for its title, loads the survey's questions, and
 * sets currentIndex just past the last question that already has a stored non-empty response. Each
 * submit checks the current answer, stores a QuestionResponseData row and queues a sync record,
 * then advances currentIndex and shows the next question or finishes.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.SurveyDataCache;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseDao;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.List;

public class QuestionDisplayActivity extends BaseActivity {

    QuestionDataCache questionCache = null;
    /**
     * Holds the answers already given; onCreate reads it to resume and submit writes to it.
     */
    QuestionResponseDao responseCache = null;
    
	TextView questionText = null;
    RadioGroup choiceGroup = null;
    EditText shortAnswerField = null;
    RelativeLayout buttonHolder = null;
    
	SyncDataDao syncManager = null;
	
    /**
     * Read from the "presentation" extra; its sID picks the survey and its id ties each response
     * to the presentation.
     */
    private PresentationData presentation = null;
    /**
     * Position in questions of the question on screen; reaching questions.size() means the survey
     * is finished.
     */
    private int currentIndex = 0;
    private List<QuestionData> questions = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_display);
		
		responseCache = new QuestionResponseDao(this);
		
		questionText = (TextView) findViewById(R.id.question_text);
		choiceGroup = (RadioGroup) findViewById(R.id.radiobuttons);
		shortAnswerField = (EditText) findViewById(R.id.short_answer);
		buttonHolder = (RelativeLayout) findViewById(R.id.btn_holder);

		// If the extra is missing this is null, and the sID lookup below throws.
		presentation = (PresentationData) getIntent().getSerializableExtra("presentation");
        syncManager = new SyncDataDao(this, getConferenceContext());

        // Set the Activity Title
        SurveyDataCache sdc = new SurveyDataCache(this);
        QueryParams sQP = new QueryParams();
        // The survey is found by the account's event ID and the presentation's sID.
        sQP.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
        sQP.addEquals("sID", presentation.getSID());
        SurveyData sd = sdc.queryFirst(sQP);
        
        if (sd == null) {
        	Toast.makeText(QuestionDisplayActivity.this, "No Survey Available", Toast.LENGTH_LONG).show();
        	finish();
        	// return is needed because finish() does not stop onCreate; without it the code would
        	// go on to load questions.
        	return;
        }
        
        // Use the survey title for the action bar
        setTitle(sd.getSTitle());
        
        
        
        questionCache = new QuestionDataCache(this);

        // Get the questions to submit

        sQP.clear();
        // sQP was cleared just before, so the sID filter from the survey query does not carry
        // over; questions match the conference event and the survey ID.
        sQP.addEquals("appEventID", getConferenceContext().getEventId());
        sQP.addEquals("surveyID", presentation.getSID());
        questions = questionCache.queryList(sQP);

        currentIndex = 0;
        
        // Resume point: currentIndex ends one past the last question with a stored non-empty
        // response, e.g. with 4 questions and answers for indexes 0 and 2 it ends at 3.
        for (int x = 0; x < questions.size(); x++) {
        	QuestionData qd = questions.get(x);
        	
        	QueryParams qdQP = new QueryParams();
        	qdQP.addEquals("appEventID", getConferenceContext().getEventId());
        	qdQP.addEquals("surveyID", qd.getSurveyId());
        	qdQP.addEquals("presentationID", presentation.getId());
        	qdQP.addEquals("questionID",qd.getId());
        	
        	
        	QuestionResponseData qrd = responseCache.queryFirst(qdQP);
        	if (qrd != null && StringUtils.hasText(qrd.getResponse())) {
        		currentIndex = x + 1;
        	}
        }
        
        
        
        // Covers both an empty question list (0 >= 0) and a fully answered survey.
        if (currentIndex >= questions.size()) {
        	Toast.makeText(QuestionDisplayActivity.this, "No Survey Available", Toast.LENGTH_LONG).show();
        	finish();
        } else {
        	showQuestion(questions.get(currentIndex));
        }
	}
	
	
	
	public void cancel(View v) {
		finish();
	}
	
	public void submit(View v) {
		
		// The lock spans reading, storing and advancing currentIndex, so one submit's step
		// completes before another starts.
		synchronized (this) {

			
			
			QuestionData currentQuestion = questions.get(currentIndex);
			
			// Set up the response
			QuestionResponseData response = new QuestionResponseData();
    		response.setAppClientID(getConferenceContext().getClientId());
    		response.setAppEventID(getConferenceContext().getEventId());
			response.setPresentationID(presentation.getId());
			// The survey ID comes from the presentation, the question ID from the current
			// question.
			response.setSurveyId(presentation.getSID());
			response.setQuestionID(currentQuestion.getId());
			
	    	if (QuestionData.MULTIPLE_CHOICE.equals(currentQuestion.getQType())) { 
 
		    	// Only proceed if we have an option checked
		    	if (choiceGroup.getCheckedRadioButtonId() != -1) {
		    		int checkedID = choiceGroup.getCheckedRadioButtonId();
					// The label of the checked button, one of the strings split from qAnswers,
					// becomes the stored response.
					View checkedView = choiceGroup.findViewById(checkedID);
					int checkedIndex = choiceGroup.indexOfChild(checkedView);
					RadioButton tempButton = (RadioButton) choiceGroup.getChildAt(checkedIndex);
		    		response.setResponse((String) tempButton.getText());
		    			
		    		try {
						// The row is created before the sync record is saved; an SQLException from
						// either shows the error and returns without advancing, so the same
						// question stays on screen.
						responseCache.create(response);
			            syncResponse(currentQuestion.getId(), response.getSyncPostData(EventScribeApplication.getAccountDetails()));
					} catch (SQLException e) {
			            showDatabaseError();
						return;
					}
					
	                
		        	// Only proceed if  the current question isn't required
		    		
		    	} else if (currentQuestion.isRequired()) {
		            // Returning here leaves currentIndex unchanged, so the question is shown again
		            // for an answer.
		            Toast.makeText(QuestionDisplayActivity.this, "Please select an answer.", Toast.LENGTH_LONG).show();
		            return;
		        }
	            
	        // If it's a short answer question, store the response
	    	} else {
	    			
	    		String response_string = shortAnswerField.getText().toString();
	
	    		// Blank text is not stored; an optional question advances with no response row, a
	    		// required one stops here.
	    		if (!StringUtils.hasText(response_string)) {
		        	// Only proceed if  the current question isn't required
	    			if (currentQuestion.isRequired()) {
			            Toast.makeText(QuestionDisplayActivity.this, "Please enter an answer.", Toast.LENGTH_LONG).show();
			            return;	    				
	    			}
	    		} else {
	
	    			response.setResponse(response_string);
	    	    		
		    		try {
						responseCache.create(response);
			            syncResponse(currentQuestion.getId(), response.getSyncPostData(EventScribeApplication.getAccountDetails()));
					} catch (SQLException e) {
			            showDatabaseError();
						return;
					}
					
					
	    		}
	    	}
	    	
            // Update showing question 
			currentIndex++;
            // currentIndex was incremented just above; passing the end shows the completion toast
            // and closes the screen.
            if (currentIndex < questions.size()) {
   	            showQuestion(questions.get(currentIndex));
   	            
            } else {
	            Toast.makeText(QuestionDisplayActivity.this, "Survey Complete!", Toast.LENGTH_LONG).show();
	            finish();
            }
		}
	}
	
	/**
	 * Saves a SyncData record typed with QuestionData's simple name, keyed by the question ID and
	 * carrying the response's post data, then asks Navigator to start a sync for it; a save
	 * failure throws SQLException back to submit before any sync starts.
	 */
	private void syncResponse(String id, String postData) throws SQLException {
        SyncData sd = new SyncData();
        sd.setDataId(id);
        sd.setDataType(QuestionData.class.getSimpleName());
        sd.setPostData(postData);
        syncManager.saveSyncData(sd);
        Navigator.startSync(getApplicationContext(), sd);
	}

	
	/** Updates the UI based on the Questions contents */
    private void showQuestion(QuestionData question) {
    	
    	questionText.setText(question.getQTitle());
    	
		// If it is a Multiple Choice question do some view changes
        if (QuestionData.MULTIPLE_CHOICE.equals(question.getQType())) {
        	shortAnswerField.setVisibility(View.GONE);
        	choiceGroup.setVisibility(View.VISIBLE);

        	// The check and the old buttons are cleared before new ones are built, so the previous
        	// question's options and selection do not remain.
        	choiceGroup.clearCheck();
        	choiceGroup.removeAllViews();

	        // Options are split on "@@@", e.g. "Yes@@@No" gives two buttons in that order; a null
	        // qAnswers would throw here.
	        String[] answers = question.getQAnswers().split("@@@");
	        RadioButton tempButton = null;
	        for(int x = 0; x < answers.length; x++){
	        	tempButton = new RadioButton(this);
	        	tempButton.setText(answers[x]);
	        	tempButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.standard_text));
	        	tempButton.setTextColor(getResources().getColor(R.color.white));
	           	choiceGroup.addView(tempButton,x);
	        }        	
        
        
        // If it is a Short Answer question do some other view changes
        } else {
		    // The field is emptied and the radio buttons removed, so nothing from the previous
		    // question stays.
		    shortAnswerField.setText("");
		    choiceGroup.setVisibility(View.GONE);
		    shortAnswerField.setVisibility(View.VISIBLE);
			choiceGroup.clearCheck();
			choiceGroup.removeAllViews();
		    shortAnswerField.requestFocus();
        }
    }

	@Override
	protected final void setupActionBar() {
		
		actionBar = new QuestionActionBarConfig(getConferenceContext()); 
		// Uses the activity title, which onCreate sets to the survey title with setTitle.
		actionBar.setTitle(String.valueOf(getTitle()));
		
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Default"));
		
	}
    
}
