/*
 * Adapts a list of NavigationItem to an expandable list. Each top-level item is a group, and its
 * getChildren list gives the child rows. Every row is a freshly inflated TextView that shows the
 * item label, and a disabled group uses the dark header layout. The list is held by reference, so
 * the owner's changes show once the view redraws.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of the navigation drawer, with the sub-items of a group as
 * its children. Disabled items are shown as section headers.
 */
public final class NavigationAdapter extends BaseExpandableListAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<NavigationItem> items;

	public NavigationAdapter(Activity activity, ArrayList<NavigationItem> items) {
		this.inflater = activity.getLayoutInflater();
		this.items = items;
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<NavigationItem> children = items.get(groupPosition).getChildren();
		// A null children list counts as zero children, so an item without sub-items is a plain
		// group.
		return children == null ? 0 : children.size();
	}

	@Override
	public NavigationItem getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public NavigationItem getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// A child id is only the child position, so ids repeat across groups. Ids are positions
		// rather than item identities, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		NavigationItem item = getGroup(groupPosition);
		return createRow(item.isDisabled() ? R.layout.list_header_dark : R.layout.menu_list_row, item, parent);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return createRow(R.layout.menu_list_row, getChild(groupPosition, childPosition), parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private View createRow(int layoutResId, NavigationItem item, ViewGroup parent) {
		// Each row layout must have a TextView as its root, or the cast fails. Passing false for
		// attach leaves adding the row to the list view.
		TextView row = (TextView) inflater.inflate(layoutResId, parent, false);
		row.setText(item.getLabel());
		return row;
	}
}
