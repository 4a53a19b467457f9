package com.velnevio.mydefaultpname.appusers;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * The app user settings of the event json.
 */
public class AppUserJson implements Serializable {
	/**
	 * Labels and storage columns of the custom profile fields of app users.
	 */
	@Getter private List<CustomField> customFields;
}
