/*
 * Binds a session's name into a TextView, rendering it as HTML, and caps the view at the line
 * count given at construction.
 */
package com.velnevio.mydefaultpname.sessions;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SessionNameBinder implements ViewBinder {
    private final int maxLines;

    public SessionNameBinder(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public void bindItem(Object item, View view, int position) {
        // The cast assumes only SessionData items reach this binder; any other type throws
        // ClassCastException.
        SessionData session = (SessionData) item;
        ((TextView) view).setText(Html.fromHtml(session.getSessionName()));
    }

    @Override
    public void bound(View view) {
        ((TextView) view).setMaxLines(maxLines);
    }
}
