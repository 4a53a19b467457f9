package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

public final class PresentationSyncer {

	private Context context;
	private final SyncDataDao syncManager;
	
	public PresentationSyncer(Context theContext, SyncDataDao syncDataDao) {
		context = theContext;
		syncManager = syncDataDao;
	}
	
	/**
	 * p must be non-null; its id keys the queued record.
	 */
	public void sync(Presentation p) {
		// Build the sync record for what the user did to this presentation
		String postData = p.getSyncPostData();
		// The type key is the simple class name of PresentationData, so renaming that class
		// changes the stored type.
		SyncData sd = new SyncData();
		sd.setDataId(p.getId());
		sd.setDataType(PresentationData.class.getSimpleName());
		sd.setPostData(postData);

		// Put it on the queue to get uploaded
		syncManager.saveSyncData(sd);
		
		// Now immediately attempt to sync that information
		Navigator.startSync(context, sd);
	}
	
}
