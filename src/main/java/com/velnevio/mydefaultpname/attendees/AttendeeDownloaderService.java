package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the attendees of an event (the data type given in its intent) on a worker
 * thread of its own, so that they do not wait behind the other downloads.
 */
public class AttendeeDownloaderService extends RetrieveData {
}
