/*
 * Toggles the bookmark on the activity's current presentation, saves it through the loader, and
 * records the change as a sync item before asking the navigator to start a sync with it.
 * isBookmarked reads the flag from the same presentation object.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

final class PresentationBookmarkListener implements Bookmarkable {
	final PresentationDisplayActivity activity;

	PresentationBookmarkListener(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void toggleBookmark() {
		// The loader refreshes the presentation before the toggle, so the flip starts from the
		// state that refresh yields.
		activity.presentationLoader.refreshPresentation(activity.presentation);

		activity.presentation.toggleBookmark();
		activity.presentationLoader.updatePresentation(activity.presentation);

		/*
		 * -------------------------------------------------------- sync data	
		 */
		SyncDataDao sdao = new SyncDataDao(activity.getApplicationContext(), activity.getConferenceContext());

		// This record is saved through the DAO before startSync gets the same object; the dataType
		// "PresentationData" and the presentation id together say what changed.
		SyncData sd = new SyncData();	
		sd.setDataId(activity.presentation.getId());
		sd.setDataType("PresentationData");
		sd.setPostData(activity.presentation.getSyncPostData());
		sdao.saveSyncData(sd);

		Navigator.startSync(activity.getApplicationContext(), sd);
	}

	@Override
	public boolean isBookmarked() {
		return activity.presentation.isBookmarked();
	}
}
