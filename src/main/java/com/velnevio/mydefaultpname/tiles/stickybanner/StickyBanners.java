/*
 * Persisted group of sticky banners keyed by an app event id. ORMLite loads its child StickyBanner
 * rows eagerly into bannerCollection, which StickyBannerLoader draws from.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@DatabaseTable
@Data
public class StickyBanners implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id") private long internalId;

	@DatabaseField(columnName = "appEventID", canBeNull = false) private String appEventID = null;

	@ForeignCollectionField(eager = true) private ForeignCollection<StickyBanner> bannerCollection;

	/**
	 * Has no DatabaseField annotation, so ORMLite does not store it; the loader reads only
	 * bannerCollection.
	 */
	private List<StickyBanner> banners;

}
