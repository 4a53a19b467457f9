package com.velnevio.mydefaultpname.presentations.events;

/**
 * Asks the presentation player service to stop.
 */
public final class StopAudioEvent {
}
