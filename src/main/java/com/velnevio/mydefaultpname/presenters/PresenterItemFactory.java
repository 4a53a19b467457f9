/*
 * Turns a bound PresenterData into a bookmark action that shares this factory's DAO and conference
 * context; PresenterAdapterFactory gives it to BookmarkClickListener as the resolver.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bookmarks.BookmarkResolver;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * Creates PresenterBookmarkAction instances.
 */
final class PresenterItemFactory implements BookmarkResolver {
    private final PresenterDao presenterDao;
    private final ConferenceContext eventInfo;

    public PresenterItemFactory(PresenterDao presenterDao, ConferenceContext eventInfo) {
        this.presenterDao = presenterDao;
        this.eventInfo = eventInfo;
    }

    @Override
    public Bookmarkable resolve(Object param) {
        // The parameter must be a PresenterData or the cast throws ClassCastException; each call
        // makes a new action.
        PresenterData data = (PresenterData) param;
        return new PresenterBookmarkAction(data, presenterDao, eventInfo);
    }
}
