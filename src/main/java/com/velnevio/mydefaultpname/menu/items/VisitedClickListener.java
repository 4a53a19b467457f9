/*
 * Click handler for the visited toggle. It refreshes the owner's menu and then updates the tapped
 * view's icon, either directly or through the owner's tint on each ImageView child.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.SVSEvents.R;

final class VisitedClickListener implements View.OnClickListener{

	final VisitedMenuItem owner;
	
	VisitedClickListener(VisitedMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// refresh runs first, so the isEnabled value read below is the one after the refresh.
		owner.menu.refresh();
		if (v instanceof ImageView) {
			int iconRes = owner.menu.isEnabled() ? R.drawable.menu2iconvisitedgreen : R.drawable.menu2iconvisited;
			((ImageView) v).setImageResource(iconRes);
		} else if (v instanceof LinearLayout) {
			// Only direct children are scanned, so an ImageView nested deeper inside the layout is
			// not tinted.
			for (int i=0; i < ((LinearLayout) v).getChildCount(); i++) {
				if (((LinearLayout) v).getChildAt(i) instanceof ImageView) {
					owner.applyTint((ImageView)((LinearLayout) v).getChildAt(i));
				}
			}
		}
	}

	
}
