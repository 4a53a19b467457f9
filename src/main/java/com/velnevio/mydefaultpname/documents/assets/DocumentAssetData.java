/*
 * Represents one document asset row, where ORMLite maps each annotated field to its column, with
 * id as the primary key and the event and client ids required. Besides plain accessors, it
 * classifies the type, turns the stored url into an absolute address, and copies the bookmark from
 * another instance. equals and hashCode compare all fourteen fields and read url through getUrl,
 * so they use the normalized address rather than the stored text.
 */
package com.velnevio.mydefaultpname.documents.assets;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Document asset stored in the local database.
 */
public class DocumentAssetData implements Serializable {

	/**
	 * Primary key; the DAO's saveOrUpdate uses this value to decide between insert and update.
	 */
	@DatabaseField(id = true, columnName="id")
	private String id;

	/**
	 * Declared not null, so a database write with this field unset fails; the same holds for
	 * appClientID.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID = null;

	@DatabaseField (columnName = "order")
	private String order;

	@DatabaseField (columnName = "type")
	private String type;

	@DatabaseField (columnName = "url")
	private String url;

	@DatabaseField (columnName = "status")
	private String status;

	@DatabaseField (columnName = "label")
	private String label;

	@DatabaseField (columnName = "shareState")
	private String shareState;

	@DatabaseField (columnName = "documentId")
	private String documentId;

	@DatabaseField (columnName = "bookmarked")
	private String bookmarked;

	@DatabaseField (columnName = "foregroundColor")
	private String foregroundColor;

	@DatabaseField (columnName = "backgroundColor")
	private String backgroundColor;

	@DatabaseField(columnName="trackerId")
	private String trackerId = null;

	/**
	 * Copies only the bookmarked value from the given asset, and every other field keeps this
	 * object's value; a null argument throws NullPointerException.
	 */
	public void copyLocalData(DocumentAssetData assets) {
		setBookmarked(assets.getBookmarked());
	}

	/**
	 * Exact, case-sensitive match, so a type of "pdf" gives false; isMp3 works the same way.
	 */
	public boolean isPdf() {
		return "PDF".equals(type);
	}
	
  public boolean isMp3() {
    return "MP3".equals(type);
  }
	
	/**
	 * Null or empty gives ""; a leading slash is appended directly to the fixed site prefix;
	 * values starting with http or www are returned as is; anything else gets the prefix plus a
	 * slash. For example, "docs/a.pdf" and "/docs/a.pdf" both become the prefix followed by
	 * "/docs/a.pdf".
	 */
	public String getUrl() {

			if(!StringUtils.hasText(url)) {
				return "";
			}
			
			if(url.startsWith("/")) {
				return "http://www.conference-app.example" + url;
			}
			
			// This is a plain prefix test, so "httpdocs/a.pdf" is also returned unchanged.
			if(url.startsWith("http") || url.startsWith("www")) {
				return url;
			}
			
			return "http://www.conference-app.example/" + url;
	}

	@Override
	public String toString() {
		// Shows the normalized url from getUrl, not the stored value.
		return "DocumentAssetData(id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", appClientID=" + this.getAppClientID() + ", order=" + this.getOrder() + ", type=" + this.getType() + ", url=" + this.getUrl() + ", status=" + this.getStatus() + ", label=" + this.getLabel() + ", shareState=" + this.getShareState() + ", documentId=" + this.getDocumentId() + ", bookmarked=" + this.getBookmarked() + ", foregroundColor=" + this.getForegroundColor() + ", backgroundColor=" + this.getBackgroundColor() + ", trackerId=" + this.getTrackerId() + ")";
	}

	public String getId() {
		return this.id;
	}

	public String getAppEventID() {
		return this.appEventID;
	}

	public String getAppClientID() {
		return this.appClientID;
	}

	public String getOrder() {
		return this.order;
	}

	public String getType() {
		return this.type;
	}

	public String getStatus() {
		return this.status;
	}

	public String getLabel() {
		return this.label;
	}

	public String getShareState() {
		return this.shareState;
	}

	public String getDocumentId() {
		return this.documentId;
	}

	public String getBookmarked() {
		return this.bookmarked;
	}

	public String getForegroundColor() {
		return this.foregroundColor;
	}

	public String getBackgroundColor() {
		return this.backgroundColor;
	}

	public String getTrackerId() {
		return this.trackerId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Stores the raw value; normalization happens only when getUrl reads it.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setShareState(String shareState) {
		this.shareState = shareState;
	}

	public void setDocumentId(String documentId) {
		this.documentId = documentId;
	}

	/**
	 * The only field that copyLocalData carries over from another instance.
	 */
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public void setForegroundColor(String foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setTrackerId(String trackerId) {
		this.trackerId = trackerId;
	}

	@Override
	public int hashCode() {
		// Folds the fields in declaration order as result = result * 59 + hash, with null counting
		// as 0; e.g. after id alone, result is 59 + id.hashCode(). Int overflow wraps as Java
		// defines.
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 0 : $id.hashCode());
		final Object $appEventID = this.getAppEventID();
		result = result * PRIME + ($appEventID == null ? 0 : $appEventID.hashCode());
		final Object $appClientID = this.getAppClientID();
		result = result * PRIME + ($appClientID == null ? 0 : $appClientID.hashCode());
		final Object $order = this.getOrder();
		result = result * PRIME + ($order == null ? 0 : $order.hashCode());
		final Object $type = this.getType();
		result = result * PRIME + ($type == null ? 0 : $type.hashCode());
		// getUrl maps both null and empty to "", whose hash is 0, so assets that differ only by a
		// null versus an empty url hash alike.
		final Object $url = this.getUrl();
		result = result * PRIME + ($url == null ? 0 : $url.hashCode());
		final Object $status = this.getStatus();
		result = result * PRIME + ($status == null ? 0 : $status.hashCode());
		final Object $label = this.getLabel();
		result = result * PRIME + ($label == null ? 0 : $label.hashCode());
		final Object $shareState = this.getShareState();
		result = result * PRIME + ($shareState == null ? 0 : $shareState.hashCode());
		final Object $documentId = this.getDocumentId();
		result = result * PRIME + ($documentId == null ? 0 : $documentId.hashCode());
		final Object $bookmarked = this.getBookmarked();
		result = result * PRIME + ($bookmarked == null ? 0 : $bookmarked.hashCode());
		final Object $foregroundColor = this.getForegroundColor();
		result = result * PRIME + ($foregroundColor == null ? 0 : $foregroundColor.hashCode());
		final Object $backgroundColor = this.getBackgroundColor();
		result = result * PRIME + ($backgroundColor == null ? 0 : $backgroundColor.hashCode());
		final Object $trackerId = this.getTrackerId();
		result = result * PRIME + ($trackerId == null ? 0 : $trackerId.hashCode());
		return result;
	}

	/**
	 * Lets a subclass refuse equality with its parent type; equals asks the other object, so both
	 * sides must agree.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof DocumentAssetData;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof DocumentAssetData)) return false;
		final DocumentAssetData other = (DocumentAssetData)o;
		// Asked from the other side so that a subclass overriding canEqual cannot equal a plain
		// instance in either direction.
		if (!other.canEqual((Object)this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$appEventID = this.getAppEventID();
		final Object other$appEventID = other.getAppEventID();
		if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
		final Object this$appClientID = this.getAppClientID();
		final Object other$appClientID = other.getAppClientID();
		if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID)) return false;
		final Object this$order = this.getOrder();
		final Object other$order = other.getOrder();
		if (this$order == null ? other$order != null : !this$order.equals(other$order)) return false;
		final Object this$type = this.getType();
		final Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
		// Compares normalized urls, so a stored "/a.pdf" equals the same address already written
		// with the prefix, in line with hashCode.
		final Object this$url = this.getUrl();
		final Object other$url = other.getUrl();
		if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
		final Object this$label = this.getLabel();
		final Object other$label = other.getLabel();
		if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
		final Object this$shareState = this.getShareState();
		final Object other$shareState = other.getShareState();
		if (this$shareState == null ? other$shareState != null : !this$shareState.equals(other$shareState)) return false;
		final Object this$documentId = this.getDocumentId();
		final Object other$documentId = other.getDocumentId();
		if (this$documentId == null ? other$documentId != null : !this$documentId.equals(other$documentId)) return false;
		final Object this$bookmarked = this.getBookmarked();
		final Object other$bookmarked = other.getBookmarked();
		if (this$bookmarked == null ? other$bookmarked != null : !this$bookmarked.equals(other$bookmarked)) return false;
		final Object this$foregroundColor = this.getForegroundColor();
		final Object other$foregroundColor = other.getForegroundColor();
		if (this$foregroundColor == null ? other$foregroundColor != null : !this$foregroundColor.equals(other$foregroundColor)) return false;
		final Object this$backgroundColor = this.getBackgroundColor();
		final Object other$backgroundColor = other.getBackgroundColor();
		if (this$backgroundColor == null ? other$backgroundColor != null : !this$backgroundColor.equals(other$backgroundColor)) return false;
		final Object this$trackerId = this.getTrackerId();
		final Object other$trackerId = other.getTrackerId();
		if (this$trackerId == null ? other$trackerId != null : !this$trackerId.equals(other$trackerId)) return false;
		return true;
	}
}
