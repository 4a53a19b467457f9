package com.velnevio.mydefaultpname.home;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Retrofit interface that fetches a home screen json file below the adapter's endpoint.
 */
public interface HomeScreenDownloaderRester {

	/**
	 * encode = false passes file unescaped, so slashes in it reach the path as nested segments.
	 */
	@GET("/{file}")
	HomeScreenGrid getHomeScreenGrid(@Path(value = "file", encode = false) String file);
}
