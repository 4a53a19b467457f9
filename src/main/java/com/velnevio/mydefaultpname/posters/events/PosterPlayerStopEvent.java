package com.velnevio.mydefaultpname.posters.events;

/**
 * Asks the poster player service to stop.
 */
public final class PosterPlayerStopEvent {

}
