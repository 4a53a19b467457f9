package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;

/**
 * Deletes the downloaded files of the confirmed presentation (kind 1) or poster (kind 3)
 * and takes it off the list.
 */
final class DeleteContentClickListener implements DialogInterface.OnClickListener {

	final ChildClickDialogListener owner;
	final int kind;
	final Object child;
	final int groupPosition;
	final int childPosition;

	DeleteContentClickListener(ChildClickDialogListener owner, int kind, Object child, int groupPosition, int childPosition) {
		this.owner = owner;
		this.kind = kind;
		this.child = child;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SearchContentActivity activity = owner.activity;
		if (kind == 1) {
			new Presentation((PresentationData) child, activity.event).deleteDownloads();
		} else {
			((PosterData) child).deleteDownloads(activity.event.getConfigInfo(), activity.event.getAccountDetails().getPosterQuality());
		}
		activity.childrenByGroup.get(activity.groups.get(groupPosition)).remove(childPosition);
		owner.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
