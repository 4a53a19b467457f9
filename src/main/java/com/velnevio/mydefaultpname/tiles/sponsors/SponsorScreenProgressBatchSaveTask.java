/*
 * Callable run through callBatchTasks by SponsorScreenProgressDao, which creates or updates every
 * progress record in turn via that DAO's dao.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

final class SponsorScreenProgressBatchSaveTask implements Callable<Void> {
	private final SponsorScreenProgressDao owner;
	private final Iterable<SponsorScreenProgress> screens;
	
	SponsorScreenProgressBatchSaveTask(final SponsorScreenProgressDao dao, final Iterable<SponsorScreenProgress> iScreens) {
		this.owner = dao;
		this.screens = iScreens;
	}
	
	@Override
	public Void call() throws Exception {
		for(SponsorScreenProgress sp : screens) {
			// A throwing save stops the loop, and later records in the iterable are left
			// unwritten.
			owner.dao.createOrUpdate(sp);
		}
		return null;
	}

}
