/*
 * Resolver that turns a clicked item into a Bookmarkable, pairing it with the data store, account
 * and syncer held here for every call.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bookmarks.BookmarkResolver;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;

public final class BookmarkToggleFactory implements BookmarkResolver {
    private final PosterDataStore listener;
    private AccountDetails account;
    private final PosterSyncer syncer;

    public BookmarkToggleFactory(PosterDataStore listener, AccountDetails account, PosterSyncer syncer) {
        this.listener = listener;
        this.account = account;
        this.syncer = syncer;
    }

    @Override
    public final Bookmarkable resolve(Object sender) {
        // The sender must be a PosterData, or the cast throws ClassCastException. A new action is
        // built on each call, so no action carries state between clicks.
        PosterData poster = (PosterData) sender;
        return new BookmarkToggleAction(poster, listener, account, syncer);
    }

}
