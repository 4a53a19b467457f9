package com.velnevio.mydefaultpname.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;
import java.io.IOException;

/**
 * Plays the audio introduction of an event. Started with {@link #EXTRA_AUDIO_INTRO} (the url
 * of the audio) it saves the audio in the app's files; started with {@link #PLAY_INTRO} or
 * {@link #EXTRA_PLAY} it plays the introduction of the current event, from the saved file
 * when there is one, and stops when the audio ends.
 */
public class IntroAudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	public static final String PLAY_INTRO = "playIntro";
	public static final String EXTRA_PLAY = "playExtra";
	public static final String EXTRA_AUDIO_INTRO = "audioIntroExtra";

	private MediaPlayer player = null;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A download request takes priority: an intent with the audio extra only saves the file,
		// even if it also asks to play.
		if (intent != null && intent.hasExtra(EXTRA_AUDIO_INTRO)) {
			String url = intent.getStringExtra(EXTRA_AUDIO_INTRO);
			new Thread(new FileDownloadTask(this, url, UrlUtils.fileNameFromUrl(url))).start();
			if (player == null) {
				// stopSelf(startId) stops only if no later start has arrived. The download thread
				// is not waited for.
				stopSelf(startId);
			}
		} else if (intent != null && player == null) {
			play(EventScribeApplication.getConfigInfo().getAudioIntro());
		}
		// Not restarted after the system kills the service.
		return START_NOT_STICKY;
	}

	private void play(String url) {
		File file = new File(getFilesDir(), UrlUtils.fileNameFromUrl(url));
		player = new MediaPlayer();
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// The saved file, named from the url as the download names it, is preferred; otherwise
			// the audio streams from the url.
			player.setDataSource(file.exists() ? file.getAbsolutePath() : url);
			player.setOnPreparedListener(this);
			player.setOnCompletionListener(this);
			// Prepared asynchronously; playback starts in onPrepared.
			player.prepareAsync();
		} catch (IOException e) {
			stopSelf();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	/**
	 * Stops the service when the audio has ended or could not be played.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		stopSelf();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// player is still null when the service only downloaded.
		if (player != null) {
			player.release();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
