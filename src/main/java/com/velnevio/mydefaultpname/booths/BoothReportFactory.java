package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.reporting.ReportingData;

/**
 * Builds the reporting record for a booth view.
 */
public final class BoothReportFactory {

	/**
	 * Records one view of this booth, tagged ExhibitorViewsData, under the booth's event.
	 */
	public static ReportingData toReportingData(BoothData mObj) {
		ReportingData rd = new ReportingData();
		rd.setAppEventID(mObj.getAppEventID());
		rd.setDataId(mObj.getBoothID());
		rd.setDataType("ExhibitorViewsData");
		return rd;
	}
}
