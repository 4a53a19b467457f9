/*
 * Persists one ReportingData record through ReportingDao. Log entries are always inserted as new
 * rows. Every other type is kept as a single counter row per event, item and type, and its
 * extraData holds the count as decimal text.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DefaultReportingSaver implements ReportingSaver {
    @Override
    public void save(final ReportingData reportingData) {
        final ReportingDao reportingDataDao = new ReportingDao(EventScribeApplication.getInstance());

        if(ReportingData.LOG_DATA_TYPE.equals(reportingData.getDataType())) {
            reportingDataDao.create(reportingData);
        } else {
            final Map<String, String> queryParams = new HashMap<String, String>();
            queryParams.put("appEventID", reportingData.getAppEventID());
            queryParams.put("dataId", reportingData.getDataId());
            queryParams.put("dataType", reportingData.getDataType());

            // The three keys together identify the counter row for this event, item and type, and
            // only the first match is used.
            final List<ReportingData> reportingDatas = reportingDataDao.queryByParams(queryParams);

            // With no row yet, the passed object is stored with count "1". Otherwise the stored
            // row is incremented, for example "4" becomes "5", and the passed object is not saved.
            if(reportingDatas.size() == 0) {
                reportingData.setExtraData("1");
                reportingDataDao.create(reportingData);
            } else {
                ReportingData returnedData = reportingDatas.get(0);
                int extraData = Integer.parseInt(returnedData.getExtraData());
                extraData++;
                returnedData.setExtraData(""+extraData);
                reportingDataDao.update(returnedData);
            }
        }
    }
}
