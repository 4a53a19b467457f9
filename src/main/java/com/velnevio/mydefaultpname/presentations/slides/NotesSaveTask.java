/*
 * Batch job that saves the notes collected by a NotesXmlHandler. For each note it looks up any
 * stored row with the same presentation ID and slide number, adopts that row's id so the save
 * replaces it, adds the client and event IDs from the handler's settings, and calls
 * createOrUpdate.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.concurrent.Callable;

final class NotesSaveTask implements Callable {

	final NotesXmlHandler owner;

    NotesSaveTask(NotesXmlHandler notesXmlHandler) {
        owner = notesXmlHandler;
    }

    @Override
    public Object call() throws Exception {
        final QueryBuilder<NotesData, Integer> qb = owner.notesDao.queryBuilder();

        for (final NotesData note : owner.notes) {
            // One QueryBuilder is reused, so reset clears the previous note's where clause before
            // the new one is built.
            qb.reset();

            qb.where().eq(
                    "notesPresentationID",
                    note.getNotesPresentationID()).and()
                    .eq("notesSlideNumber",
                            note.getNotesSlideNumber());

            final NotesData notesData = owner.notesDao.queryForFirst(qb.prepare());
            if (notesData != null) {
                // Without this copied id the note keeps id 0 and createOrUpdate would insert a
                // second row for the same slide.
                note.setID(notesData.getId());
            }

            note.setAppClientID(owner.settings.getClientId());
            note.setAppEventID(owner.settings.getEventId());

            owner.notesDao.createOrUpdate(note);
        }

        return null;
    }
}
