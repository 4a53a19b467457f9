/*
 * A started service that keeps one PreparingMediaPlayer and a list of slide audio URIs in static
 * fields, so other code can reach them through instance and player. Each start command loads the
 * presentation named by the "eventID" and "presentationID" extras, appends its slide audio URIs
 * and sets playbackState to 1. Playback begins only when play() is called. onDestroy stops and
 * releases the player and clears the statics.
 */
package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.player.PreparingMediaPlayer;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;

import java.util.ArrayList;

/**
 * Service that manages audio playback of a presentation's slides
 */
public class PlayerService extends Service {
	public static PlayerService instance = null;
	/**
	 * -1 when no presentation is loaded, and 1 after a start command has loaded one.
	 */
	public static int playbackState = -1;
	/**
	 * Created in onCreate and only appended to afterwards, so repeated start commands add to the
	 * same list.
	 */
	private static ArrayList<String> audioUris = null;
	
	public static PreparingMediaPlayer player;
	Handler handler = null;
	private static boolean updatedSlides = false;
	
	private static Presentation presentation = null;
	
	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;
		// Reset and given the music stream type before any data source is set.
		PreparingMediaPlayer mp = new PreparingMediaPlayer("CurrentPlayer");
		mp.reset();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player = mp;

		handler = new Handler();
		audioUris = new ArrayList<String>();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			String eventId = intent.getStringExtra("eventID");
			String presentationId = intent.getStringExtra("presentationID");
			PresentationRepository dao = new PresentationRepository(getApplicationContext(), ConferenceContext.create(eventId));
			presentation = dao.findPresentation(presentationId);
			
			updatedSlides = intent.getBooleanExtra("updatedSlides", false);
			
			
			// Slides are numbered from 1 up to the count, inclusive, so a count of 3 adds the URIs
			// for slides 1, 2 and 3. The updatedSlides flag selects which slide set is counted and
			// read.
			for (int i = 1; i <= presentation.getSlidesCount(updatedSlides); i++) {
				audioUris.add(presentation.getSlideAudioURI(i, updatedSlides));
			}
			
			playbackState = 1;
		}
		
		super.onStartCommand(intent, flags, startId);
		// START_STICKY lets the system recreate the service after it is killed, with a null
		// intent, which the check above skips.
		return Service.START_STICKY;
	}
	
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		playbackState = -1;
		
		if (player != null) {
			try {
				// stop() is called only on a prepared, playing player. Exceptions from stop or
				// reset are swallowed so release() still runs.
				if (player.isPrepared() && player.isPlaying()) {
					player.stop();
				}
				player.reset();
			} catch (Exception e) {
			}
			
			player.release();
		}

		instance = null;
		audioUris = null;
		
		presentation = null;
	
	}
	
	public void play() {
		player.start();
	}
}
