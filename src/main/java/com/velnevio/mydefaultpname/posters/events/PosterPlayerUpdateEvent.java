package com.velnevio.mydefaultpname.posters.events;

/**
 * Posted by the poster player when its state has changed, once the audio is loaded.
 */
public final class PosterPlayerUpdateEvent {

}
