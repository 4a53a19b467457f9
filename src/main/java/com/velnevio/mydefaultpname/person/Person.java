/*
 * Value holder for a person's contact and profile details. Every field is a string that defaults
 * to empty, and Lombok generates equals, hashCode and toString over all fields.
 */
package com.velnevio.mydefaultpname.person;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Holds a person's contact details as plain strings.
 */
@EqualsAndHashCode
@ToString
public final class Person {
	
	@Getter @Setter private String accountId = "";
	@Getter @Setter private String firstName = "";
	@Getter @Setter private String lastName = "";
	/**
	 * Lombok access is uneven: middleInitial has only a setter, city and state have only getters,
	 * and country and website2Url have neither, so those two show up only through equals, hashCode
	 * and toString.
	 */
	@Setter private String middleInitial = "";
	@Getter private String city = "";
	@Getter private String state = "";
	private String country = "";
	@Getter @Setter private String email = "";
	@Getter @Setter private String cellPhone = "";
	@Getter @Setter private String officePhone = "";
	@Setter private String linkedInUrl = "";
	@Setter private String facebookUrl = "";
	@Setter private String twitterUrl = "";
	@Setter private String website1Url = "";
	private String website2Url = "";
	@Setter private String blogUrl = "";
	@Getter @Setter private String organization = "";
	@Getter @Setter private String position = "";
	@Setter private String personType = "";
	@Getter @Setter private String biography = "";
	@Getter @Setter private String username = "";
	@Getter @Setter private String harvesterId = "";
	@Getter @Setter private String prependedTextMessage = "";
}
