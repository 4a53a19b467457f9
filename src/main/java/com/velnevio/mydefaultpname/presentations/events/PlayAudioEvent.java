package com.velnevio.mydefaultpname.presentations.events;

import com.velnevio.mydefaultpname.presentations.ids.IdBase;

/**
 * Asks the presentation player to play the audio of the given slide.
 */
public final class PlayAudioEvent extends IdBase {

	/**
	 * id names the slide whose audio should be played.
	 */
	public PlayAudioEvent(final int id) {
		super(id);
	}

}
