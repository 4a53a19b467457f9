/*
 * Starts the McLippertChecker service, with no extras, every five minutes while StringUtils.isYes
 * accepts the config's getINetKa flag.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.service.McLippertChecker;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class McLippertTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	McLippertTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		// The flag is checked first. When it is not yes, the timestamp is never compared, and the
		// task stays idle however old the log is.
		return StringUtils.isYes(scheduler.config.getINetKa()) && BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), BackgroundTaskScheduler.FIVE_MINUTES);
	}

	@Override
	public final void execute() {
		Intent intent = new Intent(scheduler.context, McLippertChecker.class);
		scheduler.context.startService(intent);
	}
}
