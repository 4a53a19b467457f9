/*
 * Wraps one int value, fixed at construction and read via getValue.
 */
package com.velnevio.mydefaultpname.messages2;

public class IntValueHolder {
	
	private int value;

	public IntValueHolder(int value) {
		this.value = value;
	}

	/**
	 * @return the value
	 */
	public final int getValue() {
		return value;
	}
	
}
