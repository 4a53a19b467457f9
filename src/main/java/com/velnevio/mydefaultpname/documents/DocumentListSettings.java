/*
 * Colour settings for the document list, read from JSON through Gson under the serialized names
 * shown, with Lombok supplying getters, equality and toString. The values are raw colour strings
 * that the search screen parses.
 */
package com.velnevio.mydefaultpname.documents;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public final class DocumentListSettings {

	@SerializedName("bgColor")
	private String backgroundColor;
	@SerializedName("fgColor")
	private String foregroundColor;
	@SerializedName("cellTextColor")
	private String titleTextColor;
	@SerializedName("headBgColor")
	private String headerBackgroundColor;
	@SerializedName("headTextColor")
	private String headerTextColor;
}
