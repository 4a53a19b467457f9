/*
 * Assembles an AdapterBuilder for presenter rows from binders chosen by account type and config.
 * Each buildAdapter call creates fresh binders: a name binder, a row binder that draws the
 * bookmark icon and routes taps through a BookmarkClickListener backed by PresenterItemFactory,
 * and a thumbnail binder only when speaker photos are enabled. Sponsor accounts get the name and
 * thumbnail binders wrapped in their VIP decorators. The builder is returned unbuilt, so callers
 * can still change it before building.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Configures an {@link AdapterBuilder} for presenter lists.
 */
public final class PresenterAdapterFactory {
    /**
     * Handed to PresenterItemFactory so that bookmark taps persist through this same DAO.
     */
    private final PresenterDao presenterDao;
    private final AppImageLoader imageLoader;
    private final AccountTypeChecker accountInfo;
    private final ImageOptions imageConfig;
    private final ConferenceContext eventInfo;

    private final ConfigInfo config;

    public PresenterAdapterFactory(ConfigInfo config, AccountTypeChecker accountInfo,
                                   AppImageLoader imageLoader, ImageOptions imageConfig,
                                   PresenterDao presenterDao, ConferenceContext eventInfo) {
        this.config = config;
        this.accountInfo = accountInfo;
        this.imageLoader = imageLoader;
        this.imageConfig = imageConfig;
        this.presenterDao = presenterDao;
        this.eventInfo = eventInfo;
    }

    /**
     * Creates a builder that can be used to build a configured presenter
     * adapter.
     */
    public AdapterBuilder<PresenterData> buildAdapter() {
        ViewBinder nameBinder = new PresenterNameBinder();
        // The plain binder stays as the inner one, so the VIP binder decorates the name display
        // instead of replacing it.
        if (accountInfo.isSponsor()) {
            nameBinder = new VipNameBinder(nameBinder);
        }

        ViewBinder rowBinder = new PresenterRowBinder(imageLoader, new BookmarkClickListener<PresenterData>(
                new PresenterItemFactory(presenterDao, eventInfo), imageLoader, imageConfig));

        AdapterBuilder<PresenterData> builder = new AdapterBuilder<PresenterData>()
                .setTitleBinder(nameBinder)
                .setBookmarkedBinder(rowBinder)
                .setLayoutId(R.layout.recycler_presenter_row);

        // With photos disabled, no thumbnail binder is set on the builder at all.
        if (config.showSpeakerPhotos()) {
            ViewBinder imageBinder = new PresenterPhotoBinder(imageLoader, imageConfig);
            // Uses the same sponsor check as the name binder, so a sponsor gets both VIP
            // decorators or neither.
            imageBinder = accountInfo.isSponsor() ? new VipAvatarBinder(imageBinder) : imageBinder;
            builder.setThumbnailBinder(imageBinder);
        }

        return builder;
    }
}
