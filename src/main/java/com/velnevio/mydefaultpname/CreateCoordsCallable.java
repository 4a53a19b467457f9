/*
 * Supplies the batch body that SaveCoordsTask uses to insert one page's in-memory coordinates.
 * Each CoordsData is linked to the task's NotesData and then created through the DAO, in list
 * order.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

final class CreateCoordsCallable implements Callable {
    final SlideDrawActivity.SaveCoordsTask task;
    final Dao dao;
    CreateCoordsCallable(SlideDrawActivity.SaveCoordsTask saveCoordsTask, Dao coordDao) {
        this.task = saveCoordsTask;
        this.dao = coordDao;
    }
    @Override
    public final Object call() throws Exception {
        // The task's list is read when the batch runs, not when this callable is built. An empty
        // list inserts nothing.
        for(int i = 0; i < task.coords.size(); i++) {
            CoordsData coord = (CoordsData)task.coords.get(i);
            coord.setNotesData(task.notes);
            dao.create(coord);
        }
        return null;
    }
}
