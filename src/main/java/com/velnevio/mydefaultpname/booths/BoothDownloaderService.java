package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the exhibitors of an event, or the leaderboard, whichever data type its intent
 * gives, on a worker thread of its own.
 */
public class BoothDownloaderService extends RetrieveData {
}
