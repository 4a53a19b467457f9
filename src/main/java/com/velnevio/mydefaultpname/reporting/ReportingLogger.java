/*
 * Turns free-text log messages into LogData ReportingData records and passes them to
 * Navigator.startReportingSave for persistence.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.text.DateFormat;
import java.util.Date;

public final class ReportingLogger {

    public static void logEvent(final String message, final String appEventId) {
        ReportingData reportingData = new ReportingData();
        reportingData.setAppEventID(appEventId);
        // Both id and type are "LogData", which matches LOG_DATA_TYPE, so DefaultReportingSaver
        // appends a new row for every message instead of counting.
        reportingData.setDataId("LogData");
        reportingData.setDataType("LogData");
        reportingData.setExtraData(message);
        Navigator.startReportingSave(EventScribeApplication.getInstance(), reportingData);
    }

    /*
        Logs the message prefixed with the current date and time for the loaded event.
    */
    public static void logTimestampedEvent(final String logData) {
        // The event id comes from the "loadedEventID" preference.
        logEvent(DateFormat.getDateTimeInstance().format(new Date()) + " - " + logData, UserPrefs.getString("loadedEventID"));
    }
}
