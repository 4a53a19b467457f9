/*
 * Click handler for a message row that opens the details screen for the row's message, using the
 * container layout's context.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class MessageRowClickListener implements View.OnClickListener {
	
	final MessageTile owner;
	final LinearLayout layout;
	final MessageData data;
	
	MessageRowClickListener(MessageTile owner, LinearLayout layout, MessageData data) {
		this.owner = owner;
		this.layout = layout;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openMessageDetails(layout.getContext(), data);
	}

}
