/*
 * Home screen grid settings, built from JSON by Gson in parse and stored as a row through ORMLite
 * annotations. Lombok's @Data generates the getters, setters, equals and hashCode. Widgets arrive
 * in two forms: an eagerly loaded ORMLite collection and a plain list that is not a database
 * column.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * toString leaves out both widget fields, so printing a grid does not print every widget it holds.
 */
@Data
@ToString(exclude = {"widgetsCollection", "widgets"})
public class HomeScreenGrid implements Serializable {

   public static final String BRICKWALL_TYPE = "Brickwall";

   public static final String GRAB_BAG_TYPE = "GrabBag";

   public static final int SMALL_PORTRAIT_COL_WIDTH = 6;

   public static final int DEFAULT_COL_WIDTH = 12;

   @DatabaseField(generatedId = true, columnName = "id")
   private int id;

   // canBeNull is false, so an insert fails while this is still the initial null; the same holds
   // for appClientID.
   @DatabaseField(canBeNull = false, columnName = "appEventID")
   private String appEventID = null;

   @DatabaseField(canBeNull = false, columnName = "appClientID")
   private String appClientID = null;

   @DatabaseField(columnName = "imageBaseUrl")
   private String imageBaseUrl;

   @DatabaseField(columnName = "cellSpacing")
   private int cellSpacing;

   @DatabaseField(columnName = "isCanvasBg")
   private int isCanvasBg;

   // Gson reads this from the JSON key barColorRGBA, while the database column keeps the name
   // bgRGBA.
   @DatabaseField(columnName = "bgRGBA")
   @SerializedName("barColorRGBA")
   private String bgRGBA;

   // Eager, so ORMLite loads the HomeScreenWidget rows that point at this grid as soon as the grid
   // itself is read.
   @ForeignCollectionField(eager = true)
   private ForeignCollection<HomeScreenWidget> widgetsCollection;

   // Has no @DatabaseField, so it is never stored; it only holds what Gson or a caller puts here.
   private List<HomeScreenWidget> widgets;

   @DatabaseField(columnName = "check")
   private String check;

   @DatabaseField(columnName = "isPhonePortModeOn")
   private boolean isPhonePortModeOn;

   @DatabaseField(columnName = "gridType")
   private String gridType;

   @DatabaseField(columnName = "grabBagWidgetId")
   private String grabBagWidgetId;

   // Only the banner id is stored, in column stickyBannerId; auto-refresh loads the banner's
   // fields on read, and JSON supplies it under the key stickyBanner.
   @DatabaseField(columnName = "stickyBannerId", foreign = true, foreignAutoRefresh = true)
   @SerializedName("stickyBanner")
   private StickyBanners stickyBanners;

   // Gson fills this from the JSON key hideMenu2.
   @DatabaseField(columnName = "hideSecondaryMenu")
   @SerializedName("hideMenu2")
   private boolean hideSecondaryMenu;

   // Gson returns null when json is null or empty, so callers receive null rather than an empty
   // grid.
   public static HomeScreenGrid parse(final String json) {
      return new Gson().fromJson(json, HomeScreenGrid.class);
   }

   // Plain-named accessor alongside the isHideSecondaryMenu getter that Lombok generates for a
   // boolean field.
   public boolean hideSecondaryMenu() {
      return hideSecondaryMenu;
   }

   public boolean hasCanvasBackground() {
      // Only exactly 1 counts as a canvas background; 0, 2 or any other value gives false.
      return isCanvasBg == 1;
   }
}
