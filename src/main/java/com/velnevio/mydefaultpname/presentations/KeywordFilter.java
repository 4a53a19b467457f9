/*
 * Case-sensitive substring test against one fixed keyword; a null value throws
 * NullPointerException.
 */
package com.velnevio.mydefaultpname.presentations;

public final class KeywordFilter {

	private final String keyword;
	
	public KeywordFilter(String keyword) {
		super();
		this.keyword = keyword;
	}

	public boolean containsKeyword(String value) {
		return value.contains(keyword);
	}
	
}
