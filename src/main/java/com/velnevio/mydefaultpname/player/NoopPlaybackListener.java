/*
 * ActionCallback that does nothing. It is PreparingMediaPlayer's default callback, so onPrepared
 * can call perform before any listener is set.
 */
package com.velnevio.mydefaultpname.player;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;

final class NoopPlaybackListener implements ActionCallback {
	final PreparingMediaPlayer player;

	NoopPlaybackListener(PreparingMediaPlayer player) {
		this.player = player;
	}

	@Override
	public final void perform() {
		return;
	}
}
