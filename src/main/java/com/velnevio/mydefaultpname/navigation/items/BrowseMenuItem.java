/*
 * Builds the hidden Browse group of the navigation drawer from event configuration and the user's
 * account access. The constructor reads the delimited label list once. It then tests each feature
 * in a fixed order and appends a child NavigationItem, bound to the matching action, for each
 * feature that is enabled. The drawer order therefore follows the order of the checks, and each
 * action keeps a reference back to this group.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link NavigationItem} representing the Browse group in the navigation
 * drawer.
 */
public final class BrowseMenuItem extends NavigationItem {

	private final AccountDetails accountDetails;
	private ConfigInfo config;

	public BrowseMenuItem(String label, ConfigInfo config,
			AccountDetails accountDetails) {
		super(label);
		this.accountDetails = accountDetails;
		// Hidden is set first, so calling perform() on the group itself returns without running
		// any action.
		this.hide();

		this.config = config;
		ExtraDelimitedText labels = new ExtraDelimitedText(this.config.getLabels());

		List<NavigationItem> browseItems = new ArrayList<NavigationItem>(10);
		NavigationItem nav;
		// Both conditions must hold: with speaker bios enabled but no presentations, this entry is
		// left out.
		if (this.config.showSpeakerBios() && this.config.hasPresentations()) {
			nav = new NavigationItem(labels.getPart(3));
			nav.setAction(new SpeakerBiosAction(this));
			browseItems.add(nav);
		}

		if (this.config.showPosterPresenters() && this.config.hasPosters()) {
			nav = new NavigationItem(labels.getPart(4));
			nav.setAction(new PosterPresentersAction(this));
			browseItems.add(nav);
		}
		if (this.config.hasAppUsers()) {
			nav = new NavigationItem(labels.getPart(5));
			nav.setAction(new AppUsersAction(this));
			browseItems.add(nav);
		}
		if (this.config.hasAttendees()) {
			nav = new NavigationItem(labels.getPart(16));
			nav.setAction(new AttendeesAction(this));
			browseItems.add(nav);
		}
		if (StringUtils.isYes(this.config.getWhosWhoMode())) {
			nav = new NavigationItem(this.config.getWhosWhoLabel());
			nav.setAction(new WhosWhoAction(this));
			browseItems.add(nav);
		}
		// This entry depends on account access rather than a config flag. It is added only when
		// hasTeamMemberAccess accepts the role list from the event's boost settings.
		if (this.accountDetails.hasTeamMemberAccess(this.config.getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
			nav = new NavigationItem(this.config.getTeamMemberBrowseByLabel());
			nav.setAction(new TeamMemberAction(this));
			browseItems.add(nav);
		}
		

		// If every check fails, the group still gets an empty list rather than null.
		this.setChildren(browseItems);
	}
}
