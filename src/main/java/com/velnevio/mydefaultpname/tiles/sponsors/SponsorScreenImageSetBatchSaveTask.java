/*
 * Callable that SponsorScreenImageSetDao passes to ORMLite's callBatchTasks; it creates or updates
 * each image set through that DAO's dao.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

final class SponsorScreenImageSetBatchSaveTask implements Callable<Void> {
	private final SponsorScreenImageSetDao owner;
	private final Iterable<SponsorScreenImageSet> screens;
	
	SponsorScreenImageSetBatchSaveTask(final SponsorScreenImageSetDao dao, final Iterable<SponsorScreenImageSet> iScreens) {
		this.owner = dao;
		this.screens = iScreens;
	}
	
	@Override
	public Void call() throws Exception {
		for(SponsorScreenImageSet screen : screens) {
			// The first save that throws ends the loop, and the exception passes out of call to
			// the batch caller.
			owner.dao.createOrUpdate(screen);
		}
		return null;
	}

}
