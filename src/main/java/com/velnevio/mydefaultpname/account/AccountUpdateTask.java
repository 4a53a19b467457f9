package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.xml.downloader.XmlDownloaderRegistry;

/**
 * Task which will retrieve the user's account details from the server and update
 * any data stored locally. This will modify the AccountDetails held by the session.
 *
 */
public final class AccountUpdateTask implements NetworkCallback {

	/** A reference to the EventScribe session data */
	private ConferenceContext session;
	/** The attendee's account id */
	private final String accountId;
	/** The attendee's event id */
	private final String eventId;
	/** The attendee's client id */
	private final String clientId;
	
	public AccountUpdateTask(ConferenceContext session, String accountId, String eventId, String clientId) {
		this.session = session;
		this.accountId = accountId;
		this.eventId = eventId;
		this.clientId = clientId;
	}
	
	@Override
	public boolean shouldDownload() {
		// download dereferences getConfigInfo without a check, so it must run only after this
		// returns true.
		return session.getConfigInfo() != null;
	}
	
	@Override
	public boolean download() {
		// Server URL and update path are joined directly, then the ids are inserted as given, e.g.
		// accountID=12&eventID=34&clientID=5.
		String url = String.format("%s%s?accountID=%s&eventID=%s&clientID=%s", 
					session.getConfigInfo().getServerUrl(), session.getConfigInfo().getAccountUpdateUrl(), accountId, eventId, clientId);
		
		// The updater writes into the session's own AccountDetails, so the session sees new values
		// while parsing is still in progress.
		return XmlDownloaderRegistry.getInstance().getDownloader(url).download(url,
				new AccountDetailsUpdater(EventScribeApplication.getInstance(), session, session.getAccountDetails()));
	}

}
