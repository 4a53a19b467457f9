/*
 * ORMLite row for a home screen icon, holding its type and name and tied to one HomeScreenWidget
 * through a foreign column; Lombok generates accessors.
 */
package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeScreenIcon implements Serializable 
{
	@DatabaseField(columnName = "iconType")
	public int iconType;	

	@DatabaseField(columnName = "iconName")
	public String iconName;

	@DatabaseField(generatedId = true, columnName = "id")
	private long id;

	/**
	 * Must be set before insert, since the column rejects null; appClientID below has the same
	 * rule.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	/**
	 * Stores only the widget's id; auto-refresh loads that widget's fields whenever the icon is
	 * read.
	 */
	@DatabaseField(columnName="homeScreenWidget", foreign=true, foreignAutoRefresh=true)
	private HomeScreenWidget homeScreenWidget;

}
