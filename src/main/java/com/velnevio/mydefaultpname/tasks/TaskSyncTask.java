/*
 * Downloads the event's task list as XML when the event's config has tasks enabled, parses it with
 * TaskListXmlHandler and then records per event that the download finished. The overridden hooks
 * supply the gate, the request and the parser for ConferenceDownloader.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Class for the routine to download the tasks list
 * 
 */
public final class TaskSyncTask extends ConferenceDownloader {

	/**
	 * Constructs a new TaskSyncTask object
	 * 
	 * @param conferenceContext
	 *            The conference context.
	 */
	public TaskSyncTask(final ConferenceContext conferenceContext) {
		super(conferenceContext);

	}

	@Override
	public final boolean shouldDownload() {
		return conferenceContext.getConfigInfo().hasTasks();
	}

	@Override
	protected final String getRequestKey() {
		// The request carries the event id, client id, account id and access level in that order,
		// plus a fixed source of android.
		return String
				.format("%s/app/Tasks/tasks2014-01.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android",
						getServerUrl(), getAccountEventId(),
						getAccountClientId(), conferenceContext
								.getAccountDetails().getAccountID(),
						conferenceContext.getAccountDetails()
								.getAccountAccessLevel());
	}

	@Override
	protected final DefaultHandler createHandler() {
		return new TaskListXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

	@Override
	protected final void onDownloadComplete() {
		// Stored under "tasksDownloaded" with the event id as suffix, so each event keeps its own
		// flag.
		UserPrefs.putStringWithSuffix("tasksDownloaded", "1", conferenceContext.getEventId());
	}
}
