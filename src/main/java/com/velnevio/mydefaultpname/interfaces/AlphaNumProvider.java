package com.velnevio.mydefaultpname.interfaces;

/**
 * Allows the presentation object to provide its AlphaNum.
 */
public interface AlphaNumProvider {

	/**
	 * Returns the AlphaNum of the presentation object.
	 */
	String getAlphaNum();

}
