/*
 * ORMLite entity for one reporting record, holding an event id, an item id, a data type, free-form
 * extraData and a reported marker. It is Serializable so it can travel as the "reportingData"
 * Intent extra that ReportingSaveService reads. For log rows extraData carries the message text,
 * and for the other types DefaultReportingSaver keeps a running count in it.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ReportingData implements Serializable {
	private static final long serialVersionUID = -5243442651817932276L;
	public static final String LOG_DATA_TYPE = "LogData";
	public static final String SLIDE_VIEWS_DATA_TYPE = "SlideViewsData";
	public static final String PRESENTATION_VIEWS_DATA_TYPE = "PresentationViewsData";
	public static final String EXHIBITOR_VIEWS_DATA_TYPE = "ExhibitorViewsData";
	public static final String POSTER_VIEWS_DATA_TYPE = "PosterViewsData";
	public static final String MAIN_SCREEN_AD_CLICKS_TYPE = "MainScreenAdClicks";
    public static final String ITEM_TAPPED = "ItemTapped";
    public static final String ITEM_VIEWED = "ItemViewed";
	
	/**
	 * generatedId means the database assigns this value when the row is inserted.
	 */
	@DatabaseField(generatedId = true, columnName="id") private int id;
	/**
	 * Declared non-null, so inserting a row without an event id fails in the database.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID") private String appEventID = null;
	@DatabaseField(columnName="dataId") private String dataId;
	@DatabaseField(columnName="dataType") private String dataType;
	@DatabaseField(columnName="extraData") private String extraData;
    @DatabaseField(columnName="reported") private String reported;

    public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getAppEventID() {
		return appEventID;
	}
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	public String getExtraData() {
		return extraData;
	}
	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

    @Override
	public String toString() {
		return "ReportingData{" +
				"id=" + id +
				", appEventID='" + appEventID + '\'' +
				", dataId='" + dataId + '\'' +
				", dataType='" + dataType + '\'' +
				", extraData='" + extraData + '\'' +
				'}';
	}

    /**
     * Any non-empty reported value counts as reported, and a null or empty string clears it.
     * toString leaves this field out.
     */
    public boolean isReported() {
        return !StringUtils.isEmpty(reported);
    }

    public void setReported(String reported) {
        this.reported = reported;
    }
}
