/*
 * Runs the action of a top-level drawer entry and then closes the drawer. It looks up the entry by
 * position in the owning fragment's menuItems list.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.items.NavigationItem;

final class MenuGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final NavigationFragment fragment;

	MenuGroupClickListener(NavigationFragment frag) {
		fragment = frag;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, 
			int groupPosition, long id) {

		NavigationItem item = fragment.menuItems.get(groupPosition);

		// Section headers are disabled in filterItems, so tapping one does nothing here, and
		// neither does tapping a hidden item.
		if (!item.isHidden() && !item.isDisabled()) {
			item.perform(fragment);
			fragment.closeDrawer();
		}

		// Returning false lets ExpandableListView do its default expand or collapse.
		return false;
	}

}
