/*
 * Writes a group of people records through the manager's DAO; WhoDataManager hands it to
 * callBatchTasks so ORMLite runs every write as one batch.
 */
package com.velnevio.mydefaultpname.whoswho;

import java.util.concurrent.Callable;

final class WhoDataBatchTask implements Callable<Void> {
	
	final WhoDataManager manager;
	final Iterable<WhoData> whoDatas;
	
	WhoDataBatchTask(final WhoDataManager manager, final Iterable<WhoData> whoDatas) {
		this.manager = manager;
		this.whoDatas = whoDatas;
	}
	
	@Override
	public Void call() throws Exception {
		for (final WhoData data : whoDatas) {
			manager.whoDatadao.createOrUpdate(data);
		}
		return null;
	}
}
