/*
 * Saves a batch of tasks through the owning TaskManager's DAO, and is run by
 * TaskManager.createOrUpdate inside ORMLite's callBatchTasks. Before each item is saved by id, the
 * achievement and failure time of the stored row with the same id are copied onto it.
 */
package com.velnevio.mydefaultpname.tasks;

import java.util.concurrent.Callable;

final class BatchSaveCallable implements Callable {
	final TaskManager owner;
	final Iterable items;

	BatchSaveCallable(final TaskManager owner, final Iterable items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final Object call() throws Exception {

		for (TaskData item : (Iterable<TaskData>) items) {
			// Check if an existing object and retain certain values
			// Achievements and task fail times
			TaskData existingItem = owner.dao
					.queryForSameId(item);
			if (existingItem != null) {
				item.setAchievement(existingItem.getAchievement());
				item.setFailedTime(existingItem.getFailedTime());
			}

			owner.dao.createOrUpdate(item);
		}

		// TaskManager.createOrUpdate ignores the result; callBatchTasks only needs the loop to
		// finish or throw.
		return null;
	}
}
