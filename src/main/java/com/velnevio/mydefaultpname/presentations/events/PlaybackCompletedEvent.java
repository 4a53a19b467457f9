package com.velnevio.mydefaultpname.presentations.events;

import com.velnevio.mydefaultpname.presentations.ids.IdBase;

/**
 * Posted by the presentation player when the audio of a slide has played to its end.
 */
public final class PlaybackCompletedEvent extends IdBase {

	/**
	 * id names the slide whose audio has played to its end.
	 */
	public PlaybackCompletedEvent(final int id) {
		super(id);
	}

}
