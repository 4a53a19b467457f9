package com.velnevio.mydefaultpname.appusers;

import java.io.Serializable;

import lombok.Getter;

/**
 * A custom profile field of the app users: the column it is stored in ("custom1" to "custom10") and its label.
 */
@Getter
public class CustomField implements Serializable {
	/**
	 * Either field stays null when the JSON leaves it out.
	 */
	private String key;
	private String label;
}
