package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.AbstractListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.listable.ListableSectionAdapter;

import java.util.List;

/**
 * Lists app users in sections by the initial of their last name.
 */
public final class AppUserAdapter extends ListableSectionAdapter<AppUser> {

	public AppUserAdapter(Context context, List<AppUser> users, ImageOptions imageOptions, ConferenceContext source) {
		super(context, R.layout.universal_app_user_row, users, new RowMapper(source), ImageLoaderFactory.getLoader(0), imageOptions);
	}

	/**
	 * Shows each app user as an {@link AppUserRow}, with a photo when the event shows them.
	 */
	private static final class RowMapper extends AbstractListableItemMapper<AppUser> {

		RowMapper(ConferenceContext source) {
			// Only the exact text "1" gives the non-zero flags; null or any other value gives 0.
			// getConfigInfo must not return null here.
			super(source, "1".equals(source.getConfigInfo().getAppUserImageFlag()) ? 33554432 : 0);
		}

		@Override
		public ListableItem toListableItem(AppUser user) {
			// Every row gets the same flags, chosen once when the adapter is built.
			return new AppUserRow(user, source, flags);
		}
	}
}
