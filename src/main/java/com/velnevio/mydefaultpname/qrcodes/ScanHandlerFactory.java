package com.velnevio.mydefaultpname.qrcodes;

import com.velnevio.mydefaultpname.booths.BoothQrHandler;
import com.velnevio.mydefaultpname.hermes.AccountQrHandler;
import com.velnevio.mydefaultpname.presenters.HarvesterQrHandler;
import com.velnevio.mydefaultpname.tasks.TaskQrCodeListener;

import java.util.Locale;

/**
 * Picks the handler for a scanned code: "hermes=" codes check the account in, "task" codes
 * answer a task, harvester codes open a presenter, and any other link opens its booth
 * (or the link itself when no booth matches).
 */
public final class ScanHandlerFactory {

	/**
	 * Order matters: a code containing "hermes=" goes to the account handler even if it starts
	 * with "task". Only the harvester test ignores case. code must be non-null.
	 */
	public static ScanHandler handlerFor(String code) {
		if (code.contains("hermes=")) {
			return new AccountQrHandler();
		} else if (code.startsWith("task")) {
			return new TaskQrCodeListener();
		} else if (code.toLowerCase(Locale.US).contains("harvester")) {
			return new HarvesterQrHandler();
		}
		return new BoothQrHandler();
	}
}
