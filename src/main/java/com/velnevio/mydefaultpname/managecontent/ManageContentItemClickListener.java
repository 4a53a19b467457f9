/*
 * Handles the confirming button of a dialog that deletes one downloaded item from the grouped
 * content list, using the ChildClickDialogListener that built it to reach the activity and
 * adapter. For presentations (type 1) and posters (type 3) it deletes the downloads, takes the
 * item's size off that group's running byte total, and rewrites the group label from the new
 * total. Any other type skips that step. In every case the child is then dropped from its group's
 * list and the adapter is invalidated so the list redraws.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;
import android.text.format.Formatter;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;

final class ManageContentItemClickListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to the shared activity state (byte totals, groups, children map) and to the
     * adapter to refresh.
     */
    final ChildClickDialogListener owner;
    /**
     * Selects how item is cast: 1 means PresentationData and 3 means PosterData; other values are
     * not cast at all.
     */
    final int type;
    final Object item;
    final int groupPosition;
    final int childPosition;

    ManageContentItemClickListener(ChildClickDialogListener owner,
                                   int type,
                                   Object item,
                                   int groupPosition,
                                   int childPosition) {
        this.owner = owner;
        this.type = type;
        this.item = item;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (type) {
            case 1: { // presentations
                PresentationListItem presentationListItem = new PresentationListItem(
                        (PresentationData) item, owner.activity.event, 0);
                presentationListItem.deleteDownloads();
                // The total must be reduced before it is formatted so the label shows the size
                // left, not the size before the delete.
                owner.activity.presentationBytes -= ((PresentationData) item).getFilesize();
                // presentationTitleFormat receives the formatted size as its one argument, giving
                // a header that shows the group's remaining bytes.
                owner.activity.presentationGroup.setLabel(String.format(
                        owner.activity.presentationTitleFormat, Formatter.formatShortFileSize(
                                owner.activity, owner.activity.presentationBytes)));
                break;
            }
            case 3: { // posters
                PosterListItem posterListItem = new PosterListItem((PosterData) item,
                        owner.activity.event, 0);
                posterListItem.deleteDownloads();
                owner.activity.posterBytes -= ((PosterData) item).getFilesize();
                owner.activity.posterGroup.setLabel(String.format(
                        owner.activity.posterTitleFormat, Formatter.formatShortFileSize(
                                owner.activity, owner.activity.posterBytes)));
                break;
            }
            default:
                break;
        }

        // Removal is by index, so groupPosition and childPosition must still point at this item
        // when the button is pressed; any change to the list after the dialog opened breaks that.
        owner.activity.childrenByGroup.get(owner.activity.groups.get(groupPosition))
                .remove(childPosition);
        // Invalidating rather than just notifying a change makes the expandable list rebuild its
        // rows from the edited lists.
        owner.adapter.notifyDataSetInvalidated();
    }
}
