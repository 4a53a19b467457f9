/*
 * Stores one map of an event as an ORMLite row with a locally generated id; the event and client
 * ids are required columns, while the image url and label may be null.
 */
package com.velnevio.mydefaultpname.maps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A map image of the event, with its label.
 */
@Data
public class MapData implements Serializable {
	private static final long serialVersionUID = -3160278554927816303L;

	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="url")	private String url = null;
	@DatabaseField(columnName="label")	private String label = null;
}
