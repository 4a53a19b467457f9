/*
 * MediaPlayer that records when asynchronous preparation finishes. On prepareAsync it installs
 * PlayerPreparedListener, which sets prepared and then runs the playback callback. That callback
 * does nothing until setPlaybackListener replaces it.
 */
package com.velnevio.mydefaultpname.player;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;

public final class PreparingMediaPlayer extends MediaPlayer {
    /**
     * volatile because onPrepared sets this in a callback, while isPrepared may read it from
     * another thread.
     */
    volatile boolean prepared = false;
    private String source = null;
    ActionCallback playbackListener = new NoopPlaybackListener(this);
    private MediaPlayer.OnPreparedListener preparedListener = new PlayerPreparedListener(this);

    public PreparingMediaPlayer(String source) {
        this.source = source;
    }

    @Override
    public final void prepareAsync() throws IllegalStateException {
        super.prepareAsync();
        setOnPreparedListener(preparedListener);
    }

    public final boolean isPrepared() {
        return prepared;
    }

    public final void setPlaybackListener(ActionCallback playbackListener) {
        this.playbackListener = playbackListener;
    }
}
