/*
 * Holds one header banner as read from the banner JSON by Gson. The @SerializedName keys map the
 * JSON fields onto these members, and Lombok generates the getters, setters, equals, hashCode and
 * toString.
 */
package com.velnevio.mydefaultpname.banners;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@Getter
@Setter
public class Banner implements Serializable { 

	@SerializedName("id")
	private int id;
	
	@SerializedName("landImage")
	private String landscapeBannerUri;
	
	@SerializedName("portImage")
	private String portraitBannerUri;
	
	/**
	 * Relative weight that BannerPicker sums across a group to make its weighted random choice.
	 */
	@SerializedName("chanceMult")
	private float chanceMultiplier;
	
    @SerializedName("externalLink")
    private boolean externalLink;
	
	@SerializedName("webLink")
	private String webLink;
	
	@SerializedName("accessibilityLabel")
	private String accessibilityLabel;

	@SerializedName("contentLink")
	private String contentLink;

	/**
	 * Only the two image URIs are set. The id stays 0, which BannerImageView treats as untracked,
	 * and the link fields stay null, so no click listener is attached.
	 */
	public Banner(String landscapeUri, String portraitUri){
		setLandscapeBannerUri(landscapeUri);
		setPortraitBannerUri(portraitUri);

	}

}
