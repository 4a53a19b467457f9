/*
 * When a downloaded item in the content manager list is tapped, a confirmation dialog opens. It
 * reads the tapped child and its group kind from the activity's groups and childrenByGroup, which
 * are the same collections the adapter draws from. Choosing Yes hands the item and its positions
 * to ManageContentItemClickListener, and choosing No hands off to NoOpClickListener.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.SVSEvents.R;

final class ChildClickDialogListener implements ExpandableListView.OnChildClickListener
{

	/**
	 * The activity that owns the groups and childrenByGroup this listener indexes into; it also
	 * supplies the dialog context and strings.
	 */
	final SearchContentActivity activity;
	final SearchContentAdapter adapter;
	ChildClickDialogListener(SearchContentActivity inActivity, SearchContentAdapter inAdapter) {
		this.activity = inActivity;
		this.adapter = inAdapter;
	}
	
	@Override
	public final boolean onChildClick(ExpandableListView parrent, View view, final int groupPosition, final int childPosition, long id)
	{
		
		// The group position indexes activity.groups, and that RegionInfo is also the key into
		// childrenByGroup, so both lookups assume the list is still showing those same
		// collections.
		final int kind = activity.groups.get(groupPosition).getKind();
		final Object child = activity.childrenByGroup.get(activity.groups.get(groupPosition)).get(childPosition);
		   
	   AlertDialog alert = (new AlertDialog.Builder(activity)).create();

	   alert.setTitle(activity.getString(R.string.delete_content_confirmation));

	   // The dialog cannot be dismissed by back or an outside tap, so it only closes through Yes
	   // or No.
	   alert.setCancelable(false);

	   // Kind and positions are passed along so the positive handler can tell, for example, a
	   // presentation (kind 1) from a poster (kind 3) without looking them up again.
	   alert.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new ManageContentItemClickListener(this, kind, child, groupPosition, childPosition));
	   alert.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), new NoOpClickListener(this));
	   
	   alert.setIcon(android.R.drawable.ic_dialog_alert);

	   alert.show();
		
	// Returning false reports the click as not consumed by this listener.
	return false;
	}

	
}
