/*
 * Turns each stored BackgroundLog into a BackgroundTask by its service type. It also holds the
 * context, log DAO and event configuration that every task reads through its scheduler field.
 * Known types are wrapped in TimestampingTask, so running them saves a new timestamp first;
 * unknown types are reported and replaced by NoOpTask. The static helpers give tasks a shared
 * due-time test and a common service intent layout.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.TimeUnit;

public final class BackgroundTaskScheduler {

	/**
	 * Fixed intervals in milliseconds, used by tasks whose interval does not come from the
	 * config's update timer.
	 */
	static final long THIRTY_MINUTES = TimeUnit.MINUTES.toMillis(30);
    static final long FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5);
    static final long SIXTY_MINUTES = TimeUnit.MINUTES.toMillis(60);
    
    Context context;
	BackgroundLogDao dao;
	ConfigInfo config;
	
	BackgroundTaskScheduler(Context context, BackgroundLogDao dao, ConfigInfo config) {
		this.context = context;
		this.dao = dao;
		this.config = config;
	}
	
	final BackgroundTask createTask(BackgroundLog log) {
		BackgroundTask task;
		// A null service type makes this String switch throw NullPointerException before any case
		// is tried.
		switch (log.getServiceType()) {
			case "McLippert":
				task = wrapWithTimestamp(log, new McLippertTask(this, log));
				break;
			case "Analytics":
				task = wrapWithTimestamp(log, new AnalyticsTask(this, log));
				break;
			case "Config":
				task = wrapWithTimestamp(log, new ConfigTask(this, log));
				break;
			case "Attendees":
				task = wrapWithTimestamp(log, new AttendeeTask(this, log));
				break;
			case "Presentations":
				task = wrapWithTimestamp(log, new PresentationTask(this, log));
				break;
			case "Posters":
				task = wrapWithTimestamp(log, new PosterTask(this, log));
				break;
			case "Exhibitors":
				task = wrapWithTimestamp(log, new ExhibitorTask(this, log));
				break;
			case "Leaderboard":
				task = wrapWithTimestamp(log, new LeaderboardTask(this, log));
				break;
			case "AutoSync":
				task = wrapWithTimestamp(log, new AutoSyncTask(this, log));
				break;
			default:
				Crashlytics.logException(new ReportingException("Invalid background log requested: " + log.getServiceType()));
				task = new NoOpTask(this);
				break;
		}
		return task;
	}
	
	// Wraps the task so that executing it first stores the current time in the log and then
	// forwards to the inner task.
	private BackgroundTask wrapWithTimestamp(BackgroundLog log, BackgroundTask task) {
		return new TimestampingTask(this, task, log);
	}
	
	/**
	 * The comparison is strictly greater. With lastStamp 1,000,000 and THIRTY_MINUTES (1,800,000),
	 * the task is due only once the clock passes 2,800,000.
	 */
	static boolean isExpired(long lastStamp, long interval) {
		return System.currentTimeMillis() - lastStamp > interval;
	}
	
	/**
	 * Every download service started this way receives the event id under "eventId" and the
	 * numeric type under "downloadTypeExtra".
	 */
	static Intent buildServiceIntent(Context context, Class<?> serviceClass, String eventId, int downloadType) {
		Intent result = new Intent(context, serviceClass);
		result.putExtra("eventId", eventId);
		result.putExtra("downloadTypeExtra", downloadType);
		return result;
	}
	
}
