/*
 * Fills a message tile's container with rows after the container has been laid out. It queries the
 * messages for the currently loaded event, picks the read and unread icon names from the widget's
 * icon collection, and adds rows through MessageTile.addMessageRow until they no longer fit the
 * container's height.
 */
package com.velnevio.mydefaultpname.tiles;

import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.messages.MessageDao;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.util.List;

final class MessageRowsLoader implements Runnable {
	
	final MessageTile owner;
	final LinearLayout layout;
	
	MessageRowsLoader(MessageTile owner, LinearLayout layout) {
		this.owner = owner;
		this.layout = layout;
	}
	
	@Override
	public final void run() {
		// Add Messages
		MessageDao msgDao = new MessageDao(EventScribeApplication.getInstance());

		QueryParams msgQuery = new QueryParams();
		// Only messages whose appEventID matches the event id stored in the preferences are
		// loaded.
		msgQuery.addEquals("appEventID", UserPrefs.getString("loadedEventID"));
		List<MessageData> messages = msgDao.queryList(msgQuery);

		int messageRowHeight = MessageTile.getMessageRowHeight(layout.getContext());

		String readIcon = "";
		String unreadIcon = "";

		// Pick the icons by icon type
		if (owner.getWidget().getIconCollection() != null) {
			for (HomeScreenIcon iconRef : owner.getWidget().getIconCollection()) {
				// Icon type 0 supplies the read icon and any other type supplies the unread icon;
				// with several icons of one kind, the last one wins, and a missing icon stays "".
				if (iconRef.getIconType() == 0) {
					readIcon = iconRef.getIconName();
				} else {
					unreadIcon = iconRef.getIconName();
				}
			}
		}


        int msgCount = messages.size();
		// Start a number of rows based on height of the message area
		for (int i = 0; i < msgCount; i++) {
			MessageData message = messages.get(i);
			
			// Check if we should continue to load messages
			boolean proceed = layout.getHeight() - (i * messageRowHeight) > messageRowHeight;

			if (!proceed) {
				break;
			}
			
			MessageTile.addMessageRow(owner, layout, message, readIcon, unreadIcon);
		}	
	}
}
