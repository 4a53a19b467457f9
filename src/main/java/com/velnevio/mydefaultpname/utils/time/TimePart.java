/*
 * Shared contract for pulling one unit out of a duration given in seconds.
 */
package com.velnevio.mydefaultpname.utils.time;

public interface TimePart {
	int extract(long seconds);

}
