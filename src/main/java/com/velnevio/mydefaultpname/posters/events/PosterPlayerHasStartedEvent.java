package com.velnevio.mydefaultpname.posters.events;

/**
 * Posted by the poster player when the audio has started playing.
 */
public final class PosterPlayerHasStartedEvent {

}
