/*
 * Builds the hidden education group of the drawer with two or three children, in this order. A
 * "happening now" item comes first, only when the config enables it. The presentations item and
 * the my-plan item are always added, labeled from config getters. Each child is bound to its own
 * action, so tapping a child runs that action.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.content.Context;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link NavigationItem} representing the education (presentations) group
 * in the navigation drawer.
 */
public final class EducationMenuItem extends NavigationItem {

	public EducationMenuItem(Context context, String label, ConfigInfo config) {
		super(label);
		this.hide();

		ExtraDelimitedText labels = new ExtraDelimitedText(config.getLabels());

		List<NavigationItem> educationItems = new ArrayList<NavigationItem>(3);
		NavigationItem item;
		if (config.showHappeningNow()) {
			// Uses part 36 of the delimited config labels. When that part is empty, the
			// happening_now string resource is the label instead.
			item = new NavigationItem(StringUtils.defaultIfEmpty(labels.getPart(36),
					context.getString(R.string.happening_now)));
			item.setAction(new HappeningNowAction());
			educationItems.add(item);
		}
		item = new NavigationItem(config.getLabelPresentationSection());
		item.setAction(new PresentationsAction());
		educationItems.add(item);

		item = new NavigationItem(config.getLabelMyPlan());
		item.setAction(new FavoritesAction());
		educationItems.add(item);

		this.setChildren(educationItems);
	}
}
