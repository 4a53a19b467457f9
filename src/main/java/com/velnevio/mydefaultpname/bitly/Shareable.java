package com.velnevio.mydefaultpname.bitly;

import java.io.File;
import java.io.Serializable;

/**
 * An item that can be shared by email, Twitter, Facebook or saved to the photo roll.
 */
public interface Shareable extends Serializable {

	/** @return the id of the shared item, stored with its bit.ly link */
	String getDataId();

	/** @return the data type of the shared item, or {@link BitlyData#NOT_AVAILABLE} */
	String getDataType();

	/**
	 * The event the shared item belongs to.
	 */
	String getAppEventId();

	String getEmailSubject();

	/** @return the HTML body of the share email */
	String getEmailBody();

	/** @return the recipients of the share email, or null */
	String[] getEmailsTo();

	String getTweetExtra();

	String getFacebookExtra();

	/** @return the image file that is shared, or null */
	File getShareFile();

	/**
	 * Whether the item may be saved to the photo roll.
	 */
	boolean hasPhotoRoll();

	boolean hasFacebookImage();

	/** Gives the item its shortened link. */
	void setBitlyData(BitlyData data);
}
