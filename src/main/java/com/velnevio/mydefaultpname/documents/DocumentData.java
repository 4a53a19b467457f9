/*
 * Holds one document record that ORMLite maps column by column through the @DatabaseField
 * annotations, plus an asset list that has no column and must be attached with setAssets. equals
 * and hashCode walk the same eighteen values in the same order, the asset list among them, so two
 * records are equal only when every field and every asset matches. Bookmark state is a string flag
 * that toggleBookmark flips between "1" and "0", and copyLocalData carries it over from another
 * instance. The class implements Serializable, and every value is reachable through a getter and a
 * setter.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.List;

public class DocumentData implements Serializable {

    /**
     * Status text that marks a document as active; status is a plain string column, so matching it
     * with equals is exact and case-sensitive.
     */
    public static final String ACTIVE_STATUS = "Active";

    List<DocumentAssetData> assets = null;

    /**
     * Primary key (id = true), so ORMLite lookups and updates by id go through this column.
     */
    @DatabaseField(id = true, columnName = "id")
    private String id;

    /**
     * canBeNull = false makes ORMLite create this column and appClientID as NOT NULL, so a record
     * must have both set before it is stored.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    @DatabaseField(columnName = "trackerId")
    private String trackerId = null;


    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "details")
    private String details;

    @DatabaseField(columnName = "buildCode")
    private String buildCode;

    @DatabaseField(columnName = "group")
    private String group;

    /**
     * The Java field is order but the column is orderCol, so raw SQL or column-based queries must
     * use orderCol; being a string, it sorts as text, putting "10" before "9".
     */
    @DatabaseField(columnName = "orderCol")
    private String order;

    @DatabaseField(columnName = "status")
    private String status;


    /**
     * All colour fields are free-form strings; the details screen parses them with RgbaColorParser
     * and keeps the default when parsing fails.
     */
    @DatabaseField(columnName = "textColor")
    private String textColor;

    @DatabaseField(columnName = "foregroundColor")
    private String foregroundColor;

    @DatabaseField(columnName = "backgroundColor")
    private String backgroundColor;

    @DatabaseField(columnName = "groupForegroundColor")
    private String groupForegroundColor;

    @DatabaseField(columnName = "groupBackgroundColor")
    private String groupBackgroundColor;

    /**
     * Bookmark flag as a string; toggleBookmark only ever writes "1" or "0", and StringUtils.isYes
     * decides whether the current value counts as set.
     */
    @DatabaseField(columnName = "bookmarked")
    private String bookmarked;

    @DatabaseField(columnName = "shortTitle")
    private String shortTitle;


    /**
     * A subclass that overrides this can refuse equality with a plain DocumentData, which keeps
     * equals symmetric across the hierarchy.
     */
    protected boolean canEqual(Object other) {
        return other instanceof DocumentData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DocumentData)) return false;
        DocumentData other = (DocumentData) o;
        // Asks the other object as well, so a subclass whose canEqual rejects this class also
        // fails here, not just in its own equals.
        if (!other.canEqual((Object) this)) return false;
        List<DocumentAssetData> this$assets = this.getAssets();
        List<DocumentAssetData> other$assets = other.getAssets();
        // List.equals compares elements in order using DocumentAssetData.equals; a null list and
        // an empty list are unequal, since the null side requires the other to be null too.
        if (this$assets == null ? other$assets != null : !this$assets.equals(other$assets)) return false;
        String this$id = this.getId();
        String other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        String this$appEventID = this.getAppEventID();
        String other$appEventID = other.getAppEventID();
        if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID))
            return false;
        String this$appClientID = this.getAppClientID();
        String other$appClientID = other.getAppClientID();
        if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID))
            return false;
        String this$title = this.getTitle();
        String other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        String this$details = this.getDetails();
        String other$details = other.getDetails();
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) return false;
        String this$buildCode = this.getBuildCode();
        String other$buildCode = other.getBuildCode();
        if (this$buildCode == null ? other$buildCode != null : !this$buildCode.equals(other$buildCode)) return false;
        String this$group = this.getGroup();
        String other$group = other.getGroup();
        if (this$group == null ? other$group != null : !this$group.equals(other$group)) return false;
        String this$order = this.getOrder();
        String other$order = other.getOrder();
        if (this$order == null ? other$order != null : !this$order.equals(other$order)) return false;
        String this$status = this.getStatus();
        String other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        String this$foregroundColor = this.getForegroundColor();
        String other$foregroundColor = other.getForegroundColor();
        if (this$foregroundColor == null ? other$foregroundColor != null : !this$foregroundColor.equals(other$foregroundColor))
            return false;
        String this$backgroundColor = this.getBackgroundColor();
        String other$backgroundColor = other.getBackgroundColor();
        if (this$backgroundColor == null ? other$backgroundColor != null : !this$backgroundColor.equals(other$backgroundColor))
            return false;
        String this$textColor = this.getTextColor();
        String other$textColor = other.getTextColor();
        if (this$textColor == null ? other$textColor != null : !this$textColor.equals(other$textColor)) return false;
        String this$groupForegroundColor = this.getGroupForegroundColor();
        String other$groupForegroundColor = other.getGroupForegroundColor();
        if (this$groupForegroundColor == null ? other$groupForegroundColor != null : !this$groupForegroundColor.equals(other$groupForegroundColor))
            return false;
        String this$groupBackgroundColor = this.getGroupBackgroundColor();
        String other$groupBackgroundColor = other.getGroupBackgroundColor();
        if (this$groupBackgroundColor == null ? other$groupBackgroundColor != null : !this$groupBackgroundColor.equals(other$groupBackgroundColor))
            return false;
        String this$bookmarked = this.getBookmarked();
        String other$bookmarked = other.getBookmarked();
        if (this$bookmarked == null ? other$bookmarked != null : !this$bookmarked.equals(other$bookmarked))
            return false;
        String this$shortTitle = this.getShortTitle();
        String other$shortTitle = other.getShortTitle();
        if (this$shortTitle == null ? other$shortTitle != null : !this$shortTitle.equals(other$shortTitle))
            return false;
        String this$trackerId = this.getTrackerId();
        String other$trackerId = other.getTrackerId();
        if (this$trackerId == null ? other$trackerId != null : !this$trackerId.equals(other$trackerId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $assets = this.getAssets();
        result = result * PRIME + ($assets == null ? 0 : $assets.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        final Object $appEventID = this.getAppEventID();
        result = result * PRIME + ($appEventID == null ? 0 : $appEventID.hashCode());
        final Object $appClientID = this.getAppClientID();
        result = result * PRIME + ($appClientID == null ? 0 : $appClientID.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 0 : $title.hashCode());
        final Object $details = this.getDetails();
        result = result * PRIME + ($details == null ? 0 : $details.hashCode());
        final Object $buildCode = this.getBuildCode();
        result = result * PRIME + ($buildCode == null ? 0 : $buildCode.hashCode());
        final Object $group = this.getGroup();
        result = result * PRIME + ($group == null ? 0 : $group.hashCode());
        final Object $order = this.getOrder();
        result = result * PRIME + ($order == null ? 0 : $order.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 0 : $status.hashCode());
        final Object $foregroundColor = this.getForegroundColor();
        result = result * PRIME + ($foregroundColor == null ? 0 : $foregroundColor.hashCode());
        final Object $backgroundColor = this.getBackgroundColor();
        result = result * PRIME + ($backgroundColor == null ? 0 : $backgroundColor.hashCode());
        final Object $textColor = this.getTextColor();
        result = result * PRIME + ($textColor == null ? 0 : $textColor.hashCode());
        final Object $groupForegroundColor = this.getGroupForegroundColor();
        result = result * PRIME + ($groupForegroundColor == null ? 0 : $groupForegroundColor.hashCode());
        final Object $groupBackgroundColor = this.getGroupBackgroundColor();
        result = result * PRIME + ($groupBackgroundColor == null ? 0 : $groupBackgroundColor.hashCode());
        final Object $bookmarked = this.getBookmarked();
        result = result * PRIME + ($bookmarked == null ? 0 : $bookmarked.hashCode());
        final Object $shortTitle = this.getShortTitle();
        result = result * PRIME + ($shortTitle == null ? 0 : $shortTitle.hashCode());
        final Object $trackerId = this.getTrackerId();
        result = result * PRIME + ($trackerId == null ? 0 : $trackerId.hashCode());
        return result;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    /**
     * Stores the given reference as is, so later changes to that list also change equals and
     * hashCode for this record.
     */
    public void setAssets(List<DocumentAssetData> assets) {
        this.assets = assets;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Accepts any string; only toggleBookmark limits the stored value to "1" or "0".
     */
    public void setBookmarked(String bookmarked) {
        this.bookmarked = bookmarked;
    }

    public void setBuildCode(String buildCode) {
        this.buildCode = buildCode;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupBackgroundColor(String groupBackgroundColor) {
        this.groupBackgroundColor = groupBackgroundColor;
    }

    public void setGroupForegroundColor(String groupForegroundColor) {
        this.groupForegroundColor = groupForegroundColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    @Override
    public String toString() {
        return "DocumentData(assets=" + this.getAssets() + ", id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", appClientID=" + this.getAppClientID() + ", title=" + this.getTitle() + ", details=" + this.getDetails() + ", buildCode=" + this.getBuildCode() + ", group=" + this.getGroup() + ", order=" + this.getOrder() + ", status=" + this.getStatus() + ", foregroundColor=" + this.getForegroundColor() + ", backgroundColor=" + this.getBackgroundColor() + ", textColor=" + this.getTextColor() + ", groupForegroundColor=" + this.getGroupForegroundColor() + ", groupBackgroundColor=" + this.getGroupBackgroundColor() + ", bookmarked=" + this.getBookmarked() + ", shortTitle=" + this.getShortTitle() + ", trackerId=" + this.getTrackerId() + ")";
    }

    public List<DocumentAssetData> getAssets() {
        return assets;
    }

    public String getId() {
        return id;
    }

    public String getAppEventID() {
        return appEventID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getBuildCode() {
        return buildCode;
    }

    public String getGroup() {
        return group;
    }

    public String getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getGroupForegroundColor() {
        return groupForegroundColor;
    }

    public String getGroupBackgroundColor() {
        return groupBackgroundColor;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTrackerId() {
        return trackerId;
    }

    /**
     * Takes only the bookmark flag from other and leaves every other field of this record
     * unchanged; a null other throws NullPointerException.
     */
    public void copyLocalData(DocumentData other) {
        setBookmarked(other.getBookmarked());
    }

    /**
     * Changes only the in-memory field and writes nothing to the database. A value that isYes
     * accepts becomes "0"; anything else becomes "1".
     */
    public void toggleBookmark() {
        if (StringUtils.isYes(bookmarked)) {
            bookmarked = "0";
        } else {
            bookmarked = "1";
        }
    }

}
