/*
 * Plays per-slide presentation audio in a started service driven by EventBus messages.
 * onStartCommand loads the presentation named by the intent extras. A FlagHolder event then picks
 * standard or alternate audio and builds the slide URI list. Each SlideChangeEvent replaces the
 * media player with a new one preparing that slide, while play, pause and stop events act on the
 * current player. The presentation, slide list, current index and the prepared and failed flags
 * are shared by all these handlers.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.messages2.StatusMessageEvent;
import com.velnevio.mydefaultpname.player.PreparingMediaPlayer;
import com.velnevio.mydefaultpname.presentations.events.AudioStartedEvent;
import com.velnevio.mydefaultpname.presentations.ids.FlagHolder;
import com.velnevio.mydefaultpname.presentations.events.PauseAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PlayAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideChangeEvent;
import com.velnevio.mydefaultpname.presentations.events.StopAudioEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PresentationPlayerService extends Service {
	private PreparingMediaPlayer mp;
	private Presentation presentation = null;
	/**
	 * -1 means no slide is loaded, so the next SlideChangeEvent always builds a player.
	 */
	private int currentSlide = -1;
	private ArrayList<String> slideAudioUris = null;
	private boolean isAlternateAudio = false;
	
    /**
     * Not private; within this class it is only ever set to false.
     */
    boolean audioPrepared = false;
    private boolean loadFailed = false;

    private static PreparingMediaPlayer createPlayer(String actionName){
    	PreparingMediaPlayer mp = new PreparingMediaPlayer(actionName);
		mp.reset();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        return mp;   	
    }
	@Override
	public void onCreate() {
		super.onCreate();
		// Set up the media player
		mp = createPlayer("PresentationMediaPlayer:1");
		slideAudioUris = new ArrayList<String>();
		
		EventBus.getDefault().register(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		// The intent can be null when the system restarts this sticky service, and the
		// presentation field is then left as it is.
		if(intent!=null){
			PresentationRepository hr = new PresentationRepository(
					getApplicationContext(), 
					ConferenceContext.create(intent.getStringExtra("eventIdExtra")));
			presentation = hr.findPresentation(intent.getStringExtra("presentationIdExtra"));
		}
		
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}

	public void onEvent(FlagHolder status){
		isAlternateAudio = status.getFlag();
		
		if(presentation!=null){
			slideAudioUris.clear();
			// Slides are numbered from 1, but list index 0 holds slide 1, so a SlideChangeEvent
			// value of 0 selects slide 1. Resetting currentSlide forces the next slide change to
			// reload with the new audio choice.
			for(int i = 1 ; i <= presentation.getSlidesCount(isAlternateAudio); i++){
				slideAudioUris.add(presentation.getSlideAudioURI(i, isAlternateAudio));
			}
			currentSlide = -1;
		}
	}

	public void onEvent(SlideChangeEvent index){
		int idx = index.getValue();
		if(currentSlide!=idx){
			audioPrepared = false;
			loadFailed = false;
			if (mp != null 
					&& mp.isPlaying()) {
				mp.pause();
				mp.seekTo(0);
			}
			releasePlayer(mp);
			mp = createPlayer("PresentationMediaPlayer: "+idx);
			try {
	            mp.reset();
	            mp.setDataSource(getApplicationContext(), Uri.parse(slideAudioUris.get(idx)));
	            mp.setPlaybackListener(new PresentationEventCallback(this, idx));
	            mp.setOnCompletionListener(new PresentationCompletionListener(this, idx));
	            mp.prepareAsync();
			} catch (Exception e) {
	            // Any failure with the list entry, including an index past its end, falls back to
	            // getAudioFileURL with the 1-based slide number and different callbacks. If that
	            // also fails, loadFailed makes later play requests post an error.
	            try {
		            mp.reset();
		            mp.setDataSource(getApplicationContext(), Uri.parse(presentation.getAudioFileURL(idx + 1, isAlternateAudio)));
		            mp.setPlaybackListener(new PresentationPlayCallback(this, idx));
		            mp.setOnCompletionListener(new PresentationMediaCompletionListener(this, idx));
		            mp.prepareAsync();					
				} catch (Exception ex) {
					loadFailed = true;
				}
			}
			
			// Set even when loading failed, so a repeat event for the same slide does not retry.
			currentSlide = idx;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releasePlayer(mp);
		EventBus.getDefault().unregister(this);
	}

	private static void releasePlayer(PreparingMediaPlayer player) {
		if (player != null) {
			try {
				// Exceptions from stop or reset are ignored, so release always runs.
				if (player.isPrepared() && player.isPlaying()) {
					player.stop();
				}
				player.reset();
			} catch (Exception ex) {
				// NOP
			}

			player.release();
		}
	}

	public void onEvent(PlayAudioEvent status) {
		if (loadFailed) {
			EventBus.getDefault().post(new StatusMessageEvent("Error: Could not load audio."));
			return;
		}

		if (audioPrepared) {
			play();
		} else {
			// When audio is not prepared yet, the playback listener set at slide change is
			// replaced by one holding this service and the request.
			mp.setPlaybackListener(new PresentationPlayStartCallback(this, status));
		}
	}
	
	final void play(){
		mp.start();
		EventBus.getDefault().post(new AudioStartedEvent(currentSlide));
	}
	
	public void onEvent(PauseAudioEvent status){
		if (mp.isPrepared() && mp.isPlaying()) {
			mp.pause();
		} else {
			// When nothing is playing, the playback listener is swapped for a no-op one, replacing
			// any pending play callback.
			mp.setPlaybackListener(new PresentationNoOpCallback(this));
		}
	}
	
	
	public void onEvent(StopAudioEvent status){
		stopSelf();
	}
}
