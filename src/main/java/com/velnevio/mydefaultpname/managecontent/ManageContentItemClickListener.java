package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;
import android.text.format.Formatter;

import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;

final class ManageContentItemClickListener implements DialogInterface.OnClickListener {
    final ChildClickDialogListener owner;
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
                        (PresentationData) item, owner.activity.cacheDir, 0);
                presentationListItem.isPlayable();
                owner.activity.totalPresentationBytes -= ((PresentationData) item).getFilesize();
                owner.activity.presentationSizeView.setText(String.format(
                        owner.activity.presentationSizeFormat, Formatter.formatShortFileSize(
                                owner.activity, owner.activity.totalPresentationBytes)));
                break;
            }
            case 3: { // posters
                PosterListItem posterListItem = new PosterListItem((PosterData) item,
                        owner.activity.cacheDir, 0);
                posterListItem.isPlayable();
                owner.activity.totalPosterBytes -= ((PosterData) item).getFilesize();
                owner.activity.posterSizeView.setText(String.format(
                        owner.activity.posterSizeFormat, Formatter.formatShortFileSize(
                                owner.activity, owner.activity.totalPosterBytes)));
                break;
            }
            default:
                break;
        }

        owner.activity.childItems.get(owner.activity.groupKeys.get(groupPosition))
                .remove(childPosition);
        owner.adapter.notifyDataSetInvalidated();
    }
}
