package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A row of a custom home screen tile; its height is a share of the tile height.
 */
@Data
@EqualsAndHashCode(exclude = "widget")
@ToString(exclude = "widget")
public class TileRow implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id")	private int id;
	@DatabaseField(canBeNull = false, columnName = "appEventID")	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")	private String appClientID = null;
	/**
	 * foreignAutoRefresh loads the full widget whenever the row is read. The widget is kept out of
	 * equals, hashCode and toString.
	 */
	@DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true)	private HomeScreenWidget widget;
	@DatabaseField(columnName = "scaleHeight")	private float scaleHeight;

	/**
	 * Eager, so it is filled as soon as the row is read. The plain subwidgets list is not a column
	 * and is never stored.
	 */
	@ForeignCollectionField(eager = true)	private ForeignCollection<Subwidget> subwidgetCollection;

	/** The subwidgets as parsed from the json, before they are stored. */
	private List<Subwidget> subwidgets;
}
