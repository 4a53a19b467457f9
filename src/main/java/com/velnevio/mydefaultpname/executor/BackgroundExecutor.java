/*
 * Runs submitted tasks on a pool of worker threads held by one static instance; callers go through
 * INSTANCE because the constructor is private.
 */
package com.velnevio.mydefaultpname.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An object which executes tasks in a background thread.
 */
public final class BackgroundExecutor implements Executor {
	
	private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
	private static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<Runnable>();
	public static BackgroundExecutor INSTANCE = new BackgroundExecutor();

	private ThreadPoolExecutor executor;
	
	private BackgroundExecutor() {		
		// The pool keeps three core threads, and threads above the core count end after 120 idle
		// seconds (2*60 in KEEP_ALIVE_UNIT); tasks that find no free thread wait in the unbounded
		// WORK_QUEUE.
		executor = new ThreadPoolExecutor(3, 5, 2L*60L, KEEP_ALIVE_UNIT, WORK_QUEUE);
	}

	@Override
	/**
	 * Execute a runnable in a background thread.
	 */
	public final void execute(Runnable r) {
		if(r == null) {
			throw new IllegalArgumentException("Runnable to execute can't be null");
		}
		// submit wraps r in a Future that is dropped, so an exception thrown by r is held in that
		// Future and does not reach the caller.
		executor.submit(r);
	}

}
