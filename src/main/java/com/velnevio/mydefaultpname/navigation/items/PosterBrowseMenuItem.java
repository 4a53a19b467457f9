/*
 * Builds the hidden poster Browse group of the navigation drawer from event configuration. The
 * constructor tests each poster feature in a fixed order and appends a child NavigationItem, bound
 * to the matching action, so the drawer order follows the order of the checks. Labels come from
 * numbered parts of the delimited label list, from dedicated config getters, and from one string
 * resource.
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
 * A {@link NavigationItem} representing the poster Browse group in the
 * navigation drawer.
 */
public final class PosterBrowseMenuItem extends NavigationItem {
	private ConfigInfo config;

	public PosterBrowseMenuItem(Context context, String label, ConfigInfo config) {
		super(label);
		// The group is marked hidden before its children are built, so calling perform() on the
		// group itself never runs an action.
		this.hide();

		this.config = config;
		ExtraDelimitedText labels = new ExtraDelimitedText(this.config.getLabels());

		// At most twelve entries can be added, so the initial capacity of 15 is never exceeded.
		List<NavigationItem> browseItems = new ArrayList<NavigationItem>(15);
		NavigationItem item;
		
		if (this.config.showBrowsebyDateTime()) {
			item = new NavigationItem(labels.getPart(35));
			item.setAction(new BrowseByDateAction(this));
			browseItems.add(item);
		}
		if (this.config.showBrowseByPosterDay()) {
			item = new NavigationItem(this.config.getLabelBrowseByPosterDay());
			item.setAction(new BrowseByPosterDayAction(this));
			browseItems.add(item);
		}
		if (this.config.showPosterTracks()) {
			item = new NavigationItem(this.config.getLabelPosterTrack());
			item.setAction(new BrowseByPosterTrackAction(this));
			browseItems.add(item);
		}
		if (this.config.showBrowsebyTopic()) {
			item = new NavigationItem(labels.getPart(34));
			item.setAction(new BrowseByTopicAction(this));
			browseItems.add(item);
		}
		if (this.config.showBrowseByPosterNumber()) {
			item = new NavigationItem(this.config.getLabelBrowseByPosterNumber());
			item.setAction(new BrowseByPosterNumberAction(this));
			browseItems.add(item);
		}
		// The title entry is added unconditionally, so the children list always holds at least one
		// item.
		item = new NavigationItem(this.config.getLabelPosterTitle());
		item.setAction(new BrowseByPosterTitleAction(this));
		browseItems.add(item);
		if (this.config.showPosterPresenters()) {
			item = new NavigationItem(labels.getPart(17));
			item.setAction(new PosterPresenterSearchAction(this));
			browseItems.add(item);
		}
		if (this.config.showPosterFavs()) {
			item = new NavigationItem(this.config.getLabelPosterBookmarked());
			item.setAction(new BookmarkedPostersAction(this));
			browseItems.add(item);
		}
		// Both conditions must hold. For example, with the flag true but isYes false for poster
		// images, this entry is left out.
		if (this.config.showDownloadedPosters()
				&& StringUtils.isYes(this.config.getShowPosterImages())) {
			item = new NavigationItem(this.config.getLabelPosterDwonloaded());
			item.setAction(new DownloadedPostersAction(this));
			browseItems.add(item);
		}
		if (StringUtils.isYes(this.config.getShowPosterSessions())) {
			item = new NavigationItem(this.config.getLabelBrowseByPosterSession());
			item.setAction(new BrowseBySessionAction(this));
			browseItems.add(item);
		}
		if (this.config.showPosterHN()) {
			item = new NavigationItem(labels.getPart(33));
			item.setAction(new BrowseByHnAction(this));
			browseItems.add(item);
		}
		// The context is read only here, to resolve the download-all label from resources.
		if (this.config.hasPosters()
				&& StringUtils.isYes(this.config.getShowPosterImages())) {
			item = new NavigationItem(context.getString(R.string.download_all_posters));
			item.setAction(new DownloadAllPostersAction(this));
			browseItems.add(item);
		}
		// Example: with only poster favorites enabled and no posters, the group holds the title
		// entry followed by the bookmarked entry.
		this.setChildren(browseItems);
	}
}
