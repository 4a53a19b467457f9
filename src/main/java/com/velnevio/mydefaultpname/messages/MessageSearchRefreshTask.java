/*
 * Reruns the activity's search with its stored term, then notifies the results adapter so the list
 * redraws.
 */
package com.velnevio.mydefaultpname.messages;

final class MessageSearchRefreshTask implements Runnable {
	final MessageSearchActivity activity;
	
	MessageSearchRefreshTask(MessageSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.search(activity.searchTerm);
		activity.results.notifyDataSetChanged();
	}
}
