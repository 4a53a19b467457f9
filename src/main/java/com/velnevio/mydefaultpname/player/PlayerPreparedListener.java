package com.velnevio.mydefaultpname.player;

import android.media.MediaPlayer;

final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	final PreparingMediaPlayer player;

	PlayerPreparedListener(PreparingMediaPlayer player) {
		this.player = player;
	}

	/**
	 * Sets prepared before the callback, so the callback already sees isPrepared as true.
	 */
	@Override
	public final void onPrepared(MediaPlayer mp) {
        // indicate that this MediaPlayer is now prepared for playing
        player.prepared = true;

        // inform our PlaybackListener that this MediaPlayer is prepared and
        // ready to play
        player.playbackListener.perform();
	}
}
