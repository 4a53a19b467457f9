/*
 * When run, asks the given ExhibitorDisplayFrag to refresh its notes; it holds no other state.
 */
package com.velnevio.mydefaultpname.booths.ui;

final class RefreshRunnable implements Runnable {
	
	final ExhibitorDisplayFrag fragment;
	
	RefreshRunnable(ExhibitorDisplayFrag frag) {
		fragment = frag;
	}
	
	@Override
	public final void run() {
		fragment.refreshNotes();
	}

}
