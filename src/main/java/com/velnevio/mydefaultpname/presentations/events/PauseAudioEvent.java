package com.velnevio.mydefaultpname.presentations.events;

/**
 * Asks the presentation player to pause the audio.
 */
public final class PauseAudioEvent {
}
