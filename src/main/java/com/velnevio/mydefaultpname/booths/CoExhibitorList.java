/*
 * Gson wrapper that maps a JSON object's "coExhibitors" array to a list of CoExhibitor.
 */
package com.velnevio.mydefaultpname.booths;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoExhibitorList {
	@SerializedName("coExhibitors")
	private List<CoExhibitor> coExhibitors;

	public final List<CoExhibitor> getCoExhibitors() {
		return coExhibitors;
	}
}
