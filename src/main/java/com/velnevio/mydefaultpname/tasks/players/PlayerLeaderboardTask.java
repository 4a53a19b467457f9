package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import org.xml.sax.helpers.DefaultHandler;

public final class PlayerLeaderboardTask extends ConferenceDownloader {
	/**
	 * @param context where to save values
	 */
	public PlayerLeaderboardTask(ConferenceContext context) {
		super(context);
	}
	
	/**
	 * @return true if the leaderboard URL is set, false otherwise
	 */
	@Override
	public final boolean shouldDownload() {
		// A null or empty leaderboard URL skips the download.
		return StringUtils.hasText(getLeaderboardUrl());
	}

	@Override
	protected final String getRequestKey() {
		// The leaderboard URL doubles as the request key.
		return getLeaderboardUrl();
	}

	@Override
	protected final DefaultHandler createHandler() {
		// The handler writes parsed players to the database itself; nothing is returned to this
		// task.
		return new PlayerXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}
	
	/**
	 * @return the URL for retrieving the leaderboard XML
	 */
	private String getLeaderboardUrl() {
		return conferenceContext.getConfigInfo().getLeaderboardURL();
	}
}
