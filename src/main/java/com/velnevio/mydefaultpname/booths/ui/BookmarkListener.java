/*
 * Toggles the displayed booth's bookmark flag. It writes the new value through the fragment's
 * boothManager, syncs the booth with BoothSyncHelper, asks Navigator to start auto-sync for the
 * event, and then posts a BookmarkEvent. It reaches into the booth, boothManager and event manager
 * of ExhibitorDisplayFrag.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.booths.BoothSyncHelper;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

final class BookmarkListener implements Bookmarkable {
    final ExhibitorDisplayFrag fragment;

    BookmarkListener(ExhibitorDisplayFrag fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Any value StringUtils.isYes accepts counts as bookmarked, and toggleBookmark always writes
     * "1" or "0".
     */
    @Override
    public final boolean isBookmarked() {
        return StringUtils.isYes(this.fragment.booth.getBookmarked());
    }


    @Override
    public final void toggleBookmark() {
        if (StringUtils.isYes(this.fragment.booth.getBookmarked())) {
            this.fragment.booth.setBookmarked("0");
        }
        else {
            this.fragment.booth.setBookmarked("1");
        }

        // The local update runs before the sync and the event, so the stored booth already matches
        // when sync work starts.
        this.fragment.boothManager.update(this.fragment.booth);

        Context context = this.fragment.getContext();
        SyncDataDao syncDataDao = new SyncDataDao(context, this.fragment.getEventManager());
        context = this.fragment.getContext();
        SyncParamDao syncParamDao = new SyncParamDao(context);
        BoothSyncHelper syncHelper = new BoothSyncHelper(syncDataDao, syncParamDao,
                this.fragment.getEventManager().getAccountDetails());
        syncHelper.syncBooth(this.fragment.booth);

        context = this.fragment.getContext();
        String eventId = this.fragment.getEventManager().getEventId();
        Navigator.startAutoSync(context, eventId);

        // Posted last, after the flag is stored and auto-sync has been started.
        EventBus.getDefault().post(new BoothEvents.BookmarkEvent(this.fragment.booth));
    }
}
