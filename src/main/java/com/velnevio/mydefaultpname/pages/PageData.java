/*
 * ORMLite-mapped row of one event information page, with accessors, equals, hashCode and toString
 * generated by Lombok's @Data. The type is kept as a String column.
 */
package com.velnevio.mydefaultpname.pages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An event information page: html text (type 0), the sponsors (type 1) or a link (type 2).
 */
@Data
public class PageData implements Serializable {
	private static final long serialVersionUID = 1873470211452390745L;

	/**
	 * The database assigns id on insert. Event and client ids are required columns.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="label")	private String label = null;
	@DatabaseField(columnName="type")	private String type = null;
	@DatabaseField(columnName="info")	private String info = null;
}
