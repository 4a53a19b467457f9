/*
 * Base class for the app's screen fragments: it inflates the subclass's layout, runs the
 * subclass's view setup, and applies a banner loader to the banner view on every resume. From
 * onCreate to onDestroy the fragment is registered on the default EventBus, so onEvent receives
 * ConfigHolder posts. The event context is built lazily from the "eventIdExtra" argument, so every
 * subclass must be created with arguments holding that key. findView searches the inflated root
 * first and falls back to the activity's views.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.NoOpBannerImageHandler;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.messages2.ConfigHolder;

import de.greenrobot.event.EventBus;

public abstract class ESFragment extends Fragment {

    protected AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
    protected View rootView = null;
    protected ImageView bannerView = null;
    /**
     * Applied on each resume until a subclass calls setBannerLoader; a replacement takes effect at
     * the next onResume.
     */
    private BannerImageLoader bannerLoader = new NoOpBannerImageHandler();
    private ConferenceContext eventManager = null;
    private BannerDataDao bannerManager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up again on every resume; if the layout has no banner view this is null and the
        // loader receives that value as is.
        bannerView = (ImageView)findView(R.id.banner);
        bannerLoader.apply(bannerView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        bannerManager = new BannerDataDao(getContext());
        // Runs after rootView and bannerManager are set, so subclasses can use findView and
        // getBannerManager inside initViews.
        initViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected abstract void initViews();

    protected abstract int getLayoutResId();

    public abstract String getTitle();

    protected final void setBannerLoader(BannerImageLoader loader) {
        bannerLoader = loader;
    }

    protected final BannerDataDao getBannerManager() {
        return bannerManager;
    }

    protected final View findView(int resId) {
        // Before onCreateView sets rootView, this searches the activity's hierarchy, and it
        // returns null if the fragment is not attached yet.
        return rootView == null ? (getActivity() == null ? null : getActivity().findViewById(resId)) : rootView.findViewById(resId);
    }

    public final ConferenceContext getEventManager() {
        // Created once per fragment on first use; getAppInfo, getAccountDetails and onEvent all
        // work on this single instance.
        if (eventManager == null) {
            eventManager = ConferenceContext.create(getEventId());
        }

        return eventManager;
    }

    protected final AppInfo getAppInfo() {
        return getEventManager().getAppInfo();
    }

    protected final AccountDetails getAccountDetails() {
        return getEventManager().getAccountDetails();
    }

    public void onEvent(ConfigHolder holder) {
        // Only a context already created here is updated, and only when its event id matches the
        // config's app event id; other posts are ignored.
        if (eventManager != null && eventManager.getEventId() == holder.getConfig().getAppEventID()) {
            eventManager.setConfigInfo(holder.getConfig());
        }
    }

    protected final String getEventId() {
        // Depends on arguments having been set; Fragment.getArguments returns null otherwise and
        // this call throws.
        return getArguments().getString("eventIdExtra");
    }
}
