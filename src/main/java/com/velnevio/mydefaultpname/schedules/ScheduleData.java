/*
 * ORMLite entity holding one schedule row, which ties a presentation to a presenter for an event
 * and client and carries the presentation's file and change values. ScheduleXmlParser fills it
 * from Base64-decoded XML elements through the short setters, and ScheduleDao stores it.
 * ScheduleSaveTask compares two of its values against the stored copy to decide what to refresh,
 * and ScheduleSyncTask and ScheduleUpdaterService read its columns by name in queries. Every field
 * is a string, and every accessor only reads or writes its field.
 */
package com.velnevio.mydefaultpname.schedules;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ScheduleData implements Serializable {

	/**
	 * Kept fixed so serialized instances stay compatible with this class when fields change;
	 * changing it makes earlier serialized forms unreadable.
	 */
	private static final long serialVersionUID = -7297992602859696809L;

	/**
	 * Primary key. ScheduleDao names the same column in getIdColumnName and ScheduleUpdaterService
	 * filters on it, so a rename must change those strings too.
	 */
	@DatabaseField(columnName = "scheduleID", id = true)
	private String id = null;
	
	/**
	 * Set by ScheduleXmlParser from the settings when each record opens. Both this column and
	 * appClientID are created NOT NULL, so a row without them cannot be written.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "scheduleChangeToken")
	private String changeToken = null;
	
	/**
	 * Read by the raw presenter query in ScheduleSyncTask as SchedulePresentationID, and by
	 * ScheduleUpdaterService to find the presentation.
	 */
	@DatabaseField(columnName = "schedulePresentationID")
	private String presentationID = null;
	
	@DatabaseField(columnName = "schedulePresenterID")
	private String presenterID = null;
	
	@DatabaseField(columnName = "schedulePresenterRole")
	private String presenterRole = null;
	
	/**
	 * Stored as text. The raw query in ScheduleSyncTask casts it to INTEGER so that, for example,
	 * 2 sorts before 10 instead of after it as strings would.
	 */
	@DatabaseField(columnName = "schedulePresenterOrder")
	private String presenterOrder = null;
	
	@DatabaseField(columnName = "scheduleCode")
	private String code = null;
	
	@DatabaseField(columnName = "scheduleCode2")
	private String code2 = null;
	
	/**
	 * ScheduleSaveTask compares this against the stored copy; a difference sends the schedule id
	 * to ScheduleUpdaterService in scheduleIds.
	 */
	@DatabaseField(columnName = "pscus")
	private String pscus = null;
	
	@DatabaseField(columnName = "psct")
	private String psct = null;
	
	@DatabaseField(columnName = "p2x")
	private String presentation2xSize = null;
	
	@DatabaseField(columnName = "pams")
	private String pams = null;
	
	@DatabaseField(columnName = "ppdf")
	private String presentationPdf = null;
	
	@DatabaseField(columnName = "pct")
	private String presentationChangeToken = null;
	
	@DatabaseField(columnName = "psc")
	private String presentationSlidesCount = null;
	
	/**
	 * Compared the same way as pscus, but a difference lands in updatedScheduleIds, which the
	 * service handles with updated files.
	 */
	@DatabaseField(columnName = "pscusu")
	private String pscusu = null;

	@DatabaseField(columnName = "p2xu")
	private String presentation2xSizeUpdated = null;
	
	@DatabaseField(columnName = "pamsu")
	private String pamsu = null;
	
	@DatabaseField(columnName = "pscu")
	private String pscu = null;
	
	@DatabaseField(columnName = "ssLabel")
	private String ssLabel = null;
	
	@DatabaseField(columnName = "ssOrder")
	private String ssOrder = null;
	
	/**
	 * Filled from the aToken element, and pdfUrl below is filled from aURL.
	 */
	@DatabaseField(columnName = "pdfToken")
	private String pdfToken = null;
	
	@DatabaseField(columnName = "pdfUrl")
	private String pdfUrl = null;
	
	/**
	 * ORMLite builds instances through this no-argument constructor when it reads rows.
	 */
	public ScheduleData() { }
	
	public String getScheduleID() {
	    return id;
    }
	/**
	 * Writes the same field as setId. The parser uses the short setter names, which match its XML
	 * element names.
	 */
	public void setScheduleID(String scheduleID) {
	    id = scheduleID;
    }
	public String getScheduleChangeToken() {
	    return changeToken;
    }
	public void setScheduleChangeToken(String scheduleChangeToken) {
	    changeToken = scheduleChangeToken;
    }
	public String getSchedulePresentationID() {
	    return presentationID;
    }
	public void setSchedulePresentationID(String schedulePresentationID) {
	    presentationID = schedulePresentationID;
    }

	public String getSchedulePresenterID() {
	    return presenterID;
    }
	public void setSchedulePresenterID(String schedulePresenterID) {
	    presenterID = schedulePresenterID;
    }
	
	public String getSchedulePresenterRole() {
	    return presenterRole;
    }
	public void setSchedulePresenterRole(String schedulePresenterRole) {
	    presenterRole = schedulePresenterRole;
    }
	
	public String getSchedulePresenterOrder() {
	    return presenterOrder;
    }
	public void setSchedulePresenterOrder(String schedulePresenterOrder) {
	    presenterOrder = schedulePresenterOrder;
    }
	

	public String getScheduleCode() {
	    return code;
    }
	public void setScheduleCode(String scheduleCode) {
	    code = scheduleCode;
    }
	
	public String getScheduleCode2() {
	    return code2;
    }
	public void setScheduleCode2(String scheduleCode2) {
	    code2 = scheduleCode2;
    }
	public String getAppEventID() {
	    return appEventID;
    }
	public void setAppEventID(String appEventID) {
	    this.appEventID = appEventID;
    }
	public String getAppClientID() {
	    return appClientID;
    }
	public void setAppClientID(String appClientID) {
	    this.appClientID = appClientID;
    }
	
	/**
	 * Getter and setter names differ for this and the next few fields, such as setPscus against
	 * getPresentationSlidesChangeUnixStamp, yet each pair shares one field.
	 */
	public String getPresentationSlidesChangeUnixStamp() {
	    return pscus;
    }
	public void setPscus(String presentationSlidesChangeUnixStamp) {
	    pscus = presentationSlidesChangeUnixStamp;
    }
	public String getPresentationSlidesChangeToken() {
	    return psct;
    }
	public void setPsct(String presentationSlidesChangeToken) {
	    psct = presentationSlidesChangeToken;
    }
	public String getPresentation2xSize() {
	    return presentation2xSize;
    }
	public void setP2x(String presentation2xSize) {
	    this.presentation2xSize = presentation2xSize;
    }
	public String getPresentationAudioMP3Segments() {
	    return pams;
    }
	public void setPams(String presentationAudioMP3Segments) {
	    pams = presentationAudioMP3Segments;
    }
	public String getPresentationPdf() {
	    return presentationPdf;
    }
	public void setPpdf(String presentationPdf) {
	    this.presentationPdf = presentationPdf;
    }
	public String getPresentationChangeToken() {
	    return presentationChangeToken;
    }
	public void setPct(String presentationChangeToken) {
	    this.presentationChangeToken = presentationChangeToken;
    }
	
	public String getPresentationSlidesCount() {
	    return presentationSlidesCount;
	}
	
	public void setPsc(String presentationSlidesCount) {
	    this.presentationSlidesCount = presentationSlidesCount;
	}
	/**
	 * From here to setC2 the setters mirror the XML element names id, ct, pID, sID, r, o, c and
	 * c2, and write the same fields as the longer setters above.
	 */
	public void setId(String id) {
	    this.id = id;
    }
	public void setCt(String ct) {
	    this.changeToken = ct;
    }
	public void setPID(String pID) {
	    this.presentationID = pID;
    }
	public void setSID(String sID) {
	    this.presenterID = sID;
    }
	public void setR(String r) {
	    this.presenterRole = r;
    }
	public void setO(String o) {
	    this.presenterOrder = o;
	}
	public void setC(String c) {
	    this.code = c;
	}
	public void setC2(String c2) {
	    this.code2 = c2;
	}
	public String getPscusu() {
	    return pscusu;
    }
	public void setPscusu(String pscusu) {
	    this.pscusu = pscusu;
    }
	public String getP2xu() {
	    return presentation2xSizeUpdated;
    }
	public void setP2xu(String p2xu) {
	    this.presentation2xSizeUpdated = p2xu;
    }
	public String getPamsu() {
	    return pamsu;
    }
	public void setPamsu(String pamsu) {
	    this.pamsu = pamsu;
    }
	public String getPscu() {
	    return pscu;
    }
	public void setPscu(String pscu) {
	    this.pscu = pscu;
    }
	public String getSsLabel() {
    	return ssLabel;
    }
	public void setSsLabel(String ssLabel) {
    	this.ssLabel = ssLabel;
    }
	public String getSsOrder() {
    	return ssOrder;
    }
	public void setSsOrder(String ssOrder) {
    	this.ssOrder = ssOrder;
    }
	public String getPdfToken() {
    	return pdfToken;
    }
	public void setPdfToken(String pdfToken) {
    	this.pdfToken = pdfToken;
    }
	public String getPdfUrl() {
    	return pdfUrl;
    }
	public void setPdfUrl(String pdfUrl) {
    	this.pdfUrl = pdfUrl;
    }

}
