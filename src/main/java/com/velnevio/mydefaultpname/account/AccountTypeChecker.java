/*
 * Answers role questions for a single account type string. Type "6" passes every is* role check;
 * otherwise each check looks the type up in its own BoostSettings role list, while isRestricted
 * uses the fixed list below.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.config.BoostSettings;

import java.util.Arrays;
import java.util.List;

public final class AccountTypeChecker {
	private static final List<String> restrictedTypes = Arrays.asList("1", "3", "6", "7");
	
	private final String accountType;
	private final BoostSettings config;
	
	public AccountTypeChecker(String accountType, BoostSettings config) {
		this.accountType = accountType;
		this.config = config;
	}
	
	public boolean isSponsor() {
		return "6".equals(accountType) 
			|| config.getBoostSpeakerRoles().contains(accountType);
	}
	
	public boolean isExhibitor() {
		return "6".equals(accountType) 
		|| config.getBoostTeamMemberPhoneRoles().contains(accountType);
	}
	
	public boolean isSpeaker() {
		return "6".equals(accountType) 
		|| config.getBoostAppUserPhoneRoles().contains(accountType);
	}
	
	public boolean isAttendee() {
		return "6".equals(accountType)
		|| config.getBoostPresenterPhoneRoles().contains(accountType);
	}
	
	public boolean isGuest() {
		return "6".equals(accountType) 
		|| config.getBoostAppUserRoles().contains(accountType);
	}
	
	public boolean isRestricted() {
		// A null type matches nothing here, and "6" is both restricted and a member of every role.
		return restrictedTypes.contains(accountType);
	}
}
