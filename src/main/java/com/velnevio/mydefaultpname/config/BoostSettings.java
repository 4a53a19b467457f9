/*
 * Holds per-feature role settings that Gson fills from JSON, with each field a comma-separated
 * role string stored under its serialized key. The hand-written getters replace the Lombok ones
 * and run each string through one shared parser, so callers get a List<String> instead of the raw
 * text. Every returned list contains role "6". A field for which StringUtils.hasText is false
 * yields only that role.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public final class BoostSettings {

	/**
	 * Gson matches on the SerializedName value, not the field name. Renaming a field is harmless,
	 * but changing a key stops that value from being read.
	 */
	@SerializedName("boostSpeakerBar")
	private String boostSpeakerRoles;
	@SerializedName("boostPresenterBar")
	private String boostPresenterRoles;
	@SerializedName("boostAppUserBar")
	private String boostAppUserRoles;
	@SerializedName("boostPresentationBar")
	private String boostPresentationRoles;
	@SerializedName("boostTeamMembers")
	private String boostTeamMemberRoles;

	@SerializedName("boostSpeakerPhones")
	private String boostSpeakerPhoneRoles;
	@SerializedName("boostPresenterPhones")
	private String boostPresenterPhoneRoles;
	@SerializedName("boostAppUserPhones")
	private String boostAppUserPhoneRoles;
	@SerializedName("boostTeamMemberPhones")
	private String boostTeamMemberPhoneRoles;

	@SerializedName("boostSpeakerReadyQrButton")
	private String speakerReadyQrButtonRoles;

	// Comma-separated roles; role "6" is always included
	private static List<String> parseRoles(String roles) {
		if (StringUtils.hasText(roles)) {
			// The string is split on bare commas with no trimming, so "1, 2" gives "1" and " 2".
			// Copying into an ArrayList makes the list growable, since Arrays.asList has a fixed
			// size.
			List<String> rolesList = new ArrayList<>(Arrays.asList(roles.split(",")));
			// "6" is added only when it is absent, so "3" becomes [3, 6] and "3,6" stays [3, 6].
			// An entry " 6" with a leading space does not count as present.
			if (!rolesList.contains("6")) {
				rolesList.add("6");
			}

			return rolesList;
		} else {
			// This is an immutable one-element list, so callers cannot add to it, unlike the list
			// from the other branch.
			return Collections.singletonList("6");
		}
	}

	/**
	 * Each getter parses on every call and returns a new list, so changing that list leaves the
	 * stored string untouched.
	 */
	public final List<String> getBoostSpeakerRoles() {
		return parseRoles(boostSpeakerRoles);
	}

	public final List<String> getBoostPresenterRoles() {
		return parseRoles(boostPresenterRoles);
	}

	public final List<String> getBoostAppUserRoles() {
		return parseRoles(boostAppUserRoles);
	}

	public final List<String> getBoostPresentationRoles() {
		return parseRoles(boostPresentationRoles);
	}

	public final List<String> getBoostTeamMemberRoles() {
		return parseRoles(boostTeamMemberRoles);
	}

	public final List<String> getBoostSpeakerPhoneRoles() {
		return parseRoles(boostSpeakerPhoneRoles);
	}

	public final List<String> getBoostPresenterPhoneRoles() {
		return parseRoles(boostPresenterPhoneRoles);
	}

	public final List<String> getBoostAppUserPhoneRoles() {
		return parseRoles(boostAppUserPhoneRoles);
	}

	public final List<String> getBoostTeamMemberPhoneRoles() {
		return parseRoles(boostTeamMemberPhoneRoles);
	}

	public final List<String> getSpeakerReadyQrButtonRoles() {
		return parseRoles(speakerReadyQrButtonRoles);
	}
}
