/*
 * Strategy for persisting one ReportingData record. DefaultReportingSaver is the implementation
 * shown.
 */
package com.velnevio.mydefaultpname.reporting;

public interface ReportingSaver {
    void save(ReportingData reportingData);
}
