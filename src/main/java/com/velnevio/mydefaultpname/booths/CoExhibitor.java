/*
 * Gson-mapped co-exhibitor entry holding company name, website, logo file name, display order and
 * an external-link flag; instances sort ascending by order.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public final class CoExhibitor implements Comparable<Object> {

	@SerializedName("company")
	private String company;
	@SerializedName("website")
	private String website;
	@SerializedName("logo")
	private String logo;
	@SerializedName("order")
	private int order;
	@SerializedName("externalLink")
	private boolean externalLink;

	@Override
	public final int compareTo(Object another) {
		// Throws ClassCastException if given anything but a CoExhibitor; order 1 against 3 returns
		// -2, so the lower order sorts first.
		CoExhibitor rhs = (CoExhibitor)another;
		return this.order - rhs.order;
	}
	
	public final String getCompany() {
		return company;
	}
	
	public final String getWebsite() {
		return website;
	}
	
	public final boolean hasLogo() {
		return StringUtils.hasText(this.logo);
	}
	
	/**
	 * Returns an empty string when the logo is blank, so callers check hasLogo first.
	 */
	public final String getLogoUrl() {
		return StringUtils.hasText(this.logo) ? 
				String.format("http://www.eventphotos.example/uploads/photos/%s", this.logo) : "";
	}

	public final boolean isExternalLink() {
		return externalLink;
	}
}
