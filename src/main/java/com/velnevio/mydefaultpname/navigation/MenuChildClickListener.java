/*
 * Handles taps on a sub-item of the navigation drawer's expandable list by running that child's
 * action against the owning NavigationFragment. It finds the group by position in
 * fragment.menuItems, the same list that showResults binds to the adapter.
 */
package com.velnevio.mydefaultpname.navigation;

import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.navigation.items.NavigationItem;

import java.util.List;

final class MenuChildClickListener implements ExpandableListView.OnChildClickListener {

	final NavigationFragment fragment;

	MenuChildClickListener(NavigationFragment frag) {
		fragment = frag;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v,
			int parentPosition, int childPosition, long id) {

		List<NavigationItem> parentItem = 
				fragment.menuItems.get(parentPosition).getChildren();

		// A group with a null child list runs nothing, but the click is still reported as
		// consumed.
		if (parentItem != null) {
			NavigationItem childItem = parentItem.get(childPosition);
			childItem.perform(fragment);
		}

		// Returning true tells ExpandableListView that the click was handled, so the list does no
		// default handling of its own.
		return true;
	}

}
