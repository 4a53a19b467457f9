/*
 * Holds a key and a value string set once in the constructor; either may be null.
 */
package com.velnevio.mydefaultpname.account;

public final class KeyValuePair {
	
	private String key = null;
	private String value = null;
	
	public KeyValuePair(String k, String v) {
		this.key = k;
		this.value = v;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getValue() {
		return value;
	}
}
