/*
 * Carries one ReportingData row to the reporting service off the calling thread.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.reporting.ReportingData;

final class ReportingRunnable implements Runnable {
    final ItemTracker owner;
    final ReportingData data;

    ReportingRunnable(ItemTracker owner, ReportingData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        // Runs on the thread ItemTracker.track starts, reading the service through the owning
        // tracker.
        owner.reportingService.insert(data);
    }
}
