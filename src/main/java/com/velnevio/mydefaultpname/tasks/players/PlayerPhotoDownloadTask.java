package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * Downloads player photos after the leaderboard is downloaded.
 *
 */
public final class PlayerPhotoDownloadTask extends NetworkTask {
	public PlayerPhotoDownloadTask(NetworkCallback callback, ConferenceContext source) {
		super(callback, source);
	}
	
	/**
	 * Queues up the list of photos, which will get downloaded in the background by the surrounding queue.
	 */
	@Override
	public final void execute() {
		PlayerDataDao playerdao = new PlayerDataDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		// Only this event's players are queued, so photos for other events are not fetched.
		params.addEquals("appEventID", conferenceContext.getEventId());

		List<PlayerData> players = playerdao.queryList(params);
		for (PlayerData player : players) {
			// One download is queued per player, and null or duplicate photo URIs are passed on
			// unchanged.
			queueDownload(player.getPhotoUri());
		}
	}
}
