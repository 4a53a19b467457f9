/*
 * Writes each note from the given iterable through the owning DAO's OrmLite DAO, inserting new ids
 * and updating existing ones, all inside one OrmLite batch.
 */
package com.velnevio.mydefaultpname.booths.notes;

import java.util.concurrent.Callable;

final class BatchSaveTask implements Callable {
	final ExhibitorNotesDao owner;
	final Iterable items;

	BatchSaveTask(ExhibitorNotesDao owner, Iterable items) {
		this.owner = owner;
		this.items = items;
	}

	@Override public final Object call() throws Exception {
		for (ExhibitorNotesData item : (Iterable<ExhibitorNotesData>)items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
