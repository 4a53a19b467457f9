package com.velnevio.mydefaultpname.exceptions;

/**
 * Reported when an XML value had to be set on its entity by reflection.
 */
public final class ReflectionCalledException extends Exception {

	/**
	 * Carries only a message; no cause is chained.
	 */
	public ReflectionCalledException(String message) {
		super(message);
	}
}
