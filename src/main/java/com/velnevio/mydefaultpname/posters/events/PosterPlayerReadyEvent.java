package com.velnevio.mydefaultpname.posters.events;

/**
 * Asks the poster player to play the audio of the poster.
 */
public final class PosterPlayerReadyEvent {

}
