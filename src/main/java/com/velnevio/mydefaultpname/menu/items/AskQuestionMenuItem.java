/*
 * Secondary menu entry for asking a question. It gives a fixed icon and a localized label, and
 * each createClickListener call returns a new AskQuestionClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class AskQuestionMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2iconaskquestion;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new AskQuestionClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.ask_question);
	}

}
