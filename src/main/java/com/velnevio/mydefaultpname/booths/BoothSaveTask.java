/*
 * Saves a finished exhibitor parse. Each booth collected by the BoothXmlHandler is written with
 * createOrUpdate, keeps the bookmarked and visited flags of its stored copy, and is stamped with
 * the handler's client and event ids. Stored booths of that client and event whose ids were not in
 * the parse are then deleted. The task runs through callBatchTasks, so both steps share one batch.
 */
package com.velnevio.mydefaultpname.booths;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class BoothSaveTask implements Callable<Void> {
	final BoothXmlHandler exhibitorParser;
	
	BoothSaveTask(BoothXmlHandler caller) {
		this.exhibitorParser = caller;
	}
	
	@Override
	public Void call() throws Exception {

		// Every parsed id is collected here for the delete query below.
		List<String> activeObjects = new ArrayList<String>();
		for (BoothData m : exhibitorParser.booths) {
			activeObjects.add(m.getBoothID());

			// Keep the user's bookmarked and visited flags from the stored copy
			BoothData existingObject = (BoothData) exhibitorParser.boothDao.queryForSameId(m);
			if (existingObject != null) {
				m.setBookmarked(existingObject.getBookmarked());
				m.setVisited(existingObject.getVisited());
			}
			m.setAppClientID(exhibitorParser.settings.getClientId());
			m.setAppEventID(exhibitorParser.settings.getEventId());
			exhibitorParser.boothDao.createOrUpdate(m);
		}
		
		// Remove this event's booths that are no longer in the feed
		QueryBuilder<BoothData, String> queryBuilder;
    	queryBuilder = exhibitorParser.boothDao.queryBuilder();
    	Where<BoothData, String> where = queryBuilder.where();
    	where.eq("appClientID",exhibitorParser.settings.getClientId()).and().eq("appEventID",exhibitorParser.settings.getEventId()).and().notIn("boothID", activeObjects);
    	PreparedQuery<BoothData> preparedQuery = queryBuilder.prepare();
    	List<BoothData> objectsToBeDeleted = exhibitorParser.boothDao.query(preparedQuery);
    	exhibitorParser.boothDao.delete(objectsToBeDeleted);
		return null;
	}

}
