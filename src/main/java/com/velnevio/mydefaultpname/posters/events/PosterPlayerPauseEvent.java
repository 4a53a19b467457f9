package com.velnevio.mydefaultpname.posters.events;

/**
 * Asks the poster player to pause the audio.
 */
public final class PosterPlayerPauseEvent {

}
