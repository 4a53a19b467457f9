/*
 * Plays a poster's local audio in a background service driven by EventBus events. onStartCommand
 * resets the player and starts asynchronous preparation of the file whose URI arrives in the
 * intent, recording any failure in hasError. A later ready event then reports that error, starts
 * playback, or installs a listener to wait for preparation. Pause and stop events pause the player
 * or end the service. onDestroy stops, resets and releases the player and unregisters from the
 * bus, so the player is usable only between onCreate and onDestroy.
 */
package com.velnevio.mydefaultpname.posters;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;

import com.velnevio.mydefaultpname.messages2.StatusMessageEvent;
import com.velnevio.mydefaultpname.player.PreparingMediaPlayer;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerHasStartedEvent;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerPauseEvent;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerReadyEvent;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerStopEvent;

import de.greenrobot.event.EventBus;

/**
 * Service that loads and plays the audio file of a poster.
 *
 */
public class PosterPlayerService extends Service {
	
	/**
	 * Player to handle MP3s
	 */
	private PreparingMediaPlayer mediaPlayer;
	/**
	 * Location of the MP3 on the user's phone.
	 */
	private String localMp3Uri = null;
	@SuppressWarnings("unused")
	private String networkMp3Uri = null;
	boolean isPrepared = false;
	private boolean hasError = false;
	
	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		PreparingMediaPlayer mMediaPlayer = new PreparingMediaPlayer("PosterPlayer");
		mMediaPlayer.reset();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer = mMediaPlayer;
        
        // register for the player events handled below.
     	EventBus.getDefault().register(this);
	}

    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
    	// With START_STICKY the system can restart the service with a null intent, and then the
    	// previous URI and player state are left untouched.
    	if(intent != null) {
	    	localMp3Uri = intent.getStringExtra("localMp3UriExtra");
	    	networkMp3Uri = intent.getStringExtra("networkMp3UriExtra");
	    	
	    	// prepare the local file.
	    	PreparingMediaPlayer player = mediaPlayer;
	    	try {
	            // prepare the player to start playback
				isPrepared = false;
				hasError = false;
				player.reset();
				player.setDataSource(getApplicationContext(), Uri.parse(localMp3Uri));
				player.prepareAsync();
				player.setPlaybackListener(new PosterPlayerStartedListener(this));	
	    	} catch (Exception e) {
				hasError = true;
	    	}
    	}
    	
    	super.onStartCommand(intent, flags, startId);
    	return START_STICKY;
    
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        PreparingMediaPlayer player = mediaPlayer;
        if(player != null) {
	    	// stop playback and reset the player
	    	try {
		    	if(player.isPrepared() && player.isPlaying()) {
		            player.stop();
		    	}
		    	
		        player.reset();	
	    	}
	    	catch(Exception e) {
	    		e.printStackTrace();
	    	}

            // release sits outside the try so that it runs even if stop or reset threw.
            player.release();
        }
        EventBus.getDefault().unregister(this);
	}
	
	public void onEvent(PosterPlayerReadyEvent event) {
		if(hasError) {
			EventBus.getDefault().post(new StatusMessageEvent("Error: Could not load audio."));
		} else if(isPrepared) {
			play();
		} else {
			mediaPlayer.setPlaybackListener(new PosterPlayerReadyListener(this));
		}
	}
	
	final void play() {
		mediaPlayer.start();
		EventBus.getDefault().post(new PosterPlayerHasStartedEvent());
	}
	
	public void onEvent(PosterPlayerPauseEvent event) {
		if(mediaPlayer.isPrepared() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	
	public void onEvent(PosterPlayerStopEvent event) {
		stopSelf();
	}
}
