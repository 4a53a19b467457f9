/*
 * Flips one person's bookmark flag in the local database, then queues and starts an upload of the
 * change. The flag is saved before the sync record is built, so the record carries the new value.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class WhoBookmarkToggler {
	
	private WhoData whoData = null;
	private ConferenceContext appEvent = null;
		
	public WhoBookmarkToggler(WhoData whoData, ConferenceContext appEvent) {
		this.whoData = whoData;
		this.appEvent = appEvent;
	}
	
	public void toggleBookmark() {
		WhoDataManager manager = new WhoDataManager(EventScribeApplication.getInstance());
		
		// Any value StringUtils.isYes accepts becomes "0"; every other value becomes "1", so an
		// unset flag turns into a bookmark.
		String result = StringUtils.isYes(whoData.getBookmarked()) ? "0" : "1";
		whoData.setBookmarked(result);
		manager.update(whoData);
		

		SyncDataDao syncdao = new SyncDataDao(EventScribeApplication.getInstance(), appEvent);
		
		SyncData sd = new SyncData();
		sd.setDataId(whoData.getWhoID());
		sd.setDataType("WhoData");
		
		// Six fields in a fixed order; WhoFavoriteSyncer reads them back by position after
		// splitting on "@@@".
		List<String> postData = new ArrayList<String>();
		postData.add(appEvent.getAccountDetails().getAppEventID());
		postData.add(appEvent.getAccountDetails().getAccountID());
		postData.add(appEvent.getAccountDetails().getAccountKey());
		postData.add(whoData.getWhoID());
		// Whole seconds since the epoch: integer division drops the remainder, so 5999 ms gives
		// "5".
		postData.add(String.valueOf((System.currentTimeMillis() / 1000)));
		postData.add(whoData.getBookmarked());
	
		sd.setPostData(TextUtils.join("@@@", postData));
		syncdao.saveSyncData(sd);
		
		Navigator.startSync(EventScribeApplication.getInstance(), sd);
	}

}
