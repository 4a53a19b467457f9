package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Acts on the text of a scanned QR code, or on a link that stands for one.
 */
public interface ScanHandler {

	/**
	 * @param code the text of the code
	 */
	void handle(Context context, String code, ConferenceContext conferenceContext);
}
