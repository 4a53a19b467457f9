/*
 * Writes the notes collected by a PosterNotesSaxHandler into the poster table. It runs as one
 * batch through the handler's DAO once the notes document has been fully parsed.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

final class PosterNotesSaveTask implements Callable<Void> {
    final PosterNotesSaxHandler handler;
    
    PosterNotesSaveTask(PosterNotesSaxHandler handler) {
        this.handler = handler;
    }

    @Override
    public Void call() throws Exception {
        // The sync DAO is built from the handler's context and settings so it reads the same local
        // sync queue.
        SyncDataDao syncDao = new SyncDataDao(handler.context, handler.settings);
        Set<String> posterIds = handler.notesByPosterId.keySet();
        PosterData pd;
        List<SyncData> foundSd;
        
        for (String id : posterIds) {
            pd = handler.posterDao.queryForId(id);
            // notes with pending local changes are not overwritten
            foundSd = syncDao.findUnsyncedByDataId("PosterNotesData", id);
            // A null or empty result means no local edit is waiting to upload for this poster, so
            // the server text can replace the stored notes.
            if (foundSd == null || foundSd.size() == 0) {
                pd.setNotes(handler.notesByPosterId.get(id));
                handler.posterDao.update(pd);
            }
        }
        return null;
    }
    
}
