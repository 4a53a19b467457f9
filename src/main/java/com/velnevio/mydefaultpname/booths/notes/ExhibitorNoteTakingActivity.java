/*
 * Shows a note editor for one booth, loading its stored note or starting a new one, and lets the
 * user save it, play the booth's audio or record new audio. The note, recorder and player live in
 * fields shared with RecordPermissionHandler and PlaybackCompletionListener, so onCreate must set
 * up the note before save, play or record run.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.Manifest;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

//Activity for managing exhibitor note taking and booth audio recording
public class ExhibitorNoteTakingActivity extends BaseActivity {

	BoothData booth = null;
	ExhibitorNotesDao noteDao = null;
	ExhibitorNotesData notes = null;
	EditText noteText = null;
	TextView playLabel = null;
	/**
	 * Package-visible so RecordPermissionHandler can create, start, stop and clear it.
	 */
	MediaRecorder recorder = null;
	private MediaPlayer player = null;

	//empty override. This screen does not utilize a banner object.
	@Override
	protected final void setupActionBar()
	{

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		setContentView(R.layout.exhibitor_notetaking_popup);
        // The caller must pass the booth under "boothExtra"; without it the first booth call below
        // throws.
        booth = (BoothData) getIntent().getSerializableExtra("boothExtra");
        noteDao = new ExhibitorNotesDao(getApplicationContext());
        noteText = (EditText)findViewById(R.id.exNoteET);
        QueryParams params = new QueryParams();
        params.addEquals("notesBoothID", booth.getBoothID());
        params.addEquals("notesCompanyID", booth.getCompanyID());
        List<ExhibitorNotesData> list = noteDao.queryList(params);
		// Only the first matching note is used; with none, a new note gets a random UUID as its
		// primary key and takes its client and event ids from the booth.
		if(list.size() > 0){
			notes = list.get(0);
			// Clearing and then appending leaves the cursor after the saved text.
			noteText.setText("");
			noteText.append(notes.getNotesText());
		} else {
			notes = new ExhibitorNotesData();
			notes.setNotesCompanyID(booth.getCompanyID());
			notes.setNotesBoothID(booth.getBoothID());
			notes.setNotesText("");
			notes.setAppClientID(booth.getAppClientID());
			notes.setAppEventID(booth.getAppEventID());
			notes.setNotesEventID(booth.getAppEventID());
			notes.setNotesClientID(booth.getAppClientID());
			notes.setNotesID(UUID.randomUUID().toString());
			notes.setNotesAccountID(EventScribeApplication.getAccountDetails().getAccountID());
		}
		playLabel = (TextView) findViewById(R.id.playTV);
		if(!notes.hasAudio(getFilesDir().getAbsolutePath())){
			//hide play button if no audio found
			playLabel.setVisibility(View.GONE);
      	}
	}

	@Override
	public void onPause() {
	    super.onPause();
	    // Leaving the screen releases both media objects without stopping them first and clears
	    // the fields, so a later tap starts fresh.
	    if (recorder != null){
	        recorder.release();
	        recorder = null;
	    }

	    if (player != null) {
	        player.release();
	        player = null;
	    }
	}
	
	//save the notes, queue them for sync and post a change event over the event bus
	public void save(View save)
	{
		String notesText = noteText.getText().toString();
		notes.setNotesText(notesText);
		SyncData sync = new SyncData();
		sync.setDataId(notes.getNotesID());
	    sync.setDataType("ExhibitorNotesData");
	    sync.setPostData(notes.getSyncPostData(EventScribeApplication.getAccountDetails()));
	    // The sync record uses the note id as its data id and carries the @@@-joined post data; it
	    // is stored before the sync starts.
	    new SyncDataDao(getApplicationContext(), getConferenceContext()).saveSyncData(sync);
	    Navigator.startSync(getApplicationContext(), sync);
	    // The local row is written after the sync is queued, then an auto-sync runs and listeners
	    // get NoteChangedEvent before the screen closes.
	    noteDao.createOrUpdate(Collections.singletonList(notes));
	    Navigator.autoSyncEvent(getApplicationContext(), getConferenceContext());
	    de.greenrobot.event.EventBus.getDefault().post(new NoteChangedEvent());
		finish();
	}
	
	public void play(View v)
	{
		TextView button = (TextView) v;
				
		//get the button's current text, see if it's play or pause
		CharSequence currentText = button.getText();
		
		//if current text of button is play, then we switch button text to pause
		if(currentText.equals(getString(R.string.play)))
		{
			button.setText(getString(R.string.pause));
			// Kept in a field so onPause, stopPlayback and the completion listener can release it.
			player = new MediaPlayer();
			try {
				player.setOnCompletionListener(new PlaybackCompletionListener(this));
	            player.setDataSource(notes.getAudioURI(getFilesDir().getAbsolutePath()));
	            player.prepare();
	            player.start();
	        } 
			catch (IOException e) {
				// If the file cannot be opened, the player is released and the button returns to
				// play.
				player.release();
				player = null;
				button.setText(getString(R.string.play));
	        }
		}
		
		//otherwise stop playback and switch the text back to play
		else{
			button.setText(getString(R.string.play));
			stopPlayback();
			playLabel.setVisibility(View.VISIBLE);
		}
	}
	
	/*package*/ final void stopPlayback() {
        // Returns at once when no player exists, so both the completion listener and a pause tap
        // can call it.
        if (player == null) {
            return;
        }
        player.stop();
        player.release();
        player = null;
    }
	
	public void record(View record)
	{
		// Recording toggles only after RECORD_AUDIO is granted; the handler starts or stops it
		// based on the button's text.
		RecordPermissionHandler handler = new RecordPermissionHandler(this, record);
		askForPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, handler);
	}
	
	public void cancel(View save)
	{
		// Closes without saving, so edits in the text box are dropped.
		finish();
	}
}
