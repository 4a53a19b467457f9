package com.velnevio.mydefaultpname.presentations.events;

import com.velnevio.mydefaultpname.presentations.ids.IdBase;

/**
 * Posted by the presentation player when the audio of a slide has started playing.
 */
public final class AudioStartedEvent extends IdBase {
	/**
	 * id names the slide whose audio has started playing.
	 */
	public AudioStartedEvent(final int id) {
		super(id);
	}
}
