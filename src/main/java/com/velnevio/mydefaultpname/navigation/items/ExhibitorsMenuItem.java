/*
 * Builds the hidden exhibitors group of the drawer with exactly three children. They are labeled
 * by parts 7, 8 and 9 of the config's delimited labels and bound in that order to the booths,
 * exhibitor names and sponsors actions. An empty label part is used as it is, with no fallback.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link NavigationItem} representing the exhibitors group in the navigation
 * drawer.
 */
public final class ExhibitorsMenuItem extends NavigationItem {

	public ExhibitorsMenuItem(String label, ConfigInfo config) {
		super(label);
		this.hide();

		ExtraDelimitedText labels = new ExtraDelimitedText(config.getLabels());

		List<NavigationItem> exhibitorItems = new ArrayList<NavigationItem>(3);
		NavigationItem item = new NavigationItem(labels.getPart(7));
		item.setAction(new BoothsAction());
		exhibitorItems.add(item);

		item = new NavigationItem(labels.getPart(8));
		item.setAction(new ExhibitorNamesAction());
		exhibitorItems.add(item);

		item = new NavigationItem(labels.getPart(9));
		item.setAction(new SponsorsAction());
		exhibitorItems.add(item);

		this.setChildren(exhibitorItems);
	}
}
