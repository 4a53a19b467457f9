/*
 * Bookmarkable wrapper around one poster. isBookmarked reads its yes/no flag, and toggleBookmark
 * flips the flag for the stored account, saves the poster through the data store, then hands it to
 * the syncer, which queues and starts an upload.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class BookmarkToggleAction implements Bookmarkable {
    private final PosterData poster;
    private final PosterDataStore listener;
    private final AccountDetails account;
    private final PosterSyncer syncer;


    public BookmarkToggleAction(PosterData poster, PosterDataStore listener, AccountDetails account, PosterSyncer syncer) {
        this.poster = poster;
        this.listener = listener;
        this.account = account;
        this.syncer = syncer;
    }

    @Override
    public final boolean isBookmarked() {
        return StringUtils.isYes(poster.getBookmarked());
    }

    /**
     * The flag is flipped first, so the stored poster and the sync payload built from it both
     * carry the new state.
     */
    @Override
    public final void toggleBookmark() {
        poster.toggleBookmark(account);
        listener.update(poster);
        syncer.syncPoster(poster);
    }

}
