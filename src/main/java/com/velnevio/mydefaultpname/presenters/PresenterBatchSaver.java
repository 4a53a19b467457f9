/*
 * Saves a batch of downloaded presenters one row at a time; PresenterDao.createOrUpdate runs it
 * through the DAO's callBatchTasks.
 */
package com.velnevio.mydefaultpname.presenters;

import java.util.concurrent.Callable;

final class PresenterBatchSaver implements Callable {

    final PresenterDao presenterDao;
    final Iterable<PresenterData> presenters;

    PresenterBatchSaver(PresenterDao dao, Iterable<PresenterData> presenters) {
        this.presenterDao = dao;
        this.presenters = presenters;
    }

    @Override // Callable
    public Object call() throws Exception {
        for (PresenterData temp : presenters) {
            // Looks up a stored row with the same id as the incoming record; a hit lets
            // copyLocalData carry fields from the stored row into the new one before it overwrites
            // it.
            PresenterData existingRecord = presenterDao.dao.queryForSameId(temp);

            if (existingRecord != null) {
                temp.copyLocalData(existingRecord);
            }

            // Stamps ids from the DAO's conference context so that the DAO's event and client
            // filters will find this row.
            temp.setAppClientID(presenterDao.getConferenceContext().getClientId());
            temp.setAppEventID(presenterDao.getConferenceContext().getEventId());
            presenterDao.dao.createOrUpdate(temp);
        }

        return null;
    }
}
