/*
 * Secondary-menu callback for the booth's visited flag: isEnabled reports the flag, and refresh
 * toggles it, stores it, posts a VisitedEvent and syncs it.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.BoothSyncer;
import com.velnevio.mydefaultpname.menu.SecondaryMenuCallback;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * Implements the behavior for updating our visited status.
 *
 */
final class VisitedListener implements SecondaryMenuCallback {

    final ExhibitorDisplayFrag fragment;

    VisitedListener(ExhibitorDisplayFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isEnabled() {
        return StringUtils.isYes(fragment.booth.getVisited());
    }

    /**
     * Unlike BookmarkListener, this posts the event right after the local update and before the
     * sync work, and it syncs through BoothSyncer rather than BoothSyncHelper.
     */
    @Override
    public void refresh() {

        // Any value isYes accepts flips to "0", and every value isYes rejects becomes "1".
        if (StringUtils.isYes(fragment.booth.getVisited())) {
            fragment.booth.setVisited("0");
        } else {
            fragment.booth.setVisited("1");
        }
        fragment.boothManager.update(fragment.booth);

        EventBus.getDefault().post(new BoothEvents.VisitedEvent(fragment.booth));

        Context context = fragment.getContext();
        SyncDataDao syncDataDao = new SyncDataDao(context, fragment.getEventManager());
        context = fragment.getContext();
        SyncParamDao syncParamDao = new SyncParamDao(context);
        BoothSyncer syncer = new BoothSyncer(syncDataDao, syncParamDao, fragment.getEventManager().getAccountDetails());
        syncer.sync(fragment.booth);

        context = fragment.getContext();
        String eventId = fragment.getEventManager().getEventId();
        Navigator.startAutoSync(context, eventId);
    }
}
