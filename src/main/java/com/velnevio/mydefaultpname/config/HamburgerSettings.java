/*
 * Navigation menu visibility flags read from JSON. Both start as true, so an item shows unless its
 * key is set to false; a default instance from EventJson shows both.
 */
package com.velnevio.mydefaultpname.config;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Keep
public class HamburgerSettings {
	@Getter @SerializedName("showYourEvent")
	private boolean showYourEvent = true;
	@Getter @SerializedName("showEventGuide")
	private boolean showEventGuide = true;
}
