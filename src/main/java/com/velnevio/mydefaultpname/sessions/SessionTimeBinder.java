/*
 * Shows a session's start and end times in a TextView as one "start - end" string; bound leaves
 * the view unchanged.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionTimeBinder implements ViewBinder {
    @Override
    public void bindItem(Object item, View view, int position) {
        SessionData session = (SessionData) item;
        ((TextView) view).setText(String.format("%s - %s", session.getSessionTimeStart(), session.getSessionTimeEnd()));
    }

    @Override
    public void bound(View view) {
    }
}
