/*
 * Booth list adapter whose visited and bookmark buttons toggle a booth's flag, then save, announce
 * and sync it. Each click flips the flag between "1" and "0" and swaps the button image. It then
 * updates the row through the inherited dao and posts an EventBus event that ExhibitorMapFragment
 * uses to redraw the booth. Finally it starts automatic sync for the event.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothAdapter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.booths.BoothSyncHelper;
import com.velnevio.mydefaultpname.booths.BoothSyncer;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BoothEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BoothUpdateEvent;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public final class ExhibitorSearchAdapter extends BoothAdapter {

	/**
	 * Account taken once, at construction. The bookmark path syncs with it, while the visited path
	 * reads the account from eventConfig at click time.
	 */
	AccountDetails account2 = null;

	@Override
	protected final View.OnClickListener createVisitedListener(
			BoothData booth) {
		return new VisitedClickListener(booth);
	}

	@Override
	protected final View.OnClickListener createBookmarkListener(
			BoothData booth) {
		return new BookmarkClickListener(booth);
	}

	public ExhibitorSearchAdapter(Context context, List<BoothData> objects,
			BoothDataDao dao, int rowLayoutId, AppImageLoader loader,
			boolean showButtons, boolean showSwipe, ConferenceContext cc) {
		super(context, R.layout.exhibitor_search_row, objects, dao, rowLayoutId,
				true, loader, showButtons, showSwipe, cc);
		account2 = EventScribeApplication.getAccountDetails();
	}

	private final class VisitedClickListener implements View.OnClickListener {

		public VisitedClickListener(BoothData boothData) {
			booth = boothData;
		}

		BoothData booth = null;

		@Override
		public final void onClick(final View v) {

			// Any value isYes rejects counts as not visited, so the click marks the booth visited.
			if (StringUtils.isYes(booth.getVisited())) {
				imageLoader.setCachedBitmap((ImageView) v,
						"drawable://" + R.drawable.visitedgray);
				booth.setVisited("0");
			} else {
				imageLoader.setCachedBitmap((ImageView) v,
						"drawable://" + R.drawable.visitedgreen);
				booth.setVisited("1");
			}

			// The flag is saved locally first. The posted event and the syncer then carry the same
			// changed booth object.
			dao.update(booth);
			EventBus.getDefault().post(new BoothUpdateEvent(booth));
			SyncDataDao syncDataDao = new SyncDataDao(getContext(), eventConfig);
			SyncParamDao syncParamDao = new SyncParamDao(getContext());
			// Syncs this one booth, then starts the event's automatic sync through Navigator.
			final BoothSyncer s = new BoothSyncer(syncDataDao,
					syncParamDao, eventConfig.getAccountDetails());
			s.sync(booth);

			Navigator.startAutoSync(getContext(), eventConfig.getEventId());
			
		}
	}
	private final class BookmarkClickListener implements View.OnClickListener {

		public BookmarkClickListener(BoothData boothData) {
			booth = boothData;
		}

		BoothData booth = null;

		@Override
		public final void onClick(final View v) {

			// Same toggle as the visited button, but with the bookmark images from ViewSizeUtils
			// and a BoothEvent, which the map answers with toggleFavBooth.
			if (StringUtils.isYes(booth.getBookmarked())) {
				imageLoader.setCachedBitmap((ImageView) v,
						ViewSizeUtils.bookmarkOffUri);
				booth.setBookmarked("0");
			} else {
				imageLoader.setCachedBitmap((ImageView) v,
						ViewSizeUtils.bookmarkOnUri);
				booth.setBookmarked("1");
			}

			dao.update(booth);
			EventBus.getDefault().post(new BoothEvent(booth));
			SyncDataDao syncDataDao = new SyncDataDao(getContext(), eventConfig);
			SyncParamDao syncParamDao = new SyncParamDao(getContext());
			// Bookmarks sync through BoothSyncHelper rather than BoothSyncer, using account2.
			final BoothSyncHelper b = new BoothSyncHelper(syncDataDao, syncParamDao,
					account2);
			b.syncBooth(booth);

			Navigator.startAutoSync(getContext(), eventConfig.getEventId());
		}
	}
}
