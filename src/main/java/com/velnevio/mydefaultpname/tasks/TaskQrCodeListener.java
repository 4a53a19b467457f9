/*
 * Posts a scanned task code as a ScanPayload on the default EventBus.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.qrcodes.ScanPayload;

/** Listens for QR codes on the task list. */
public final class TaskQrCodeListener implements ScanHandler {

    @Override
    public final void handle(Context context, String url, ConferenceContext conferenceContext) {

        // Keeps the text after the last '='. With no '=', lastIndexOf gives -1 and the whole URL
        // is kept.
        String code = url.substring(url.lastIndexOf("=") + 1);
        de.greenrobot.event.EventBus.getDefault().post(new ScanPayload(code));
    }
}
