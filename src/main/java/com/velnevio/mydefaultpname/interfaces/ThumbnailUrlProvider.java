/*
 * Lets an object supply a thumbnail URL, given a default URL.
 */
package com.velnevio.mydefaultpname.interfaces;

public interface ThumbnailUrlProvider {

	String getThumbnailURL(String defaultThumbnailUrl);

}
