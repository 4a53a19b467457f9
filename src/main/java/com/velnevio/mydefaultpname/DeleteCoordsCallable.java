/*
 * Supplies the batch body that SaveCoordsTask uses to remove the rows already stored for a page
 * before the current ones are inserted.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

final class DeleteCoordsCallable implements Callable {
    final SlideDrawActivity.SaveCoordsTask task;
    final List coords;
    final Dao dao;
    DeleteCoordsCallable(SlideDrawActivity.SaveCoordsTask saveCoordsTask, List cds, Dao coordDao) {
        this.task = saveCoordsTask;
        this.coords = cds;
        this.dao = coordDao;
    }
    @Override
    public final Object call() throws Exception {
        for(int i = 0; i < coords.size(); i++) {
            // Only entries with a positive id are deleted. An id of zero or less is skipped as
            // never stored.
            if(((CoordsData)coords.get(i)).getId() > 0) {
                dao.delete(coords.get(i));
            }
        }
        return null;
    }
}
