package com.velnevio.mydefaultpname.booths.notes;

/**
 * Posted when the user's notes on an exhibitor have been saved.
 */
public final class NoteChangedEvent {
}
