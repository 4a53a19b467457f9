/*
 * Writes each item through the owning CourseDao's DAO with createOrUpdate. CourseDao hands this
 * task to callBatchTasks so the writes run as one batch.
 */
package com.velnevio.mydefaultpname.courses;

import java.util.concurrent.Callable;

final class CourseBatchTask implements Callable {
    final CourseDao owner;
    final Iterable items;

    CourseBatchTask(CourseDao owner, Iterable items) {
    	this.owner = owner;
		this.items = items;
	}

	@Override
	public final Object call() throws Exception {
		for (Object object : items) {
			owner.dao.createOrUpdate((CourseData) object);
        }
        return null;
	}
}
