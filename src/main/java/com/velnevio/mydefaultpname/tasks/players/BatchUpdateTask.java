/*
 * Saves each PlayerData from the iterable through the owner's DAO with createOrUpdate;
 * PlayerDataDao runs it through callBatchTasks, and call returns null.
 */
package com.velnevio.mydefaultpname.tasks.players;

import java.util.concurrent.Callable;

/**
 * Updates players in the database.
 *
 */
final class BatchUpdateTask implements Callable {
	final PlayerDataDao owner;
	final Iterable items;

	BatchUpdateTask(PlayerDataDao owner, Iterable items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Object call() throws Exception {
		for (PlayerData data : (Iterable<PlayerData>) items) {
			owner.dao.createOrUpdate(data);
		}
		
		return null;
	}
}
