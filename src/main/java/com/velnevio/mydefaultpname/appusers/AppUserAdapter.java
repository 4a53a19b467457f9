package com.velnevio.mydefaultpname.appusers;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ConcatSectionAdapter;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.listable.ListableItemMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists app users in sections by the initial of their last name.
 */
public final class AppUserAdapter extends ConcatSectionAdapter implements ListableItemMapper<AppUser> {

	private final ConferenceContext source;
	private final int flags;

	public AppUserAdapter(Context context, List<AppUser> users, ImageOptions imageOptions, ConferenceContext source) {
		this.source = source;
		this.flags = "1".equals(source.getConfigInfo().getAppUserImageFlag()) ? 33554432 : 0;
		headerAdapter = new ArrayAdapter<String>(context, R.layout.list_header_dark);
		for (AppUser user : users) {
			String header = toListableItem(user).getHeader();
			if (header != null) {
				if (!sectionItems.containsKey(header)) {
					sectionItems.put(header, new ArrayList<AppUser>());
				}
				sectionItems.get(header).add(user);
			}
		}
		for (String key : sectionItems.keySet()) {
			addSection(key, new ESListableAdapter<AppUser>(context, R.layout.universal_app_user_row,
					sectionItems.get(key), this, ImageLoaderFactory.getLoader(0), imageOptions));
		}
	}

	@Override
	public ListableItem toListableItem(AppUser user) {
		return new AppUserRow(user, source, flags);
	}
}
