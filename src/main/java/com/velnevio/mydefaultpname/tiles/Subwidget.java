/*
 * Stores one cell of a tile row as an ORMLite row linked to its parent TileRow; Lombok generates
 * accessors, and equals, hashCode and toString leave the parent out so they look only at the
 * cell's own columns.
 */
package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A cell of a tile row: text (type 0 or 2) or an image (type 1); its width is a share of the row.
 */
@Data
@EqualsAndHashCode(exclude = "tileRow")
@ToString(exclude = "tileRow")
public class Subwidget implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")	private int id;
	@DatabaseField(canBeNull = false, columnName = "appEventID")	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")	private String appClientID = null;
	/**
	 * Only the parent's id is stored in this column; a loaded cell's TileRow holds just that id
	 * until refreshed.
	 */
	@DatabaseField(columnName = "tileRow", foreign = true)	private TileRow tileRow;
	@DatabaseField(columnName = "type")	private int type;
	@DatabaseField(columnName = "scaleWidth")	private float scaleWidth;
	@DatabaseField(columnName = "imageName")	private String imageName;
	@DatabaseField(columnName = "bgRGBA")	private String bgRGBA;
	@DatabaseField(columnName = "heading")	private String heading;
	@DatabaseField(columnName = "headingColor")	private String headingColor;
	@DatabaseField(columnName = "headingJustification")	private String headingJustification;
	@DatabaseField(columnName = "headingLocation")	private String headingLocation;
	/**
	 * Lombok names the accessors isBold and setBold for this boolean field.
	 */
	@DatabaseField(columnName = "isBold")	private boolean isBold;
	@DatabaseField(columnName = "fontSize")	private String fontSize;
}
