/*
 * Declares one action that takes no arguments and returns nothing.
 */
package com.velnevio.mydefaultpname.interfaces;

public interface ActionCallback {

	void perform();

}
