package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the posters of an event (the data type given in its intent) on a worker
 * thread of its own, so that they do not wait behind the other downloads.
 */
public class PosterDownloaderService extends RetrieveData {
}
