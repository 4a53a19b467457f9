/*
 * Persists one course as an ORMLite row keyed by courseID. The row holds a change token, name and
 * description, plus the event and client IDs.
 */
package com.velnevio.mydefaultpname.courses;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CourseData implements Serializable {

	private static final long serialVersionUID = -4276624680140566136L;
	/**
	 * With id = true, the caller supplies courseID as the primary key, and createOrUpdate matches
	 * existing rows on this value.
	 */
	@DatabaseField(columnName = "courseID", id = true)
	public String c = null;
	public String getCourseID() {
		return c;
	}
	@DatabaseField(columnName = "courseChangeToken")
	public String cT = null;
	public String getCourseChangeToken() {
		return cT;
	}
	@DatabaseField(columnName = "courseName")
	public String cN = null;
	public String getCourseName() {
		return cN;
	}
	/**
	 * setCourseName and setCN write the same field.
	 */
	public void setCourseName(String courseName) {
		this.cN = courseName;
	}
	@DatabaseField(columnName = "courseDescription")
	public String cD = null;
	public String getCourseDescription() {
		return cD;
	}
	
	/**
	 * Both IDs default to null yet are declared not nullable, so set them before saving.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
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
	 * ORMLite needs this constructor to build instances from rows.
	 */
	public CourseData() {

	}
	
	public void setC(String courseID) {
		this.c = courseID;
	}
	


	public void setCT(String courseChangeToken) {
		this.cT = courseChangeToken;
	}
	

	public void setCN(String cN) {
		this.cN = cN;
	}
	
	public void setCD(String courseDescription) {
		this.cD = courseDescription;
	}

}
