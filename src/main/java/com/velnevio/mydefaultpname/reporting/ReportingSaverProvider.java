/*
 * Singleton access point for savers. The static createSaver returns a new DefaultReportingSaver on
 * every call, so no saver state is shared.
 */
package com.velnevio.mydefaultpname.reporting;

public final class ReportingSaverProvider {
    private static final ReportingSaverProvider INSTANCE = new ReportingSaverProvider();

    private ReportingSaverProvider() {

    }

    public static ReportingSaverProvider getInstance() {
        return INSTANCE;
    }

    public static ReportingSaver createSaver() {
        return new DefaultReportingSaver();

    }
}
