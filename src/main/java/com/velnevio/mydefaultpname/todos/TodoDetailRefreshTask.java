package com.velnevio.mydefaultpname.todos;

/**
 * Fills the owner choices of the to-do screen.
 */
final class TodoDetailRefreshTask implements Runnable {

	final TodoDetailActivity activity;

	TodoDetailRefreshTask(TodoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Runs loadOwners on whatever thread executes this task.
		activity.loadOwners();
	}
}
