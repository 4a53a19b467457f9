package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * Class SecondaryMenuButton.
 */
@Data
public class SecondaryMenuButton implements Serializable {

	/** The identifier of this button. */
	@SerializedName("id")
	private String id = null;

	/** The heading associated with this button. */
	@SerializedName("heading")
	private String heading;
	
	/** The heading to display on a phone (to override the normal heading). */
	@SerializedName("phoneHeading")
	private String phoneHeading;
	
	/** The image name associated with this button. */
	@SerializedName("imageName")
	private String imageName = null;

	/** An identifier for the internal action associated with this button. */
	@SerializedName("action")
	private int action;

	/** The link associated with this button. */
	@SerializedName("webLink")
	private String webLink = null;

	/** Whether or not this is an external link. */
	@SerializedName("externalLink")
	private boolean externalLink;

	/** A label used for accessibility. */
	@SerializedName("accessibilityLabel")
	private String accessibilityLabel;

	/** The RGBA value of the button image's tint color. */
	@SerializedName("btnImageTintColorRGBA")
	private String btnImageTintColorRGBA = null;
	
	/** The RGBA value of the button's text color. */
	@SerializedName("btnTextColorRGBA")
	private String btnTextColorRGBA = null;

	/** The hashtag. */
	@SerializedName("hashtag")
	private String hashtag = null;

	
}
