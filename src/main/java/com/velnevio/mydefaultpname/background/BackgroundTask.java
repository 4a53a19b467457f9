/*
 * The manager calls execute only after shouldRun returns true.
 */
package com.velnevio.mydefaultpname.background;

public interface BackgroundTask {
	boolean shouldRun();
	void execute();
}
