/*
 * Persisted ORMLite row for a sponsor page: a base image URL, an event id, its eagerly loaded
 * child widgets and a link to the home-screen tile that owns it. Lombok generates the accessors.
 * Equality, hashing and toString skip the related-object fields, so they compare and print only
 * the scalar columns.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Simple definition for a page containing ads.
 */
@DatabaseTable
@Data
@EqualsAndHashCode(exclude = {"widgetsCollection", "widgets", "homeScreenWidget"})
@ToString(exclude = {"widgetsCollection", "widgets", "homeScreenWidget"})
public class SponsorScreen implements Serializable {

	// The activity builds each image address as this base, then "/", then an image set's portrait
	// or landscape path.
	@DatabaseField(columnName = "imageUrl")
	String imageUrl;

	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	// The column is declared non-null, so a row can't be stored while this keeps its null default.
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	// Eager, so the child widgets load together with this row. The activity picks a widget by
	// walking this collection in iteration order.
	@ForeignCollectionField(eager = true)
	private ForeignCollection<SponsorScreenWidget> widgetsCollection;

	// It has no column annotation, so ORMLite does not persist it, and the activity reads
	// widgetsCollection instead.
	private List<SponsorScreenWidget> widgets;

	// A foreign field, so the column holds the owning tile's id. The tile in turn exposes this
	// screen through getScreen.
	@DatabaseField(columnName = "homeScreenWidget", foreign = true)
	private HomeScreenWidget homeScreenWidget;

}
