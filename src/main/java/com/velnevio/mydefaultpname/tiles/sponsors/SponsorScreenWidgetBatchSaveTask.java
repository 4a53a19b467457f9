package com.velnevio.mydefaultpname.tiles.sponsors;

import java.util.concurrent.Callable;

/**
 * Callable handed to callBatchTasks by SponsorScreenWidgetDao; it creates or updates each widget
 * in turn through that DAO's ORMLite dao.
 */
final class SponsorScreenWidgetBatchSaveTask implements Callable<Void> {
	private final SponsorScreenWidgetDao owner;
	private final Iterable<SponsorScreenWidget> screens;
	
	SponsorScreenWidgetBatchSaveTask(final SponsorScreenWidgetDao dao, final Iterable<SponsorScreenWidget> iScreens) {
		this.owner = dao;
		this.screens = iScreens;
	}
	
	@Override
	public Void call() throws Exception {
		for(SponsorScreenWidget screen : screens) {
			// An exception from any save ends the loop and leaves the later widgets unsaved.
			owner.dao.createOrUpdate(screen);
		}
		return null;
	}

}
