/*
 * Saves sponsor screens one by one through the owning DAO's ORMLite dao; SponsorScreenDao runs it
 * through callBatchTasks.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

final class SponsorScreenBatchSaveTask implements Callable<Void> {
	private final SponsorScreenDao owner;
	private final Iterable<SponsorScreen> screens;
	
	SponsorScreenBatchSaveTask(final SponsorScreenDao dao, final Iterable<SponsorScreen> iScreens) {
		this.owner = dao;
		this.screens = iScreens;
	}
	
	@Override
	public Void call() throws Exception {
		for(SponsorScreen screen : screens) {		
			// If one save throws, the exception leaves call and the rest of the screens are not
			// saved.
			owner.dao.createOrUpdate(screen);
		}
		return null;
	}

}
